/*
 * Replays one of two composables with captured arguments when called with a composer. Mode 0 calls
 * RouteCard with a Look, and mode 1 calls ToggleLabelButton with a String. Both paths ignore the
 * int argument and forward the saved changed flags with the low bit set, passed through
 * updateChangedFlags.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentWrapper implements Function2 {
    public final int changed;
    public final boolean flag;
    public final boolean flag2;
    public final long timeout;
    public final Object value;
    public final Function0 action;
    public final int mode;

    public ContentWrapper(Look look, boolean z, boolean z2, long j, Function0 action2, int i) {
        this.mode = 0;
        this.value = look;
        this.flag = z;
        this.flag2 = z2;
        this.timeout = j;
        this.action = action2;
        this.changed = i;
    }

    /**
     * The booleans and the long come in a different order than in the Look constructor, and invoke
     * passes them to ToggleLabelButton in this same order: flag, timeout, flag2.
     */
    public ContentWrapper(String str, boolean z, long j, boolean z2, Function0 action2, int i) {
        this.mode = 1;
        this.value = str;
        this.flag = z;
        this.timeout = j;
        this.flag2 = z2;
        this.action = action2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AppUiUtils.RouteCard((Look) this.value, this.flag, this.flag2, this.timeout, this.action, composer, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AppUiUtils.ToggleLabelButton((String) this.value, this.flag, this.timeout, this.flag2, this.action, composer2, i2);
                return Unit.INSTANCE;
        }
    }
}
