package app.map;

import android.content.Context;

/**
 * Coroutine that saves the FlowCache instance to a file using the given context.
 */
public final class ContextInitCoroutine extends coroutine.ContinuationImpl implements function.Function2 {
    public final Context context;

    public ContextInitCoroutine(Context context, continuation.Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ContextInitCoroutine task = (ContextInitCoroutine) create((concurrency.LaunchScope) scope, (continuation.Continuation) completion);
        Segments.Unit unit = Segments.Unit.INSTANCE;
        // Runs the body inline and returns Unit, since there is no suspension point.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final continuation.Continuation create(Object scope, continuation.Continuation completion) {
        return new ContextInitCoroutine(this.context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        suspension.CoroutineState suspended = suspension.CoroutineState.COROUTINE_SUSPENDED;
        errors.ErrorReporter.checkFailure(result);
        // With no suspension point, the save runs to completion on the launching dispatcher's
        // thread before the coroutine ends.
        FlowCache.instance.saveToFile(this.context);
        return Segments.Unit.INSTANCE;
    }
}
