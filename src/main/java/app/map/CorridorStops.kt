package app.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Gas, coffee and rest stops ahead on the route: PlaceSearchJob's search of the next 25 km
 * (places within 300 m of the route, more than 50 m ahead, the nearest of each kind), each
 * returned as a Place at its spot on the route, with its kind word ("gas", "coffee", "a rest
 * area") as the detail.
 */
object CorridorStops {
    suspend fun find(path: RouteGeometry, progress: RouteProgress): List<Place> = coroutineScope {
        @Suppress("UNCHECKED_CAST")
        val pits = (PlaceSearchJob(path, progress, null) as suspend CoroutineScope.() -> List<RoadPit>)(this)
        pits.map { pit ->
            val kindWord = CopilotAdvisor.STOP_TYPES[pit.kind] ?: pit.kind
            val at = path.locate(minOf(path.totalDistance(), progress.along + pit.aheadMeters)).first
            // A place with neither name nor brand is named by its kind.
            Place(pit.name.ifBlank { kindWord }, kindWord, at.lat, at.lon, null)
        }
    }
}
