package app.map;

/**
 * kind 0 shows text plus a fixed suffix at size 22; any other kind draws an icon labelled with
 * text.
 */
public final class ComposeTextContent implements w2.e_2 {
    public final int kind;
    public final String text;

    public ComposeTextContent(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                U.p_2 composer = (U.p_2) obj;
                // Drawing is skipped, with composer.Q() called instead, only when the low two bits
                // equal 2 and composer.C() is true.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    // The suffix starts with a space, so text needs no trailing space.
                    String str = this.text.concat(" comes with Amni-Map Pro");
                    long jH = ThemeColors.contentColor(composer);
                    S0.k_2 k_2Var = S0.k_2.j;
                    R.N0_2.b(str, null, jH, E2.n_2.o(22), null, k_2Var, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                } else {
                    composer.Q();
                }
                return j2.o_2.a;
            default:
                U.p_2 composer2 = (U.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.C()) {
                    t0.e_2 eE = z2.b_2.v();
                    long jH2 = ThemeColors.contentColor(composer2);
                    g0.l_2 modifier = g0.l_2.a;
                    R.S_2.a(eE, this.text, androidx.compose.foundation.layout.c_2.i(modifier, 28), jH2, composer2, 384, 0);
                } else {
                    composer2.Q();
                }
                return j2.o_2.a;
        }
    }
}
