/*
 * Waits 350 ms, then frames the map on both the current navigation position and the place when a
 * position exists. With no position, it turns camera tracking off and eases to the place alone at
 * zoom 15.5, flat and north-up, over 900 ms. The updater, density and handler are only passed on
 * to fitCameraToPoints.
 */
package app.map

import kotlinx.coroutines.delay
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng

suspend fun cameraFocusCoroutine(mapState: MapCameraState, place: Place, updater: androidx.compose.runtime.MutableState<*>, config: androidx.compose.ui.unit.Density, handler: androidx.compose.runtime.MutableState<*>) {
    delay(350)
    val latLon = NavigationController.getLatLng()
    if (latLon != null) {
        fitCameraToPoints(mapState, updater, config, handler, listOf(latLon, RoutePoint(place.lat, place.lon)))
    } else {
        val c = place.lat
        mapState.setTracking(false)
        mapState.map?.easeCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(LatLng(c, place.lon))
                    .zoom(15.5)
                    .tilt(0.0)
                    .bearing(0.0)
                    .padding(0.0, 0.0, 0.0, 0.0)
                    .build()
            ), 900
        )
    }
}
