package app.map

import android.content.Context
import com.renvovo.map.MapHelium
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import java.io.File
import java.time.Instant
import java.time.ZoneId
import kotlin.math.roundToLong

object RouteUtils2 {
    private const val MAX_RESEARCH_TILES = 60

    val ZONE_THRESHOLDS = doubleArrayOf(10.0, 17.0, 21.0)
    val ZOOM_WEIGHTS = doubleArrayOf(1.35, 1.0, 0.85, 0.7)
    val ZOOM_SCALE_A = doubleArrayOf(0.76, 0.76, 0.76, 0.7)
    val ZOOM_SCALE_B = doubleArrayOf(0.76, 0.72, 0.72, 0.7)
    val ZOOM_RADII = doubleArrayOf(20.0, 8.0, 0.0)
    /**
     * SupervisorJob keeps one failed tile load from cancelling the other loads or the scope.
     */
    val tileScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val tileCache = BoundedLruMap<TileId, List<Any>>(64, 0.75f, true, 1)
    val keyIndex = HashMap<Any, Any>()
    val keyValues = HashMap<Any, Any>()

    /**
     * Counts thresholds at or below zoom, giving 0..3; e.g. zoom 18.0 passes 10 and 17, so zone 2.
     */
    fun zoneIndex(zoom: Double): Int = ZONE_THRESHOLDS.count { zoom >= it }

    /**
     * Entry 0 is always 0 and entry i is the path length up to point i; an empty list gives an
     * empty array.
     */
    fun cumulativeDistances(points: List<RoutePoint>): DoubleArray {
        val result = DoubleArray(points.size)
        for (i in 1 until points.size) {
            result[i] = result[i - 1] + MapHelium.nativeHaversine(points[i - 1].lat, points[i - 1].lon, points[i].lat, points[i].lon)
        }
        return result
    }

