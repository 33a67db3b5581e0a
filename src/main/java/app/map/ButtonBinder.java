/*
 * Restart lambda that replays AppUiUtils.closeButton with the stored click handler and label.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes closeButton with the composer. arg1 gets its lowest bit forced on, arg2 passes
 * unchanged.
 */
public final class ButtonBinder implements Function2<Object, Object, Object> {
    public final Function0 onClick;
    public final String label;
    public final int arg1;
    public final int arg2;

    /**
     * The parameter names do not match the fields: iconColor is stored as label, iconColor2 as
     * arg1 and iconFilled as arg2.
     */
    public ButtonBinder(Function0 onClick, String iconColor, int iconColor2, int iconFilled) {
        this.onClick = onClick;
        this.label = iconColor;
        this.arg1 = iconColor2;
        this.arg2 = iconFilled;
    }

    @Override
    public final Object invoke(Object v, Object flags) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)v;
        ((Integer) flags).intValue();
        // The flags are unboxed and then dropped, so a null or non-Integer flags throws before
        // closeButton runs.
        AppUiUtils.closeButton(this.onClick, this.label, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.arg1 | 1), this.arg2);
        return Unit.INSTANCE;
    }

}
