/*
 * Without an overlay, a category of three or more characters goes to fetchRouteFallback within 5
 * s. With an overlay, the traffic grid flow loads within 7 s.
 */
package app.map

import kotlinx.coroutines.withTimeoutOrNull

@Suppress("FunctionName")
internal suspend fun resolveRoute(overlay: PoiCategory?, latitude: Double?, longitude: Double?, category: String): List<Any> {
    // A missing coordinate or any timeout gives an empty list.
    if (latitude == null || longitude == null) return emptyList()
    if (overlay == null) {
        return if (category.length >= 3) withTimeoutOrNull(5_000) { fetchRouteFallback(latitude, longitude, category) } ?: emptyList() else emptyList()
    }
    return withTimeoutOrNull(7_000) { loadTrafficGridFlowCoroutine(overlay, latitude, longitude) } ?: emptyList()
}
