package app.map;

import base.Unit;
import functions.Action2;
import functions.Function2;
import modifier.Modifier;
import runtime.Composer;
import runtime.ComposerSetter;

/**
 * Re-invokes SearchActionRow with the captured arguments in constructor order.
 */
public final class ComposeWrapper implements Function2 {
    public final boolean enabled;
    public final Action2 value;
    public final Action2 second;
    public final Action2 third;
    public final Action2 fourth;
    public final Action2 fifth;
    public final Modifier style;
    public final int flags;

    public ComposeWrapper(boolean z, Action2 action2, Action2 action22, Action2 action23, Action2 action24, Action2 action25, Modifier modifier, int i) {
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
        // The incoming int is not used. The captured flags are passed with bit 0 forced on.
        int i = ComposerSetter.updateChangedFlags(flags | 1);
        AppUiUtils.SearchActionRow(enabled, value, second, third, fourth, fifth, style, composer, i);
        return Unit.INSTANCE;
    }
}
