/*
 * Restarts AppUiUtils.ProButton with its captured flag, color-like long and action when
 * recomposition requests it. The passed changed int is only unboxed; the captured mask is ORed
 * with 1 and normalized by updateChangedFlags before the call.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RowContentAction implements Function2 {
    public final boolean $label;
    public final long $icon;
    public final Function0 $modifier;
    public final int $$changed;

    public RowContentAction(boolean z, long j, Function0 action, int i) {
        this.$label = z;
        this.$icon = j;
        this.$modifier = action;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AppUiUtils.ProButton(this.$label, this.$icon, this.$modifier, composer, $changed);
        return Unit.INSTANCE;
    }
}
