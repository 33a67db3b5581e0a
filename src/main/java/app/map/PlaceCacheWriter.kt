/*
 * Checks, and if needed refreshes, a cached route for one point and layer. write turns the point
 * into a zoom-15 tile and returns early while that tile's entry for the layer is under 20 minutes
 * old. Otherwise it requests a route from the point through the places and stores it in the shared
 * CacheStore map. A failed request leaves the cache untouched.
 */
package app.map

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan
import kotlinx.coroutines.CoroutineScope

/**
 * Can be passed as a suspending block; invoke ignores the scope and just runs write.
 */
class PlaceCacheWriter(
    private val point: RoutePoint,
    private val layerId: String,
    private val places: List<Place>,
    private val language: String,
    private val country: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Caches a route through the given places per map tile and layer. Entries
     * stay fresh for 20 minutes; with 48 entries the oldest one is evicted.
     */

    override suspend fun invoke(scope: CoroutineScope) = write()

    suspend fun write() {
        // Web-Mercator tile coordinates at zoom 15.
        val zoom = 15.0
        // Example: lon 0 gives 32768 * 0.5 = 16384. Lat 0 gives ln(1) = 0, so tileY is also 16384
        // and the key is "16384|16384|" plus the layer id.
        val tileX = floor(2.0.pow(zoom) * ((point.lon + 180.0) / 360.0)).toInt()
        val latRad = point.lat * PI / 180.0
        val tileY = floor(2.0.pow(zoom) * ((1.0 - ln(1.0 / cos(latRad) + tan(latRad)) / PI) / 2.0)).toInt()
        val layerCacheKey = "$tileX|$tileY|$layerId"
        val existing = CacheStore.cache[layerCacheKey]
        if (existing != null && System.currentTimeMillis() - existing.timestamp < 20 * 60 * 1000L) {
            return
        }
        runCatching {
            // The starting point goes first, followed by the places in their given order.
            val points = listOf(point) + places.map { RoutePoint(it.lat, it.lon) }
            RouteParser.requestRoute(points, language, country)
        }.onSuccess { route ->
            val bounded = CacheStore.cache
            if (bounded.size >= 48) {
                val oldestKey = bounded.minByOrNull { it.value.timestamp }?.key
                if (oldestKey != null) bounded.remove(oldestKey)
            }
            bounded[layerCacheKey] = CachedDetour(
                point.lat,
                point.lon,
                layerId,
                RouteParser.applyTargetNames(route, places),
                System.currentTimeMillis()
            )
        }
    }
}
