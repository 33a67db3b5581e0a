package app.map;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

/**
 * Observable camera and layer flags, plus the MapLibreMap handle. While map is null, fitBounds
 * does nothing and zoomBy changes only the tracking offset.
 */
public final class MapCameraState {

    public final U.f0_2 tracking;

    public final U.f0_2 routeVisible;

    public final U.f0_2 compassVisible;

    public final U.f0_2 satellite;

    public final U.f0_2 traffic;

    public final U.f0_2 compassEnabled;

    public final U.f0_2 routeLineVisible;

    public final U.f0_2 loading;

    public final U.c0_2 counter;

    public final U.a0_2 latitude;

    public final U.a0_2 longitude;

    public final U.a0_2 zoom;

    public final U.a0_2 zoomOffset;

    public MapLibreMap map;

    public MapCameraState() {
        Boolean bool = Boolean.TRUE;
        U.S_2 emptySlot = U.S_2.j;
        // Every flag starts true except compassVisible. Zoom starts at 15.5, and latitude,
        // longitude and zoomOffset start at 0.
        this.tracking = U.d_2.O(bool, emptySlot);
        this.routeVisible = U.d_2.O(bool, emptySlot);
        this.compassVisible = U.d_2.O(Boolean.FALSE, emptySlot);
        this.satellite = U.d_2.O(bool, emptySlot);
        this.traffic = U.d_2.O(bool, emptySlot);
        this.compassEnabled = U.d_2.O(bool, emptySlot);
        this.routeLineVisible = U.d_2.O(bool, emptySlot);
        this.loading = U.d_2.O(bool, emptySlot);
        this.counter = U.d_2.L(0);
        int ignored = U.b_2.b;
        this.latitude = new U.a0_2(0.0d);
        this.longitude = new U.a0_2(0.0d);
        this.zoom = new U.a0_2(15.5d);
        this.zoomOffset = new U.a0_2(0.0d);
    }

    /**
     * Fits the camera to the points over 900 ms with bearing and tilt 0. The four ints are passed
     * to newLatLngBounds in order as left, top, right and bottom padding.
     */
    public final void fitBounds(List points, int i, int i2, int i3, int i4) {
        x2.l_2.e(points, "points");
        MapLibreMap mapLibreMap = this.map;
        if (mapLibreMap == null) {
            return;
        }
        // With fewer than two points the call is a no-op, and tracking stays as it was.
        if (points.size() < 2) {
            return;
        }
        // Tracking is switched off before the bounds are built, so it stays off even if the camera
        // move then fails.
        setTracking(false);
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            Iterable iterable = (Iterable) points;
            ArrayList arrayList = new ArrayList(k2.n_2.N(iterable));
            for (RoutePoint routePoint : (Iterable<RoutePoint>) iterable) {
                arrayList.add(new LatLng(routePoint.latitude, routePoint.longitude));
            }
            LatLngBounds latLngBoundsBuild = builder.includes(arrayList).build();
            mapLibreMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBoundsBuild, 0.0d, 0.0d, i, i2, i3, i4), 900);
        } catch (Throwable th) {
            Q1.a_2.q(th);
        }
    }

    public final boolean isRouteVisible() {
        return ((Boolean) this.routeLineVisible.getValue()).booleanValue();
    }

    public final boolean isCompassVisible() {
        return ((Boolean) this.compassEnabled.getValue()).booleanValue();
    }

    public final boolean isTracking() {
        return ((Boolean) this.tracking.getValue()).booleanValue();
    }

    public final boolean isTraffic() {
        return ((Boolean) this.compassVisible.getValue()).booleanValue();
    }

    public final boolean isSatellite() {
        return ((Boolean) this.satellite.getValue()).booleanValue();
    }

    public final boolean isRouteVisibleState() {
        return ((Boolean) this.routeVisible.getValue()).booleanValue();
    }

    public final boolean isTrafficState() {
        return ((Boolean) this.traffic.getValue()).booleanValue();
    }

    public final boolean isLoading() {
        return ((Boolean) this.loading.getValue()).booleanValue();
    }

    public final void setTracking(boolean z) {
        this.tracking.setValue(Boolean.valueOf(z));
    }

    public final void setCompassVisible(boolean z) {
        this.compassVisible.setValue(Boolean.valueOf(z));
    }

    public final void setSatellite(boolean z) {
        this.satellite.setValue(Boolean.valueOf(z));
    }

    public final void setRouteVisible(boolean z) {
        this.routeVisible.setValue(Boolean.valueOf(z));
    }

    public final void setTraffic(boolean z) {
        this.traffic.setValue(Boolean.valueOf(z));
    }

    public final void zoomBy(double d) {
        // While tracking, only zoomOffset changes: the current offset plus d, passed through
        // z2.b_2.k with -5 and 3. The map camera is not touched.
        if (isTracking()) {
            U.a0_2 projectionRef = this.zoomOffset;
            projectionRef.g(z2.b_2.k(((U.C0_2) e0.o_2.t(projectionRef.f, projectionRef)).c + d, -5.0d, 3.0d));
            return;
        }
        MapLibreMap mapLibreMap = this.map;
        // When not tracking, the map zooms by d over 260 ms. Nothing happens if no map is
        // attached.
        if (mapLibreMap != null) {
            mapLibreMap.animateCamera(CameraUpdateFactory.zoomBy(d), 260);
        }
    }
}
