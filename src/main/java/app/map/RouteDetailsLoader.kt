package app.map

class RouteDetailsLoader(
	private val routes: List<Place>, private val sections: List<Route>, private val latitude: Double, private val longitude: Double, private val label: String,
) {
	/**
	 * Uses only the first section, and throws if sections is empty.
	 */
	suspend fun load() = RouteRepository.findAlternate(routes, sections.first(), latitude, longitude, label)
}
