/*
 * Reads the stored route headers from the routes directory, sorts them with SortComparator(9),
 * drops near-duplicates and returns at most six of them together with a total count. invoke always
 * builds a fresh instance through create and runs invokeSuspend directly, which never suspends, so
 * all loading happens on whatever thread runs the coroutine.
 */
package app.map;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Returns a pair: the routes left after removing duplicates and passing through CollectionsKt.take with 6,
 * and the count of all stored routes.
 */
public final class LoadRoutesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;

    public LoadRoutesCoroutine(final Context context, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(final Object launchScope, final Object continuation) { // launchScope = (CoroutineScope), continuation = (Continuation)
        return ((LoadRoutesCoroutine) this.create((kotlinx.coroutines.CoroutineScope) launchScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object launchScope, final kotlin.coroutines.Continuation continuation) {
        return new LoadRoutesCoroutine(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        RouteStore placesRepository = RouteStore.INSTANCE;
        NavigationController navigationController = NavigationController.INSTANCE;
        Context context = this.context;
        Iterable sortedRoutes = kotlin.collections.CollectionsKt.sortedWith(placesRepository.loadAll(NavigationController.routesDir(context)),
                new SortComparator(9));
        HashSet hashSet = new HashSet();
        ArrayList arrayList = new ArrayList();
        // Keep one route per profile, name and rounded destination.
        for (Object item : sortedRoutes) {
            RouteHead routeHead = (RouteHead) item;
            final String profile = routeHead.profile;
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps the lowercasing independent of the device language; a null profile
            // is appended as the text "null".
            String lowerCase = routeHead.routeName.toLowerCase(locale);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            final RoutePoint routePoint = routeHead.to;
            // Coordinates are multiplied by 500 and truncated toward zero, a grid of 1/500 degree:
            // lat 52.5201 gives 26260.05 and 52.5215 gives 26260.75, both truncated to 26260, so
            // they share a key. Truncation also maps -0.001 and 0.001 to the same 0.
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
        List recent = kotlin.collections.CollectionsKt.take(arrayList, 6);
        RouteStore placesRepository2 = RouteStore.INSTANCE;
        NavigationController navigationController2 = NavigationController.INSTANCE;
        // The count comes from a second loadAll call and is taken before deduplication, so it can
        // exceed the number of routes returned.
        int size = placesRepository2.loadAll(NavigationController.routesDir(context)).size();
        return new kotlin.Pair(recent, Integer.valueOf(size));
    }
}
