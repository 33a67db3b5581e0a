/*
 * Zero-argument action that boxes the captured int and hands it to the stored callback, returning
 * Unit whatever the callback returns.
 */
package app.map;

/**
 * Passes the captured value to $onConfirm. Every kind does the same and returns Unit.INSTANCE.
 */
public final class ValueCallbackTask implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final /* synthetic */ kotlin.jvm.functions.Function1 $onConfirm;

    public final /* synthetic */ int $value;

    /**
     * Arguments come as callback, value, then kind.
     */
    public ValueCallbackTask(kotlin.jvm.functions.Function1 function1, int i, int kind) {
        this.kind = kind;
        this.$onConfirm = function1;
        this.$value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The callback receives a boxed Integer, for example 5 as Integer.valueOf(5), not
                // a primitive int.
                this.$onConfirm.invoke(Integer.valueOf(this.$value));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.$onConfirm.invoke(Integer.valueOf(this.$value));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
