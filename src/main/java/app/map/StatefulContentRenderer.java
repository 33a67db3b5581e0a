package app.map;

/**
 * Holds the arguments for one ControlPanel call and replays it on g(). It always returns Unit.
 */
public final class StatefulContentRenderer implements w2.e_2 {
    public final w2.a_2 onClick;
    public final boolean enabled;
    public final boolean selected;
    public final boolean highlighted;
    public final w2.a_2 onOpen;
    public final w2.a_2 onClose;
    public final w2.a_2 onReset;
    public final w2.c_2 onSelect;
    public final w2.a_2 onDismiss;
    public final g0.o_2 modifier;
    public final boolean expanded;
    public final w2.a_2 onToggle;
    public final int changed;
    public final int changedExtra;

    public StatefulContentRenderer(w2.a_2 onClick, boolean enabled, boolean selected, boolean highlighted, w2.a_2 onOpen, w2.a_2 onClose, w2.a_2 onReset, w2.c_2 onSelect, w2.a_2 onDismiss, g0.o_2 modifier, boolean expanded, w2.a_2 onToggle, int changed, int changedExtra) {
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
    public final Object g(Object obj, Object obj2) {
        U.p_2 composer = (U.p_2) obj;
        // Bit 0 of changed is forced on before U.d_2.a0. changedExtra goes through a0 without that
        // bit.
        int changedFlags = U.d_2.a0(this.changed | 1);
        int changedExtraFlags = U.d_2.a0(this.changedExtra);
        AppUiUtils.ControlPanel(this.onClick, this.enabled, this.selected, this.highlighted, this.onOpen, this.onClose, this.onReset, this.onSelect, this.onDismiss, this.modifier, this.expanded, this.onToggle, composer, changedFlags, changedExtraFlags);
        return j2.o_2.a;
    }
}
