/*
 * Re-runs the SearchActionRow composable with the arguments captured at construction when Compose
 * calls it with a composer and an int. The int argument is ignored. Instead, the stored flags with
 * the low bit set are passed through updateChangedFlags and forwarded.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeWrapper implements Function2 {
    public final boolean enabled;
    public final Function0 value;
    public final Function0 second;
    public final Function0 third;
    public final Function0 fourth;
    public final Function0 fifth;
    public final Modifier style;
    /**
     * Changed flags from the original call; invoke ORs in 1 before forwarding them.
     */
    public final int flags;

    public ComposeWrapper(boolean z, Function0 action2, Function0 action22, Function0 action23, Function0 action24, Function0 action25, Modifier modifier, int i) {
        this.enabled = z;
        this.value = action2;
        this.second = action22;
        this.third = action23;
        this.fourth = action24;
        this.fifth = action25;
        this.style = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AppUiUtils.SearchActionRow(enabled, value, second, third, fourth, fifth, style, composer, i);
        return Unit.INSTANCE;
    }
}
