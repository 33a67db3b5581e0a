/*
 * Turns a routing service's JSON response into RouteResult objects and then refines them.
 * parseRoutes walks each route's legs and steps, collecting maneuvers, lane hints, per-segment
 * speeds, durations and limits, and a road class per step. matchWaypoints maps step locations onto
 * geometry indices so that step data can be spread over geometry segments. dedupeRoutes drops
 * near-duplicate routes, applyTargetNames relabels intermediate arrivals, and findAlternate
 * requests a detour through a point bent off to one side. Network requests go through
 * requestRoutes on the IO dispatcher, and fetchFirstRoute and requestRoute keep only the first
 * result.
 */
package app.map

import com.renvovo.map.MapHelium
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.min

object RouteParser {

    /**
     * Matches case-insensitively. It finds an "I" followed by an optional space or dash and a
     * digit, either at the start or after ";" or "/", as in "I-90" or "US 20; I 87". It also finds
     * the listed road words anywhere in the text.
     */
    val HIGHWAY_PATTERN = Regex(
        "(^|[;/]\\s*)I[ -]?\\d|\\b(Thruway|Northway|Expressway|Freeway|Interstate)\\b",
        RegexOption.IGNORE_CASE,
    )

    val ANNOTATION_KEYS = listOf("speed", "distance", "duration")

    /**
     * Keeps the input order, and the first of any group of similar routes wins. Each candidate is
     * compared against every route already kept, and routes with fewer than two points are
     * discarded outright.
     */
    fun dedupeRoutes(results: List<RouteResult>): List<RouteResult> {
        val unique = ArrayList<RouteResult>()
        for (r in results) {
            if (r.points.size < 2) continue

            val isDup = unique.any { kept -> isSimilarRoute(kept, r) }
            if (!isDup) unique.add(r)
        }

        return unique
    }

    @JvmStatic fun isSimilarRoute(a: RouteResult, b: RouteResult): Boolean {
        // Taking the minimum of both directions makes the test symmetric, so each route must
        // overlap the other. For example, ratios of 0.95 and 0.90 give 0.90, and the pair is not
        // treated as similar.
        val primary = min(TileMath.overlapRatio(a.points, b.points), TileMath.overlapRatio(b.points, a.points))
        return primary >= 0.92
    }

    fun applyTargetNames(route: RouteResult, targets: List<Place>): RouteResult {
        // The final arrival is the real destination and keeps its name. If arrivals are at steps
        // 4, 9 and 15, steps 4 and 9 take the names of targets[0] and targets[1]. A missing target
        // keeps the step's old name, and a route with one or no arrivals comes back unchanged.
        val arrIdx = route.steps.indices.filter { route.steps[it].type == "arrive" }
        val matched = arrIdx.dropLast(1)
        if (matched.isEmpty()) return route
        val newSteps = route.steps.mapIndexed { i, s ->
            val targetIdx = matched.indexOf(i)
            if (targetIdx >= 0) {
                RouteStep.copy(s, null, null, targets.getOrNull(targetIdx)?.name ?: s.name, "", true, 3)
            } else s
        }
        return RouteResult.copy(route, null, null, 0.0, 0.0, newSteps, null, null, null, null, null, null, 8175)
    }

