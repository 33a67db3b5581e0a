package app.map;

public final class ParamsLambda implements w2.e_2 {

    public final int mode;

    public final Integer value;

    public final g0.o_2 options;

    public final int flags;

    public final int revision;

    public ParamsLambda(int mode, Integer value, g0.o_2 optionsModifier, int changed, int changed1) {
        this.mode = mode;
        this.value = value;
        this.options = optionsModifier;
        this.flags = changed;
        this.revision = changed1;
    }

    @Override
    public final Object g(Object composer, Object it) {
        // The low bit of flags is set before conversion. The other captured arguments pass through
        // unchanged.
        int changedFlags = U.d_2.a0(flags | 1);
        AppUtils.speedLimitDisplay(mode, value, options, (U.p_2) composer, changedFlags, revision);
        return j2.o_2.a;
    }
}
