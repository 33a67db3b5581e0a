package app.map;

import composables.ComposableSlot;
import functions.Lambda0;
import functions.Lambda2;
import lang.UnitValue;
import runtime.ComposeFlags;
import runtime.Composer;

/**
 * Holds the arguments of one TitleScreen call, so it can run again with the same title, callbacks,
 * actions and content.
 */
public final class SearchSheetWrapper implements Lambda2 {
    public final String title;
    public final Lambda0 onBack;
    public final Lambda0 onDismiss;
    public final Lambda2 actions;
    public final ComposableSlot content;
    public final int changedFlags;

    public SearchSheetWrapper(String title, Lambda0 onBack, Lambda0 onDismiss, Lambda2 actions,
            ComposableSlot content, int changedFlags) {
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
        // The low bit is set on the stored flags before they are updated and passed on.
        int flags = ComposeFlags.updateChangedFlags(changedFlags | 1);
        SearchSheet.TitleScreen(title, onBack, onDismiss, actions, content, composer, flags);
        return UnitValue.INSTANCE;
    }
}
