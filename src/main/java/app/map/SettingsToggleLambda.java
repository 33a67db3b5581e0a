/*
 * Defers a call to AppUiUtils.settingsPanel inside a Function2 that receives a Composer and an
 * Integer. The constructor stores 22 call arguments and three flag words in fields. invoke passes
 * the 22 arguments back in the same order, followed by the composer and the three words after
 * updateChangedFlags. The Integer is cast but its value is unused, and the result is always Unit.
 */
package app.map;

import java.util.List;

public final class SettingsToggleLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onRetry;
    public final List options;
    public final boolean allowEdit;
    public final String title;
    public final boolean enabled;
    /**
     * First changed-flags word; invoke sets its low bit before passing it on.
     */
    public final int changedFlags;
    public final int modifierFlags;
    public final int changedFlags2;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final long timeoutMillis;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final int changedFlags3;
    public final int maxLines;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function1 onTextChange;
    public final kotlin.jvm.functions.Function0 onSubmit;
    public final boolean checked;
    public final kotlin.jvm.functions.Function0 onCheckedChange;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final androidx.compose.ui.Modifier textStyle;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean isError;
    public final kotlin.jvm.functions.Function0 onSave;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final boolean showDivider;

    /**
     * The parameter order matches the settingsPanel call in invoke, with the three flag words
     * last. A new argument therefore has to be added to the constructor, a field and the call, in
     * the same position in each.
     */
    public SettingsToggleLambda(String title, List options, int modifierFlags, kotlin.jvm.functions.Function1 onValueChange, boolean enabled, kotlin.jvm.functions.Function0 onClick, boolean checked, kotlin.jvm.functions.Function0 onCheckedChange, boolean showDivider, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onRetry, boolean allowEdit, kotlin.jvm.functions.Function1 onTextChange, kotlin.jvm.functions.Function0 onSave, int maxLines, kotlin.jvm.functions.Function0 onSubmit, long timeoutMillis, androidx.compose.ui.Modifier textStyle, boolean isError, int changedFlags, int changedFlags2, int changedFlags3) {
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
    public final Object invoke(Object p0, Object p1) {
        // p0 is cast without a check, so a non-Composer throws ClassCastException. p1 is only cast
        // and null-checked through getClass.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        // Only the first flag word gets its low bit forced on. The second and third go through
        // androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags unchanged.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Example: a changedFlags2 of 6 reaches updateChangedFlags as 6, whereas a changedFlags of
        // 6 would reach it as 7.
        int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int changed3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags3);
        // Arguments are positional, and several share a type, such as the Function0 handlers and
        // the booleans. Swapping two of them still compiles but passes the wrong value.
        AppUiUtils.settingsPanel(this.title, this.options, this.modifierFlags, this.onValueChange, this.enabled, this.onClick, this.checked, this.onCheckedChange, this.showDivider, this.onLongClick, this.onDismiss, this.onConfirm, this.onCancel, this.onRetry, this.allowEdit, this.onTextChange, this.onSave, this.maxLines, this.onSubmit, this.timeoutMillis, this.textStyle, this.isError, composer, changed, changed2, changed3);
        return kotlin.Unit.INSTANCE;
    }
}
