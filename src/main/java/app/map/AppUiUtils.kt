@file:JvmName("AppUiUtils")
@file:JvmMultifileClass

package app.map

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.Toast
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/*
 * The helpers of the AppUiUtils facade that are not composables: network calls, guidance and
 * distance texts, the MutableState helpers the handlers share, camera framing, saved places,
 * voice input and the car template helpers. The composables live in AppUiUtilsScreens.kt and
 * AppUiUtilsWidgets.kt.
 */

// ── Network ────────────────────────────────────────────────────────────────────────────────

/**
 * Fetches [url] and returns the response body. With a [postBody] the body is sent as a form POST
 * (`application/x-www-form-urlencoded`, as the Overpass query "data=…" is); otherwise it is a GET.
 * [timeoutMs] bounds both the connect and the read. [defaults] is the mask the callers pass for
 * the request options they leave at their defaults (12 for a plain GET, 8 when a body is sent);
 * every option it stands for is the default here. A dead host throws an [IOException]; a status
 * outside 2xx throws IllegalStateException("http <code>"), which PlaceSearch2.retryOnServerError
 * retries for 5xx and 429. The callers turn either into their failure value.
 */
fun httpGetWithDefaults(timeoutMs: Int, defaults: Int, url: String, postBody: String?): String =
    utilHttp(url, timeoutMs, if (postBody != null) "POST" else "GET", postBody,
        if (postBody != null) mapOf("Content-Type" to "application/x-www-form-urlencoded") else emptyMap())

/**
 * POSTs the JSON text [json] to [url] with [headers] (the callers pass `AuthStore.jsonHeaders`)
 * and returns the response body, or a failure holding the [IOException] of a dead host or the
 * IllegalStateException("http <code>") of a non-2xx answer.
 */
fun httpRequest(url: String, timeoutMs: Int, json: String, headers: Map<String, String>): Result<String> =
    runCatching { utilHttp(url, timeoutMs, "POST", json, headers) }

private fun utilHttp(url: String, timeoutMs: Int, method: String, body: String?, headers: Map<String, String>): String {
    val conn = URL(url).openConnection() as HttpURLConnection
    try {
        conn.connectTimeout = timeoutMs
        conn.readTimeout = timeoutMs
        conn.requestMethod = method
        conn.instanceFollowRedirects = true
        conn.setRequestProperty("Accept", "application/json")
        for ((k, v) in headers) conn.setRequestProperty(k, v)
        if (body != null) {
            conn.doOutput = true
            val bytes = body.toByteArray(Charsets.UTF_8)
            conn.setFixedLengthStreamingMode(bytes.size)
            conn.outputStream.use { it.write(bytes) }
        }
        val code = conn.responseCode
        if (code !in 200..299) {
            // The error body is read and dropped so the connection can be reused.
            runCatching { conn.errorStream?.use { it.readBytes() } }
            throw IllegalStateException("http $code")
        }
        return conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    } finally {
        conn.disconnect()
    }
}

// ── Texts ──────────────────────────────────────────────────────────────────────────────────

/**
 * Guidance distance, imperial as the car's Distance (ManeuverStepFactory.toDistance): under 305 m
 * in feet snapped to 50 ft (at least 50 ft), then miles with one decimal below 16093 m and whole
 * miles beyond. 120 m gives "400 ft", 2400 m "1.5 mi", 20 km "12 mi".
 */
fun formatDistance(meters: Double): String = when {
    meters < 305 -> "${max(50, (meters * 3.28084 / 50).roundToInt() * 50)} ft"
    meters < 16093 -> String.format(Locale.US, "%.1f mi", meters / 1609.34)
    else -> "${(meters / 1609.34).roundToInt()} mi"
}

/**
 * Distance of a search result from the user: under 0.1 mi in feet rounded to 10 ft, under 10 mi
 * with one decimal, then whole miles. 52 m gives "170 ft", 2400 m "1.5 mi".
 */
fun formatDistance2(meters: Double): String {
    val miles = meters / 1609.34
    return when {
        miles < 0.1 -> "${max(10, (meters * 3.28084 / 10).roundToInt() * 10)} ft"
        miles < 10 -> String.format(Locale.US, "%.1f mi", miles)
        else -> "${miles.roundToInt()} mi"
    }
}

