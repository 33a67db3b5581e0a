package app.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Zero-argument actions chosen by $kind; the two captured objects mean different things for each
 * kind.
 */
public final class ActionDispatch implements w2.a_2 {
    public final /* synthetic */ int $kind;

    public final /* synthetic */ Object $this_OutlinedButton;

    public final /* synthetic */ Object $onVisibilityChange;

    public ActionDispatch(
            Object pkg,
            int j,
            Object argument) {
        this.$kind = j;
        this.$this_OutlinedButton = pkg;
        this.$onVisibilityChange = argument;
    }

    @Override
    public final Object a() {
        Object argument = this.$onVisibilityChange;
        Object contect = this.$this_OutlinedButton;
        int j = this.$kind;
        j2.o_2 unit = j2.o_2.a;
        switch (j) {
            case 0: {
                Context context = (Context) contect;
                LinkItem link = (LinkItem) argument;
                // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context. A bad
                // URL or missing handler is caught and dropped.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link.url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Throwable e) {
                    Q1.a_2.q(e);
                }
                return unit;
            }
            
            // The state is cleared before the callback hears false.
            case 1:
                ((U.X_2)argument).setValue(null);
                ((w2.c_2)contect).h(Boolean.FALSE);
                return unit;
            
            case 2: {
                // Launched in the captured scope; this action returns without waiting for the
                // task.
                StateUpdateTask task = new StateUpdateTask((U.X_2) argument, null);
                G2.D_2.t((G2.z_2) contect, null, null, task, 3);
                return unit;
            }
            
            case 3: {
                CopilotAdvisor advisor = CopilotAdvisor.instance;
                Context context = (Context) contect;
                String pkg = (String) argument;
                Object result;
                try {
                    // setPackage sends the share text to that one app only.
                    context.startActivity(new Intent("android.intent.action.SEND").setType("text/plain")
                            .putExtra("android.intent.extra.TEXT", CopilotAdvisor.shareText()).setPackage(pkg)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    result = unit;
                } catch (Throwable e) {
                    result = Q1.a_2.q(e);
                }
                // The outcome is not used further; the action always returns unit.
                boolean failed = result instanceof j2.i_2;
                return unit;
            }
            
            case 4:
                ((w2.c_2)contect).h((String)argument);
                return unit;
            
            case 5: {
                OfflineAreas offlineAreas = OfflineAreas.instance;
                Context context = (Context) contect;
                Area area = (Area) argument;
                String name = area.name;
                double lat = area.lat;
                double lon = area.lon;
                OfflineAreas.open(context, name, area.address, lat, lon, area.category, area.id);
                return unit;
            }
    
            case 6:
                ((w2.c_2)contect).h((RouteHead)argument);
                return unit;
            
            // The callback hears true before the captured action runs.
            case 7:
                ((w2.c_2)contect).h(Boolean.TRUE);
                ((w2.a_2)argument).a();
                return unit;
            
            // Here the first captured object is the ReportKind to store.
            case 8:
                ((U.X_2)argument).setValue((ReportKind)contect);
                return unit;

            default:
                // Passes the kind id with an empty second argument.
                String objState = ((ReportKind)argument).id;
                ((w2.e_2)contect).g(objState, "");
                return unit;
        }
    }
}
