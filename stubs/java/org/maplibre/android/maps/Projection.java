// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.maps;

import android.graphics.PointF;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;

// Web Mercator with 512-unit tiles scaled by the display density, rotated by the bearing; tilt is not drawn.
public class Projection {
    static final double MAX_LATITUDE = 85.051128779806604;
    private final MapLibreMap map;

    Projection(MapLibreMap map) {
        this.map = map;
    }

    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = map.getCameraPosition();
        double scale = scale(camera.zoom);
        double dx = (mercatorX(location.getLongitude()) - mercatorX(camera.target.getLongitude())) * scale;
        double dy = (mercatorY(location.getLatitude()) - mercatorY(camera.target.getLatitude())) * scale;
        double b = Math.toRadians(camera.bearing);
        PointF centre = centre(camera);
        return new PointF((float) (centre.x + dx * Math.cos(b) + dy * Math.sin(b)),
                (float) (centre.y - dx * Math.sin(b) + dy * Math.cos(b)));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = scale(camera.zoom);
        PointF centre = centre(camera);
        double sx = point.x - centre.x;
        double sy = point.y - centre.y;
        double b = Math.toRadians(camera.bearing);
        double dx = (sx * Math.cos(b) - sy * Math.sin(b)) / scale;
        double dy = (sx * Math.sin(b) + sy * Math.cos(b)) / scale;
        double x = mercatorX(camera.target.getLongitude()) + dx;
        double y = Math.max(0.0, Math.min(1.0, mercatorY(camera.target.getLatitude()) + dy));
        double lon = x * 360.0 - 180.0;
        lon = ((lon + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        return new LatLng(latitude(y), lon);
    }

    double scale(double zoom) {
        return 512.0 * Math.pow(2.0, zoom) * map.pixelRatio();
    }

    PointF centre(CameraPosition camera) {
        double[] p = camera.padding != null ? camera.padding : new double[4];
        return new PointF((float) ((map.width() + p[0] - p[2]) / 2.0), (float) ((map.height() + p[1] - p[3]) / 2.0));
    }

    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0;
    }

    static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * mercatorY))));
    }
}
