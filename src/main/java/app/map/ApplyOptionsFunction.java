/*
 * Captures every argument of a settingsRow call together with two flag words, so the Compose
 * runtime can run that call again through invoke with a new composer. Only flagsA is adjusted
 * before the call; every other captured value is passed through exactly as the constructor
 * received it.
 */
package app.map;

/**
 * Calls settingsRow again with the captured arguments.
 */
public final class ApplyOptionsFunction implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 callback;

    public final String name;

    public final boolean strict;

    public final String source;

    public final Boolean enabled;

    public final long timeoutMs;

    public final int flagsA;

    public final int flagsB;

    public ApplyOptionsFunction(final String name, final String source, final kotlin.jvm.functions.Function0 callback, final long timeoutMs, final Boolean enabled, final boolean strict, final int flagsA, final int flagsB) {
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
    public final Object invoke(final Object composer, final Object unused) { // composer = (androidx.compose.runtime.Composer), unused = (Integer)
        ((Number) unused).intValue();
        int flagsA = this.flagsA;
        String n = this.name;
        String e = this.source;
        kotlin.jvm.functions.Function0 callback = this.callback;
        // The low bit of flagsA is always set before it goes through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags.
        AppUiUtils.settingsRow(n, e, callback, this.timeoutMs, this.enabled, this.strict, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsA | 1), this.flagsB);
        return kotlin.Unit.INSTANCE;
    }
}
