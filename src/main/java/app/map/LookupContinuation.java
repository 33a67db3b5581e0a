/*
 * Holds the saved locals, visited set, counters and state label of a suspended
 * controller.buildRouteSummary call. On resumption invokeSuspend records the resumed value, marks
 * label and re-enters buildRouteSummary with this object, so the call can pick up from the saved
 * state.
 */
package app.map;

import java.util.Set;

public final class LookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedA;
    public Object savedB;
    public Object savedC;
    public Object savedD;
    public Set visited;
    public int label;
    public long startedAt;
    public boolean done;
    public int index;
    public int count;
    public int depth;
    public final NavigationController controller;
    public Object result;

    public LookupContinuation(NavigationController controller, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return controller.buildRouteSummary(null, null, null, this);
    }
}
