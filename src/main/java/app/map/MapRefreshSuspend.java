/*
 * Suspend lambda with no suspension points. Each invoke builds a new instance bound to the
 * caller's continuation through create, then runs invokeSuspend at once, finishing in one step.
 */
package app.map;

/**
 * Returns TileMath.buildFlows for $source with $delayMs. Copies made by i() carry both captured
 * values.
 */
public final class MapRefreshSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ int $delayMs;
    public final /* synthetic */ RouteResult $source;

    /**
     * The route result comes first and the delay second.
     */
    public MapRefreshSuspend(RouteResult r, int i2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$source = r;
        this.$delayMs = i2;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body's result is passed back to the caller, not replaced by Unit.
        return ((MapRefreshSuspend) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new  MapRefreshSuspend (this.$source, this.$delayMs, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before buildFlows is called.
        kotlin.ResultKt.throwOnFailure(obj);
        return TileMath.buildFlows(this.$source, this.$delayMs);
    }
}
