package app.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun routeRefreshTask(
    routeRepo: MapCameraState,
    resultState: MutableState<List<Route>>,
    filter: MapController,
    loadingState: MutableState<Boolean>
) {
    // The map is reframed only when no route is active and at least one route option exists.
    if (NavigationController.activeRoute() != null) return
    if (NavigationController.routeOptions().isEmpty()) return
    delay(350)
    // The user point is added only when it is known, so the camera fits it along with the routes.
    val waypoints = NavigationController.routeOptions().flatMap { it.points } + listOfNotNull(NavigationController.userPoint())
    AppUiUtils.applyMapPadding(routeRepo, resultState, filter, loadingState, waypoints)
}
