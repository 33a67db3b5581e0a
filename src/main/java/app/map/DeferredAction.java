package app.map;

public final class DeferredAction implements w2.a_2 {
    public final Z0.b_2 onMeasured;
    public final U.X_2 onFailure;
    public final U.X_2 onSuccess;
    public final int mode;
    public final MapCameraState state;

    public DeferredAction(MapCameraState state, U.X_2 onSuccess, Z0.b_2 onMeasured, U.X_2 onFailure, int mode) {
        this.mode = mode;
        this.state = state;
        this.onSuccess = onSuccess;
        this.onMeasured = onMeasured;
        this.onFailure = onFailure;
    }

    /**
     * Mode 0 loads suggestions at once. Any other mode loads them only when tracking is already
     * on. Otherwise the call just turns tracking on, and a second call is needed to load.
     */
    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                AppUiUtils.loadSuggestions(state, onSuccess, onMeasured, onFailure);
                return j2.o_2.a;
            default:
                MapCameraState state2 = state;
                if (state2.isTracking()) {
                    AppUiUtils.loadSuggestions(state2, onSuccess, onMeasured, onFailure);
                } else {
                    state2.setTracking(true);
                }
                return j2.o_2.a;
        }
    }
}
