/*
 * Holds the map screen's observable state as Compose snapshot states: boolean toggles, a counter
 * and camera values, plus the MapLibreMap once it is assigned. Composables that read these states
 * recompose when a setter changes them. fitBounds and zoomBy act on the map and both depend on
 * tracking. fitBounds turns tracking off before it eases the camera, and zoomBy changes only
 * zoomOffset while tracking is on, so the order of these calls decides whether a zoom reaches the
 * camera.
 */
package app.map;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

public final class MapCameraState {

    /**
     * Starts true; fitBounds sets it to false when it has a map and at least two points.
     */
    public final androidx.compose.runtime.MutableState tracking;

    public final androidx.compose.runtime.MutableState routeVisible;

    public final androidx.compose.runtime.MutableState compassVisible;

    public final androidx.compose.runtime.MutableState satellite;

    public final androidx.compose.runtime.MutableState traffic;

    public final androidx.compose.runtime.MutableState compassEnabled;

    public final androidx.compose.runtime.MutableState routeLineVisible;

    public final androidx.compose.runtime.MutableState loading;

    /**
     * Starts at 0; nothing in this class changes it.
     */
    public final androidx.compose.runtime.MutableIntState counter;

    public final androidx.compose.runtime.MutableDoubleState latitude;

    public final androidx.compose.runtime.MutableDoubleState longitude;

    public final androidx.compose.runtime.MutableDoubleState zoom;

    /**
     * zoomBy keeps it within −5 to 3; it starts at 0.
     */
    public final androidx.compose.runtime.MutableDoubleState zoomOffset;

    // The map camera's bearing and tilt in degrees, updated on every camera move.
    public final androidx.compose.runtime.MutableDoubleState bearing;

    public final androidx.compose.runtime.MutableDoubleState tilt;

    /**
     * Null until assigned from outside; while it is null, fitBounds and zoomBy leave the camera
     * alone.
     */
    public MapLibreMap map;

    public MapCameraState() {
        Boolean bool = Boolean.TRUE;
        // With structural equality, setting a value equal to the current one does not count as a
        // change, so readers are not recomposed.
        androidx.compose.runtime.SnapshotMutationPolicy emptySlot = androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy();
        this.tracking = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, emptySlot);
        this.routeVisible = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, emptySlot);
        // The only boolean state that starts false.
        this.compassVisible = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, emptySlot);
        this.satellite = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, emptySlot);
        this.traffic = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, emptySlot);
        this.compassEnabled = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, emptySlot);
        this.routeLineVisible = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, emptySlot);
        this.loading = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, emptySlot);
        this.counter = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
        int ignored = U.b_2.b;
        this.latitude = androidx.compose.runtime.SnapshotDoubleStateKt.mutableDoubleStateOf(0.0d);
        this.longitude = androidx.compose.runtime.SnapshotDoubleStateKt.mutableDoubleStateOf(0.0d);
        // The zoom level starts at 15.5, while latitude, longitude, bearing and tilt start at 0.
        this.zoom = androidx.compose.runtime.SnapshotDoubleStateKt.mutableDoubleStateOf(15.5d);
        this.zoomOffset = androidx.compose.runtime.SnapshotDoubleStateKt.mutableDoubleStateOf(0.0d);
        this.bearing = androidx.compose.runtime.SnapshotDoubleStateKt.mutableDoubleStateOf(0.0d);
        this.tilt = androidx.compose.runtime.SnapshotDoubleStateKt.mutableDoubleStateOf(0.0d);
    }

    /**
     * The four ints go to newLatLngBounds as left, top, right and bottom padding, with bearing 0
     * and tilt 0.
     */
    public final void fitBounds(List points, int i, int i2, int i3, int i4) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(points, "points");
        MapLibreMap mapLibreMap = this.map;
        if (mapLibreMap == null) {
            return;
        }
        // An empty or one-point list returns before tracking is touched, as does a missing map.
        if (points.size() < 2) {
            return;
        }
        // Tracking stays off from here on even if the camera update below fails, so later zoomBy
        // calls go to the camera.
        setTracking(false);
        try {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            Iterable iterable = points;
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            // Each element is cast to RoutePoint and turned into a LatLng from its lat and lon.
            for (RoutePoint routePoint : (Iterable<RoutePoint>) iterable) {
                arrayList.add(new LatLng(routePoint.lat, routePoint.lon));
            }
            LatLngBounds latLngBoundsBuild = builder.includes(arrayList).build();
            // Eases the camera over 900 ms so that all points fit.
            mapLibreMap.easeCamera(CameraUpdateFactory.newLatLngBounds(latLngBoundsBuild, 0.0d, 0.0d, i, i2, i3, i4), 900);
        } catch (Throwable th) {
            // Any failure, such as an element that is not a RoutePoint, is turned into a discarded
            // value.
            kotlin.ResultKt.createFailure(th);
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

    /**
     * True while the sun is down at the last fix (NavigationController.sunDown, set on every
     * fix); the map redraws its overlays when this changes.
     */
    public final boolean isNight() {
        return NavigationController.sunDown.getValue().booleanValue();
    }

    /**
     * The layer toggles that LayerVisibilityUpdater applies besides tilt and 3D buildings, as one
     * key: bit 0 relief, bit 1 3D bridges, bit 2 3D trees. MapOverlays reruns that effect when the
     * key changes, so a toggle in the settings reaches the map at once.
     */
    public final int layerFlags() {
        // With satellite and loading true and routeLineVisible false, the key is 1 | 4 = 5.
        return (isSatellite() ? 1 : 0) | (isRouteVisible() ? 2 : 0) | (isLoading() ? 4 : 0);
    }

    /**
     * Whether the overlay effects drawn over the top of the map (the music map's "sky" band) may
     * show: only in the tilted 3D view, where the top of the screen is sky.
     */
    public final boolean effectsEnabled() {
        return isRouteVisibleState();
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
        // RangesKt.coerceIn with -5 and 3. The map camera is not touched.
        if (isTracking()) {
            androidx.compose.runtime.MutableDoubleState projectionRef = this.zoomOffset;
            // An offset of 2.5 with d = 1 gives 3.5, which is held to 3; an offset of −4 with d =
            // −2 gives −5.
            projectionRef.setDoubleValue(kotlin.ranges.RangesKt.coerceIn(projectionRef.getDoubleValue() + d, -5.0d, 3.0d));
            return;
        }
        MapLibreMap mapLibreMap = this.map;
        if (mapLibreMap != null) {
            // Otherwise the camera zoom changes by d over a 260 ms animation; with no map nothing
            // happens.
            mapLibreMap.animateCamera(CameraUpdateFactory.zoomBy(d), 260);
        }
    }
}
