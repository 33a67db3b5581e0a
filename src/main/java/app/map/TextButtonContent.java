package app.map;

/**
 * Content block for a TextButton: draws one text label in a custom or theme-derived colour. The
 * scope argument is required to be non-null under the name "$this$TextButton".
 */
public final class TextButtonContent implements w2.f_2 {
    public final String label;
    public final boolean useCustomColor;
    public final long customColor;

    public TextButtonContent(long customColor, String label, boolean useCustomColor) {
        this.label = label;
        this.useCustomColor = useCustomColor;
        this.customColor = customColor;
    }

    @Override // w2.f_2
    public final Object f(Object obj, Object obj2, Object obj3) {
        long color;
        F.o0_2 scope = (F.o0_2) obj;
        U.p_2 composer = (U.p_2) obj2;
        int changed = ((Number) obj3).intValue();
        x2.l_2.e(scope, "$this$TextButton");
        // Drawing is skipped, and composer.Q() called instead, only when changed has bit 16 set,
        // bit 1 clear, and composer.C() is true.
        if ((changed & 17) == 16 && composer.C()) {
            composer.Q();
        } else {
            composer.V(1257179584);
            // customColor is ignored unless useCustomColor is set; otherwise the track colour is
            // used.
            if (this.useCustomColor) {
                color = this.customColor;
            } else {
                color = TextBannerSurfaceKt.getTrackColor(composer);
            }
            composer.q(false);
            long fontSize = E2.n_2.o(16);
            R.N0_2.b(this.label, null, color, fontSize, null, S0.k_2.i, null, E2.n_2.n(0.2d), null, null, 0L, 0, false, 0, 0, null, null, composer, 12782592, 0, 130898);
        }
        return j2.o_2.a;
    }
}
