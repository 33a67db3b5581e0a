/*
 * Configures a MapLibre map once it is ready. It turns off the compass and logo, scales the
 * attribution margins by screen density and caps pitch at 60. It then attaches camera, idle,
 * long-click and click listeners built from the shared MapCameraState and the callbacks, and
 * places the initial camera. Finally it gives the map to cameraState and to mapState. Because
 * mapState is set last, anything observing it receives a map whose listeners and camera are
 * already in place.
 */
package app.map;

import android.content.Context;
import android.location.Location;

import java.util.LinkedHashMap;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;

public final class MapSetupCallback implements OnMapReadyCallback {
    public final Context context;
    public final Location location;
    public final MapCameraState cameraState;
    public final Float initialBearing;
    public final androidx.compose.runtime.MutableState idleState;
    public final kotlin.jvm.functions.Function2 onLongClick;
    public final kotlin.jvm.functions.Function1 onMapClick;
    public final kotlin.jvm.functions.Function1 onFeatureClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final androidx.compose.runtime.MutableState mapState;

    public MapSetupCallback(Context context, Location location, MapCameraState mapCameraState, Float f, androidx.compose.runtime.MutableState mutableState, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 action2, androidx.compose.runtime.MutableState mutableState2) {
        this.context = context;
        this.location = location;
        this.cameraState = mapCameraState;
        this.initialBearing = f;
        this.idleState = mutableState;
        this.onLongClick = function2;
        this.onMapClick = function1;
        this.onFeatureClick = function12;
        this.onDismiss = action2;
        this.mapState = mutableState2;
    }

    @Override // org.maplibre.android.maps.OnMapReadyCallback
    public final void onMapReady(MapLibreMap map) {
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setLogoEnabled(false);
        // Margins are in pixels: 8 and 4 are multiplied by density and truncated, so density 2.75
        // gives a left margin of 22 and a bottom margin of 11.
        map.getUiSettings().setAttributionMargins((int) (8.0f * this.context.getResources().getDisplayMetrics().density), 0, 0, (int) (4.0f * this.context.getResources().getDisplayMetrics().density));
        map.setMaxPitchPreference(60.0d);
        MapCameraState mapCameraState = this.cameraState;
        // The two move listeners share mapCameraState, the idle listener gets idleState, and click
        // handling receives the map plus three callbacks.
        map.addOnCameraMoveStartedListener(new CameraMoveListener(mapCameraState));
        map.addOnCameraMoveListener(new CameraMoveListener2(map, mapCameraState));
        map.addOnCameraIdleListener(new CameraIdleListener(map, this.idleState));
        map.addOnMapLongClickListener(new MapLongClickListener(this.onLongClick));
        map.addOnMapClickListener(new MapClickListener(map, this.onMapClick, this.onFeatureClick, this.onDismiss));
        Location location = this.location;
        Float bearing = this.initialBearing;
        // With no location, the camera goes to 39.5, -98.35 at zoom 3.5 with tilt 0. With a
        // location, it centres there at zoom 15.8. Tilt 52 needs both a location and
        // isRouteVisibleState. Bearing is 0 when isTraffic is true; otherwise it is
        // initialBearing, then the location's bearing, then 0.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(location != null ? location.getLatitude() : 39.5d, location != null ? location.getLongitude() : -98.35d)).zoom(location != null ? 15.8d : 3.5d).tilt((location == null || !mapCameraState.isRouteVisibleState()) ? 0.0d : 52.0d).bearing(mapCameraState.isTraffic() ? 0.0d : bearing != null ? bearing.floatValue() : location != null ? location.getBearing() : 0.0d).build()));
        // The map is stored in cameraState only after the initial moveCamera has been issued.
        mapCameraState.map = map;
        LinkedHashMap entries = MapOverlays.ICON_COLORS;
        this.mapState.setValue(map);
    }
}
