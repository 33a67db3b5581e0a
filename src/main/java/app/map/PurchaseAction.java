package app.map;

import java.util.List;

public final class PurchaseAction implements w2.e_2 {
    public final w2.c_2 callback;
    public final int flags;
    public final boolean flag;
    public final List purchases;
    public final long startTime;
    public final String tag;

    public PurchaseAction(List purchases, String tag, long startTime, boolean flag, w2.c_2 callback, int flags) {
        this.purchases = purchases;
        this.tag = tag;
        this.startTime = startTime;
        this.flag = flag;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Re-runs optionPicker with the captured arguments. The incoming changed value is unboxed but
     * ignored; flags with bit 0 set is passed through U.d_2.a0 instead.
     */
    @Override
    public final Object g(Object composerObj, Object changedObj) {
        U.p_2 composer = (U.p_2) composerObj;
        ((Integer) changedObj).intValue();
        int changed = U.d_2.a0(this.flags | 1);
        AppUiUtils.optionPicker(this.purchases, this.tag, this.startTime, this.flag, this.callback, composer, changed);
        return j2.o_2.a;
    }
}
