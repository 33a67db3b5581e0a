package app.map

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Waits for live traffic on freshly fetched routes: the routes in the same order, each copied
 * with its live state (incidents of the traffic cells it crosses matched to it, and the delay
 * they add). The caller bounds the wait and keeps its order on timeout.
 */
class RouteTimeoutCoroutine(
    private val routes: List<RouteResult>,
    private val context: Context,
) : suspend (CoroutineScope) -> List<RouteResult> {
    override suspend fun invoke(scope: CoroutineScope): List<RouteResult> = attachLiveTraffic(context, routes)
}

/**
 * Loads the z9 traffic cells under the routes (trafficCellLoader: memory, file and server, 2-min
 * cache) and gives each route a LiveTraffic: the incidents that lie along it, the delay they add
 * from its start, and travel time = its own duration + delay. When no cell could be loaded the
 * routes come back unchanged.
 */
suspend fun attachLiveTraffic(context: Context, routes: List<RouteResult>): List<RouteResult> {
    if (routes.isEmpty()) return routes
    val cells = LinkedHashSet<Cell>()
    for (route in routes) {
        for (point in route.points) cells.add(TrafficRoutes.latLonToTile(point.lat, point.lon))
    }
    val incidents = withContext(Dispatchers.IO) { trafficCellLoader(context, cells) } ?: return routes
    val fetchedAt = System.currentTimeMillis()
    return routes.map { route ->
        val live = TrafficRoutes.buildLiveState(route, ArrayList(incidents), 0, route.durationS, 0.0, fetchedAt)
        // Mask 8063 keeps every field but live (bit 128).
        RouteResult.copy(route, null, null, 0.0, 0.0, null, null, live, null, null, null, null, 8063)
    }
}
