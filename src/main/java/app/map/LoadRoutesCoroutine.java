package app.map;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Returns a pair: the routes left after removing duplicates and passing through k2.l_2.n0 with 6,
 * and the count of all stored routes.
 */
public final class LoadRoutesCoroutine extends p2.i_2 implements w2.e_2 {
    public final Context context;

    public LoadRoutesCoroutine(final Context context, final n2.d_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object g(final Object launchScope, final Object continuation) { // launchScope = (G2.z_2), continuation = (n2.d_2)
        return ((LoadRoutesCoroutine) this.i((G2.z_2) launchScope, (n2.d_2) continuation)).k(j2.o_2.a);
    }

    @Override
    public final n2.d_2 i(final Object launchScope, final n2.d_2 continuation) {
        return new LoadRoutesCoroutine(this.context, continuation);
    }

    @Override
    public final Object k(final Object result) {
        o2.a_2 coroutineState = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(result);
        RouteStore placesRepository = RouteStore.INSTANCE;
        NavigationController navigationController = NavigationController.instance;
        Context context = this.context;
        // Sorting comes before removing duplicates, so for each key the first route in
        // SortComparator(9) order is kept.
        Iterable sortedRoutes = (Iterable) k2.l_2.l0((Iterable) placesRepository.loadRoutes(NavigationController.storageFor(context)),
                new SortComparator(9));
        HashSet hashSet = new HashSet();
        ArrayList arrayList = new ArrayList();
        // Keep one route per profile, name and rounded destination.
        for (Object item : sortedRoutes) {
            RouteHead routeHead = (RouteHead) item;
            final String profile = routeHead.profile;
            Locale locale = Locale.ROOT;
            // Lowercasing with Locale.ROOT merges names that differ only in case, whatever the
            // device locale.
            String lowerCase = routeHead.routeName.toLowerCase(locale);
            x2.l_2.d(lowerCase, "toLowerCase(...)");
            final RoutePoint routePoint = routeHead.to;
            // Coordinates are scaled by 500 and truncated toward zero, giving cells of 0.002
            // degrees, e.g. lat 52.5204 becomes 26260. Values from -0.0019 to 0.0019 all map to 0.
            final int threshold = 500;
            StringBuilder sb = new StringBuilder();
            sb.append(profile);
            sb.append("|");
            sb.append(lowerCase);
            sb.append("|");
            sb.append((long) (routePoint.lat * (double) threshold));
            sb.append("|");
            sb.append((long) (routePoint.lon * (double) threshold));
            if (hashSet.add(sb.toString())) {
                arrayList.add(item);
            }
        }
        List recent = k2.l_2.n0(arrayList, 6);
        RouteStore placesRepository2 = RouteStore.INSTANCE;
        NavigationController navigationController2 = NavigationController.instance;
        // The count comes from a second load, so it is the number before duplicates were removed.
        // It can differ from the list above if storage changed in between.
        int size = placesRepository2.loadRoutes(NavigationController.storageFor(context)).size();
        return new j2.g_2(recent, Integer.valueOf(size));
    }
}
