package app.map;

import java.util.List;

/**
 * Re-invokes AppUiUtils.settingsPanel with the 22 captured values and three flag words.
 */
public final class SettingsToggleLambda implements w2.e_2 {
    public final w2.a_2 onRetry;
    public final List options;
    public final boolean allowEdit;
    public final String title;
    public final boolean enabled;
    public final int changedFlags;
    public final int modifierFlags;
    public final int changedFlags2;
    public final w2.c_2 onValueChange;
    public final long timeoutMillis;
    public final w2.a_2 onConfirm;
    public final int changedFlags3;
    public final int maxLines;
    public final w2.a_2 onLongClick;
    public final w2.c_2 onTextChange;
    public final w2.a_2 onSubmit;
    public final boolean checked;
    public final w2.a_2 onCheckedChange;
    public final w2.a_2 onCancel;
    public final g0.o_2 textStyle;
    public final w2.a_2 onClick;
    public final boolean isError;
    public final w2.a_2 onSave;
    public final w2.a_2 onDismiss;
    public final boolean showDivider;

    /**
     * The parameter order differs from the field order. g passes the values to settingsPanel in
     * this constructor's order, so the two must stay in step.
     */
    public SettingsToggleLambda(String title, List options, int modifierFlags, w2.c_2 onValueChange, boolean enabled, w2.a_2 onClick, boolean checked, w2.a_2 onCheckedChange, boolean showDivider, w2.a_2 onLongClick, w2.a_2 onDismiss, w2.a_2 onConfirm, w2.a_2 onCancel, w2.a_2 onRetry, boolean allowEdit, w2.c_2 onTextChange, w2.a_2 onSave, int maxLines, w2.a_2 onSubmit, long timeoutMillis, g0.o_2 textStyle, boolean isError, int changedFlags, int changedFlags2, int changedFlags3) {
        this.title = title;
        this.options = options;
        this.modifierFlags = modifierFlags;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.onClick = onClick;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.showDivider = showDivider;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.allowEdit = allowEdit;
        this.onTextChange = onTextChange;
        this.onSave = onSave;
        this.maxLines = maxLines;
        this.onSubmit = onSubmit;
        this.timeoutMillis = timeoutMillis;
        this.textStyle = textStyle;
        this.isError = isError;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object g(Object p0, Object p1) {
        // p1 must be a non-null Integer. The cast throws on any other type and getClass() throws
        // on null.
        U.p_2 composer = (U.p_2) p0;
        ((Integer) p1).getClass();
        // Only the first flag word gets its low bit forced on. The second and third go through
        // U.d_2.a0 unchanged.
        int changed = U.d_2.a0(changedFlags | 1);
        int changed2 = U.d_2.a0(this.changedFlags2);
        int changed3 = U.d_2.a0(changedFlags3);
        AppUiUtils.settingsPanel(this.title, this.options, this.modifierFlags, this.onValueChange, this.enabled, this.onClick, this.checked, this.onCheckedChange, this.showDivider, this.onLongClick, this.onDismiss, this.onConfirm, this.onCancel, this.onRetry, this.allowEdit, this.onTextChange, this.onSave, this.maxLines, this.onSubmit, this.timeoutMillis, this.textStyle, this.isError, composer, changed, changed2, changed3);
        return j2.o_2.a;
    }
}
