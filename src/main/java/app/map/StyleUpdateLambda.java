/*
 * Restart block that calls AppUiUtils.StyleLabel again with the captured text, long value and
 * Modifier, the Composer it is given and two int masks.
 */
package app.map;

public final class StyleUpdateLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ int $changed;
    public final /* synthetic */ int $flags;
    public final /* synthetic */ long $iconKeys;
    public final /* synthetic */ androidx.compose.ui.Modifier $modifier;
    public final /* synthetic */ String $text;

    public StyleUpdateLambda(String str, long j, androidx.compose.ui.Modifier modifier, int i, int i2) {
        this.$text = str;
        this.$iconKeys = j;
        this.$modifier = modifier;
        this.$changed = i;
        this.$flags = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Only $changed gets bit 1 and goes through updateChangedFlags; $flags is passed on as
        // stored.
        int a0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        AppUiUtils.StyleLabel(this.$text, this.$iconKeys, this.$modifier, composer, a0, this.$flags);
        return kotlin.Unit.INSTANCE;
    }
}
