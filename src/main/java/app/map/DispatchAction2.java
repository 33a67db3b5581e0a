/*
 * Zero-argument action that passes its captured Place to its one-argument callback and returns
 * Unit. The kind value picks a switch branch, and every kind makes that same call.
 */
package app.map;

public final class DispatchAction2 implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function1 callback;

    public final Place place;

    /**
     * Only selects the branch taken in invoke.
     */
    public final int kind;

    public /* synthetic */ DispatchAction2(kotlin.jvm.functions.Function1 function1, Place place, int i) {
        this.kind = i;
        this.callback = function1;
        this.place = place;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.place);
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(this.place);
                return kotlin.Unit.INSTANCE;
        }
    }
}