/** Seconds as "8 min" or "1 hr 5 min" (whole minutes, at least 1 min). */
fun formatDuration(seconds: Double): String {
    val minutes = max(1L, (seconds / 60.0).roundToLong())
    val h = minutes / 60
    val m = minutes % 60
    return when {
        h == 0L -> "$m min"
        m == 0L -> "$h hr"
        else -> "$h hr $m min"
    }
}

/** Clock time [seconds] from now, as "3:45 PM". */
fun formatArrivalTime(seconds: Double): String =
    SimpleDateFormat("h:mm a", Locale.US).format(Date(System.currentTimeMillis() + (seconds * 1000).roundToLong()))

/**
 * Verb phrase of a maneuver in lower case, for "Then …" hints: "turn left", "keep right", "take
 * the exit on the right", "make a U-turn".
 */
fun maneuverText(type: String, modifier: String): String {
    val side = when {
        modifier.contains("left") -> "left"
        modifier.contains("right") -> "right"
        else -> ""
    }
    return when (type) {
        "depart" -> "head out"
        "arrive" -> "arrive"
        "rejoin" -> "rejoin the route"
        "roundabout", "rotary" -> "take the roundabout"
        "exit roundabout", "exit rotary" -> "exit the roundabout"
        "off ramp" -> if (side.isEmpty()) "take the exit" else "take the exit on the $side"
        "on ramp" -> if (side.isEmpty()) "take the ramp" else "take the ramp on the $side"
        "fork" -> if (side.isEmpty()) "keep straight" else "keep $side"
        "merge" -> if (side.isEmpty()) "merge" else "merge $side"
        "new name", "continue", "notification" -> when {
            modifier == "uturn" -> "make a U-turn"
            side.isEmpty() -> "continue"
            modifier.startsWith("slight") -> "bear $side"
            else -> "turn $side"
        }
        else -> when (modifier) {
            "uturn" -> "make a U-turn"
            "straight", "" -> "continue straight"
            "slight left", "slight right" -> "bear $side"
            "sharp left", "sharp right" -> "turn sharp $side"
            else -> if (side.isEmpty()) "continue" else "turn $side"
        }
    }
}

/**
 * Road part of an instruction: "onto Main St (US 1)", "toward Springfield", "at Elm Cafe" for the
 * arrival at a stop (named by RouteParser.applyTargetNames), "at your destination", or "".
 */
fun stepLabel(step: RouteStep): String {
    if (step.type == "arrive") return if (step.stop && step.name.isNotBlank()) "at ${step.name}" else "at your destination"
    val road = buildRouteLabel(step)
    return when {
        road.isNotBlank() && (step.type == "off ramp" || step.type == "fork") && step.signs.isNotBlank() -> "toward ${utilFirstSign(step.signs)}"
        road.isNotBlank() -> "onto $road"
        step.signs.isNotBlank() -> "toward ${utilFirstSign(step.signs)}"
        else -> ""
    }
}

/** The road a step leads onto: "Main St (US 1)", the name or the ref alone, else "". */
fun buildRouteLabel(step: RouteStep): String {
    val n = step.name.trim()
    val ref = step.ref.trim()
    return if (n.isNotBlank() && ref.isNotBlank() && !n.contains(ref)) "$n ($ref)" else n.ifBlank { ref }
}

private fun utilFirstSign(signs: String): String = signs.split(',', ';').first().trim()

/**
 * Full instruction of a step, capitalised and without a final stop: "Turn left onto Main St",
 * "Take exit 12 toward Springfield", "At the roundabout, take the 2nd exit onto Elm St",
 * "Arrive at your destination on the right".
 */
fun describeInstruction(step: RouteStep): String {
    val label = stepLabel(step)
    val side = when {
        step.modifier.contains("left") -> "left"
        step.modifier.contains("right") -> "right"
        else -> ""
    }
    val text = when (step.type) {
        "arrive" -> if (side.isEmpty()) "arrive $label" else "arrive $label on the $side"
        "roundabout", "rotary" -> {
            val exit = if (step.exit >= 1) "take the ${utilOrdinal(step.exit)} exit" else "take the roundabout"
            "at the roundabout, " + listOf(exit, label).filter { it.isNotBlank() }.joinToString(" ")
        }
        "off ramp" -> {
            val exit = step.exits.trim().split(';').first().trim()
            val verb = if (exit.isNotEmpty()) "take exit $exit" else maneuverText(step.type, step.modifier)
            listOf(verb, label).filter { it.isNotBlank() }.joinToString(" ")
        }
        "depart" -> listOf("head out", label).filter { it.isNotBlank() }.joinToString(" ")
        else -> listOf(maneuverText(step.type, step.modifier), label).filter { it.isNotBlank() }.joinToString(" ")
    }
    return text.replaceFirstChar { it.titlecase(Locale.US) }
}

