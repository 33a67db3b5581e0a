package app.map;

/**
 * Calls PlaceList again with durationMs.
 */
public final class ApplyDelayFunction implements w2.e_2 {
    public final long durationMs;

    public final int flags;

    public ApplyDelayFunction(final long durationMs, final int flags) {
        this.durationMs = durationMs;
        this.flags = flags;
    }

    @Override
    public final Object g(final Object composer, final Object unused) { // composer = (U.p_2), unused = (Integer)
        ((Number) unused).intValue();
        int flags = this.flags;
        // The low bit of flags is always set before U.d_2.a0.
        AppUtils.PlaceList(this.durationMs, (U.p_2) composer, U.d_2.a0(flags | 1));
        return j2.o_2.a;
    }
}
