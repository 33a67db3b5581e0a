/*
 * Searches Wikipedia for up to five pages matching the query and returns those with usable
 * coordinates as Places, or an empty list on any error.
 */
package app.map

import com.renvovo.map.MapHelium
import java.net.URLEncoder
import org.json.JSONObject

suspend fun wikipediaSearchTask(query: String, lat: Double?, lon: Double?): List<Place> =
    runCatching {
        val encoded = URLEncoder.encode(query, "UTF-8")
        val body = httpGetWithDefaults(
            5000,
            12,
            "https://en.wikipedia.org/w/api.php?action=query&generator=search&gsrsearch=$encoded&gsrlimit=5&prop=coordinates&format=json",
            null
        )
        // A missing query or pages object yields an empty list; this local query shadows the
        // parameter from here on.
        val query = JSONObject(body).optJSONObject("query") ?: return@runCatching emptyList()
        val pages = query.optJSONObject("pages") ?: return@runCatching emptyList()
        val results = mutableListOf<Place>()
        val keys = pages.keys()
        while (keys.hasNext()) {
            val page = pages.getJSONObject(keys.next())
            // Pages without a first coordinate entry, or with a missing or non-numeric lat or lon,
            // are skipped.
            val coordinates = page.optJSONArray("coordinates") ?: continue
            val coords = coordinates.optJSONObject(0) ?: continue
            val pLat = coords.optDouble("lat", Double.NaN)
            val pLon = coords.optDouble("lon", Double.NaN)
            if (pLat.isNaN() || pLon.isNaN()) continue
            // The distance filter applies only when both lat and lon are given; a page more than
            // 250_000.0 from them by nativeHaversine is dropped.
            if (lat != null && lon != null && MapHelium.nativeHaversine(lat, lon, pLat, pLon) > 250_000.0) continue
            results += Place(page.optString("title"), "Wikipedia", pLat, pLon, "")
        }
        results
    }.getOrDefault(emptyList())
