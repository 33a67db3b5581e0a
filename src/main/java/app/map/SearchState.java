/*
 * Holds a search screen's callbacks and Compose snapshot state, and gates actions that need Pro.
 * runIfAllowed either runs an action at once or parks it in pendingAction with a reason. All
 * MutableState fields use one structural equality policy, so writing a value equal to the current
 * one is not reported as a change. saveState keeps a copy of a Bundle and bumps revision so
 * readers see a new value.
 */
package app.map;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SearchState {

    public final Context context;
    public final boolean enabled;
    public final Function0 onBack;
    public final Function0 onSubmit;
    /**
     * Null until runIfAllowed parks an action. After that it holds the reason passed with that
     * action.
     */
    public final androidx.compose.runtime.MutableState why;
    public final androidx.compose.runtime.MutableState selection;
    public final androidx.compose.runtime.MutableState attempts;
    public String query;
    /**
     * Starts at 0 and rises by one on each saveState call, so three saves leave it at 3.
     */
    public final androidx.compose.runtime.MutableState revision;
    public Bundle savedState;
    public boolean savedFlag;
    public boolean restoring;
    /**
     * Holds the most recently parked action. A later parked call overwrites it, and runIfAllowed
     * does not clear it.
     */
    public Function0 pendingAction;
    public final Function1 suggestions;
    public final Function1 onSuggestion;
    public final androidx.compose.runtime.MutableState shape;
    public final Function0 onKeyboard;
    // Text heard by the speech recogniser, waiting to go into the search field; null when none.
    public final androidx.compose.runtime.MutableState voiceText;

    public SearchState(Context context, boolean showBackButton, Function0 onBack, Function0 onSubmit, Function1 suggestions, Function1 onSuggestion, Function0 onKeyboard) {
        // Only context and onKeyboard are null-checked here. The other callbacks are stored as
        // given, null included.
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(onKeyboard, "onKeyboard");
        this.context = context;
        // The showBackButton argument becomes enabled, which runIfAllowed reads as its bypass.
        this.enabled = showBackButton;
        this.onBack = onBack;
        this.onSubmit = onSubmit;
        this.suggestions = suggestions;
        this.onSuggestion = onSuggestion;
        this.onKeyboard = onKeyboard;
        androidx.compose.runtime.SnapshotMutationPolicy empty = androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy();
        androidx.compose.runtime.MutableState mutableState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, empty);
        this.why = mutableState;
        androidx.compose.runtime.MutableState mutableState2 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, empty);
        this.selection = mutableState2;
        androidx.compose.runtime.MutableState mutableState3 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Integer.valueOf(0), empty);
        this.attempts = mutableState3;
        this.query = "";
        androidx.compose.runtime.MutableState mutableState4 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Integer.valueOf(0), empty);
        this.revision = mutableState4;
        androidx.compose.runtime.MutableState mutableState5 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("rect", empty);
        this.shape = mutableState5;
        this.voiceText = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, empty);
    }

    // Runs the action, unless it needs Pro and neither Pro nor the bypass is active;
    // then the action is kept and the reason shown.
    public final void runIfAllowed(boolean flag, String reason, Function0 action) {
        Intrinsics.checkNotNullParameter(reason, "why");
        // An action is parked only when flag is true, Pro is inactive and enabled is false. With
        // flag true, no Pro and enabled true, the action still runs at once. A parked action is
        // not invoked here at all.
        if (flag) {
            if (!BillingManager.isProActive()) {
                if (!this.enabled) {
                    this.pendingAction = action;
                    this.why.setValue(reason);
                    return;
                }
            }
        }
        action.invoke();
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void saveState(Bundle state) {
        Intrinsics.checkNotNullParameter(state, "b");
        // The mappings are copied into a new Bundle, so entries later added to or removed from the
        // caller's Bundle do not reach savedState.
        this.savedState = new Bundle(state);
        androidx.compose.runtime.MutableState flow = this.revision;
        // The new count always differs from the old one, so the structural policy reports a change
        // even when the same Bundle is saved twice.
        flow.setValue(((Number)flow.getValue()).intValue() + 1);
    }
}