    fun parseRoutes(json: String): List<RouteResult> {
        val root = JSONObject(json)
        // A response whose code is not "Ok", or that has no routes array, yields an empty list
        // rather than an exception.
        if (root.optString("code") != "Ok") return emptyList()
        val arr = root.optJSONArray("routes") ?: return emptyList()
        val out = ArrayList<RouteResult>(arr.length())
        for (r in 0 until arr.length()) {
            val rt = arr.getJSONObject(r)
            val geom = rt.getJSONObject("geometry").getJSONArray("coordinates")
            val pts = ArrayList<RoutePoint>(geom.length())
            for (i in 0 until geom.length()) {
                // Coordinates arrive as [lon, lat], so index 1 is latitude. The maneuver location
                // below follows the same order.
                val c = geom.getJSONArray(i); pts.add(RoutePoint(c.getDouble(1), c.getDouble(0)))
            }
            val steps = ArrayList<RouteStep>()
            val speeds = ArrayList<Double>()
            val segDurs = ArrayList<Double>()
            val locations = ArrayList<Pair<RoutePoint, Double>>()
            val stepHighway = ArrayList<Int>()
            val segLimitKmh = ArrayList<Double>()
            val legs = rt.optJSONArray("legs") ?: JSONArray()
            var uTurns = 0
            var prevArriveBearing = Double.NaN
            for (l in 0 until legs.length()) {
                val legObj = legs.getJSONObject(l)
                val stepsArr = legObj.optJSONArray("steps") ?: JSONArray()
                for (i in 0 until stepsArr.length()) {
                    val s = stepsArr.getJSONObject(i)
                    // Steps without a maneuver or location are skipped completely. This keeps
                    // steps, locations and stepHighway the same length and in the same order,
                    // which the index-based lookups after the loop rely on.
                    val mv = s.optJSONObject("maneuver") ?: continue
                    val loc = mv.optJSONArray("location") ?: continue
                    val intersections = s.optJSONArray("intersections")
                    val lanes = if (intersections == null) emptyList() else {
                        var lj: JSONArray? = null
                        // When several intersections carry lanes, the last non-empty lane list
                        // wins.
                        for (k in 0 until intersections.length()) {
                            val la = intersections.optJSONObject(k)?.optJSONArray("lanes")
                            if (la != null && la.length() > 0) lj = la
                        }
                        if (lj == null) emptyList() else {
                            val outL = ArrayList<Lane2>(lj.length())
                            for (k in 0 until lj.length()) {
                                val lo = lj.getJSONObject(k)
                                val ia = lo.optJSONArray("indications")
                                val ind = if (ia == null) emptyList() else {
                                    ArrayList<String>(ia.length()).apply { for (q in 0 until ia.length()) add(ia.getString(q)) }
                                }
                                outL.add(Lane2(ind, lo.optBoolean("valid")))
                            }
                            outL
                        }
                    }
                    val type = mv.optString("type")
                    val b = mv.optDouble("bearing_after", Double.NaN)
                    // A leg that departs almost opposite to how the previous leg arrived counts as a U-turn
                    if (l > 0 && type == "depart" && !prevArriveBearing.isNaN() && !b.isNaN()) {
                        // Normalises the bearing change into the range -180 to 180. For example,
                        // an arrival at 10 and a departure at 185 gives (175+540)%360-180 = 175,
                        // which exceeds 150 and counts as a U-turn, whereas a departure at 100
                        // gives 90.
                        if (abs((((b - prevArriveBearing + 540) % 360) - 180)) > 150) {
                            uTurns++
                        }
                    }
                    // Remembered so that the next leg's depart step can be compared against it.
                    if (type == "arrive") prevArriveBearing = mv.optDouble("bearing_before", Double.NaN)
                    steps.add(RouteStep(
                        type,
                        mv.optString("modifier"),
                        s.optString("name"),
                        loc.getDouble(1), loc.getDouble(0),
                        s.optDouble("distance", 0.0),
                        s.optString("ref"),
                        s.optString("destinations"),
                        s.optString("exits"),
                        mv.optInt("exit", 0),
                        lanes, false,
                    ))
                    locations.add(Pair(RoutePoint(loc.getDouble(1), loc.getDouble(0)), s.optDouble("duration", 0.0)))
                    val ref = s.optString("ref")
                    val name = s.optString("name")
                    val mode = s.optString("mode")
                    // 0 = ordinary road, 1 = highway, 2 = ferry
                    val roadClass = when {
                        mode == "ferry" -> 2
                        HIGHWAY_PATTERN.containsMatchIn(ref) || HIGHWAY_PATTERN.containsMatchIn(name) -> 1
                        else -> 0
                    }
                    stepHighway.add(roadClass)
                }
                // A leg without annotations contributes no segment data, so speeds, segDurs and
                // segLimitKmh can end up shorter than the geometry. The leg's steps are already
                // collected by this point.
                val ann = legObj.optJSONObject("annotation") ?: continue
                ann.optJSONArray("speed")?.let { for (k in 0 until it.length()) speeds.add(it.optDouble(k, 15.0)) }
                ann.optJSONArray("duration")?.let { for (k in 0 until it.length()) segDurs.add(it.optDouble(k, 0.0)) }
                val ms = ann.optJSONArray("maxspeed")
                if (ms != null) for (k in 0 until ms.length()) {
                    val o = ms.optJSONObject(k)
                    var kmh = if (o == null) 0.0 else o.optDouble("speed", 0.0)
                    // Entries that are missing or have no speed record 0.0, so the list still has
                    // one value per segment.
                    if (o != null && o.optString("unit") == "mph") kmh *= 1.609344
                    segLimitKmh.add(kmh)
                }
            }
            // Builds a label from the longest step that has a name or a ref. It gives "Main St (US
            // 20)" when both are present and the name lacks the ref, otherwise whichever is
            // non-blank, and "" when no step qualifies.
            val named = steps.filter { it.name.isNotBlank() || it.ref.isNotBlank() }
            val longest = named.maxByOrNull { it.distanceM }
            val via = if (longest != null) {
                val n = longest.name; val ref = longest.ref
                if (n.isNotBlank() && ref.isNotBlank() && !n.contains(ref)) "$n ($ref)" else n.ifBlank { ref }
            } else ""
            val matched = matchWaypoints(pts, locations.map { it.first })
            // Each segment takes the class of the last step whose matched index is at or before
            // it. With matched [0, 5, 12], segment 7 gets step 1's class, and segments before the
            // first match fall back to step 0.
            val segHighway = if (matched.isEmpty()) emptyList() else List(maxOf(0, pts.size - 1)) { i ->
                var s = -1
                for (k in matched.indices.reversed()) if (matched[k] <= i) { s = k; break }
                if (s < 0) s = 0
                stepHighway[s]
            }
            // Geometry index of each arrive step, clamped into the point range.
            val waypoints = steps.indices.filter { steps[it].type == "arrive" }
                .map { matched[it].coerceIn(0, maxOf(0, pts.size - 1)) }
            val distM = rt.getDouble("distance")
            val durS = rt.getDouble("duration")
            // Annotation durations take priority. Otherwise each step's duration is distributed
            // over the geometry segments it covers.
            val outDurs = when {
                segDurs.isNotEmpty() -> segDurs
                pts.size >= 2 && locations.isNotEmpty() -> {
                    // Spread each step's duration over its segments in proportion to their length
                    val lens = DoubleArray(pts.size - 1) { i -> MapHelium.nativeHaversine(pts[i].lat, pts[i].lon, pts[i + 1].lat, pts[i + 1].lon) }
                    val segOf = matchWaypoints(pts, locations.map { it.first })
                    val out = DoubleArray(lens.size)
                    locations.forEachIndexed { i, (_, d) ->
                        val s = segOf[i].coerceAtMost(lens.size - 1)
                        // A step covers the segments from its matched index up to the next step's
                        // index, and the last step runs to the end. It always gets at least one
                        // segment. A 30 s step over lengths 100 and 200 gives 10 s and 20 s, and a
                        // zero total length splits the time evenly.
                        val e = segOf.getOrElse(i + 1) { lens.size }.coerceIn(s + 1, lens.size)
                        val total = (s until e).sumOf { lens[it] }
                        for (k in s until e) out[k] += d * if (total > 0) lens[k] / total else 1.0 / (e - s)
                    }
                    out.toList()
                }
                else -> emptyList()
            }
            out.add(RouteResult(pts, speeds, distM, durS, steps, outDurs, via, null, waypoints, segHighway, "", uTurns, segLimitKmh, root.optString("source")))
        }
        return out
    }

