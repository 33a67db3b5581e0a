/*
 * Deferred action that, depending on mode, loads suggestions through AppUiUtils.loadSuggestions
 * with the captured camera state, holders and Density. Mode 0 loads on every call; any other mode
 * loads only while tracking is on, and otherwise just switches tracking on.
 */
package app.map;

public final class DeferredAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.ui.unit.Density onMeasured;
    public final androidx.compose.runtime.MutableState onFailure;
    public final androidx.compose.runtime.MutableState onSuccess;
    public final int mode;
    public final MapCameraState state;

    public DeferredAction(MapCameraState state, androidx.compose.runtime.MutableState onSuccess, androidx.compose.ui.unit.Density onMeasured, androidx.compose.runtime.MutableState onFailure, int mode) {
        this.mode = mode;
        this.state = state;
        this.onSuccess = onSuccess;
        this.onMeasured = onMeasured;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                AppUiUtils.loadSuggestions(state, onSuccess, onMeasured, onFailure);
                return kotlin.Unit.INSTANCE;
            default:
                MapCameraState state2 = state;
                // With tracking off, the first call only enables tracking and the next call loads.
                if (state2.isTracking()) {
                    AppUiUtils.loadSuggestions(state2, onSuccess, onMeasured, onFailure);
                } else {
                    state2.setTracking(true);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
