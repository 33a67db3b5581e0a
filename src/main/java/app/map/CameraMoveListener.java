/*
 * Turns off tracking on the shared MapCameraState when a camera move starts with the
 * REASON_API_GESTURE reason; camera moves with any other reason leave tracking unchanged.
 */
package app.map;

import org.maplibre.android.maps.MapLibreMap;

public final class CameraMoveListener implements MapLibreMap.OnCameraMoveStartedListener {
        public final MapCameraState mapController;
        public CameraMoveListener(MapCameraState ctrl) { this.mapController = ctrl; }
        @Override
        public final void onCameraMoveStarted(int reason) {
            if (reason == MapLibreMap.OnCameraMoveStartedListener.REASON_API_GESTURE) {
                mapController.setTracking(false);
            }
        }
    }
