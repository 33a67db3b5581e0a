/*
 * Stores the resumed result and a label for RouteParser.findAlternate, then re-enters that method
 * with this object.
 */
package app.map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of RouteParser.findAlternate.
public final class SuspendedCall2 extends ContinuationImpl {
    public final RouteParser owner;
    public Object result;
    public int label;
    public RouteResult route;

    public SuspendedCall2(RouteParser owner, ContinuationImpl completion) {
        super(completion); this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before re-entering findAlternate, which receives this object
        // as its continuation.
        this.label |= 0x80000000;
        return owner.findAlternate(null, null, 0.0, 0.0, null, this);
    }
}
