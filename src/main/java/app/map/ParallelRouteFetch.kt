package app.map

import app.map.RoutePoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

// Waits briefly, then runs one cache writer per point in parallel and waits for all of them.
class ParallelRouteFetch(
    private val points: ArrayList<RoutePoint>,
    private val profile: String,
    private val waypoints: List<Place>,
    private val startLabel: String,
    private val endLabel: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The 1500 ms wait runs once, before any writer starts. awaitAll throws as soon as any
        // writer fails.
        delay(1500L)
        val jobs = points.map { dest ->
            scope.async(block = PlaceCacheWriter(dest, profile, waypoints, startLabel, endLabel))
        }
        jobs.awaitAll()
    }
}
