/*
 * Handles place search. A query may be parsed as coordinates and is also sent to PhotonSearch,
 * with retries on server errors. The result lists are merged, deduplicated in two passes, ranked
 * and cut to 12. Favorite and visited concurrent key sets feed into the MapHelium weighting in
 * placeWeight.
 */
package app.map

import com.renvovo.map.MapHelium
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Ortssuche mit Favoriten- und Besuchsmengen, die in die Gewichtung des MapHelium-Kerns einfließen.
 */
object PlaceSearch2 {
  // Favoriten und besuchte Orte werden in [placeWeight] berücksichtigt.
  @JvmField
  val favoritePlaces: ConcurrentHashMap.KeySetView<Place, Boolean> = ConcurrentHashMap.newKeySet()
  @JvmField
  val visitedPlaces: ConcurrentHashMap.KeySetView<Place, Boolean> = ConcurrentHashMap.newKeySet()

  @JvmField
  val placeCategories = setOf("amenity", "shop", "tourism", "leisure", "healthcare", "craft", "office")

  // Umkreis-Floskeln wie „near me“, die aus Suchanfragen entfernt werden.
  val nearMeRegex = Regex("\\b(near me|nearby|near by|close by|around here|around me|closest|nearest)\\b", RegexOption.IGNORE_CASE)
  val resultCache = HashMap<String, CachedPlaceResponse>()

  // Reverse-geocoded area names by 1/50° cell (PlaceNameLookup); readers and writers lock the map.
  @JvmField
  val nameCache = HashMap<Long, String>()
  /**
   * Makes the same call as fetchPlaces with limit 10 and compact off; a failed or exhausted search
   * yields an empty list.
   */
  suspend fun searchNearby(query: String, lat: Double?, lon: Double?): List<Place> = retryOnServerError(500L) { @Suppress("UNCHECKED_CAST") (PhotonSearch(query, lat, lon, 10, false).invoke() as List<Place>) }.orEmpty()

  // Bleibt nach dem Entfernen der Floskeln nichts übrig, gilt die nur normalisierte Anfrage.
  fun normalizeQuery(q: String): String = normalizeSpaces(q).replace(nearMeRegex, " ").replace(Regex("\\s+"), " ").trim().ifBlank { normalizeSpaces(q) }
  /**
   * Maps curly and backtick apostrophes to ' and collapses whitespace, so "Joe’s   Pizza " becomes
   * "Joe's Pizza".
   */
  @JvmStatic
  fun normalizeSpaces(q: String): String = q.replace(Regex("[‘’ʼ`´]"), "'").replace(Regex("\\s+"), " ").trim()

  /**
   * Lowercases with the US locale and drops everything but letters and digits, so "Café Nord-1"
   * becomes "cafénord1".
   */
  fun normalizeKey(s: String): String = s.lowercase(Locale.US).replace(Regex("[^\\p{L}\\p{N}]"), "")

  fun cacheResults(list: List<Place>) {
    // The set is emptied only when it already holds over 700 places, and the new list is added
    // afterwards, so its size can exceed 700.
    if (visitedPlaces.size > 700) visitedPlaces.clear()
    visitedPlaces.addAll(list)
  }

  /** Verschmilzt Quellen so, dass ein Geschäft nicht je nach Datenbankgrenze zweifach erscheint. */
  fun dedupeResults(list: List<List<Place>>, lat: Double?, lon: Double?, q: String): List<Place> {
    val osm = HashSet<String>()
    // The first pass keeps the first place per osm id. Places without an id are keyed by name and
    // by position rounded to 1/200 degree, so lat 52.5201 gives 10504.
    val mostMagic = list.flatten().filter { osm.add(it.osm.ifBlank { normalizeKey(it.name) + "|" + (it.lat * 200).roundToInt() + "|" + (it.lon * 200).roundToInt() }) }
    val cells = HashSet<String>()
    // The second pass drops same-named places in the same 1/2000 degree cell even when their osm
    // ids differ; input order decides which copy survives.
    val seen = mostMagic.filter { cells.add(normalizeKey(it.name).let { k -> "$k|${(it.lat * 2000).roundToInt()}|${(it.lon * 2000).roundToInt()}" }) }
    return seen.sortedWith(RouteComparator(q, lat, lon)).take(12)
  }

  fun parseCoordinates(query: String): Place? {
    // Accepts only plain decimal pairs such as "52.52, 13.405", which yields a Place with text
    // "52.52000, 13.40500"; out-of-range values return null.
    val match = Regex("^\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*$").find(query) ?: return null
    val (lat, lon) = match.destructured
    val parsedLat = lat.toDouble(); val parsedLon = lon.toDouble()
    if (parsedLat !in -90.0..90.0 || parsedLon !in -180.0..180.0) return null
    return Place(String.format(Locale.US, "%.5f, %.5f", parsedLat, parsedLon), "coordinates", parsedLat, parsedLon, "")
  }

  suspend fun searchPlaces(query: String, lat: Double?, lon: Double?): List<Place> = withContext(Dispatchers.IO) {
    buildList<List<Place>> {
      // The coordinate hit is added first, so deduplication keeps it over a matching search
      // result.
      parseCoordinates(query)?.let { add(listOf(it)) }
      add(fetchPlaces(query, lat, lon, 10, false))
    }.let { dedupeResults(it, lat, lon, query) }
  }

  @JvmStatic
  fun placeWeight(p: Place, query: String): Double =
    MapHelium.INSTANCE.placeWeight(normalizeSpaces(query), p.name, p.detail, favoritePlaces.contains(p), visitedPlaces.contains(p))

    // Bis zu vier Versuche; nur bei HTTP 5xx/429 wird mit wachsender Pause wiederholt, sonst null.
    suspend fun <T> retryOnServerError(delayMillis: Long, action: () -> T): T? {
        val maxAttempts = 4
        for (attempt in 0 until maxAttempts) {
            try {
                return action()
            } catch (e: CancellationException) {
                throw e
            } catch (e: IllegalStateException) {
                // With a base of 500 ms the pauses are 500, 1000 and 1500 ms. The message must
                // start with lowercase "http ".
                if (attempt != maxAttempts - 1 && "^http (5\\d\\d|429)".toRegex().containsMatchIn(e.message.orEmpty())) {
                    delay(delayMillis * (attempt + 1))
                    continue
                }
                return null
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

  suspend fun fetchPlaces(query: String, lat: Double?, lon: Double?, limit: Int, compact: Boolean): List<Place> = retryOnServerError(500L) { @Suppress("UNCHECKED_CAST") (PhotonSearch(query, lat, lon, limit, compact).invoke() as List<Place>) }.orEmpty()
}
