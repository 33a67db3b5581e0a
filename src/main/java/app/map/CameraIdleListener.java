/*
 * Turns each camera stop into a coarse position key and stores it in the shared state. Small moves
 * that round to the same key therefore produce an identical string.
 */
package app.map;

import java.util.LinkedHashMap;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

public final class CameraIdleListener implements MapLibreMap.OnCameraIdleListener {
    public final MapLibreMap map;
    public final androidx.compose.runtime.MutableState state;

    public CameraIdleListener(MapLibreMap map, androidx.compose.runtime.MutableState state) {
        this.map = map;
        this.state = state;
    }

    @Override
    public final void onCameraIdle() {
        MapLibreMap map = this.map;
        LatLng target = map.getCameraPosition().target;
        if (target != null) {
            double latitude = target.getLatitude();
            // Coordinates are rounded to 1/400 degree and zoom to half steps; for lat 51.50123,
            // lon -0.12 and zoom 14.3 the key is "20600|-48|29".
            double scale = 400;
            // Rounded "lat|lon|zoom" string of the current camera position.
            String position = kotlin.math.MathKt.roundToInt(latitude * scale) + "|" + kotlin.math.MathKt.roundToInt(target.getLongitude() * scale) + "|"
                    + kotlin.math.MathKt.roundToInt(map.getCameraPosition().zoom * 2);
            LinkedHashMap iconColors = MapOverlays.ICON_COLORS;
            // Nothing is written when the camera target is null, so the previous key stays in the
            // state.
            this.state.setValue(position);
        }
    }
}
