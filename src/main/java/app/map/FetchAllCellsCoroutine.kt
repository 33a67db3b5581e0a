/*
 * Runs resolveTask and the nearby place search concurrently, then joins their lists with
 * resolveTask's first; one failure cancels both.
 */
package app.map

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun fetchAllCellsCoroutine(latitude: Double?, longitude: Double?, query: String) = coroutineScope {
    listOf(
        async { resolveTask(query) },
        async { loadTrafficCellsCoroutine(latitude, longitude, query) }
    ).awaitAll().flatten()
}
