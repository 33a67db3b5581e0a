package app.map

class TollFetcher(private val points: List<Place>) {
	/**
	 * Keeps only the first route from the "toll" request, tagged "No tolls".
	 */
	suspend fun fetch() = RouteRepository.requestRoutes(points, "toll", "driving").take(1).map { it.copy(tag = "No tolls") }
}
