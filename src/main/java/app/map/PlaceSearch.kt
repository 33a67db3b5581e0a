package app.map

import com.renvovo.map.MapHelium
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import java.io.File
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt

class PlaceSearch(
	private val lat: Double?,
	private val lon: Double?,
	private val query: String,
) {
	suspend fun run(): List<Place> {
		val text = PlaceSearch2.normalizeQuery(query)

		// Intent is classified only when a position is known. An index outside CATEGORIES means no
		// category.
		val category = if (lat != null && lon != null) {
			val idx = MapHelium.INSTANCE.classifyIntent(PlaceSearch2.normalizeQuery(text))
			idx.takeIf { it in OverpassApi.CATEGORIES.indices }?.let { OverpassApi.CATEGORIES[it] }
		} else {
			null
		}

		val context = NavigationController.appContext

		val custom: List<Place> = if (context == null) {
			emptyList()
		} else {
			val needle = text.trim().lowercase(Locale.US)
			// An empty needle would match every place through contains, so it returns nothing
			// instead.
			if (needle.isEmpty()) {
				emptyList()
			} else {
				// User-added places are read from disk once and cached.
				val places = synchronized(customPlacesLock) {
					val cached = customPlaces
					if (cached != null) {
						// The copy is taken under the lock, so the filtering below works on a
						// snapshot.
						cached.toList()
					} else {
						val loaded = ArrayList<PlaceEntry>()
						val file = File(context.filesDir, "custom_places.json")
						if (file.exists()) {
							// A broken file keeps whatever was parsed before the error.
							runCatching {
								val array = JSONArray(file.readText())
								for (i in 0 until array.length()) {
									val obj = array.getJSONObject(i)
									loaded.add(
										PlaceEntry(
											obj.optString("id", UUID.randomUUID().toString()),
											obj.optString("name"),
											obj.optString("category"),
											obj.getDouble("lat"),
											obj.getDouble("lon"),
											obj.optLong("createdAt", 0L),
											obj.optLong("osmNoteId", 0L),
										)
									)
								}
							}
						}
						// The list is cached even when empty or partly parsed, so a missing or
						// broken file is not reread while AppUiUtils.customPlaces stays set.
						customPlaces = loaded
						loaded.toList()
					}
				}

				places.filter {
					it.name.lowercase(Locale.US).contains(needle) ||
							it.category.lowercase(Locale.US).contains(needle)
				}.sortedBy {
					// Without a position every distance is 0, and the stable sort keeps file
					// order.
					if (lat != null && lon != null) MapHelium.nativeHaversine(lat, lon, it.lat, it.lon) else 0.0
				}.map {
					// A blank category leaves just "Added by you".
					val subtitle = listOf(it.category, "Added by you").filter { it.isNotBlank() }.joinToString(" · ")

					// Notes-backed entries keep a `note:<id>` key; the rest use `custom:<id>`.
					val key = if (it.osmNoteId > 0) "note:${it.osmNoteId}" else "custom:${it.id}"

					Place(
						it.name,
						subtitle,
						it.lat,
						it.lon,
						key,
					)
				}
			}
		}

		val sources = coroutineScope { CustomSearch.run(category, lat, lon, text) }
		val merged = PlaceSearch2.dedupeResults(listOf(sources[2], sources[0], sources[1], sources[3]), lat, lon, text)

		// Only widen the search when the first pass found fewer than three results.
		val fallback = if (merged.size >= 3) {
			emptyList()
		} else {
			coroutineScope { CustomSearch.fallback(lat, lon, text) }
		}
		val ranked = PlaceSearch2.dedupeResults(listOf(merged, fallback), lat, lon, text)

		val categoryHits = if (category != null) sources[2].take(10) else emptyList()
		// Pinned entries, at most 4 custom plus 10 category hits, come first, so they win the
		// same-spot dedup below. That grid is 1/2000 degree, about 55 m of latitude.
		val pinned = custom.take(4) + categoryHits

		// With category hits present, keep only other results within 40 km.
		val nearby = ranked.filter {
			// categoryHits is non-empty only when a category was found, which requires lat and
			// lon, so these !! cannot fail.
			categoryHits.isEmpty() || MapHelium.nativeHaversine(lat!!, lon!!, it.lat, it.lon) < 40000.0
		}

		// Results that land on roughly the same spot are shown once.
		return (pinned + nearby)
			.distinctBy { "${(it.lat * 2000).roundToInt()}|${(it.lon * 2000).roundToInt()}" }
			.take(12)
	}
}
