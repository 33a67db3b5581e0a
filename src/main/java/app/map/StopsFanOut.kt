package app.map

import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Runs one stop lookup per route concurrently and waits for all of them. */
class StopsFanOut(
    private val routes: List<RouteResult>,
    private val context: Context,
) {
    /**
     * Results keep the order of routes. One failing lookup cancels the others and rethrows.
     */
    suspend fun run(): List<Any?> = coroutineScope {
        routes.map { route ->
            async { ZoneStop(context, route) }
        }.awaitAll()
    }
}
