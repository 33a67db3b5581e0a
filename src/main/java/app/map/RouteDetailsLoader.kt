/*
 * Gets an alternate to the first section for the offsets and label; sections must be non-empty.
 */
package app.map

class RouteDetailsLoader(
	private val routes: List<RoutePoint>, private val sections: List<RouteResult>, private val latitude: Double, private val longitude: Double, private val label: String,
) {
	suspend fun load() = RouteParser.findAlternate(routes, sections.first(), latitude, longitude, label)
}
