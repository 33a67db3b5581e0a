package app.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("FunctionName")
internal suspend fun fetchRoute(lat: Double, lng: Double, category: String): List<Any> =
    withContext(Dispatchers.IO) { queryOverpassPlaces(category, lat, lng, 18_000) }.also { PlaceSearch2.cacheResults(it) }
