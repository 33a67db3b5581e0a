/*
 * Turns a one-argument callback and its stored PoiCategory into a no-argument function. Invoking
 * it hands that category to the callback and returns Unit.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final PoiCategory argument;

    public ActionLambda(Function1 callback, PoiCategory argument, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Every kind value takes the same path, so kind does not change what runs.
        switch (kind) {
            case 0:
                callback.invoke(argument);
                return Unit.INSTANCE;
            default:
                callback.invoke(argument);
                return Unit.INSTANCE;
        }
    }
}
