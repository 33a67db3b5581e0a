/*
 * Continuation frame for PlaceSearch2.retryOnServerError: on resume it stores the result, sets the
 * top bit of flags and calls that method again with itself.
 */
package app.map;

public final class ResumeContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long offset;
    public final PlaceSearch2 owner;
    public kotlin.jvm.functions.Function0 next;
    public int index;
    public int count;
    public Object result;
    public int flags;

    public ResumeContinuation2(PlaceSearch2 owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.retryOnServerError(0L, null, this);
    }
}
