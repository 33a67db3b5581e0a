package app.map

class HighwayFetcher(private val points: List<Place>) {
	/**
	 * Keeps only the first route from the "motorway" request, tagged "No highways".
	 */
	suspend fun fetch() = RouteRepository.requestRoutes(points, "motorway", "driving").take(1).map { it.copy(tag = "No highways") }
}
