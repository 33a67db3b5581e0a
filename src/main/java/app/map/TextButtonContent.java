/*
 * A Kotlin three-argument lambda that receives a RowScope, a Composer and change flags, and
 * renders one button label. It picks a text color and passes the label to R.N0_2.b with 16 sp
 * size, semibold weight and 0.2 sp letter spacing.
 */
package app.map;

public final class TextButtonContent implements kotlin.jvm.functions.Function3 {
    public final String label;
    public final boolean useCustomColor;
    public final long customColor;

    /**
     * The constructor arguments come in a different order from the fields: the color first, then
     * the label and the flag.
     */
    public TextButtonContent(long customColor, String label, boolean useCustomColor) {
        this.label = label;
        this.useCustomColor = useCustomColor;
        this.customColor = customColor;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        long color;
        androidx.compose.foundation.layout.RowScope scope = (androidx.compose.foundation.layout.RowScope) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int changed = ((Number) obj3).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Drawing is skipped, and composer.skipToGroupEnd() called instead, only when changed has bit 16 set,
        // bit 1 clear, and composer.getSkipping() is true.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The color choice sits in its own replace group, so flipping useCustomColor only
            // changes whether the theme color is read inside that group.
            composer.startReplaceGroup(1257179584);
            if (this.useCustomColor) {
                color = this.customColor;
            } else {
                // The theme track color is read through the composer only when useCustomColor is
                // false; customColor is then ignored.
                color = BannerTheme.getTrackColor(composer);
            }
            composer.endReplaceGroup();
            long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(16);
            R.N0_2.b(this.label, null, color, fontSize, null, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), null, androidx.compose.ui.unit.TextUnitKt.getSp(0.2d), null, null, 0L, 0, false, 0, 0, null, null, composer, 12782592, 0, 130898);
        }
        return kotlin.Unit.INSTANCE;
    }
}
