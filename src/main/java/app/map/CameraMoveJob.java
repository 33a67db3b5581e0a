/*
 * Coroutine body that prefetches map tiles along the first route in items. invoke makes a fresh
 * copy through create, bound to the given continuation, and runs invokeSuspend on it directly, so
 * the whole job completes in that call without suspending.
 */
package app.map;

import java.util.List;

public final class CameraMoveJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List items;

    public CameraMoveJob(List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CameraMoveJob cameraMoveJob = (CameraMoveJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The value returned by invokeSuspend is ignored and Unit is returned instead.
        cameraMoveJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CameraMoveJob(this.items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value the job was resumed with is a failure; the first call below throws
        // NoSuchElementException when items is empty.
        kotlin.ResultKt.throwOnFailure(obj);
        // items must hold RouteResult values or the cast fails; only one item's points are
        // prefetched, with an extent of 40000.0.
        TileCache.prefetchTiles(((RouteResult) kotlin.collections.CollectionsKt.first(this.items)).points, 40000.0);
        return kotlin.Unit.INSTANCE;
    }
}
