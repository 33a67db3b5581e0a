package app.map;

/**
 * Every invocation draws the stored text at fontSize; the weight, letter spacing and alignment are
 * fixed.
 */
public final class LabeledButton implements w2.f_2 {
    public final String text;
    public final long fontSize;

    public LabeledButton(String text, long fontSize) {
        this.text = text;
        this.fontSize = fontSize;
    }

    @Override
    public final Object f(Object scope, Object composer, Object changed) {
        U.p_2 composerInstance = (U.p_2) composer;
        int changedFlags = ((Number) changed).intValue();
        // Drawing is skipped via Q() only when bit 16 is set, bit 1 is clear, and C() holds.
        if ((changedFlags & 17) == 16 && composerInstance.C()) {
            composerInstance.Q();
        } else {
            S0.k_2 weight = S0.k_2.j;
            long spacing = E2.n_2.n(0.2);
            Y0.i_2 align = new Y0.i_2(3);
            R.N0_2.b(this.text, null, 0L, this.fontSize, null, weight, null, spacing, null, align, 0L, 0, false, 2, 0, null, null, composerInstance, 12779520, 3072, 122198);
        }

        return j2.o_2.a;
    }
}
