package app.map;

/**
 * Holds the state of CopilotAdvisor.advise between suspensions.
 */
public final class ContinuationWrapper extends p2.c_2 {
    public CopilotAdvisor stateA;
    public CopilotAdvisor stateB;
    public Object result;
    public int label;
    public final CopilotAdvisor owner;

    public ContinuationWrapper(CopilotAdvisor copilotAdvisor, p2.c_2 continuation) {
        super(continuation);
        this.owner = copilotAdvisor;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // The sign bit on label marks the next advise call as a resumption carrying result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.advise(this);
    }
}
