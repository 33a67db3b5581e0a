/*
 * Adapts a one-argument function to a no-argument one by binding a long: invoke boxes value into a
 * Long, passes it to target and returns Unit.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BoxedInvoke implements Function0 {
    public final Function1 target;
    public final long value;

    public BoxedInvoke(long j, Function1 function1) {
        this.target = function1;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        Long boxed = this.value;
        this.target.invoke(boxed);
        return Unit.INSTANCE;
    }
}
