package app.map;

/**
 * Kind 0 draws the compass icon; any other kind draws the stop hint text.
 */
public final class MapHintComposable implements function.Function2 {
    public final int kind;
    public final boolean northUp;
    public final function.Action2 onClick;

    public MapHintComposable(boolean northUp, function.Action2 onClick, int kind) {
        this.kind = kind;
        this.northUp = northUp;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                runtime.Composer composer = (runtime.Composer) arg1;
                // Compose convention: when the low bits equal 2, no input changed, and if the
                // composer allows skipping the whole group is skipped.
                if ((((Number) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipCurrentGroup();
                } else {
                    vector.VectorIcon icon = icons.MapIcons.compass();
                    boolean northUp = this.northUp;
                    String contentDescription = northUp ? "North up" : "Heading up";
                    modifier.Modifier base = androidx.compose.foundation.layout.c_2.i(modifier.ModifierCompanion.INSTANCE, 30);
                    composer.startGroup(1827794992);
                    function.Action2 clickAction = this.onClick;
                    // The layer block is rebuilt only when onClick changes, so its identity stays
                    // stable across recompositions.
                    boolean changed = composer.changed(clickAction);
                    Object remembered = composer.nextSlot();
                    if (changed || remembered == runtime.Remembered.EMPTY) {
                        remembered = new GraphicsLayerAction(clickAction, 2);
                        composer.updateValue(remembered);
                    }
                    function.Function1 layerBlock = (function.Function1) remembered;
                    composer.endGroup(false);
                    modifier.Modifier iconModifier = androidx.compose.ui.graphics.a_2.a(base, layerBlock);
                    composer.startGroup(1827796432);
                    // North up uses the theme accent; heading up uses a fixed colour.
                    long colorOf = northUp ? BannerTheme.getAccentColor(composer) : color.ColorConverter.colorOf(4294924895L);
                    composer.endGroup(false);
                    material.IconComponent.render(icon, contentDescription, iconModifier, colorOf, composer, 0, 0);
                }
                return Segments.Unit.INSTANCE;
            }
            default: {
                runtime.Composer composer = (runtime.Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipCurrentGroup();
                } else {
                    // The mic hint appears only when north up is set and there is no click action.
                    material.TextComponent.render((this.northUp && this.onClick == null) ? "Tap the mic to add a stop" : "Add a stop", null, BannerTheme.getTrackColor(composer), units.TextUnits.sp(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                }
                return Segments.Unit.INSTANCE;
            }
        }
    }
}
