/*
 * Searches places near the point, passing 12 and true; returns an empty list if either coordinate
 * is null.
 */
package app.map

suspend fun loadTrafficCellsCoroutine(latitude: Double?, longitude: Double?, query: String): List<*> = if (latitude != null && longitude != null) {
    PlaceSearch2.fetchPlaces(query, latitude, longitude, 12, true)
} else emptyList<Any>()
