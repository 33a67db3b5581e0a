/*
 * Resume state for RouteUtils2.sendRoute: the label, the points list and the last result.
 */
package app.map;

import java.util.ArrayList;

public final class RouteSuspendContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public ArrayList points;
    public Object result;
    public final /* synthetic */ RouteUtils2 this$0;

    public RouteSuspendContinuation2(RouteUtils2 routeSender, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.this$0 = routeSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this as a resumed call, so sendRoute, called with null, null,
        // 0 and this object, can tell it apart from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendRoute(null, null, 0L, this);
    }
}
