/*
 * Kotlin suspend lambda that takes an Int and a continuation and returns whether that Int differs
 * from the target fixed at construction. invoke boxes the Int, create builds a fresh instance that
 * holds both the target and the value, and invokeSuspend compares them without suspending.
 * Example: with target 3, value 5 gives true and value 3 gives false.
 */
package app.map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Suspend predicate: true when the received value differs from target.
public final class RouteChangeCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; an instance from the constructor alone keeps 0.
     */
    public int value;
    public final int target;

    public RouteChangeCheck(int $target, Continuation $completion) {
        super(2, $completion);
        this.target = $target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int $i = ((Number) obj).intValue();
        Continuation $completion = (Continuation) obj2;
        return ((RouteChangeCheck) create(Integer.valueOf($i), $completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value2, Continuation<?> $completion) {
        Continuation<?> continuation = $completion;
        // Each call gets its own instance, so two invocations never share value.
        RouteChangeCheck routeChangeCheck = new RouteChangeCheck(this.target, continuation);
        routeChangeCheck.value = ((Number) value2).intValue();
        return routeChangeCheck;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        boolean z;
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If $result holds a failure, it is rethrown here before the comparison.
        ResultKt.throwOnFailure($result);
        if (this.value != this.target) {
            z = true;
        } else {
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
