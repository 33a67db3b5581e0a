package app.map

import java.io.File

/**
 * Loads the traffic controls (signals, stop signs, signalled crossings) of one map tile for the
 * ETA correction: from RouteUtils2.tileCache, else from the tile's file under cacheDir while it
 * is younger than a week, else from Overpass (written to that file). A tile that loaded is put
 * into tileCache and marked in RouteUtils2.keyIndex, so the route segments inside it count as
 * known cells. A failed fetch gives an empty list and leaves the tile unknown, so it is tried
 * again next time.
 */
class ControlTileLoader(
    private val cacheDir: File,
    private val tile: TileId,
) {
    fun loadRaw(): List<Any> {
        synchronized(RouteUtils2.tileCache) { RouteUtils2.tileCache[tile] }?.let { return it }
        val file = File(cacheDir, "${tile.zoom}_${tile.x}_${tile.y}.json")
        val now = System.currentTimeMillis()
        var controls: List<ControlPoint>? = null
        if (file.exists() && now - file.lastModified() < MAX_FILE_AGE_MS) {
            controls = RouteUtils2.parsePoints(runCatching { file.readText() }.getOrNull())
        }
        if (controls == null) {
            // Tile y grows southwards, so the tile's south edge is at y + 1.
            val north = TileMath.tileToLat(tile.y.toDouble(), tile.zoom)
            val south = TileMath.tileToLat(tile.y + 1.0, tile.zoom)
            val west = TileMath.tileToLon(tile.x.toDouble(), tile.zoom)
            val east = TileMath.tileToLon(tile.x + 1.0, tile.zoom)
            controls = runCatching { OverpassApi.INSTANCE_fetchTrafficSignals(south, west, north, east) }.getOrNull()
                ?: return emptyList()
            runCatching {
                cacheDir.mkdirs()
                file.writeText(RouteUtils2.pointsToJson(controls))
            }
        }
        synchronized(RouteUtils2.tileCache) { RouteUtils2.tileCache[tile] = controls }
        synchronized(RouteUtils2.keyIndex) { RouteUtils2.keyIndex[tile] = now }
        return controls
    }

    private companion object {
        const val MAX_FILE_AGE_MS = 7L * 24 * 60 * 60 * 1000
    }
}
