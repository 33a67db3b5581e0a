/*
 * Searches places for the key near the point, passing 12 and false.
 */
package app.map

suspend fun loadTrafficRouteCoroutine(latitude: Double?, longitude: Double?, key: String) = PlaceSearch2.fetchPlaces(key, latitude, longitude, 12, false)