    /**
     * Each entry is [lat, lon, kind]. Null or malformed input, or any bad entry, gives null rather
     * than a partial list.
     */
    fun parsePoints(json: String?): List<ControlPoint>? {
        return try {
            JSONArray(json).let { points ->
                buildList {
                    for (index in 0 until points.length()) {
                        val point = points.getJSONArray(index)
                        add(ControlPoint(point.getDouble(0), point.getDouble(1), point.getInt(2)))
                    }
                }
            }
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Writes the same [lat, lon, kind] layout that parsePoints reads.
     */
    fun pointsToJson(points: List<ControlPoint>): String =
        JSONArray().also { array ->
            points.forEach { point ->
                array.put(JSONArray().put(point.latitude).put(point.longitude).put(point.controlKind))
            }
        }.toString()

    /**
     * Controls with no route point within tolerance are dropped; distinct merges controls that
     * snap to the same point with the same kind.
     */
    fun loadCachedControls(route: RouteResult, controls: List<ControlPoint>, tolerance: Double): List<Pair<Int, Int>> {
        val nodeIndexMap = buildSpatialIndex(route.points)
        return controls
            .mapNotNull { control -> nodeIndexMap.nearestIndex(control.latitude, control.longitude, tolerance, route.points)?.let { it to control.controlKind } }
            .distinct()
    }

    // Packs the rounded grid cell of both coordinates into a single key.
    private fun tileKey(latitude: Double, longitude: Double, grid: Double): Long =
        ((latitude * grid).roundToLong() shl 32) xor ((longitude * grid).roundToLong() and 0xffffffffL)

    /**
     * Grid must stay 2000.0, matching nearestIndex, or lookups hit the wrong cells; one cell spans
     * 1/2000 of a degree.
     */
    private fun buildSpatialIndex(points: List<RoutePoint>): HashMap<Long, MutableList<Int>> {
        val index = HashMap<Long, MutableList<Int>>()
        points.forEachIndexed { pointIndex, point -> index.getOrPut(tileKey(point.lat, point.lon, grid = 2000.0)) { ArrayList() }.add(pointIndex) }
        return index
    }

    private fun HashMap<Long, MutableList<Int>>.nearestIndex(
        latitude: Double,
        longitude: Double,
        maxDistance: Double,
        points: List<RoutePoint>
    ): Int? {
        var best = -1
        var minDistance = maxDistance
        // Only the 3x3 block of cells around the query is scanned, so points beyond the adjacent
        // cells are missed even within maxDistance.
        for (dLatitude in -1..1) {
            for (dLongitude in -1..1) {
                this[tileKey(latitude + dLatitude / 2000.0, longitude + dLongitude / 2000.0, grid = 2000.0)].orEmpty().forEach { index ->
                    val distance = MapHelium.nativeHaversine(latitude, longitude, points[index].lat, points[index].lon)
                    // The best < 0 check lets a first match at exactly maxDistance win, since
                    // minDistance starts equal to it.
                    if (distance <= maxDistance && (best < 0 || distance < minDistance)) {
                        minDistance = distance
                        best = index
                    }
                }
            }
        }
        return best.takeIf { it >= 0 }
    }

    fun tileKeysAlong(context: Context, points: List<RoutePoint>): List<Pair<TileId, Deferred<List<Any>>>> {
        val cacheFile = File(context.cacheDir, "controls")
        // Only the first point is added directly; each segment's samples include its end, so later
        // points are covered.
        val endpoints = points.take(1).map { TileCache.tile(it.lat, it.lon, 13) }
        val samples = points.zipWithNext().flatMap { (start, end) ->
            val steps = maxOf(1, (MapHelium.nativeHaversine(start.lat, start.lon, end.lat, end.lon) / 1000).toInt())
            (1..steps).map { step ->
                TileCache.tile(
                    (end.lat - start.lat) * step / steps + start.lat,
                    (end.lon - start.lon) * step / steps + start.lon,
                    13
                )
            }
        }
        // Tiles stay in route order, so the cap drops the far end first. Loads start here, before
        // anyone awaits.
        return (endpoints + samples).distinct().take(MAX_RESEARCH_TILES).map { tile -> tile to tileScope.async { ControlTileLoader(cacheFile, tile).loadRaw() } }
    }

    /**
     * Starts, without waiting, the loads that the ETA correction and the traffic colouring need
     * along the points of a route request: the traffic controls of the z13 tiles they cross and
     * the flow tables of their z9 cells.
     */
    @JvmStatic
    fun sendPoints(context: Context, points: List<RoutePoint>) {
        val appContext = context.applicationContext ?: context
        tileScope.launch { sendRoute(appContext, points, SEND_WAIT_MS) }
    }

    /**
     * Fetches the flow tables of the z9 cells along the points (in the background) and loads the
     * controls along them, waiting at most timeoutMillis; returns the controls that are loaded by
     * then. Null or empty input loads nothing.
     */
    suspend fun sendRoute(context: Context?, points: List<RoutePoint>?, timeoutMillis: Long): List<Any> {
        if (context == null || points.isNullOrEmpty()) return emptyList()
        val cells = LinkedHashSet<Cell>()
        points.take(1).forEach { cells.add(TrafficRoutes.latLonToTile(it.lat, it.lon)) }
        // A z9 cell is about 40 km wide at the equator, so a sample every 10 km finds each cell
        // a leg crosses.
        points.zipWithNext().forEach { (start, end) ->
            val steps = maxOf(1, (MapHelium.nativeHaversine(start.lat, start.lon, end.lat, end.lon) / 10_000).toInt())
            for (step in 1..steps) {
                cells.add(TrafficRoutes.latLonToTile(
                    (end.lat - start.lat) * step / steps + start.lat,
                    (end.lon - start.lon) * step / steps + start.lon,
                ))
            }
        }
        val now = Instant.now().atZone(ZoneId.systemDefault())
        // The flow tables are asked for the current hour of the week, Monday 00:00 being 0.
        val hourOfWeek = (now.dayOfWeek.value - 1) * 24 + now.hour
        tileScope.launch { runCatching { flowFetchTask(cells, hourOfWeek) } }
        return loadCachedTiles(context, points, timeoutMillis)
    }

    private const val SEND_WAIT_MS = 20_000L

    /**
     * ETA correction of new routes: the controls along each route (loaded, or waited for within
     * budgetMillis), then RouteSegmentsCoroutine's per-segment durations from the known cells,
     * the matched controls and the learned speed buckets. Routes keep their order; a route whose
     * speeds and durations do not line up stays as it is.
     */
    suspend fun correctDurations(context: Context, routes: List<RouteResult>, budgetMillis: Long): List<RouteResult> {
        if (routes.isEmpty()) return routes
        val controls = coroutineScope {
            routes.map { route -> async { loadCachedTiles(context, route.points, budgetMillis) } }.awaitAll()
        }.flatten().filterIsInstance<ControlPoint>().distinct()
        return coroutineScope {
            @Suppress("UNCHECKED_CAST")
            (RouteSegmentsCoroutine(routes, controls, null) as suspend CoroutineScope.() -> List<RouteResult>)(this)
        }
    }

    suspend fun loadCachedTiles(context: Context, points: List<RoutePoint>, timeoutMillis: Long): List<Any> {
        val tiles = tileKeysAlong(context, points)
        // Timing out only stops the wait; pending loads keep running on tileScope.
        withTimeoutOrNull(timeoutMillis) { tiles.forEach { it.second.join() } }
        // Reads tileCache, not the deferred values, so tiles missing from the cache are skipped.
        return tiles.mapNotNull { (tile, _) -> synchronized(tileCache) { tileCache[tile] } }.flatten()
    }
}
