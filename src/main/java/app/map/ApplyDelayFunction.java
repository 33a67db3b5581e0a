/*
 * Holds a duration and a flag word so that the Compose runtime can call PlaceList again with a new
 * composer; invoke returns Unit.
 */
package app.map;

public final class ApplyDelayFunction implements kotlin.jvm.functions.Function2 {
    public final long durationMs;

    public final int flags;

    public ApplyDelayFunction(final long durationMs, final int flags) {
        this.durationMs = durationMs;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object unused) { // composer = (androidx.compose.runtime.Composer), unused = (Integer)
        ((Number) unused).intValue();
        int flags = this.flags;
        // The low bit of flags is always set before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags.
        AppUiUtils.PlaceList(this.durationMs, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
