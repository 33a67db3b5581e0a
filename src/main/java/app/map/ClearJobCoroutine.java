/*
 * Runs a one-shot coroutine body that, when cancelActive is set, fires the owner's pending action
 * and then clears both that action and its why state. invoke builds a fresh copy through create,
 * bound to the given continuation, and runs its body with Unit; the body never suspends.
 */
package app.map;

public final class ClearJobCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean cancelActive;
    public final SearchState owner;

    public ClearJobCoroutine(boolean z, SearchState screenState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.cancelActive = z;
        this.owner = screenState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearJobCoroutine coroutine = (ClearJobCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearJobCoroutine(this.cancelActive, this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any owner state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        if (cancelActive) {
            SearchState screenState = owner;
            kotlin.jvm.functions.Function0 function0 = screenState.pendingAction;
            if (function0 != null) {
                function0.invoke();
            }
            // Cleared after the invoke so a later clear does not run the same action again; why is
            // reset whether or not an action was pending.
            screenState.pendingAction = null;
            screenState.why.setValue(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
