/*
 * Restarts the AppUiUtils.primaryButton composable with the arguments it captured when a
 * recomposition asks for it. The second argument is only type-checked as an Integer; the captured
 * changed mask, with bit 1 set and passed through updateChangedFlags, is used instead.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentCall implements Function2 {
    public final String $difficulty;
    public final Function0 $onClick;
    public final androidx.compose.ui.Modifier $modifier;
    public final long $color;
    public final long $selectedBackground;
    public final boolean $checked;
    public final float $elevation;
    public final long $contentColor;
    public final int $$changed;
    public final int $$default;

    public ContentCall(String str, Function0 onClick, androidx.compose.ui.Modifier modifier, long j, long j2, boolean z, float f, long j3, int i, int i2) {
        this.$difficulty = str;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$color = j;
        this.$selectedBackground = j2;
        this.$checked = z;
        this.$elevation = f;
        this.$contentColor = j3;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // ORs 1 into the captured mask before normalizing it, so the re-invoked call receives an
        // adjusted mask rather than the raw captured value.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AppUiUtils.primaryButton(this.$difficulty, this.$onClick, this.$modifier, this.$color, this.$selectedBackground, this.$checked, this.$elevation, this.$contentColor, composer, $changed, this.$$default);
        return Unit.INSTANCE;
    }
}
