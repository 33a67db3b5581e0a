package app.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadTrafficGridCoroutine(category: PoiCategory, latitude: Double?, longitude: Double?) =
    withContext(Dispatchers.IO) { fetchPoiGrid(category, latitude!!, longitude!!, 6000) }.also {
        PlaceSearch2.cacheResults(it)
    }
