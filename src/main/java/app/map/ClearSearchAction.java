/*
 * Builds a no-argument callback that shows the dialog state and blanks the search text, then, only
 * when the driving flag given at construction is true, hands the speech session, route, selection,
 * busy, search and error state plus the context to AppUiUtils.handleMicClick. Every input is fixed
 * in the constructor, so each call acts on the same state holders.
 */
package app.map;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * Action that opens the dialog and empties the search text. While driving, when typing is
 * locked, it also starts the microphone.
 */
public final class ClearSearchAction implements Function0 {
    public final SearchState $controls;
    public final MutableState $dialogOpen;
    public final MutableState $errorState;
    public final boolean $driving;
    public final SpeechSession $map;
    public final MutableState $searchText;
    public final MutableState $selected;
    public final MutableState $routes;
    public final MutableState $busy;
    public final Context $context;

    /**
     * Parameter order differs from field order: z is the driving flag, then come dialog, search
     * text, speech session, routes, selected, busy, search state, context and error state.
     */
    public ClearSearchAction(boolean z, MutableState mutableState, MutableState mutableState2, SpeechSession speechSession, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, SearchState searchState, Context context, MutableState mutableState6) {
        this.$driving = z;
        this.$dialogOpen = mutableState;
        this.$searchText = mutableState2;
        this.$map = speechSession;
        this.$routes = mutableState3;
        this.$selected = mutableState4;
        this.$busy = mutableState5;
        this.$controls = searchState;
        this.$context = context;
        this.$errorState = mutableState6;
    }

    @Override
    public final Object invoke() {
        AppUiUtils.setVisibleState(this.$dialogOpen, true);
        this.$searchText.setValue("");
        // While driving, the cleared search listens by voice instead of the keyboard.
        if (this.$driving) {
            AppUiUtils.handleMicClick(this.$map, this.$routes, this.$selected, this.$busy, this.$controls, this.$context, this.$errorState);
        }
        return Unit.INSTANCE;
    }
}
