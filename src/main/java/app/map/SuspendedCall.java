/*
 * Continuation frame for NavigationController.restoreLastRoute: on resume it stores the result,
 * sets the sign bit of label so the call knows it is resuming, and re-enters that function with
 * itself.
 */
package app.map;

public final class SuspendedCall extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public SuspendedCall(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NavigationController.restoreLastRoute(null, this);
    }
}
