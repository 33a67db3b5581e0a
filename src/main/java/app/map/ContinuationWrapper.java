/*
 * Continuation for CopilotAdvisor.advise. When resumed, it stores the incoming value in result,
 * sets the sign bit of label and calls advise again with itself, and what advise returns is the
 * result of the resumption.
 */
package app.map;

public final class ContinuationWrapper extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CopilotAdvisor stateA;
    public CopilotAdvisor stateB;
    public Object result;
    public int label;
    public final CopilotAdvisor owner;

    public ContinuationWrapper(CopilotAdvisor copilotAdvisor, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = copilotAdvisor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.advise(this);
    }
}
