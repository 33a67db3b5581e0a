/*
 * Loads places around the query point on the IO dispatcher into results, showing busy during the
 * fetch, then fits the camera to the places plus the query point.
 */
package app.map

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchRefreshTask(
    repository: PoiCategory,
    query: RoutePoint,
    loading: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    results: MutableState<List<Place>>,
    routeRepo: MapCameraState,
    status: MutableState<Any?>,
    filter: Density,
    message: MutableState<Any?>
) {
    loading.value = true
    setVisibleState(busy, true)
    results.value = withContext(Dispatchers.IO) {
        (FetchOverpassPlacesCoroutine(repository, query.lat, query.lon, 6000, null) as suspend CoroutineScope.() -> List<Place>)(this)
    }
    setVisibleState(busy, false)
    // With no places found the camera is left as it is, while results still becomes the empty
    // list.
    if (results.value.isNotEmpty()) {
        // Adding query keeps the fetch point inside the fitted view.
        val points = (results.value.map { RoutePoint(it.lat, it.lon) } + query)
        fitCameraToPoints(routeRepo, status, filter, message, points)
    }
}
