/*
 * Deferred Compose call that replays one of two composables with the values captured at
 * construction. The constructors differ only in argument order: the one taking the callback third
 * sets kind 0 and renders doneScreen, the other sets kind 1 and renders InfoCard. invoke receives
 * the Composer and an Integer and forwards the stored values.
 */
package app.map;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final String label;
    public final String subtitle;
    public final long sizeValue;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int flags;

    public ContentLambda(String label, String subtitle, long sizeValue, Modifier mod, Function0 cb, int flags) {
        kind = 1;
        this.label = label;
        this.subtitle = subtitle;
        this.sizeValue = sizeValue;
        this.modifier = mod;
        this.onClick = cb;
        this.flags = flags;
    }

    public ContentLambda(String label, String subtitle, Function0 cb, long sizeParam, Modifier modifier, int flags) {
        this.kind = 0;
        this.label = label;
        this.subtitle = subtitle;
        this.onClick = cb;
        this.sizeValue = sizeParam;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The stored flags get their low, forcing bit set and pass through
                // updateChangedFlags before being used as the changed mask; the Integer argument
                // is only type-checked and never read.
                AppUiUtils.doneScreen(this.label, this.subtitle, this.onClick, this.sizeValue, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppUiUtils.InfoCard(this.label, this.subtitle, this.sizeValue, this.modifier, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
