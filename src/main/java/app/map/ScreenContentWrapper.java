package app.map;

/**
 * Draws the more sheet again with the arguments it captured.
 */
public final class ScreenContentWrapper implements w2.e_2 {
    public final w2.a_2 content;
    public final g0.o_2 state;
    public final c0.a_2 handler;
    public final int changed;

    public ScreenContentWrapper(w2.a_2 content, g0.o_2 modifier, c0.a_2 handler, int changed) {
        this.content = content;
        this.state = modifier;
        this.handler = handler;
        this.changed = changed;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        U.p_2 composer = (U.p_2) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of the stored flags is always set before they are passed on.
        int changedFlags = U.d_2.a0(this.changed | 1);
        c0.a_2 handler = this.handler;
        AppUtils.drawMoreSheet(this.content, this.state, handler, composer, changedFlags);
        return j2.o_2.a;
    }
}
