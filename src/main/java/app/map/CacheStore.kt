package app.map

import java.util.concurrent.ConcurrentHashMap

/**
 * Detour routes computed ahead by PlaceCacheWriter, keyed "x|y|layer" by the z15 tile of their
 * origin and the layer (profile) they were computed for. PlaceCacheWriter keeps it at 48 entries
 * by evicting the oldest, and treats entries older than 20 minutes as stale. Writers run in
 * parallel, so the map is a concurrent one.
 */
object CacheStore {
    val cache: MutableMap<String, CachedDetour> = ConcurrentHashMap()
}
