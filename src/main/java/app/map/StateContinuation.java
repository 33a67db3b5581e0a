package app.map;

/**
 * Continuation that resumes StateLoader.load.
 */
public final class StateContinuation extends p2.c_2
{
    public Object result;
    public int label;
    public final StateLoader owner;

    public StateContinuation(final StateLoader owner, final p2.c_2 completion)
    {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object k(final Object obj)
    {
        result = obj;
        // Resuming sets the sign bit of label and re-enters load with this continuation and null
        // arguments.
        label |= 0x80000000;
        return owner.load(null, null, null, this);
    }
}
