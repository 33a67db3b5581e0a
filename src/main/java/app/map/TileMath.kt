/*
 * Turns a route's geometry and raster traffic tiles into per-segment congestion levels and runs of
 * Jam entries, alongside tile-coordinate, nearest-point, route-overlap and pixel-recoloring math
 * and a few small helpers. In buildFlows, segmentTileLevels samples each segment, dominantLevel
 * reads tile pixels along a line through each sample via scanRuns, flushRun and classifyColor,
 * smoothLevels removes short interior blips, and each run of equal level 1 or above becomes a Jam.
 * recolorPixels rewrites tile pixels in place by matching them to palette gradients. The only
 * mutable shared state is accumulated, which accumulate updates under the object's lock.
 */
package app.map

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.renvovo.map.MapHelium
import java.time.LocalDate
import java.util.Locale
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.sqrt
import kotlin.math.tan

object TileMath : BillingClientStateListener {

    val trafficColors = arrayOf("#2EAB30", "#F1BF40", "#E70704", "#8E0A0A", "#4A0000")
    val trafficColorsDark = arrayOf("#207721", "#A9862C", "#A10402", "#5E0303", "#330000")
    /**
     * Row 0 is used when dark is false and row 1 when it is true; recolorPixels reads each row as
     * five groups of three entries, and each group gives two gradient segments (entries 0–1 and
     * 1–2 of the group).
     */
    private val paletteFull = arrayOf(
        intArrayOf(
            6710886, 12658477, 15921906, 10815236, 15140612, 13371140,
            14633749, 15827511, 15492918, 15235901, 15843136, 15837224,
            2381603, 3058480, 3058480,
        ),
        intArrayOf(
            4671303, 8788767, 11053224, 7537666, 10552322, 9307138,
            10171406, 11033126, 10831909, 10638890, 11109932, 11105564,
            1653784, 2127649, 2127649,
        ),
    )
    /**
     * Six entries per row, two groups of three, giving the replacement gradients for groups 1 and
     * 2 of paletteFull in recolorPixels.
     */
    private val paletteShort = arrayOf(
        intArrayOf(4849664, 9308682, 7210245, 10815236, 15140612, 13371140),
        intArrayOf(3342336, 6161155, 4850178, 7537666, 10552322, 9307138),
    )
    /**
     * Indexed by level 0–3; buildFlows multiplies a segment's base time by this weight.
     */
    private val levelWeights = doubleArrayOf(1.0, 1.5, 4.0, 10.0)
    /**
     * Grid cell size in meters for overlapRatio; route b is also sampled every half cell.
     */
    private const val flowInsetM = 40.0

    val accumulated = DoubleArray(8)

    @JvmStatic fun segmentTileLevels(
        pts: List<RoutePoint>,
        pixels: (TileId) -> CountedIntArray?,
    ): IntArray {
        // One level per segment, so fewer than two points gives an empty array.
        return IntArray(maxOf(0, pts.size - 1)) { i ->
            val a = pts[i]
            val b = pts[i + 1]
            val br = MapHelium.nativeBearing(a.lat, a.lon, b.lat, b.lon)
            // Segments longer than 60 (nativeHaversine distance) are sampled at three points and
            // the highest level wins, so a short jam mid-segment is not missed.
            val fracs =
                if (MapHelium.nativeHaversine(a.lat, a.lon, b.lat, b.lon) > 60.0) listOf(0.25, 0.5, 0.75) else listOf(0.5)

            fracs.maxOf { f ->
                val lat = a.lat + (b.lat - a.lat) * f
                val lon = a.lon + (b.lon - a.lon) * f
                dominantLevel(lat, lon, br.toDouble(), pixels)
            }
        }
    }

    /**
     * Requires segLen to have at least levels.size entries.
     */
    @JvmStatic fun smoothLevels(levels: IntArray, segLen: DoubleArray): IntArray {
        data class Run(val s: Int, val e: Int)

        val runs = mutableListOf<Run>()
        run {
            var i = 0
            while (i < levels.size) {
                var j = i
                while (j + 1 < levels.size && levels[j + 1] == levels[i]) j++
                runs.add(Run(i, j))
                i = j + 1
            }
        }
        // Neighbor checks read the original levels, not result, so one replacement never enables
        // another.
        val result = levels.copyOf()
        // Only interior runs are considered; the first and last runs are never changed.
        for (k in 1 until runs.size - 1) {
            val (s, e) = runs[k]
            if (levels[runs[k - 1].e] != levels[runs[k + 1].s]) continue
            var span = 0.0
            for (j in s..e) span += segLen[j]
            // Example: levels [2,2,0,2] with the 0-run 30 m long: its neighbors are both 2 and 30
            // < 40, so it becomes 2; a run of -1 is filled when under 80 m.
            val cap = if (levels[s] < 0) 80.0 else 40.0
            if (span < cap) for (i in s..e) result[i] = levels[runs[k - 1].e]
        }
        return result
    }