private fun utilOrdinal(n: Int): String {
    val suffix = if (n % 100 in 11..13) "th" else when (n % 10) { 1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th" }
    return "$n$suffix"
}

/** An arrow for a maneuver modifier, as drawn on lane chips: ↑ ↰ ↱ ↖ ↗ ⮢ ⮣ ⤺. */
fun maneuverSymbol(type: String, modifier: String): String = when (type) {
    "arrive" -> "⚑"
    "roundabout", "rotary" -> "⟳"
    else -> when (modifier) {
        "left" -> "↰"
        "right" -> "↱"
        "slight left" -> "↖"
        "slight right" -> "↗"
        "sharp left" -> "⮢"
        "sharp right" -> "⮣"
        "uturn" -> "⤺"
        else -> "↑"
    }
}

/**
 * Lanes of a step. The route's own lane data is used when it has two lanes or more. Without it, a
 * highway exit or fork gets lanes made up by the native core (nativeSynthLanes: the outer lane of
 * the exit's side, or the half on the fork's side), each lane pointing its way.
 */
fun buildLaneDirections(step: RouteStep, highway: Boolean): List<Lane2> {
    @Suppress("UNCHECKED_CAST")
    val own = step.lanes as List<Lane2>
    if (own.size > 1 || !highway) return own
    val helium = com.renvovo.map.MapHelium.INSTANCE
    val kind = helium.maneuverKind(step.type)
    val side = helium.sideDir(step.modifier)
    if ((kind != 1 && kind != 2) || (side != 1 && side != -1)) return own
    // Lane count 0 = unknown: the core draws its default three lanes.
    val mask = com.renvovo.map.MapHelium.nativeSynthLanes(0, side, kind)
    val count = mask ushr 16
    val arrow = if (step.modifier.isBlank() || step.modifier == "straight") (if (side < 0) "slight left" else "slight right") else step.modifier
    return List(count) { i ->
        val valid = (mask and (1 shl i)) != 0
        Lane2(listOf(if (valid) arrow else "straight"), valid)
    }
}

/**
 * Lane bias of a maneuver for the route-line notch, in lanes from the road's centre (negative
 * left), from the native core: the centre of the valid lanes when the step has lane data, else
 * the maneuver's side.
 */
fun computeLaneBias(step: RouteStep, highway: Boolean): Double {
    @Suppress("UNCHECKED_CAST")
    val lanes = step.lanes as List<Lane2>
    var mask = 0
    lanes.forEachIndexed { i, lane -> if (lane.valid && i < 31) mask = mask or (1 shl i) }
    val helium = com.renvovo.map.MapHelium.INSTANCE
    return com.renvovo.map.MapHelium.nativeLaneBias(lanes.size, mask, helium.maneuverKind(step.type), helium.sideDir(step.modifier), if (highway) 1 else 0)
}

// ── State helpers ──────────────────────────────────────────────────────────────────────────

fun isFlagSet(state: State<Boolean>): Boolean = state.value

fun setVisibleState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// ── Map and camera ─────────────────────────────────────────────────────────────────────────

/**
 * Persists the map settings in the "joy" preferences with the keys the saved-state bundle uses
 * (RestoreSettings): the look, the vehicle, and the camera and layer flags as "1"/"0", then the
 * controller's own settings (travel mode, avoid options, voice ...).
 */
fun saveMapSettings(context: Context, map: MapCameraState, lookState: State<*>, vehicleState: State<*>) {
    val values = LinkedHashMap<String, String>()
    (lookState.value as? Look)?.let { values["look"] = it.lookId }
    (vehicleState.value as? String)?.let { values["vehicle"] = it }
    fun flag(b: Boolean) = if (b) "1" else "0"
    values["north"] = flag(map.isTraffic())
    values["tilt"] = flag(map.isRouteVisibleState())
    values["relief"] = flag(map.isSatellite())
    values["traffic"] = flag(map.isTrafficState())
    values["buildings3d"] = flag(map.isCompassVisible())
    values["bridges3d"] = flag(map.isRouteVisible())
    values["trees3d"] = flag(map.isLoading())
    val edit = context.getSharedPreferences("joy", Context.MODE_PRIVATE).edit()
    for ((k, v) in values) edit.putString(k, v)
    edit.apply()
    NavigationController.saveSettings()
}

/**
 * Frames [points] on the map, keeping them clear of what covers it: [viewport] holds the visible
 * map rectangle in pixels (android.graphics.Rect) and [topBar] the bottom edge of the top bar;
 * 48 dp are kept free around the points.
 */
fun fitCameraToPoints(map: MapCameraState, viewport: State<*>, density: Density, topBar: State<*>, points: List<RoutePoint>) {
    val margin = with(density) { 48.dp.roundToPx() }
    val rect = viewport.value as? Rect
    val metrics = Resources.getSystem().displayMetrics
    val top = max(rect?.top ?: 0, (topBar.value as? Number)?.toInt() ?: 0)
    val left = rect?.left ?: 0
    val right = if (rect != null) max(0, metrics.widthPixels - rect.right) else 0
    val bottom = if (rect != null) max(0, metrics.heightPixels - rect.bottom) else 0
    map.fitBounds(points, left + margin, top + margin, right + margin, bottom + margin)
}

/**
 * The route overview: frames what is left of the trip (or the route options before a trip
 * starts) together with the user's position.
 */
fun loadSuggestions(map: MapCameraState, viewport: State<*>, density: Density, topBar: State<*>) {
    val trip = NavigationController.getRouteState()
    val routePoints: List<RoutePoint> = if (trip != null) {
        val along = trip.stops?.segment ?: 0
        trip.route.points.drop(max(0, along))
    } else {
        NavigationController.getRouteList().flatMap { (it as RouteResult).points }
    }
    val points = routePoints + listOfNotNull(NavigationController.getLatLng())
    if (points.size >= 2) fitCameraToPoints(map, viewport, density, topBar, points)
}

/**
 * Directions to [place] (the place card's Directions, or the first result of a search that asks
 * for it): the search UI is closed (search off, query and results cleared, [flag] cleared, the
 * card's place dropped) and routes to the place are planned, not started; the camera stops
 * following so the route options can be framed. [other] is a further holder of the callers,
 * left as it is.
 */
fun selectPlace(
    map: MapCameraState,
    searchActive: MutableState<Boolean>,
    query: MutableState<String>,
    results: MutableState<List<Place>>,
    flag: MutableState<Boolean>,
    selected: MutableState<Place?>,
    other: MutableState<*>,
    place: Place,
) {
    utilCloseSearch(searchActive, query, results, flag, selected)
    map.setTracking(false)
    NavigationController.setDestination(place, false)
}

/**
 * After the travel mode changed: closes the search UI as [selectPlace] does and asks for the
 * trip's routes again, with the same targets (NavigationController.setTargets reroutes a running
 * trip).
 */
fun refreshRoute(
    map: MapCameraState,
    searchActive: MutableState<Boolean>,
    query: MutableState<String>,
    results: MutableState<List<Place>>,
    flag: MutableState<Boolean>,
    selected: MutableState<Place?>,
    other: MutableState<*>,
    trip: Route,
) {
    utilCloseSearch(searchActive, query, results, flag, selected)
    @Suppress("UNCHECKED_CAST")
    val targets = trip.flatLegs() as List<Place>
    if (targets.isEmpty()) return
    NavigationController.setTargets(targets)
    map.setTracking(true)
}

private fun utilCloseSearch(
    searchActive: MutableState<Boolean>,
    query: MutableState<String>,
    results: MutableState<List<Place>>,
    flag: MutableState<Boolean>,
    selected: MutableState<Place?>,
) {
    searchActive.value = false
    query.value = ""
    results.value = emptyList()
    flag.value = false
    selected.value = null
}

/**
 * Adds [place] as a stop of the trip (before its destination) and closes the stop search: its
 * query and suggestions are cleared, the place card is closed and the keyboard hidden.
 */
fun pickResult(place: Place, query: MutableState<String>, suggestions: MutableState<List<Place>>, selected: MutableState<Place?>, focus: FocusManager) {
    focus.clearFocus(false)
    query.value = ""
    suggestions.value = emptyList()
    selected.value = null
    @Suppress("UNCHECKED_CAST")
    val targets = (NavigationController.getRouteState()?.flatLegs() as List<Place>?) ?: NavigationController.getTargets()
    NavigationController.setTargets(if (targets.isEmpty()) listOf(place) else targets.dropLast(1) + place + targets.last())
}

/**
 * Builds a trip over [result] to [stops] (one leg per stop, as the controller's trips), its
 * progress matched from the position ([lat], [lon]) when known, with [pace].
 */
fun createTripSearch(result: RouteResult, stops: List<*>, lat: Double?, lon: Double?, pace: Pace): Route {
    val geometry = RouteGeometry(result)
    val progress = if (lat != null && lon != null) geometry.matchPosition(lat, lon, null) else null
    // The stamp is a time in ms, later than the current trip's, as the controller's plans carry.
    val stamp = System.currentTimeMillis().coerceAtLeast((NavigationController.getRouteState()?.timestamp ?: 0L) + 1)
    return Route(result, geometry, stops.map { listOf(it) }, 0, progress, pace, stamp)
}

/**
 * True when two paths run along the same roads: at least 90% of the points of each, sampled at
 * up to 80 points, lie within 40 m of the other path.
 */
fun samePath(a: List<RoutePoint>, b: List<RoutePoint>): Boolean {
    if (a.isEmpty() || b.isEmpty()) return a.isEmpty() && b.isEmpty()
    return utilCoverage(a, b) >= 0.9 && utilCoverage(b, a) >= 0.9
}

private fun utilCoverage(points: List<RoutePoint>, path: List<RoutePoint>): Double {
    val sample = TrafficRoutes.sampleEvenly(points, 80) as List<*>
    var near = 0
    for (p in sample) {
        p as RoutePoint
        if (TileMath.distanceToRoute(path, p.lat, p.lon) <= 40.0) near++
    }
    return near.toDouble() / sample.size
}

/**
 * Marching squares: the contour crossing at [level] on one edge of the cell grid ([grid] is
 * [size] × [size]). The edge starts at grid point ([x], [y]) and runs right when [horizontal],
 * down otherwise. The crossing, interpolated between the two corner heights, is stored in
 * [edgePoints] as grid coordinates {x, y}; the edge key is returned.
 */
fun cacheInterpolatedPoint(edgePoints: HashMap<Long, FloatArray>, grid: FloatArray, size: Int, level: Float, x: Int, y: Int, horizontal: Boolean): Long {
    val key = ((y.toLong() * size + x) shl 1) or (if (horizontal) 0L else 1L)
    if (!edgePoints.containsKey(key)) {
        val a = grid[y * size + x]
        val b = if (horizontal) grid[y * size + x + 1] else grid[(y + 1) * size + x]
        val t = if (b != a) ((level - a) / (b - a)).coerceIn(0f, 1f) else 0.5f
        edgePoints[key] = if (horizontal) floatArrayOf(x + t, y.toFloat()) else floatArrayOf(x.toFloat(), y + t)
    }
    return key
}

/**
 * Traces one contour line from [start] through the crossing links in [neighbors] (two slots per
 * crossing, -1 = none), marking each crossing in [visited], and adds its points as
 * {x0, y0, x1, y1, …} to [lines]. A closed loop ends on its first point again.
 */
fun collectPathPoints(visited: HashSet<Long>, edgePoints: HashMap<Long, FloatArray>, neighbors: HashMap<Long, LongArray>, lines: ArrayList<FloatArray>, start: Long) {
    val coords = ArrayList<Float>()
    var prev = -1L
    var current = start
    while (true) {
        visited.add(current)
        edgePoints[current]?.let { coords.add(it[0]); coords.add(it[1]) }
        val links = neighbors[current] ?: break
        val next = if (links[0] >= 0 && links[0] != prev && !visited.contains(links[0])) links[0]
        else if (links[1] >= 0 && links[1] != prev && !visited.contains(links[1])) links[1]
        else {
            // Back at the start of a loop: close it.
            if ((links[0] == start || links[1] == start) && current != start && prev != start) {
                edgePoints[start]?.let { coords.add(it[0]); coords.add(it[1]) }
            }
            break
        }
        prev = current
        current = next
    }
    if (coords.size >= 4) lines.add(coords.toFloatArray())
}

/**
 * Share of the speed-based dead reckoning applied to the puck [gpsAge] seconds after the last
 * fix: full at first, then easing to none (moving on the route: from 2.5 s to 5 s, else from 1 s
 * to 2.5 s).
 */
fun distanceFade(gpsAge: Double, moving: Boolean): Double {
    val hold = if (moving) 2.5 else 1.0
    val end = if (moving) 5.0 else 2.5
    return when {
        gpsAge <= hold -> 1.0
        gpsAge >= end -> 0.0
        else -> 1.0 - (gpsAge - hold) / (end - hold)
    }
}

/**
 * Seconds of travel to extrapolate [gpsAge] seconds after the last fix: the integral of
 * [distanceFade], so the puck slows to a stop where the fade ends.
 */
fun clampDistance(gpsAge: Double, moving: Boolean): Double {
    val hold = if (moving) 2.5 else 1.0
    val end = if (moving) 5.0 else 2.5
    val age = gpsAge.coerceIn(0.0, end)
    if (age <= hold) return age
    val f = age - hold
    return hold + f - f * f / (2.0 * (end - hold))
}

/** Puck size factor for the rate it advances at (m/s): 1 at rest, growing to 1.35 at speed. */
fun markerSize(rate: Double): Double = 1.0 + 0.35 * (1.0 - exp(-max(0.0, rate) / 20.0))

/** Scratch points {lat, lon} the wave effect interpolates into along the route. */
val pointA: DoubleArray = DoubleArray(2)

val pointB: DoubleArray = DoubleArray(2)

/** Mean of the values weighted by their counts, or null when the counts add up to nothing. */
fun weightedMean(values: List<Pair<Number, Number>>): Double? {
    var sum = 0.0
    var weight = 0.0
    for ((v, w) in values) {
        sum += v.toDouble() * w.toDouble()
        weight += w.toDouble()
    }
    return if (weight > 0) sum / weight else null
}

// ── Places, voice and microphone ───────────────────────────────────────────────────────────

/** User-added places (custom_places.json in filesDir), read once; guarded by [customPlacesLock]. */
var customPlaces: List<PlaceEntry>? = null

val customPlacesLock: Any = Any()

/**
 * Saves [place] among the favourites shown under the search bar and shows [toast]. When the free
 * places are used up, the Pro offer is shown and the save waits for it (SearchState.runIfAllowed).
 */
fun savePlace(context: Context, searchState: SearchState, place: Place, toast: String) {
    val pro = BillingManager.isProActive()
    if (NavigationController.saveFavorite(place, pro)) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
    } else if (!pro) {
        searchState.runIfAllowed(true, "More saved places") {
            val saved = NavigationController.saveFavorite(place, BillingManager.isProActive())
            Toast.makeText(context, if (saved) toast else utilPlacesFull, Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(context, utilPlacesFull, Toast.LENGTH_SHORT).show()
    }
}

private const val utilPlacesFull = "Saved places are full. Remove one to add another."

/**
 * The mic button: stops a running voice search, or starts one (StartRouteHandler: the speech
 * session when allowed, else the system's voice input). Without the microphone [confirm], the
 * caller's pending-confirm slot, gets the start first: MapScreen's "Use the microphone?", whose
 * Continue asks through the SearchState's permission request.
 */
fun handleMicClick(
    session: SpeechSession,
    runningState: MutableState<Boolean>,
    statusState: MutableState<String>,
    errorState: MutableState<String?>,
    searchState: SearchState,
    context: Context,
    confirm: MutableState<*>,
) {
    if (session.active) {
        session.stop()
        runningState.value = false
        statusState.value = "idle"
        return
    }
    val start = StartRouteHandler(session, errorState, runningState, statusState, searchState)
    if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
        start.invoke(true)
    } else {
        @Suppress("UNCHECKED_CAST")
        (confirm as MutableState<Any?>).value = start
    }
}

/**
 * Voice input through the system's speech activity (RecognizerIntent), for when the app's own
 * recognizer cannot run (no microphone permission, or it failed). Without a speech service the
 * user is told to type instead.
 */
fun startVoiceInput(status: MutableState<String>, searchState: SearchState, message: MutableState<String?>) {
    status.value = "idle"
    val context = searchState.context
    if (!SpeechRecognizer.isRecognitionAvailable(context)) {
        message.value = "No speech service on this phone. Type the place instead."
        return
    }
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.US.toLanguageTag())
        .putExtra(RecognizerIntent.EXTRA_PROMPT, "Say a place")
    runCatching {
        // On the phone the answer comes back through MainActivity's speech launcher into
        // searchState.voiceText; elsewhere the intent is just started.
        val activity = context as? com.renvovo.map.MainActivity
        if (activity != null) activity.speechLauncher.launch(intent) else searchState.onSuggestion.invoke(intent)
    }.onFailure {
        message.value = "No speech service on this phone. Type the place instead."
    }
}

