package app.map;

/**
 * Calls SettingRow again with the captured arguments.
 */
public final class ApplyOptionsFunction implements w2.e_2 {
    public final w2.a_2 callback;

    public final String name;

    public final boolean strict;

    public final String source;

    public final Boolean enabled;

    public final long timeoutMs;

    public final int flagsA;

    public final int flagsB;

    public ApplyOptionsFunction(final String name, final String source, final w2.a_2 callback, final long timeoutMs, final Boolean enabled, final boolean strict, final int flagsA, final int flagsB) {
        this.name = name;
        this.source = source;
        this.callback = callback;
        this.timeoutMs = timeoutMs;
        this.enabled = enabled;
        this.strict = strict;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object g(final Object composer, final Object unused) { // composer = (U.p_2), unused = (Integer)
        ((Number) unused).intValue();
        int flagsA = this.flagsA;
        String n = this.name;
        String e = this.source;
        w2.a_2 callback = this.callback;
        // The low bit of flagsA is always set before it goes through U.d_2.a0.
        AppUtils.SettingRow(n, e, callback, this.timeoutMs, this.enabled, this.strict, (U.p_2) composer, U.d_2.a0(flagsA | 1), this.flagsB);
        return j2.o_2.a;
    }
}
