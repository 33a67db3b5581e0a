/*
 * Runnable that zooms CarMapHost's map by a fixed delta. While tracking, it goes through
 * MapCameraState.zoomBy; otherwise it animates the camera directly over 260 ms. With no map
 * attached, it does nothing.
 */
package app.map;

import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.maps.MapLibreMap;

public final class ZoomCameraTask implements Runnable {
    public final double zoomDelta;

    public ZoomCameraTask(double d) {
        this.zoomDelta = d;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MapCameraState mState = CarMapHost.mapRenderer;
        MapLibreMap lMap = mState.map;
        if (lMap != null) {
            if (mState.isTracking()) {
                mState.zoomBy(this.zoomDelta);
            } else {
                lMap.animateCamera(CameraUpdateFactory.zoomBy(this.zoomDelta), 260);
            }
        }
    }
}
