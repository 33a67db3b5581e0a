package app.map;

public final class DispatchAction2 implements w2.a_2 {

    public final w2.c_2 callback;

    public final Place place;

    public final int kind;

    public /* synthetic */ DispatchAction2(w2.c_2 function1, Place place, int i) {
        this.kind = i;
        this.callback = function1;
        this.place = place;
    }

    @Override // w2.a_2
    public final Object a() {
        // Both kinds call the callback with the captured place, so kind never changes the outcome.
        switch (this.kind) {
            case 0:
                this.callback.h(this.place);
                return j2.o_2.a;
            default:
                this.callback.h(this.place);
                return j2.o_2.a;
        }
    }
}