/**
 * Asks for the microphone once (prefs "joy" micAsked = "1", read by the callers before they ask):
 * [confirm], the caller's pending-confirm slot, gets [onResult], which MapScreen shows as "Use the
 * microphone?"; its Continue asks through the activity's permission request and reports the answer
 * to [onResult], its Not now reports false.
 */
fun requestMicPermission(context: Context, searchState: SearchState, confirm: MutableState<*>, onResult: (Boolean) -> Unit) {
    context.getSharedPreferences("joy", Context.MODE_PRIVATE).edit().putString("micAsked", "1").apply()
    @Suppress("UNCHECKED_CAST")
    (confirm as MutableState<Any?>).value = onResult
}

/**
 * "Sync to the song": lets the beat visualizer listen to the music by asking for the microphone;
 * [onResult] gets the answer (at once when it is already granted, else after the question that
 * [confirm], the caller's pending-confirm slot, shows).
 */
fun requestSpeechPermission(context: Context, searchState: SearchState, confirm: MutableState<*>, onResult: (Boolean) -> Unit) {
    if (BeatVisualizer.hasRecordPermission(context)) {
        onResult(true)
        return
    }
    requestMicPermission(context, searchState, confirm, onResult)
}

/**
 * Picks the music map [mode] (an EffectOptions id). "off" applies at once. Any other mode goes
 * through the Pro check ([searchState]); then the mode is set and saved, a toast names it, and the
 * microphone is asked for once ([pendingConfirm] holds the question) so the map can follow the beat
 * (without it the visualizer keeps a steady beat).
 */
