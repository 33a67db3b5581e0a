/*
 * Suspension frame for checkFasterRoutes: the spill fields, repository and context hold its locals
 * across a suspension, and label tracks the resume point.
 */
package app.map;

import android.content.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeState extends ContinuationImpl {
    public Object spill1;
    public Object spill2;
    public Object spill3;
    public Object spill4;
    public Object spill5;
    public Object result;
    public int label;
    public NavigationController repository;
    public Context context;

    public ResumeState(Continuation c) {
        super(c);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering with null arguments, so checkFasterRoutes
        // continues from this frame.
        this.label |= Integer.MIN_VALUE;
        return NavigationController.checkFasterRoutes(null, null, null, this);
    }
}