    @Synchronized
    fun accumulate(partial: DoubleArray) {
        val acc = accumulated
        // Indices missing from partial count as 0.0; afterwards the whole of partial is zeroed so
        // the same values are not added twice.
        for (i in acc.indices) acc[i] += partial.getOrElse(i) { 0.0 }
        partial.fill(0.0)
    }

    override fun onBillingSetupFinished(r: BillingResult) {
        // A response code of 0 is the billing library's OK code; refresh runs before restore.
        if (r.responseCode == 0) {
            Session.refresh()
            Session.restore()
        }
    }

    override fun onBillingServiceDisconnected() {}

    private fun flushRun(
        run: ArrayList<Pair<Int, Int>>,
        runs: ArrayList<Pair<Double, List<Int>>>,
    ) {
        // Stores the mean scan offset of the run with its list of levels; an empty run adds
        // nothing but is still cleared.
        if (run.isNotEmpty()) {
            val xi = run.map { it.first }
            runs.add(
                Pair(
                    xi.sumOf { it }.toDouble() / xi.size,
                    run.map { it.second },
                )
            )
        }
        run.clear()
    }

    private fun scanRuns(
        c0: Double,
        cs: Double,
        r0: Double,
        rs: Double,
        img: CountedIntArray,
        cols: IntRange,
    ): ArrayList<Pair<Double, List<Int>>> {
        // Steps along a line from pixel (c0, r0) by (cs, rs) per offset, grouping consecutive
        // offsets whose pixel classifies to a level of 0 or more; off-tile or unclassified pixels
        // end the current run.
        val runs = ArrayList<Pair<Double, List<Int>>>()
        val run = ArrayList<Pair<Int, Int>>()
        for (i in cols) {
            val px = (c0 + i * cs).toInt()
            val py = (r0 + i * rs).toInt()
            val lev =
                if (px < 0 || px >= img.count || py < 0 || py >= img.count) -1
                else classifyColor(img.values[py * img.count + px])
            if (lev >= 0) run.add(i to lev) else flushRun(run, runs)
        }
        flushRun(run, runs)
        return runs
    }

    private fun tileKey(lat: Double, lon: Double, cell: Double): Long {
        // Projects onto a flat grid of cell-sized squares with a meters-per-degree scale shrunk by
        // cos(lat) for longitude; y goes into the high 32 bits and x's low 32 bits into the low
        // half. Example: lat 0, lon 0 gives key 0.
        val x = (lon * 111320.0 * cos(Math.toRadians(lat)) / cell).toLong()
        val y = (lat * 111320.0 / cell).toLong()
        return (y shl 32) xor (x and 0xFFFFFFFF)
    }

    @JvmStatic fun distanceToRoute(route: List<RoutePoint>, lat: Double, lon: Double): Double =
        nearestPoint(route, lat, lon, 0).second

    @JvmStatic fun nearestPoint(
        route: List<RoutePoint>,
        lat: Double,
        lon: Double,
        fromIdx: Int,
    ): Pair<Int, Double> {
        // With one point the result is its distance at index 0; with none it is Double.MAX_VALUE.
        if (route.size < 2) {
            val dist =
                route.firstOrNull()?.let { MapHelium.nativeHaversine(lat, lon, it.lat, it.lon) }
                    ?: Double.MAX_VALUE
            return 0 to dist
        }

        // All points are projected onto a local plane centered on the query point, using the
        // query's latitude for the longitude scale, so distances are in meters and only accurate
        // near that point.
        val cosLat = cos(Math.toRadians(lat))
        val scale = 111320.0 * cosLat

        val bestPerSegment =
            (fromIdx.coerceIn(0, route.size - 2) until route.size - 1).map { i ->
                val x0 = (route[i].lon - lon) * scale
                val y0 = (route[i].lat - lat) * 111320.0
                val dx = (route[i + 1].lon - lon) * scale - x0
                val dy = (route[i + 1].lat - lat) * 111320.0 - y0
                val lenSq = dx * dx + dy * dy
                // t is the clamped projection of the query onto the segment; a degenerate segment
                // uses its start point.
                val t =
                    if (lenSq < 1e-9) 0.0
                    else (-(x0 * dx + y0 * dy) / lenSq).coerceIn(0.0, 1.0)
                val px = x0 + t * dx
                val py = y0 + t * dy
                i to sqrt(px * px + py * py)
            }

        // Returns the start index of the closest segment and the distance; ties keep the earliest
        // segment.
        return bestPerSegment.minBy { it.second }
    }

