/*
 * Supplies the content block of a MenuGroup column: it draws an AppUiUtils.card whose body is an
 * OptionListContent built from the eight captured values with a trailing 0. The MutableState
 * delegates are handed on as the same instances, so writes made through the option list reach
 * every other holder of those states. It returns Unit whether it draws or skips.
 */
package app.map;

import android.content.Context;

public final class MenuContent implements kotlin.jvm.functions.Function3 {
    public final Look $config;
    public final Context $context;
    public final SearchState $navState;
    public final androidx.compose.runtime.MutableState $showLabels$delegate;
    public final long $theme;
    public final boolean $visible;
    public final MapCameraState $store;
    public final androidx.compose.runtime.MutableState $other$delegate;

    public MenuContent(Look config, boolean visible, long theme, SearchState navState, Context context, MapCameraState store, androidx.compose.runtime.MutableState showLabels, androidx.compose.runtime.MutableState other) {
        this.$config = config;
        this.$visible = visible;
        this.$theme = theme;
        this.$navState = navState;
        this.$context = context;
        this.$store = store;
        this.$showLabels$delegate = showLabels;
        this.$other$delegate = other;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.layout.ColumnScope menuGroupScope = (androidx.compose.foundation.layout.ColumnScope) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int i = ((Number) obj3).intValue();
        // A null scope throws here, before anything is drawn.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuGroupScope, "$this$MenuGroup");
        // The card is drawn when bit 0 of i is set, bit 4 is clear, or composer.getSkipping() is false. For
        // example, i = 16 with getSkipping() true goes to composer.skipToGroupEnd().
        if ((i & 17) != 16 || !composer.getSkipping()) {
            // A new OptionListContent is built on each run. rememberComposableLambda under the
            // fixed key keeps a single composable lambda across recompositions and gives it the
            // latest block.
            AppUiUtils.card(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1668208749, true, new OptionListContent(this.$config, this.$visible, this.$theme, this.$navState, this.$context, this.$store, this.$showLabels$delegate, this.$other$delegate, 0), composer, 54), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
