/*
 * Runs one of three actions when invoked, picked by mode, with the four Object fields cast to
 * different types in each branch. The five-argument constructor accepts any mode. The
 * four-argument one always sets mode 2 and stores its bounds, callback, context and name in state,
 * feature, place and mapState.
 */
package app.map;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.maplibre.android.geometry.LatLngBounds;

public final class PlaceAction implements Function0 {
    // 0: save a place, 1: fill camera values, otherwise: download an offline area
    public final int mode;
    public final Object state;
    public final Object place;
    public final Object feature;
    public final Object mapState;

    public PlaceAction(Object state, Object place, Object feature, androidx.compose.runtime.MutableState mapState, int mode) {
        this.mode = mode;
        this.state = state;
        this.place = place;
        this.feature = feature;
        this.mapState = mapState;
    }

    public PlaceAction(LatLngBounds state, Function0 feature, Context place, String mapState) {
        this.mode = 2;
        this.state = state;
        this.feature = feature;
        this.place = place;
        this.mapState = mapState;
    }

    @Override public final Object invoke() {
        return switch (mode) {
            case 0 -> invoke0();
            case 1 -> invoke1();
            default -> invoke2();
        };
    }

    private Object invoke0() {
        Place place = (Place) this.state;
        String toast = "Saved " + place.name;
        // savePlace receives the context, the search state, the place and the "Saved <name>" text;
        // the map state is reset to null only after it returns.
        AppUiUtils.savePlace((Context) this.place, (SearchState) this.feature, place, toast);
        ((androidx.compose.runtime.MutableState) this.mapState).setValue(null);
        return Unit.INSTANCE;
    }

    private Object invoke1() {
        PositionSmoother r = (PositionSmoother) this.place;
        float bearing = r.bearing;
        MapCameraState camera = (MapCameraState) this.feature;
        androidx.compose.runtime.MutableDoubleState bearingState = camera.bearing;
        // The offset is the smoother's bearing minus the camera bearing: a bearing of 90 with a
        // camera bearing of 30 gives 60.
        float headingOffset = bearing - (float) bearingState.getDoubleValue();
        float[] ms = (float[]) this.state;
        ms[0] = headingOffset;
        androidx.compose.runtime.MutableDoubleState pitchState = camera.tilt;
        ms[1] = (float) pitchState.getDoubleValue();
        ms[2] = (float) r.targetProgress;
        // The array is filled in place and also returned, so it must hold at least four floats.
        // Slot 3 is 0.3 times the float state: 2.0 gives 0.6.
        ms[3] = ((androidx.compose.runtime.MutableFloatState) this.mapState).getFloatValue() * 0.3f;
        return ms;
    }

    private Object invoke2() {
        Unit u = Unit.INSTANCE;
        LatLngBounds bounds = (LatLngBounds) this.state;
        // A null bounds skips the download, but the callback held in feature still runs.
        if (bounds != null) {
            GeoNames.INSTANCE.downloadArea(
                (Context) this.place,
                (String) this.mapState,
                bounds.latitudeSouth, bounds.longitudeWest,
                bounds.latitudeNorth, bounds.longitudeEast,
                -1L);
        }
        ((Function0) this.feature).invoke();
        return u;
    }

}
