/*
 * Click action with two constructors. The first takes its kind from the caller and serves the Look
 * and Skin branches; the second always sets kind 2 and serves the reset branch. The fields hold
 * different types for each kind, so invoke casts them inside each branch. The Look and Skin
 * branches build an ActionRunner2 from the same states they hold and pass it on, together with a
 * description.
 */
package app.map;

import android.content.Context;

/**
 * Runs one of three click actions by kind. Kind 0 applies a Look and kind 1 applies a Skin, both
 * through SearchState.runIfAllowed. Kind 2 resets the search and voice state.
 */
public final class MapStyleActions implements kotlin.jvm.functions.Function0 {
    public final int kind;

    /**
     * A SearchState for kinds 0 and 1, and a SpeechSession for kind 2.
     */
    public final Object target;

    /**
     * A Look for kind 0 and a Skin for kind 1; for kind 2, a MutableState that the reset branch
     * sets to an empty list.
     */
    public final Object item;

    public final androidx.compose.runtime.MutableState firstState;

    /**
     * A Context for kinds 0 and 1, and a boolean MutableState for kind 2.
     */
    public final Object contextOrFlag;

    /**
     * A MapCameraState for kinds 0 and 1; for kind 2, the flag that tells whether speech must be
     * stopped.
     */
    public final Object cameraOrListening;

    public final androidx.compose.runtime.MutableState secondState;

    /**
     * kind should be 0 or 1 here, because any other value runs the reset branch, whose casts
     * expect the second constructor's fields.
     */
    public MapStyleActions(SearchState searchState, Object item, androidx.compose.runtime.MutableState firstState, Context context, MapCameraState cameraState, androidx.compose.runtime.MutableState secondState, int kind) {
        this.kind = kind;
        this.target = searchState;
        this.item = item;
        this.firstState = firstState;
        this.contextOrFlag = context;
        this.cameraOrListening = cameraState;
        this.secondState = secondState;
    }

    public MapStyleActions(SpeechSession speechSession, androidx.compose.runtime.MutableState firstState, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState item, androidx.compose.runtime.MutableState contextOrFlag, androidx.compose.runtime.MutableState cameraOrListening) {
        this.kind = 2;
        this.target = speechSession;
        this.firstState = firstState;
        this.secondState = secondState;
        this.item = item;
        this.contextOrFlag = contextOrFlag;
        this.cameraOrListening = cameraOrListening;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Look look = (Look) this.item;
                // With lookName Dark, the description reads The Dark map style.
                String join = "The " + look.lookName + " map style";
                androidx.compose.runtime.MutableState first = this.firstState;
                MapCameraState cameraState = (MapCameraState) this.cameraOrListening;
                androidx.compose.runtime.MutableState second = this.secondState;
                Context context = (Context) this.contextOrFlag;
                ActionRunner2 action = new ActionRunner2(look, first, context, cameraState, second, 0);
                SearchState searchState = (SearchState) this.target;
                // runIfAllowed gets the look's pro flag, the description and the deferred
                // ActionRunner2, and decides there whether that action runs.
                searchState.runIfAllowed(look.pro, join, action);
                return kotlin.Unit.INSTANCE;
            case 1:
                Skin skin = (Skin) this.item;
                String join2 = "The " + skin.label + " ride";
                androidx.compose.runtime.MutableState second2 = this.secondState;
                androidx.compose.runtime.MutableState first2 = this.firstState;
                Context context2 = (Context) this.contextOrFlag;
                MapCameraState cameraState2 = (MapCameraState) this.cameraOrListening;
                ActionRunner2 action2 = new ActionRunner2(skin, first2, context2, cameraState2, second2, 1);
                SearchState searchState2 = (SearchState) this.target;
                searchState2.runIfAllowed(skin.pro, join2, action2);
                return kotlin.Unit.INSTANCE;
            default:
                AppUiUtils.setVisibleState(this.firstState, false);
                this.secondState.setValue("");
                kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
                ((androidx.compose.runtime.MutableState) this.item).setValue(emptyList);
                ((androidx.compose.runtime.MutableState) this.contextOrFlag).setValue(Boolean.FALSE);
                androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) this.cameraOrListening;
                // Speech is stopped only when the flag was set, and it is stopped before the flag
                // is cleared.
                if (AppUiUtils.isFlagSet(mutableState)) {
                    ((SpeechSession) this.target).stop();
                    mutableState.setValue(Boolean.FALSE);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
