/*
 * Runs a NearbyPlacesQuery for the category around the point on the IO dispatcher, then passes the
 * list to PlaceSearch2.cacheResults and returns it.
 */
package app.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("FunctionName")
internal suspend fun fetchRoute(lat: Double, lng: Double, category: String): List<Any> =
    withContext(Dispatchers.IO, NearbyPlacesQuery(category, lat, lng, 18_000, null) as suspend CoroutineScope.() -> List<Place>).also { PlaceSearch2.cacheResults(it) }
