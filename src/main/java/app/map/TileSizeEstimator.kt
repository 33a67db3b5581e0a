package app.map

import kotlinx.coroutines.CoroutineScope

/** Estimates the size of a z14 OpenFreeMap tile over the given bounds by
 * HEAD-requesting a 3×3 sample grid: the average positive content length
 * times 1.5. Returns null on any failure or when no sample answered. */
internal class TileSizeEstimator(
    private val west: Double, private val east: Double,
    private val north: Double, private val south: Double
) {
    suspend fun estimate(scope: CoroutineScope): Long? = try {
        // Tile URL template from the TileJSON, cached after the first fetch.
        val tmpl = GeoNames.pendingStyle ?: run {
            val style = org.json.JSONObject(
                java.net.URL("https://tiles.openfreemap.org/planet").openStream()
                    .use { it.readBytes() }.toString(Charsets.UTF_8))
            style.getJSONArray("tiles").getString(0).also { GeoNames.pendingStyle = it }
        }
        val z = 14
        val x0 = GeoNames.lonToTileX(west, z); val x1 = GeoNames.lonToTileX(east, z)
        val y0 = GeoNames.latToTileY(north, z); val y1 = GeoNames.latToTileY(south, z)
        // Samples sit at 1/4, 2/4 and 3/4 of the tile range on each axis, giving up to nine
        // points; distinct() drops repeats when the bounds span few tiles.
        val samples = (1..3).flatMap { i -> (1..3).map { j ->
            x0 + (x1 - x0) * i / 4 to y0 + (y1 - y0) * j / 4 } }.distinct()
        val sizes = samples.map { (x, y) ->
            val url = tmpl.replace("{z}", z.toString())
                .replace("{x}", x.toString()).replace("{y}", y.toString())
            (java.net.URL(url).openConnection() as java.net.HttpURLConnection).run {
                // Each sample is capped at 4 s to connect and 4 s to read, and the samples run one
                // after another.
                requestMethod = "HEAD"; connectTimeout = 4000; readTimeout = 4000
                setRequestProperty("Accept-Encoding", "gzip")
                // A non-200 answer or a missing length becomes -1 and is filtered out below.
                val len = runCatching { if (responseCode == java.net.HttpURLConnection.HTTP_OK) contentLengthLong else -1L }
                    .getOrDefault(-1L)   // per-tile exceptions degrade to "no sample", same as a 4xx
                disconnect(); len
            }
        }.filter { it > 0 }
        // For example, sizes 40000 and 60000 average 50000, so the estimate is 75000.
        if (sizes.isEmpty()) null else (sizes.average() * 1.5).toLong()
    } catch (e: Throwable) { null }   // any failure yields null
}
