/*
 * Only when getRoute() is null and getRouteList() is non-empty, waits 350 ms and fits the camera
 * to all listed route points.
 */
package app.map

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.delay

suspend fun routeRefreshTask(
    routeRepo: MapCameraState,
    resultState: MutableState<List<Route>>,
    filter: Density,
    loadingState: MutableState<Boolean>
) {
    if (NavigationController.getRoute() != null) return
    if (NavigationController.getRouteList().isEmpty()) return
    delay(350)
    // The current location joins the points only when getLatLng() returns non-null.
    val waypoints = NavigationController.getRouteList().flatMap { it.points } + listOfNotNull(NavigationController.getLatLng())
    fitCameraToPoints(routeRepo, resultState, filter, loadingState, waypoints)
}
