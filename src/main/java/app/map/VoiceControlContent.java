/*
 * Restart callback that reruns AppUiUtils.drawConfirmDialog with the cancel text, message, both
 * callbacks, duration and modifier captured at construction. Its Integer argument is only cast.
 * $$changed goes in with bit 0 set, through updateChangedFlags.
 */
package app.map;

public final class VoiceControlContent implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final kotlin.jvm.functions.Function0 $onLongClick;
    public final androidx.compose.ui.Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onConfirm;
    public final String $cancel;
    /**
     * This is passed to drawConfirmDialog unchanged.
     */
    public final long $durationMillis;
    public final String $message;

    public VoiceControlContent(String cancel, String message, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onConfirm, long durationMillis, androidx.compose.ui.Modifier modifier, int changed) {
        this.$cancel = cancel;
        this.$message = message;
        this.$onLongClick = onLongClick;
        this.$onConfirm = onConfirm;
        this.$durationMillis = durationMillis;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The argument order must match drawConfirmDialog. The two Function0 callbacks and the two
        // Strings share types, so a swap would still compile.
        AppUiUtils.drawConfirmDialog(this.$cancel, this.$message, this.$onLongClick, this.$onConfirm, this.$durationMillis, this.$modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
