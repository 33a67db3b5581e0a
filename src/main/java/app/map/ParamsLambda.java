/*
 * Restart lambda that redraws AppUiUtils.speedLimitDisplay with the captured mode, value and
 * modifier when Compose restarts its scope.
 */
package app.map;

public final class ParamsLambda implements kotlin.jvm.functions.Function2 {

    public final int mode;

    public final Integer value;

    public final androidx.compose.ui.Modifier options;

    public final int flags;

    public final int revision;

    public ParamsLambda(int mode, Integer value, androidx.compose.ui.Modifier optionsModifier, int changed, int changed1) {
        this.mode = mode;
        this.value = value;
        this.options = optionsModifier;
        this.flags = changed;
        this.revision = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object it) {
        // Setting the low bit of the captured changed flags and passing them through
        // updateChangedFlags follows the Compose runtime's restart convention.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AppUiUtils.speedLimitDisplay(mode, value, options, (androidx.compose.runtime.Composer) composer, changedFlags, revision);
        return kotlin.Unit.INSTANCE;
    }
}
