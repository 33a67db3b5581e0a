/*
 * Runnable that applies a pinch scale factor to the map held by CarMapHost.mapRenderer. While
 * tracking, it hands the zoom delta to the camera state. Otherwise it zooms the map about the
 * focus point. Nothing happens without a map or when the scale is zero or less.
 */
package app.map;

import android.graphics.Point;

import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.maps.MapLibreMap;

public final class ZoomCameraAction implements Runnable {

    public final float scale;
    public final float focusX;
    public final float focusY;

    public ZoomCameraAction(float scale, float focusX, float focusY) {
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    public final void run() {
        MapCameraState mapState = CarMapHost.mapRenderer;
        MapLibreMap lib = mapState.map;
        if (lib != null) {
            MapLibreMap mapLibreMap;
            // The logarithm is undefined for values of zero or less, and Math.log(0) would give
            // negative infinity, so such scales are dropped here.
            if (this.scale > 0.0f) {
                MapLibreMap validMap = lib;
                mapLibreMap = validMap;
            } else {
                mapLibreMap = null;
            }
            if (mapLibreMap != null) {
                // A pinch scale factor becomes a zoom delta of log2(scale)
                if (mapState.isTracking()) {
                    // For example, scale 2 gives +1, scale 0.5 gives -1 and scale 1 gives 0.
                    double n = Math.log(this.scale) / Math.log(2.0);
                    mapState.zoomBy(n);
                } else {
                    double n = Math.log(this.scale) / Math.log(2.0);
                    // The focus coordinates are truncated toward zero to whole numbers for the
                    // Point, so 120.9 becomes 120.
                    Point point = new Point((int) this.focusX, (int) this.focusY);
                    CameraUpdate id = CameraUpdateFactory.zoomBy(n, point);
                    lib.moveCamera(id);
                }
            }
        }
    }
}
