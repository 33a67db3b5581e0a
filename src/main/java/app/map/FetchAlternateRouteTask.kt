/*
 * Searches places near the coordinates for the category, but only when no overlay is set.
 */
package app.map

import kotlinx.coroutines.withTimeoutOrNull

@Suppress("FunctionName", "UNCHECKED_CAST")
internal suspend fun fetchAlternateRoute(overlay: PoiCategory?, latitude: Double?, longitude: Double?, category: String): List<Any> {
    if (overlay != null || category.length < 3 || latitude == null || longitude == null) return emptyList()
    // A category under three characters, a missing coordinate or a search past 4.5 s gives an
    // empty list.
    return (withTimeoutOrNull(4_500) { fetchLocalRoute(latitude, longitude, category) } as List<Any>?) ?: emptyList()
}
