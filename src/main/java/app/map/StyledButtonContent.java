package app.map;

/**
 * Runs LabeledButton again with the stored arguments each time g is called.
 */
public final class StyledButtonContent implements w2.e_2 {
    public final t0.e_2 painter;
    public final String title;
    public final w2.a_2 onClick;
    public final g0.o_2 modifier;
    public final long containerColor;
    public final long contentColor;
    public final boolean highlighted;
    public final long borderColor;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public StyledButtonContent(t0.e_2 painter, String title, w2.a_2 onClick, g0.o_2 modifier, long containerColor, long contentColor, boolean highlighted, long borderColor, boolean enabled, int changed, int defaults) {
        this.painter = painter;
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.highlighted = highlighted;
        this.borderColor = borderColor;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        U.p_2 composer = (U.p_2) obj;
        ((Integer) obj2).getClass();
        // changed gets bit 0 set before U.d_2.a0, while defaults is passed unchanged.
        AppUtils.LabeledButton(this.painter, this.title, this.onClick, this.modifier, this.containerColor, this.contentColor, this.highlighted, this.borderColor, this.enabled, composer, U.d_2.a0(this.changed | 1), this.defaults);
        return j2.o_2.a;
    }
}