fun showMusicMapToast(mode: String, searchState: SearchState, context: Context, pendingConfirm: MutableState<((Boolean) -> Unit)?>) {
    if (mode == "off") {
        utilSetMusicMap(context, mode)
        return
    }
    searchState.runIfAllowed(true, "The music map") {
        utilSetMusicMap(context, mode)
        val asked = context.getSharedPreferences("joy", Context.MODE_PRIVATE).getString("micAsked", "0")
        if (!BeatVisualizer.hasRecordPermission(context) && asked != "1") {
            requestMicPermission(context, searchState, pendingConfirm) { }
        }
    }
}

private fun utilSetMusicMap(context: Context, mode: String) {
    NavigationController.musicMapMode.value = mode
    NavigationController.saveSettings()
    @Suppress("UNCHECKED_CAST")
    val label = (EffectOptions.choices as List<kotlin.Pair<String, String>>).firstOrNull { it.first == mode }?.second ?: mode
    Toast.makeText(context, if (mode == "off") "Music map off" else "Music map: $label", Toast.LENGTH_SHORT).show()
}

// ── Car helpers ────────────────────────────────────────────────────────────────────────────

/** An action strip of the given actions, in order. */
fun actionStrip(vararg actions: Action): ActionStrip {
    val b = ActionStrip.Builder()
    for (a in actions) b.addAction(a)
    return b.build()
}

/** A text button that runs [onClick]. */
fun textAction(title: String, onClick: () -> Any?): Action =
    Action.Builder().setTitle(title).setOnClickListener(ClickHandler(onClick, 0)).build()

/**
 * The map action strip: pan, zoom in, zoom out and recenter; each runs [onChange] afterwards so
 * the screen can refresh.
 */
fun mapActionStrip(context: CarContext, onChange: () -> Any?): ActionStrip =
    ActionStrip.Builder()
        .addAction(Action.PAN)
        .addAction(Action.Builder().setIcon(CarIconCache.createIcon("zoom_in", true, ChevronDrawer(true))).setOnClickListener(ClickHandler(onChange, 1)).build())
        .addAction(Action.Builder().setIcon(CarIconCache.createIcon("zoom_out", true, ChevronDrawer(false))).setOnClickListener(ClickHandler(onChange, 2)).build())
        .addAction(Action.Builder().setIcon(CarIconCache.createIcon("recenter", true, MapIconDrawer(3))).setOnClickListener(ClickAction2(context, 3, onChange)).build())
        .build()