    suspend fun requestRoutes(waypoints: List<RoutePoint>, scope: String?, profile: String): List<RouteResult> =
        withContext(Dispatchers.IO) { fetchRoutes(waypoints, profile, scope) }

    /**
     * A greedy forward search. It takes the first point from the previous match onward that lies
     * within 3.0 by nativeHaversine, and otherwise the nearest such point. Indices therefore never
     * decrease, and there is one per waypoint.
     */
    fun matchWaypoints(points: List<RoutePoint>, waypoints: List<RoutePoint>): List<Int> {
        if (points.isEmpty()) return emptyList()
        val out = ArrayList<Int>(waypoints.size)
        var from = 0
        for (wp in waypoints) {
            val n = points.size
            val near = (from until n).firstOrNull { i ->
                MapHelium.nativeHaversine(points[i].lat, points[i].lon, wp.lat, wp.lon) < 3.0
            }
            val start = near ?: (from until n).minByOrNull {
                MapHelium.nativeHaversine(points[it].lat, points[it].lon, wp.lat, wp.lon)
            } ?: from
            out.add(start)
            from = start
        }
        return out
    }

    suspend fun findAlternate(
        pair: List<RoutePoint>,
        primary: RouteResult,
        sign: Double,
        fraction: Double,
        scope: String,
    ): RouteResult? {
        // Only the first two entries are used, as start and end.
        val (from, to) = pair
        val directM = MapHelium.nativeHaversine(from.lat, from.lon, to.lat, to.lon)
        val geom = RouteGeometry(primary)
        // The bend sits at the primary route's halfway distance, pushed perpendicular to the
        // straight start-to-end bearing, with sign choosing the side. The offset is fraction times
        // the straight distance, clamped to 600–25000: 10 km at 0.3 gives 3000, and 1 km gives
        // 600.
        val mid = geom.locate(geom.totalDistance() / 2).first
        val baseLat = mid.lat; val baseLon = mid.lon
        val bearing = MapHelium.nativeBearing(from.lat, from.lon, to.lat, to.lon) + sign * 90
        val offset = (directM * fraction).coerceIn(600.0, 25_000.0)
        val bend = MapHelium.INSTANCE.geoOffset(baseLat, baseLon, bearing, offset)
        val waypoints = listOf(from, bend, to)
        // Accepts only a route whose backs is zero and which is not much longer than the primary.
        // Its duration must be at most max(1.5×, +480 s) and its distance at most max(1.7×,
        // +4000). A 600 s primary allows up to 1080 s.
        val alt = fetchFirstRoute(waypoints, scope, "driving")?.takeIf {
            it.backs == 0
                && it.durationS <= maxOf(primary.durationS * 1.5, primary.durationS + 480)
                && it.distanceM <= maxOf(primary.distanceM * 1.7, primary.distanceM + 4000)
        } ?: return null
        // Drop the intermediate arrive/depart pair produced by the bend waypoint
        @Suppress("UNCHECKED_CAST")
        return RouteResult.copy(alt, null, null, 0.0, 0.0,
            alt.steps.filterIndexed { i, s ->
                !((i < alt.steps.lastIndex && s.type == "arrive") || (i > 0 && s.type == "depart"))
            }, null, null,
            alt.legs.takeLast(1) as List<Int>, null,
            "Alternate", null, 6895,
        )
    }

    /**
     * Returns null when the request produces no routes.
     */
    suspend fun fetchFirstRoute(waypoints: List<RoutePoint>, scope: String, profile: String): RouteResult? =
        requestRoutes(waypoints, scope, profile).firstOrNull()

    /** The first route through the waypoints; no route is an error, so callers keep what they had. */
    suspend fun requestRoute(waypoints: List<RoutePoint>, scope: String, profile: String): RouteResult =
        fetchFirstRoute(waypoints, scope, profile) ?: throw IllegalStateException("No route for ${waypoints.size} points")
}
