/*
 * Runs a single step with no suspension point: it passes the stored Context to
 * FlowCache.instance.save. invoke builds a fresh instance through create, runs it at once and
 * returns Unit whatever the body produced.
 */
package app.map;

import android.content.Context;

public final class ContextInitCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;

    public ContextInitCoroutine(Context context, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ContextInitCoroutine task = (ContextInitCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
        // create copies only the context, and the scope argument is not used.
        return new ContextInitCoroutine(this.context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure, so save is never reached after
        // an error.
        kotlin.ResultKt.throwOnFailure(result);
        FlowCache.instance.save(this.context);
        return kotlin.Unit.INSTANCE;
    }
}
