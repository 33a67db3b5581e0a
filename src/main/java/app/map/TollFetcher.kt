/*
 * Fetches at most one driving route with the "toll" option, copied with "No tolls" text.
 */
package app.map

class TollFetcher(private val points: List<RoutePoint>) {
	suspend fun fetch() = RouteParser.requestRoutes(points, "toll", "driving").take(1).map { RouteResult.copy(it, null, null, 0.0, 0.0, null, null, null, null, null, "No tolls", null, 7167) }
}
