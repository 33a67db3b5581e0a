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
    if (AppState.activeRoute() != null) return
    if (AppState.routeOptions().isEmpty()) return
    delay(350)
    // The user point is added only when it is known, so the camera fits it along with the routes.
    val waypoints = AppState.routeOptions().flatMap { it.points } + listOfNotNull(AppState.userPoint())
    AppUtils.applyMapPadding(routeRepo, resultState, filter, loadingState, waypoints)
}
