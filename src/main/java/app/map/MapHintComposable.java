/*
 * Two Compose content blocks behind one Function2, picked by kind. Kind 0 draws a compass icon
 * whose description and tint follow northUp. Any other kind draws a hint line whose wording
 * depends on northUp and on whether onClick is null. Both blocks skip when the composer reports
 * that nothing changed.
 */
package app.map;

public final class MapHintComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean northUp;
    public final kotlin.jvm.functions.Function0 onClick;

    public MapHintComposable(boolean northUp, kotlin.jvm.functions.Function0 onClick, int kind) {
        this.kind = kind;
        this.northUp = northUp;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.ui.graphics.vector.ImageVector icon = icons.MapIcons.compass();
                    boolean northUp = this.northUp;
                    // The accessibility description is "North up" when northUp is true and
                    // "Heading up" otherwise.
                    String contentDescription = northUp ? "North up" : "Heading up";
                    androidx.compose.ui.Modifier base = androidx.compose.foundation.layout.c_2.i(androidx.compose.ui.Modifier.Companion, 30);
                    composer.startReplaceGroup(1827794992);
                    kotlin.jvm.functions.Function0 clickAction = this.onClick;
                    // The graphicsLayer block that wraps onClick is rebuilt only when the click
                    // function changes, which keeps the icon modifier stable across
                    // recompositions.
                    boolean changed = composer.changed(clickAction);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new GraphicsLayerAction(clickAction, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function1 layerBlock = (kotlin.jvm.functions.Function1) remembered;
                    composer.endReplaceGroup();
                    androidx.compose.ui.Modifier iconModifier = androidx.compose.ui.graphics.GraphicsLayerModifierKt.graphicsLayer(base, layerBlock);
                    composer.startReplaceGroup(1827796432);
                    // Uses the accent color when north is up, and otherwise a fixed ARGB color
                    // literal.
                    long colorOf = northUp ? BannerTheme.getAccentColor(composer) : androidx.compose.ui.graphics.ColorKt.Color(4294924895L);
                    composer.endReplaceGroup();
                    R.S_2.a(icon, contentDescription, iconModifier, colorOf, composer, 0, 0);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The mic hint appears only when northUp is true and no click handler was
                    // given; every other combination shows the short "Add a stop" text.
                    R.N0_2.b((this.northUp && this.onClick == null) ? "Tap the mic to add a stop" : "Add a stop", null, BannerTheme.getTrackColor(composer), androidx.compose.ui.unit.TextUnitKt.getSp(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
