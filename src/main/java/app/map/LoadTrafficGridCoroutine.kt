/*
 * Fetches category places around the point on the IO dispatcher, then caches them through
 * PlaceSearch2; a null coordinate throws NullPointerException.
 */
package app.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadTrafficGridCoroutine(category: PoiCategory, latitude: Double?, longitude: Double?) =
    withContext(Dispatchers.IO, FetchOverpassPlacesCoroutine(category, latitude!!, longitude!!, 6000, null) as suspend CoroutineScope.() -> List<Place>).also {
        PlaceSearch2.cacheResults(it)
    }
