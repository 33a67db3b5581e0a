package app.map

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * The place sources of one typed search, run side by side. [PlaceSearch] merges what they find
 * with the custom places and ranks the whole.
 */
object CustomSearch {
  /**
   * Four result lists, in this order: the text search biased to the position, the nearby search
   * (only without a category), the category hits (a category found in the text, else an Overpass
   * name search around the position) and Wikipedia articles with coordinates. Each source brings
   * its own time limit; a failing one gives an empty list.
   */
  @Suppress("UNCHECKED_CAST")
  suspend fun run(category: PoiCategory?, lat: Double?, lon: Double?, text: String): List<List<Place>> = coroutineScope {
    listOf(
      async { runCatching { loadTrafficRouteCoroutine(lat, lon, text) }.getOrDefault(emptyList()) },
      async { runCatching { fetchAlternateRoute(category, lat, lon, text) as List<Place> }.getOrDefault(emptyList()) },
      async { runCatching { resolveRoute(category, lat, lon, text) as List<Place> }.getOrDefault(emptyList()) },
      async { wikipediaSearchTask(text, lat, lon) },
    ).awaitAll()
  }

  /**
   * The wider second pass when the first found fewer than three places: the text without a
   * position, and the text around the position at the coarse zoom.
   */
  @Suppress("UNCHECKED_CAST")
  suspend fun fallback(lat: Double?, lon: Double?, text: String): List<Place> =
    runCatching { fetchAllCellsCoroutine(lat, lon, text) as List<Place> }.getOrDefault(emptyList())
}
