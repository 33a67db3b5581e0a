// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.camera;

import android.graphics.Point;
import android.graphics.PointF;
import org.maplibre.android.geometry.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return map -> cameraPosition;
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, 0.0, 0.0, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, double bearing, double tilt,
            int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        return map -> map.getCameraForLatLngBounds(bounds,
                new int[] {paddingLeft, paddingTop, paddingRight, paddingBottom}, bearing, tilt);
    }

    public static CameraUpdate zoomBy(double amount) {
        return map -> new CameraPosition.Builder(map.getCameraPosition())
                .zoom(Math.max(0.0, map.getCameraPosition().zoom + amount)).build();
    }

    public static CameraUpdate zoomBy(double amount, Point focus) {
        return map -> {
            // The point under focus stays put: screen positions are linear in the projected plane, so the
            // new centre lies between focus and the old centre, scaled by the zoom factor.
            CameraPosition current = map.getCameraPosition();
            PointF centre = map.getProjection().toScreenLocation(current.target);
            double k = Math.pow(2.0, amount);
            PointF next = new PointF((float) (focus.x + (centre.x - focus.x) / k), (float) (focus.y + (centre.y - focus.y) / k));
            return new CameraPosition.Builder(current).target(map.getProjection().fromScreenLocation(next))
                    .zoom(Math.max(0.0, current.zoom + amount)).build();
        };
    }
}
