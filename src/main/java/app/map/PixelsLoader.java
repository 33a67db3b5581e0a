/*
 * A suspend lambda for one route that finishes without suspending. invoke builds a fresh instance
 * through create and runs its body with Unit. The body rethrows any failure passed in and then
 * returns TileMath.segmentTileLevels' result directly.
 */
package app.map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body for one route. It hands the route's points to TileMath.segmentTileLevels,
 * together with a callable built from TileCache.INSTANCE and its "pixels" member.
 */
public final class PixelsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RouteResult $src;

    public PixelsLoader(RouteResult routeResult, Continuation continuation) {
        super(2, continuation);
        this.$src = routeResult;
    }

    @Override
    public final Object invoke(Object launchScope, Object continuation) {
        // The scope argument is only cast; the body never uses it.
        return ((PixelsLoader) create((CoroutineScope) launchScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each coroutine start gets its own instance that carries the same route, so instances
        // share no state beyond $src.
        return new PixelsLoader(this.$src, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming value is a failed Result, its exception is thrown here and the tile work
        // is not run.
        kotlin.ResultKt.throwOnFailure(obj);
        // The method reference binds loadBitmapTile on TileCache.INSTANCE as a function from
        // TileId to CountedIntArray, which segmentTileLevels can call once per tile it needs.
        return TileMath.segmentTileLevels(this.$src.points, (kotlin.jvm.functions.Function1<TileId, CountedIntArray>) TileCache.INSTANCE::loadBitmapTile);
    }
}
