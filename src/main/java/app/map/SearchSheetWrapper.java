/*
 * Replays a SettingsSheet call. invoke takes the Composer, derives the change flags from the
 * stored value and calls MapWidgets.SettingsSheet with the saved arguments.
 */
package app.map;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Holds the arguments of one SettingsSheet call, so it can run again with the same title, callbacks,
 * actions and content.
 */
public final class SearchSheetWrapper implements Function2 {
    public final String title;
    public final Function0 onBack;
    public final Function0 onDismiss;
    public final Function2 actions;
    public final ComposableLambda content;
    public final int changedFlags;

    public SearchSheetWrapper(String title, Function0 onBack, Function0 onDismiss, Function2 actions,
            ComposableLambda content, int changedFlags) {
        this.title = title;
        this.onBack = onBack;
        this.onDismiss = onDismiss;
        this.actions = actions;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // Bit 0 is set on top of the stored flags before updateChangedFlags adapts them for this
        // new call; stored flags of 6, for example, become 7 first.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        MapWidgets.SettingsSheet(title, onBack, onDismiss, actions, content, composer, flags);
        return Unit.INSTANCE;
    }
}
