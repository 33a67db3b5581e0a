/*
 * Holds the suspended state of NavigationController.refreshAlternatives between resumptions: the
 * step label, the resumed result and the locals saved across suspension points.
 */
package app.map;

import java.util.Collection;
import java.util.Iterator;

/**
 * Continuation state for [NavigationController.refreshAlternatives].
 */
public final class SuspendState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuspendState(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    public Object result;
    public int label;
    public Collection snapshot;
    public Iterator iter;
    public Object fromPlace;
    public Object candidates;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the frame as being resumed before refreshAlternatives is re-entered
        // with it.
        label |= 0x80000000;
        NavigationController nav = NavigationController.INSTANCE;
        Object outcome = nav.refreshAlternatives(this);
        return outcome;
    }
}
