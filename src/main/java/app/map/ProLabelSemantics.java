package app.map;

public final class ProLabelSemantics implements w2.c_2 {

    public final int kind;
    public final boolean enabled;

    public ProLabelSemantics(int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object h(Object o) {
        int kind = this.kind;
        L0.h_2 semantics = (L0.h_2) o;
        switch (kind) {
            case 0:
                x2.l_2.e(semantics, "$this$semantics");
                L0.r_2.f(semantics, this.enabled);
                L0.r_2.e(semantics, 4);
                return j2.o_2.a;
            default:
                x2.l_2.e(semantics, "$this$semantics");
                L0.r_2.d(semantics, this.enabled ? "Amni-Map Pro is on" : "Get Amni-Map Pro");
                return j2.o_2.a;
        }
    }
}
