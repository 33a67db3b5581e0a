/*
 * Wraps one of four UI actions as a no-argument Kotlin function, picked by mode and fed from
 * shared untyped fields. Each constructor fills the fields in its own way, and invoke casts them
 * back according to mode, so what a field holds depends on the mode it was built with. Modes 0 and
 * 1 update a selection state and then persist map settings. Mode 2 applies a picked place, and any
 * other mode hides a view and then loads suggestions. Every branch returns Unit.
 */
package app.map;

import android.content.Context;

import kotlin.Unit;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.runtime.MutableState;

public final class ActionRunner2 implements Function0 {
    // Selects which action this instance runs
    public final int mode;
    /**
     * Holds a Look, Skin, Place or Density depending on mode, and invoke casts it to match.
     */
    public final Object first;
    public final Object second;
    public final MutableState state;
    public final MutableState callback;
    public final Object extra;

    public ActionRunner2(Place place, MutableState mutableState, MutableState onLoad, MutableState mutableState2, FocusManager mapInsets) {
        this.mode = 2;
        this.first = place;
        this.second = mapInsets;
        this.state = mutableState;
        this.callback = onLoad;
        this.extra = mutableState2;
    }

    /**
     * Builds mode 3, which falls to the default branch; here first holds the Density and second
     * the extra mutable state.
     */
    public ActionRunner2(MutableState mutableState, MapCameraState mapCameraState, MutableState mutableState2, Density mapController, MutableState mutableState3) {
        this.mode = 3;
        this.state = mutableState;
        this.extra = mapCameraState;
        this.callback = mutableState2;
        this.first = mapController;
        this.second = mutableState3;
    }

    /**
     * Builds modes 0 and 1, whose branches read second as a Context and extra as a MapCameraState;
     * the caller passes the mode in i.
     */
    public ActionRunner2(Object obj, MutableState mutableState, Context context, MapCameraState mapCameraState, MutableState mutableState2, int i) {
        this.mode = i;
        this.first = obj;
        this.state = mutableState;
        this.second = context;
        this.extra = mapCameraState;
        this.callback = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    // The state is set before saving, so the state handed to saveMapSettings
                    // already holds the chosen Look.
                    MutableState state = this.state;
                    state.setValue((Look) this.first);
                    AppUiUtils.saveMapSettings((Context) this.second, (MapCameraState) this.extra, state, this.callback);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Stores the skin's ID string rather than the Skin itself. Unlike mode 0,
                    // state goes to saveMapSettings as the fourth argument and callback as the
                    // third.
                    String skinId = ((Skin) this.first).skinId;
                    MutableState state = this.state;
                    state.setValue(skinId);
                    AppUiUtils.saveMapSettings((Context) this.second, (MapCameraState) this.extra, this.callback, state);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    FocusManager mapInsets = (FocusManager) this.second;
                    MutableState mutableState = this.state;
                    MutableState mutableState2 = this.callback;
                    MutableState mutableState3 = (MutableState) this.extra;
                    // Passes the fields in constructor order: place, state, onLoad state, second
                    // state, then the focus manager.
                    AppUiUtils.pickResult((Place) this.first, mutableState, mutableState2, mutableState3, mapInsets);
                    return Unit.INSTANCE;
                }
            default:
                // The view is hidden before suggestions are loaded for the camera state.
                AppUiUtils.setVisibleState(this.state, false);
                AppUiUtils.loadSuggestions((MapCameraState) this.extra, this.callback, (Density) this.first, (MutableState) this.second);
                return Unit.INSTANCE;
        }
    }
}
