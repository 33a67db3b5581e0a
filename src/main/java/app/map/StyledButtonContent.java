/*
 * Holds every argument of AppUiUtils.LabeledButton except the composer. When invoked with a
 * composer, it calls LabeledButton again with those same stored values.
 */
package app.map;

public final class StyledButtonContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector painter;
    public final String title;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final boolean highlighted;
    /**
     * The colours are packed long values passed through unchanged.
     */
    public final long borderColor;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order matches the LabeledButton call in invoke; the composer is supplied on each
     * invocation instead of stored.
     */
    public StyledButtonContent(androidx.compose.ui.graphics.vector.ImageVector painter, String title, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, long containerColor, long contentColor, boolean highlighted, long borderColor, boolean enabled, int changed, int defaults) {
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
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // changed gets bit 0 set before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, while defaults is passed unchanged.
        AppUiUtils.LabeledButton(this.painter, this.title, this.onClick, this.modifier, this.containerColor, this.contentColor, this.highlighted, this.borderColor, this.enabled, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
