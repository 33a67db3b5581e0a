package app.map;

/**
 * Redraw callback that calls one composable again with the same arguments. kind picks which: 0 is
 * the download row, 1 the picker dialog, and anything else the still-there dialog.
 */
public final class RecomposeBlock implements w2.e_2 {
    public final int kind;
    public final Object target;
    public final long time;
    public final w2.a_2 startAction;
    public final w2.a_2 endAction;
    public final Object options;
    public final int flags;

    /**
     * This form always sets kind 0, so target must be an Area and options a w2.a_2.
     */
    public RecomposeBlock(Area area, long time, w2.a_2 startAction, w2.a_2 endAction, w2.a_2 options, int flags) {
        this.kind = 0;
        this.target = area;
        this.time = time;
        this.startAction = startAction;
        this.endAction = endAction;
        this.options = options;
        this.flags = flags;
    }

    /**
     * target and options must match kind, or the casts in g throw ClassCastException.
     */
    public RecomposeBlock(Object target, w2.a_2 startAction, w2.a_2 endAction, long time, g0.o_2 modifier, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.startAction = startAction;
        this.endAction = endAction;
        this.time = time;
        this.options = modifier;
        this.flags = flags;
    }

    @Override
    public final Object g(Object obj, Object changedFlags) {
        switch (this.kind) {
            case 0:
                U.p_2 composer = (U.p_2)obj;
                ((Integer)changedFlags).intValue();
                // Bit 0 is always set on the flags before they go through U.d_2.a0, and every
                // branch does the same.
                int downloadFlags = this.flags | 1;
                long downloadTime = this.time;
                OfflineScreens.showDownloadRow((Area)this.target, downloadTime, this.startAction, this.endAction, (w2.a_2)this.options, composer, U.d_2.a0(downloadFlags));
                return j2.o_2.a;
            
            case 1:
                U.p_2 pickerComposer = (U.p_2)obj;
                ((Integer)changedFlags).getClass();
                int pickerFlags = this.flags | 1;
                long pickerTime = this.time;
                g0.o_2 pickerModifier = (g0.o_2)this.options;
                AppUiUtils.PickerDialog((w2.e_2)this.target, this.startAction, this.endAction, pickerTime, pickerModifier, pickerComposer, U.d_2.a0(pickerFlags));
                return j2.o_2.a;
            
            default:
                U.p_2 confirmComposer = (U.p_2)obj;
                ((Integer)changedFlags).getClass();
                int confirmFlags = this.flags | 1;
                TrafficReport report = (TrafficReport)this.target;
                long confirmTime = this.time;
                g0.o_2 confirmModifier = (g0.o_2)this.options;
                AppUiUtils.ConfirmStillThereDialog(report, this.startAction, this.endAction, confirmTime, confirmModifier, confirmComposer, U.d_2.a0(confirmFlags));
                return j2.o_2.a;
        }
    }
}
