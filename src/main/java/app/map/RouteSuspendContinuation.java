/*
 * Holds resumption state for GeocodeCache.resolve: on resume it stores the result, sets the top
 * bit of labelBits and calls resolve again with null arguments and itself.
 */
package app.map;

public final class RouteSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        labelBits |= Integer.MIN_VALUE;
        GeocodeCache instance = GeocodeCache.instance;
        return GeocodeCache.resolve(null, null, null, this);
    }

    public RouteSuspendContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
