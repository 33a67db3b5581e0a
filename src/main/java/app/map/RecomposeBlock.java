/*
 * Calls one of three composable functions again with stored arguments when Compose invokes it with
 * a Composer and changed flags. Kind 0 shows an offline download row, kind 1 a picker dialog, and
 * any other kind a still-there confirmation dialog. target and options change type with kind, and
 * invoke casts them back to what the chosen branch expects.
 */
package app.map;

public final class RecomposeBlock implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;
    public final long time;
    public final kotlin.jvm.functions.Function0 startAction;
    public final kotlin.jvm.functions.Function0 endAction;
    /**
     * Holds a Function0 for kind 0 and a Modifier for every other kind; a mismatch surfaces as a
     * ClassCastException in invoke.
     */
    public final Object options;
    public final int flags;

    /**
     * This form always sets kind 0, so target must be an Area and options a Function0.
     */
    public RecomposeBlock(Area area, long time, kotlin.jvm.functions.Function0 startAction, kotlin.jvm.functions.Function0 endAction, kotlin.jvm.functions.Function0 options, int flags) {
        this.kind = 0;
        this.target = area;
        this.time = time;
        this.startAction = startAction;
        this.endAction = endAction;
        this.options = options;
        this.flags = flags;
    }

    /**
     * Passing kind 0 here would make invoke cast the Modifier to Function0 and fail; kind 1 needs
     * target to be a Function2, and any other kind needs a TrafficReport.
     */
    public RecomposeBlock(Object target, kotlin.jvm.functions.Function0 startAction, kotlin.jvm.functions.Function0 endAction, long time, androidx.compose.ui.Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.startAction = startAction;
        this.endAction = endAction;
        this.time = time;
        this.options = modifier;
        this.flags = flags;
    }

    /**
     * The incoming changed flags are only cast to Integer, so a non-Integer argument throws, and
     * their value is ignored in favour of the stored flags.
     */
    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
                ((Integer)changedFlags).intValue();
                // Bit 0 is always set on the flags before they go through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, and every
                // branch does the same.
                int downloadFlags = this.flags | 1;
                long downloadTime = this.time;
                OfflineScreens.showDownloadRow((Area)this.target, downloadTime, this.startAction, this.endAction, (kotlin.jvm.functions.Function0)this.options, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(downloadFlags));
                return kotlin.Unit.INSTANCE;
            
            // This branch passes arguments in the same order as the others, with target cast to a
            // Function2 and options to the Modifier.
            case 1:
                androidx.compose.runtime.Composer pickerComposer = (androidx.compose.runtime.Composer)obj;
                ((Integer)changedFlags).getClass();
                int pickerFlags = this.flags | 1;
                long pickerTime = this.time;
                androidx.compose.ui.Modifier pickerModifier = (androidx.compose.ui.Modifier)this.options;
                AppUiUtils.PickerDialog((kotlin.jvm.functions.Function2)this.target, this.startAction, this.endAction, pickerTime, pickerModifier, pickerComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(pickerFlags));
                return kotlin.Unit.INSTANCE;
            
            default:
                androidx.compose.runtime.Composer confirmComposer = (androidx.compose.runtime.Composer)obj;
                ((Integer)changedFlags).getClass();
                int confirmFlags = this.flags | 1;
                // If target is not a TrafficReport, this cast throws before the dialog is called.
                TrafficReport report = (TrafficReport)this.target;
                long confirmTime = this.time;
                androidx.compose.ui.Modifier confirmModifier = (androidx.compose.ui.Modifier)this.options;
                AppUiUtils.ConfirmStillThereDialog(report, this.startAction, this.endAction, confirmTime, confirmModifier, confirmComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(confirmFlags));
                return kotlin.Unit.INSTANCE;
        }
    }
}
