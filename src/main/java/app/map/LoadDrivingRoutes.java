/*
 * A coroutine body that reads saved route heads from the driving routes directory, keeps those
 * whose profile equals "driving" and that RouteStore.isNear accepts for the origin, then sorts
 * them with SortComparator(0). It reads each full route and folds the results into a list of at
 * most three Approved entries. invoke builds a fresh instance through create and runs
 * invokeSuspend with Unit. invokeSuspend calls no suspending function and returns the final list
 * directly.
 */
package app.map;

import android.content.Context;

// Loads the saved driving routes that match the origin and keeps up to three with distinct paths.
public final class LoadDrivingRoutes extends kotlin.coroutines.jvm.internal.SuspendLambda implements
    kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final Context context;

  public final Place origin;

  /**
   * The arity of 2 passed to super matches the two arguments of Function2, a scope and a
   * continuation.
   */
  public LoadDrivingRoutes(Context context, Place place, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.context = context;
    this.origin = place;
  }

  @Override
  public final java.lang.Object invoke(java.lang.Object p0, java.lang.Object p1) {
    return ((LoadDrivingRoutes) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final kotlin.coroutines.Continuation create(java.lang.Object p0, kotlin.coroutines.Continuation p1) {
    // Copies context and origin into a new instance bound to the given continuation, so each call
    // of invoke runs on its own object.
    return new LoadDrivingRoutes(this.context, this.origin, p1);
  }

  @Override
  public final java.lang.Object invokeSuspend(java.lang.Object obj) {
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(obj);
    java.io.File drivingRoutesDir = NavigationController.routesDir(this.context);
    Place origin = this.origin;
    RouteStore routeStore = RouteStore.INSTANCE;
    java.util.List loadAll = routeStore.loadAll(drivingRoutesDir);
    java.lang.Iterable
    collection = (java.lang.Iterable) loadAll;
    java.util.ArrayList arrayList = new java.util.ArrayList();
    java.util.Iterator it = collection.iterator();
    while (it.hasNext()) {
      Object next = it.next();
      RouteHead head = (RouteHead) next;
      if (head.profile.equals("driving")) {
        if (RouteStore.isNear(head, origin)) {
          arrayList.add(next);
        }
      }
    }
    java.lang.Iterable
    iterable = (java.lang.Iterable) kotlin.collections.CollectionsKt.sortedWith(arrayList, new SortComparator(0));
    java.util.ArrayList arrayList2 = new java.util.ArrayList();
    java.util.Iterator it2 = iterable.iterator();
    while (it2.hasNext()) {
      RouteHead routeHead = (RouteHead) it2.next();
      // readRoute can return null, and such heads are left out, so the fold below only sees routes
      // that were read.
      RoutePack readRoute = routeStore.readRoute(drivingRoutesDir, routeHead);
      if (readRoute != null) {
        arrayList2.add(readRoute);
      }
    }
    java.util.List list = kotlin.collections.EmptyList.INSTANCE;
    java.lang.Iterable
    iterable2 = (java.lang.Iterable) arrayList2;
    java.util.Iterator it3 = iterable2.iterator();
    while (it3.hasNext()) {
      RoutePack routePack = (RoutePack) it3.next();
      RouteResult route = routePack.route;
      RouteHead routeHead2 = routePack.head;
      java.lang.String
      via = route.via;
      java.util.List pts = route.points;
      // Wraps this route as a single Approved holding its via, 80 evenly sampled points and the
      // head's used value, ready to be put in front of the kept entries.
      java.util.Collection sampleEvenly = (java.util.Collection) kotlin.collections.CollectionsKt.listOf(new Approved(via, TrafficRoutes.sampleEvenly(pts, 80), routeHead2.used));
      java.lang.Iterable
      iterable3 = (java.lang.Iterable) list;
      java.util.ArrayList arrayList5 = new java.util.ArrayList();
      java.util.Iterator it4 = iterable3.iterator();
      while (it4.hasNext()) {
        Object next2 = it4.next();
        // Drop earlier candidates whose path matches this route's points.
        if (
        !AppUiUtils.samePath(((Approved) next2).points, pts)) {
          arrayList5.add(next2);
        }
      }
      // The newest route goes first and the list is cut to three. Example with sorted routes A, B,
      // C, D, E where B's path matches A: A gives [A], B gives [B], C gives [C,B], D gives
      // [D,C,B], and E gives [E,D,C].
      list = kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.plus(sampleEvenly, arrayList5), 3);
    }
    return list;
  }
}
