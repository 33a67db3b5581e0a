/*
 * A suspend lambda that returns TileMath.buildFlows for one route and index without suspending.
 * invoke builds a fresh instance and runs it with Unit. The body rethrows a failed incoming Result
 * before any tile work starts.
 */
package app.map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that runs TileMath.buildFlows for one route and index. create copies both
 * captured values into each fresh instance.
 */
public final class TileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RouteResult $src;
    public final int $ti;

    public TileLoader(RouteResult routeResult, int i, Continuation continuation) {
        super(2, continuation);
        this.$src = routeResult;
        this.$ti = i;
    }

    @Override
    public final Object invoke(Object launchScope, Object continuation) {
        // The cast scope is not used by the body.
        return ((TileLoader) create((CoroutineScope) launchScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Building a new instance per start keeps each run's route and index separate from other
        // runs.
        return new TileLoader(this.$src, this.$ti, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // buildFlows' result is returned as the coroutine's value.
        return TileMath.buildFlows(this.$src, this.$ti);
    }
}
