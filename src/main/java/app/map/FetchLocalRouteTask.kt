/*
 * Asks PlaceSearch2 for places of the category near the given coordinates.
 */
package app.map

@Suppress("FunctionName")
internal suspend fun fetchLocalRoute(lat: Double, lng: Double, category: String): Any? =
    PlaceSearch2.searchNearby(category, lat, lng)
