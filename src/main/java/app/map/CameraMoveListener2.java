/*
 * Mirrors the MapLibre camera into a MapCameraState on every camera move, copying bearing, tilt
 * and zoom into its Compose states.
 */
package app.map;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.maps.MapLibreMap;

public final class CameraMoveListener2 implements MapLibreMap.OnCameraMoveListener {
    public final MapLibreMap map;
    public final MapCameraState controller;

    public CameraMoveListener2(MapLibreMap map, MapCameraState controller) {
        this.map = map;
        this.controller = controller;
    }

    @Override
    public final void onCameraMove() {
        CameraPosition pos = map.getCameraPosition();
        MapCameraState state = controller;
        state.bearing.setDoubleValue(pos.bearing);
        state.tilt.setDoubleValue(pos.tilt);
        state.zoom.setDoubleValue(pos.zoom);
        // The counter grows by one per move, so readers observing it see a change even when all
        // three values repeat.
        androidx.compose.runtime.MutableIntState frame = state.counter;
        frame.setIntValue(frame.getIntValue() + 1);
    }
}
