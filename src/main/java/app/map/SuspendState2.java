/*
 * Continuation frame for NavigationController.findAlternatives, with fields for values kept across
 * its suspensions. On resume, invokeSuspend saves the result, sets the top bit of stateFlags and
 * re-enters findAlternatives with null, false and this frame.
 */
package app.map;

import android.content.Context;

import java.util.Collection;

public final class SuspendState2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean isRunning;
    public int stateFlags;
    public NavigationController viewModel;
    public Context context;
    public Object savedA;
    public Object savedB;
    public Object savedC;
    public Object savedD;
    public Object savedE;
    public Object savedF;
    public Object result;
    public Route request;
    public double elapsed;
    public Collection items;

    public SuspendState2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return NavigationController.findAlternatives(null, false, this);
    }
}
