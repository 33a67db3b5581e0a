/*
 * Compose restart lambda that runs AppUiUtils.drawMoreSheet again with the content, modifier and
 * composable lambda it captured, using the composer it is invoked with.
 */
package app.map;

public final class ScreenContentWrapper implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 content;
    public final androidx.compose.ui.Modifier state;
    public final androidx.compose.runtime.internal.ComposableLambda handler;
    public final int changed;

    public ScreenContentWrapper(kotlin.jvm.functions.Function0 content, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambda handler, int changed) {
        this.content = content;
        this.state = modifier;
        this.handler = handler;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the low bit of the captured changed flags and normalises them with
        // updateChangedFlags before the repeated call.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.runtime.internal.ComposableLambda handler = this.handler;
        AppUiUtils.drawMoreSheet(this.content, this.state, handler, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
