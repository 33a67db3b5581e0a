/*
 * Binds a SavedPlace to a one-argument function so it can run later as a no-argument callback.
 * Every mode branch makes the same call, target.invoke(argument), and returns Unit.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelayedInvoke implements Function0 {
    /**
     * Set by the constructor; every value, including those above 2, leads to the same call.
     */
    public final int mode;
    public final SavedPlace argument;
    public final Function1 target;

    public DelayedInvoke(Function1 function1, SavedPlace savedPlace, int i) {
        this.mode = i;
        this.target = function1;
        this.argument = savedPlace;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.target.invoke(this.argument);
                return Unit.INSTANCE;
            case 1:
                this.target.invoke(this.argument);
                return Unit.INSTANCE;
            case 2:
                this.target.invoke(this.argument);
                return Unit.INSTANCE;
            default:
                this.target.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}
