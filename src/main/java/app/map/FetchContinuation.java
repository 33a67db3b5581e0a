/*
 * Continuation frame for NavigationController.buildRoute. On resume it stores the result, sets the
 * sign bit of label to mark a resumed call, and re-enters buildRoute with null arguments, so the
 * state saved in this frame drives the call.
 */
package app.map;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public List L$1;
    public Object result;
    public int label;
    public final NavigationController this$0;

    public FetchContinuation(NavigationController appState, ContinuationImpl completion) {
        super(completion);
        this.this$0 = appState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = Integer.MIN_VALUE | this.label;
        return this.this$0.buildRoute(null, null, null, false, this);
    }
}
