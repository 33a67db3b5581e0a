/*
 * Increments a Compose MutableIntState by one as a coroutine body. invoke builds a fresh instance
 * through create, sharing the same state, then runs invokeSuspend at once; the body never
 * suspends, so the increment is done before invoke returns.
 */
package app.map;

import java.util.LinkedHashMap;

public final class CounterIncrementer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableIntState state;

    public CounterIncrementer(androidx.compose.runtime.MutableIntState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CounterIncrementer task = (CounterIncrementer) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new CounterIncrementer(this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        LinkedHashMap entries = MapOverlays.ICON_COLORS;
        androidx.compose.runtime.MutableIntState state = this.state;
        state.setIntValue(state.getIntValue() + 1);
        return kotlin.Unit.INSTANCE;
    }
}