    fun overlapRatio(
        a: List<RoutePoint>,
        b: List<RoutePoint>,
    ): Double {
        // The result is the fraction of a's samples that land in cells covered by b, so it is not
        // symmetric.
        if (a.size < 2 || b.size < 2) return 0.0

        val cells = HashSet<Long>()
        for ((p1, p2) in b.zipWithNext()) {
            // Example: a 100 m segment of b gives n = 5 and six points every 20 m, endpoints
            // included; each point also marks its eight neighboring 40 m cells.
            val n = maxOf(1, (MapHelium.nativeHaversine(p1.lat, p1.lon, p2.lat, p2.lon) / (flowInsetM / 2)).toInt())
            for (i in 0..n) {
                val lat = (p2.lat - p1.lat) * i / n + p1.lat
                val lon = (p2.lon - p1.lon) * i / n + p1.lon
                for (dx in -1..1) for (dy in -1..1) {
                    cells.add(tileKey(lat + dy * flowInsetM / 111320.0, lon + dx * flowInsetM / (111320.0 * cos(Math.toRadians(lat))), flowInsetM))
                }
            }
        }

        // a is sampled about every 80 m, each segment's end point excluded, so the last point of a
        // is never tested.
        val samples = a.zipWithNext().flatMap { (p1, p2) ->
            val n = maxOf(1, (MapHelium.nativeHaversine(p1.lat, p1.lon, p2.lat, p2.lon) / 80.0).toInt())
            (0 until n).map { i ->
                RoutePoint((p2.lat - p1.lat) * i / n + p1.lat, (p2.lon - p1.lon) * i / n + p1.lon)
            }
        }

        var hits = 0
        for (s in samples) {
            if (tileKey(s.lat, s.lon, flowInsetM) in cells) hits++
        }
        return hits.toDouble() / samples.size.coerceAtLeast(1)
    }

    @JvmStatic fun buildFlows(r: RouteResult, atFromIdx: Int): List<Jam> {
        val pixels = TileCache.INSTANCE::loadBitmapTile
        val allPts = r.points
        if (allPts.size < 2) return emptyList()

        // Work starts at the clamped index; segment indices into r's per-segment arrays are offset
        // by from.
        val from = atFromIdx.coerceIn(0, allPts.size - 2)
        val pts = allPts.subList(from, allPts.size)
        val segLen = DoubleArray(pts.size - 1) {
            MapHelium.nativeHaversine(pts[it].lat, pts[it].lon, pts[it + 1].lat, pts[it + 1].lon)
        }
        val levels = smoothLevels(segmentTileLevels(pts, pixels), segLen)

        fun segTime(psIdx: Int): Double {
            val d = segLen[psIdx]
            (r.segmentDurations.getOrNull(from + psIdx) as Double?)?.takeIf { it > 0 }?.let { return it }
            (r.segmentSpeeds.getOrNull(from + psIdx) as Double?)?.takeIf { it > 0.5 }
                ?.let { return d / it }
            return r.durationS * d / maxOf(r.distanceM, 1.0)
        }

        val flows = mutableListOf<Jam>()
        var i = 0
        while (i < levels.size) {
            var j = i
            while (j + 1 < levels.size && levels[j + 1] == levels[i]) j++
            if (levels[i] >= 1) {
                val cls = if (levels[i] >= 2) 2 else 1
                var worst = 0.0
                for (k in i..j) {
                    val baseline = segTime(k) * levelWeights[levels[i]]
                    val observed =
                        minOf(baseline, segLen[k] / 1.0)
                    worst += maxOf(0.0, observed - segTime(k))
                }
                // subList(i, j + 2) holds the j - i + 1 segments' endpoints, one more point than
                // segments.
                flows.add(Jam("FLOW", cls, worst, 0.0, pts.subList(i, j + 2), "flow"))
            }
            i = j + 1
        }

        return flows
    }

