package app.map

import androidx.compose.runtime.MutableState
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
    filter: MapController,
    message: MutableState<Any?>
) {
    loading.value = true
    AppUiUtils.setExpanded(busy, true)
    results.value = withContext(Dispatchers.IO) {
        // The result replaces the list even when it is empty.
        fetchOverpassPlacesCoroutine(repository, query.lat, query.lon, 6000)
    }
    AppUiUtils.setExpanded(busy, false)
    // With no results the camera is left alone.
    if (results.value.isNotEmpty()) {
        // The query point is included so the camera frames it together with the results.
        val points = (results.value.map { RoutePoint(it.lat, it.lon) } + query)
        AppUiUtils.applyMapPadding(routeRepo, status, filter, message, points)
    }
}
