package app.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToLong

/**
 * Cached reverse geocoding of route endpoints: the Place at a coordinate (ReverseGeocoder), kept
 * per 1/10000 degree cell for the 80 most recently used cells, so a repeated endpoint costs no
 * request.
 */
class GeocodeCache private constructor() {
    private val places = BoundedLruMap<Long, Place>(64, 0.75f, true, 1)

    private fun key(lat: Double, lon: Double): Long =
        ((lat * 10_000).roundToLong() shl 32) xor ((lon * 10_000).roundToLong() and 0xffffffffL)

    companion object {
        @JvmField
        val instance = GeocodeCache()

        /**
         * The place at lat/lon; a non-blank name replaces the geocoded one. Missing coordinates
         * give null.
         */
        @JvmStatic
        suspend fun resolve(lat: Double?, lon: Double?, name: String?): Place? {
            if (lat == null || lon == null) return null
            val key = instance.key(lat, lon)
            val place = synchronized(instance.places) { instance.places[key] } ?: withContext(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST")
                (ReverseGeocoder(lat, lon, null) as suspend CoroutineScope.() -> Place)(this)
            }.also { found -> synchronized(instance.places) { instance.places[key] = found } }
            return if (name.isNullOrBlank()) place else Place(name, place.detail, place.lat, place.lon, place.osm)
        }
    }
}
