/*
 * Requests routes through the given waypoints from a routing gateway, using either an avoidance
 * endpoint or a typed endpoint with full geometry. It returns the parsed routes, or an empty list
 * when there are too few points or both attempts fail.
 */
package app.map

import kotlinx.coroutines.delay

suspend fun fetchRoutes(waypoints: List<RoutePoint>, type: String, avoidStr: String?): List<RouteResult> {
    if (waypoints.size < 2) return emptyList()
    // Coordinates are written lon,lat and separated by semicolons, so two points give
    // "lon1,lat1;lon2,lat2".
    val coords = waypoints.joinToString(";") { p -> "${p.lon},${p.lat}" }
    // Alternatives are requested only when there are exactly two waypoints.
    val alternatives = if (waypoints.size == 2) "3" else "false"
    // The avoid endpoint is used only for driving with a non-blank avoid string, and the
    // substrings "motorway" and "toll" each set a 1 or 0 flag.
    val requestUrl = if (type == "driving" && avoidStr != null && !avoidStr.isBlank()) {
        val avoidHighways = if (avoidStr.contains("motorway")) "1" else "0"
        val avoidTolls = if (avoidStr.contains("toll")) "1" else "0"
        "https://route-gateway.example/route/avoid/$coords?highways=$avoidHighways&tolls=$avoidTolls&alternatives=$alternatives"
    } else {
        val annotations = RouteParser.ANNOTATION_KEYS.joinToString(",")
        "https://route-gateway.example/route/$type/$coords?geometries=geojson&overview=full&annotations=$annotations&steps=true&alternatives=$alternatives"
    }
    // There are at most two attempts, and an exception, a null result or an empty parse leads to a
    // 500 ms wait before the second.
    repeat(2) { i ->
        val parsed = runCatching { RouteParser.parseRoutes(httpGetWithDefaults(25_000, 12, requestUrl, null)) }.getOrNull()
        if (parsed?.isNotEmpty() == true) return parsed
        if (i == 0) delay(500L)
    }
    return emptyList()
}
