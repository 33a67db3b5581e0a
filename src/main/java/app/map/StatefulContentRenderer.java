/*
 * Restart lambda for the MapControls composable. The fourteen values are captured once, and each
 * invoke hands them unchanged to MapWidgets.MapControls with freshly computed change flags. Only
 * the first argument is used, as the Composer, and the second is ignored.
 */
package app.map;

/**
 * Holds the arguments for one MapControls call and replays it on g(). It always returns Unit.
 */
public final class StatefulContentRenderer implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final boolean highlighted;
    public final kotlin.jvm.functions.Function0 onOpen;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function0 onReset;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onToggle;
    /**
     * The packed change-flag words from the original call. They are never passed on raw, only
     * through updateChangedFlags.
     */
    public final int changed;
    public final int changedExtra;

    public StatefulContentRenderer(kotlin.jvm.functions.Function0 onClick, boolean enabled, boolean selected, boolean highlighted, kotlin.jvm.functions.Function0 onOpen, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function0 onReset, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onDismiss, androidx.compose.ui.Modifier modifier, boolean expanded, kotlin.jvm.functions.Function0 onToggle, int changed, int changedExtra) {
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.highlighted = highlighted;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onReset = onReset;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer, and any other type throws ClassCastException at this cast.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Bit 0 of changed is forced on before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags. changedExtra goes through a0 without that
        // bit.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedExtraFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedExtra);
        // The argument order must match the MapControls signature exactly, since several
        // neighbours share a type: three booleans in a row and a run of Function0 callbacks.
        MapWidgets.MapControls(this.onClick, this.enabled, this.selected, this.highlighted, this.onOpen, this.onClose, this.onReset, this.onSelect, this.onDismiss, this.modifier, this.expanded, this.onToggle, composer, changedFlags, changedExtraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
