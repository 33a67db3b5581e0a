package app.map

import kotlinx.coroutines.CoroutineScope

/**
 * Overlay work for freshly listed routes, run on IO: pre-caches the traffic overlay tiles along
 * each route (the first 40 km), so the traffic layer and the tile-based colouring of the
 * alternatives find them when the routes are drawn.
 */
class RouteOverlayCoroutine(
    private val routes: List<RouteResult>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (route in routes) {
            TileCache.prefetchTiles(route.points, 40_000.0)
        }
    }
}
