/*
 * Continuation object for the suspending NavigationController.annotateRoute, with fields for its
 * saved state. invokeSuspend stores the resumed value in result, sets the sign bit of label, and
 * calls annotateRoute again with null arguments and this object.
 */
package app.map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NavigationController$annotateRoute$1 extends ContinuationImpl {
    public Route L$0;
    public RouteProgress L$1;
    public LiveTraffic L$2;
    public boolean Z$0;
    public int I$0;
    public Object result;
    public int label;
    public final NavigationController this$0;

    public NavigationController$annotateRoute$1(NavigationController navigationController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = navigationController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.annotateRoute(null, null, this);
    }
}
