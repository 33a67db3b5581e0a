/*
 * Runs one of ten small UI actions picked by $kind, each using the two captured objects as its
 * context and argument. Depending on the kind, it opens a credit link, clears a state and reports
 * false, launches a route check coroutine, or shares a prompt to a chosen package. Other kinds
 * forward a string, route or boolean to a callback, start an area download, or store or report a
 * ReportKind. Every branch returns Unit, and exceptions thrown while starting an activity are
 * caught and wrapped, not rethrown.
 */
package app.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ActionDispatch implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ int $kind;

    public final /* synthetic */ Object $this_OutlinedButton;

    public final /* synthetic */ Object $onVisibilityChange;

    /**
     * The first argument is stored as $this_OutlinedButton and the third as $onVisibilityChange.
     * Each case casts them to its own types, so a caller must pair the kind with matching objects
     * or invoke throws ClassCastException.
     */
    public ActionDispatch(
            Object pkg,
            int j,
            Object argument) {
        this.$kind = j;
        this.$this_OutlinedButton = pkg;
        this.$onVisibilityChange = argument;
    }

    @Override
    public final Object invoke() {
        Object argument = this.$onVisibilityChange;
        Object contect = this.$this_OutlinedButton;
        int j = this.$kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (j) {
            case 0: {
                Context context = (Context) contect;
                Credit link = (Credit) argument;
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets the VIEW intent start from a non-activity
                    // Context. If no app handles the link, startActivity throws and the catch
                    // below takes it.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link.link))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Throwable e) {
                    // The failure value is built and dropped, so an unopenable link makes the
                    // action end quietly.
                    kotlin.ResultKt.createFailure(e);
                }
                return unit;
            }
            
            // The state is cleared before the callback hears false, so the callback sees the
            // cleared state.
            case 1:
                ((androidx.compose.runtime.MutableState)argument).setValue(null);
                ((kotlin.jvm.functions.Function1)contect).invoke(Boolean.FALSE);
                return unit;
            
            case 2: {
                // Adapts routeCheckTask to a coroutine body; the scope parameter s is ignored.
                kotlin.jvm.functions.Function2 task = (s, c) -> RouteCheckTaskKt.routeCheckTask((androidx.compose.runtime.MutableState) argument, (kotlin.coroutines.Continuation) c);
                // Starts the check in the captured scope without waiting for it; the returned Job
                // is not kept.
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) contect, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
                return unit;
            }
            
            case 3: {
                CopilotAdvisor advisor = CopilotAdvisor.INSTANCE;
                Context context = (Context) contect;
                String pkg = (String) argument;
                Object result;
                try {
                    // setPackage limits the plain-text share to the app named by pkg.
                    context.startActivity(new Intent("android.intent.action.SEND").setType("text/plain")
                            .putExtra("android.intent.extra.TEXT", advisor.buildPrompt()).setPackage(pkg)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    result = unit;
                } catch (Throwable e) {
                    result = kotlin.ResultKt.createFailure(e);
                }
                boolean failed = result instanceof kotlin.Result.Failure;
                return unit;
            }
            
            case 4:
                ((kotlin.jvm.functions.Function1)contect).invoke((String)argument);
                return unit;
            
            case 5: {
                Context context = (Context) contect;
                Area area = (Area) argument;
                String name = area.name;
                // The locals lat and lon hold the area's west and north bounds, so downloadArea
                // receives name, south, west, north, east and id in that order.
                double lat = area.west;
                double lon = area.north;
                GeoNames.downloadArea(context, name, area.south, lat, lon, area.east, area.id);
                return unit;
            }
    
            case 6:
                ((kotlin.jvm.functions.Function1)contect).invoke((RouteHead)argument);
                return unit;
            
            // True is reported before the follow-up action runs.
            case 7:
                ((kotlin.jvm.functions.Function1)contect).invoke(Boolean.TRUE);
                ((kotlin.jvm.functions.Function0)argument).invoke();
                return unit;
            
            // Here the roles swap: the first captured object is the ReportKind and the third is
            // the MutableState.
            case 8:
                ((androidx.compose.runtime.MutableState)argument).setValue((ReportKind)contect);
                return unit;

            // Any kind above 8 sends the ReportKind's id with an empty string to a two-argument
            // callback.
            default:
                String objState = ((ReportKind)argument).id;
                ((kotlin.jvm.functions.Function2)contect).invoke(objState, "");
                return unit;
        }
    }
}
