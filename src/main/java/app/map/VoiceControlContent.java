package app.map;

/**
 * Re-invocation callback that redraws the confirm dialog with the values captured at construction.
 */
public final class VoiceControlContent implements w2.e_2 {
    public final int $$changed;
    public final w2.a_2 $onLongClick;
    public final g0.o_2 $modifier;
    public final w2.a_2 $onConfirm;
    public final String $cancel;
    public final long $durationMillis;
    public final String $message;

    public VoiceControlContent(String cancel, String message, w2.a_2 onLongClick, w2.a_2 onConfirm, long durationMillis, g0.o_2 modifier, int changed) {
        this.$cancel = cancel;
        this.$message = message;
        this.$onLongClick = onLongClick;
        this.$onConfirm = onConfirm;
        this.$durationMillis = durationMillis;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        U.p_2 composer = (U.p_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of $$changed is forced on before a0, so 0 becomes 1. The second argument only has
        // to be a non-null Integer.
        AppUtils.drawConfirmDialog(this.$cancel, this.$message, this.$onLongClick, this.$onConfirm, this.$durationMillis, this.$modifier, composer, U.d_2.a0(this.$$changed | 1));
        return j2.o_2.a;
    }
}
