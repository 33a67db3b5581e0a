/*
 * Holds the resume state of a suspended StateLoader.load call: invokeSuspend stores the incoming
 * result, sets the high bit of label, and calls load again with null arguments and this object.
 */
package app.map;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public Object result;
    public int label;
    public final StateLoader owner;

    public StateContinuation(final StateLoader owner, final kotlin.coroutines.jvm.internal.ContinuationImpl completion)
    {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object obj)
    {
        result = obj;
        label |= 0x80000000;
        return owner.load(null, null, null, this);
    }
}
