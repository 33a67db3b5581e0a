/*
 * Resumption state for PlaceSearch2.fetchPlaces: invokeSuspend records the result, sets label's
 * sign bit and calls fetchPlaces again with null, zero and false arguments, passing itself as
 * continuation.
 */
package app.map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final PlaceSearch2 search;

    public SuspendContinuation2(PlaceSearch2 placeSearch2, ContinuationImpl continuation) {
        super(continuation);
        this.search = placeSearch2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.search.fetchPlaces(null, null, null, 0, false, this);
    }
}
