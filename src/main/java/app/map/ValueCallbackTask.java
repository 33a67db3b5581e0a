package app.map;

/**
 * Passes the captured value to $onConfirm. Every kind does the same and returns j2.o_2.a.
 */
public final class ValueCallbackTask implements w2.a_2 {
    public final int kind;

    public final /* synthetic */ w2.c_2 $onConfirm;

    public final /* synthetic */ int $value;

    public ValueCallbackTask(w2.c_2 function1, int i, int kind) {
        this.kind = kind;
        this.$onConfirm = function1;
        this.$value = i;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                this.$onConfirm.h(Integer.valueOf(this.$value));
                return j2.o_2.a;
            }
            default: {
                this.$onConfirm.h(Integer.valueOf(this.$value));
                return j2.o_2.a;
            }
        }
    }
}
