package app.map

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The stops ahead of one route from its start: the nearest gas, coffee and rest place of each
 * kind within 300 m of its first 25 km (PlaceSearchJob), nearest first. A route with fewer than
 * two points has none.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
suspend fun ZoneStop(context: Context, route: RouteResult): List<RoadPit> {
    if (route.points.size < 2) return emptyList()
    val geometry = RouteGeometry(route)
    val start = route.points.first()
    val progress = geometry.matchPosition(start.lat, start.lon, null)
    return withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        (PlaceSearchJob(geometry, progress, null) as suspend CoroutineScope.() -> List<RoadPit>)(this)
    }
}
