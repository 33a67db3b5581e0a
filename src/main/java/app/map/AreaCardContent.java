package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Runs textButton again with the arguments captured at construction.
 */
public final class AreaCardContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final String text;
    public final long tint;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;

    public AreaCardContent(String str, long j, Function0 onClick, androidx.compose.ui.Modifier modifier, boolean z, int changed, int defaults) {
        this.text = str;
        this.tint = j;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = z;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj_3) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        Number intValue = (Number) obj_3;
        intValue.intValue();
        // Bit 0 is forced on in the stored changed flags before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags sees them, so 4 becomes
        // 5. $$default is passed through as stored.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AppUiUtils.textButton(this.text, this.tint, this.onClick, this.modifier, this.enabled, composer, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
