package app.map;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.maps.MapLibreMap;

public final class CameraMoveListener2 implements MapLibreMap.OnCameraMoveListener {
    public final MapLibreMap map;
    public final MapState controller;

    public CameraMoveListener2(MapLibreMap map, MapState controller) {
        this.map = map;
        this.controller = controller;
    }

    @Override
    public final void onCameraMove() {
        CameraPosition pos = map.getCameraPosition();
        MapState state = controller;
        state.bearing.g(pos.bearing);
        state.tilt.g(pos.tilt);
        state.zoom.g(pos.zoom);
        // The counter advances on every move, even when bearing, tilt and zoom repeat their
        // previous values.
        U.c0_2 frame = state.frame;
        frame.h(frame.g() + 1);
    }
}