    /**
     * Inverse of the standard Web Mercator tile mapping; x = 0 gives -180 and y = 2^z / 2 gives
     * latitude 0.
     */
    @JvmStatic fun tileToLon(x: Double, z: Int): Double = x / 2.0.pow(z) * 360.0 - 180.0

    @JvmStatic fun tileToLat(y: Double, z: Int): Double =
        atan(sinh(Math.PI * (1 - 2 * y / 2.0.pow(z)))) * 180.0 / Math.PI

    private fun dominantLevel(
        lat: Double,
        lon: Double,
        bearing: Double,
        pixels: (TileId) -> CountedIntArray?,
    ): Int {
        // Zoom levels are tried in reverse of TileCache.zoomLevels order; a missing tile or no
        // runs falls through to the next, and -1 means none gave a level.
        for (z in TileCache.zoomLevels.reversed()) {
            val tx = (lon + 180.0) / 360.0 * 2.0.pow(z)
            // Forward Web Mercator tile coordinates; the integer parts pick the tile and the
            // fractions times img.count give the pixel, treating the tile as count × count.
            val tyy = (1.0 - ln(1.0 / cos(lat * Math.PI / 180.0) + tan(lat * Math.PI / 180.0)) / Math.PI) / 2.0 * 2.0.pow(z)
            val img = pixels(TileId(z, floor(tx).toInt(), floor(tyy).toInt())) ?: continue
            val mPerPx =
                cos(Math.toRadians(lat)) * 4.0075016686E7 /
                        (2.0.pow(z) * img.count)
            // Scan half-width is about 14 m in pixels, clamped to 3–8. Example: zoom 16, 256-pixel
            // tile at the equator is about 2.39 m per pixel, so 6.
            val cellPx = (14.0 / mPerPx).roundToInt().coerceIn(3, 8)
            val c0 = (tx - floor(tx)) * img.count
            val r0 = (tyy - floor(tyy)) * img.count
            val cs = cos(Math.toRadians(bearing))
            val rs = sin(Math.toRadians(bearing))

            val runs = scanRuns(c0, cs, r0, rs, img, -cellPx..cellPx)
            // Takes the last run if its mean offset is at least -1; otherwise the first run found
            // further ahead, then the last run anyway, then the next zoom.
            val best =
                runs.lastOrNull()?.takeIf { it.first >= -1.0 }
                    ?: scanRuns(
                        c0,
                        cs,
                        r0,
                        rs,
                        img,
                        cellPx + 1..cellPx * 2,
                    ).firstOrNull()
                    ?: runs.lastOrNull()
                    ?: continue

            // Most frequent level in the chosen run; the 0.001 term breaks count ties toward the
            // higher level.
            return best.second.groupingBy { it }.eachCount().maxByOrNull { it.value + it.key * 0.001 }!!.key
        }
        return -1
    }

    @JvmStatic fun recolorPixels(pix: IntArray, dark: Boolean): Boolean {
        val childPal = paletteFull[if (dark) 1 else 0]
        val carriageway = paletteShort[if (dark) 1 else 0]
        var changed = false
        for (p in pix.indices) {
            val c = pix[p]
            // Fully transparent pixels are left as they are.
            if (c ushr 24 == 0) continue
            val dr = ((c shr 16) and 0xff).toDouble()
            val dg = ((c shr 8) and 0xff).toDouble()
            val db = (c and 0xff).toDouble()
            var bestI = -1
            var bestT = 0.0
            // Starting error of 37 means a pixel must lie within squared RGB distance 37 of some
            // gradient segment to match.
            var bestErr = 37.0
            for (i in 0 until 10) {
                // Maps i 0..9 to segment starts 0,1,3,4,6,7,9,10,12,13, so each pair of i values
                // covers one group of three entries.
                val ai = (i / 2) * 3 + (i % 2)
                val r1 = (childPal[ai].shr(16) and 0xff)
                val g1 = (childPal[ai].shr(8) and 0xff)
                val b1 = (childPal[ai] and 0xff)
                val r2 = (childPal[ai + 1].shr(16) and 0xff)
                val g2 = (childPal[ai + 1].shr(8) and 0xff)
                val b2 = (childPal[ai + 1] and 0xff)
                val rr = (r2 - r1).toDouble()
                val rg = (g2 - g1).toDouble()
                val rb = (b2 - b1).toDouble()
                val sd = rr * rr + rg * rg + rb * rb
                val t = if (sd == 0.0) 0.0
                else (((dr - r1) * rr + (dg - g1) * rg + (db - b1) * rb) / sd).coerceIn(0.0, 1.0)
                val er = (dr - r1) - rr * t
                val eg = (dg - g1) - rg * t
                val eb = (db - b1) - rb * t
                val err = er.pow(2) + eg.pow(2) + eb.pow(2)
                if (err < bestErr) { bestErr = err; bestI = i; bestT = t }
            }
            // An unmatched pixel has bestI -1, and -1 / 2 is 0 in integer division, so it takes
            // the group 0 branch.
            val b = bestI / 2
            when (b) {
                1, 2 -> {
                    changed = true
                    // Example: bestI 5 is group 2, second segment, so it blends carriageway[4] to
                    // [5] at the same t; alpha is kept.
                    val i = (b - 1) * 3 + (bestI % 2)
                    val o = carriageway[i]
                    val n = carriageway[i + 1]
                    val r = blendChannel(o, n, 16, bestT)
                    val g = blendChannel(o, n, 8, bestT)
                    val bb = blendChannel(o, n, 0, bestT)
                    pix[p] = (c and 0xFF000000.toInt()) or (r shl 16) or (g shl 8) or bb
                }
                else -> if (b == 4 || classifyColor(c) == 0) {
                    pix[p] = 0
                    changed = true
                }
            }
        }
        return changed
    }

