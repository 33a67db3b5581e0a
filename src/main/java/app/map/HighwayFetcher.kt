/*
 * Fetches at most one driving route with the "motorway" option, copied with "No highways" text.
 */
package app.map

class HighwayFetcher(private val points: List<RoutePoint>) {
	suspend fun fetch() = RouteParser.requestRoutes(points, "motorway", "driving").take(1).map { RouteResult.copy(it, null, null, 0.0, 0.0, null, null, null, null, null, "No highways", null, 7167) }
}
