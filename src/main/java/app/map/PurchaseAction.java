/*
 * Recomposition callback for AppUiUtils.optionSelector. It keeps the arguments of one call and,
 * when given a Composer, calls optionSelector again with them.
 */
package app.map;

import java.util.List;

public final class PurchaseAction implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Changed-flags of the captured call, before invoke forces bit 0 on.
     */
    public final int flags;
    public final boolean flag;
    /**
     * Captured arguments, passed to optionSelector unchanged on every invoke.
     */
    public final List purchases;
    public final long startTime;
    public final String tag;

    public PurchaseAction(List purchases, String tag, long startTime, boolean flag, kotlin.jvm.functions.Function1 callback, int flags) {
        this.purchases = purchases;
        this.tag = tag;
        this.startTime = startTime;
        this.flag = flag;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Re-runs optionSelector with the captured arguments. The incoming changed value is unboxed but
     * ignored; flags with bit 0 set is passed through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags instead.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AppUiUtils.optionSelector(this.purchases, this.tag, this.startTime, this.flag, this.callback, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