    private fun classifyColor(color: Int): Int {
        val r = ((color shr 16) and 0xff) / 255.0
        val g = ((color shr 8) and 0xff) / 255.0
        val b = (color and 0xff) / 255.0
        val max = max(r, max(g, b))
        val min = min(r, min(g, b))
        val delta = max - min
        // Rejects alpha below 160, dark colors, and saturation under 0.4.
        if ((color ushr 24) < 160 || max < 0.2 || delta / max < 0.4) return -1

        val hue =
            when (max) {
                r -> ((g - b) / delta % 6.0) * 60.0
                g -> ((b - r) / delta + 2.0) * 60.0
                else -> ((r - g) / delta + 4.0) * 60.0
            }.let { if (it < 0) it + 360.0 else it }

        // Ranges are tested in order, so a hue of exactly 75 gives 0 and 34 gives 1; hues 170–340
        // give -1. Example: pure red has hue 0, level 3.
        return when {
            hue in 75.0..170.0 -> 0
            hue in 34.0..75.0 -> 1
            hue in 12.0..34.0 -> 2
            hue >= 340 || hue < 12 -> 3
            else -> -1
        }
    }

    private fun parseUseCount(stored: String, today: String): Int {
        val parts = stored.split("|")
        // Stored form is "date|count"; another date or an unreadable count gives 0, so counts
        // restart each day.
        return if (parts.getOrNull(0) == today) parts.getOrNull(1)?.toIntOrNull() ?: 0 else 0
    }

    @JvmStatic fun readDailyUses(ctx: Context, key: String): Int {
        val stored = ctx.getSharedPreferences("joy", Context.MODE_PRIVATE).getString("use_$key", "") ?: ""
        val today = LocalDate.now().toString()
        return parseUseCount(stored, today)
    }

    @Synchronized
    fun recordUse(ctx: Context, key: String) {
        val today = LocalDate.now().toString()
        // A new day reads 0, so the first use of the day stores 1.
        val next = parseUseCount(ctx.readPreference("use_$key", ""), today) + 1
        ctx.savePreferences(mapOf("use_$key" to "$today|$next"))
    }

    @JvmStatic fun createSpeechIntent(flags: Int, helium: Boolean): Intent {
        // Bit 2 of the flags forces the offline preference on.
        val force = (flags and 2) != 0 || helium
        return Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            .putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, force)
            .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
            .putExtra(RecognizerIntent.EXTRA_PROMPT, "Say a place or an address")
    }

    /**
     * Linear interpolation of one 8-bit channel at the given shift. Example: channels 100 and 200
     * at t 0.25 give 125.
     */
    private fun blendChannel(off: Int, cDark: Int, shift: Int, t: Double): Int =
        ((off shr shift and 0xff) + ((cDark shr shift and 0xff) - (off shr shift and 0xff)) * t).roundToInt()

    /**
     * Signed turn from bearing to startBearing in [-180, 180). Example: bearing 350, start 10
     * gives 20.
     */
    @JvmStatic fun angleDelta(bearing: Float, startBearing: Float): Float =
        ((startBearing - bearing + 540f) % 360f + 360f) % 360f - 180f
}
