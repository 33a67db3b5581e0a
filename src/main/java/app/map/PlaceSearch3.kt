/*
 * Resolves a query for the search screen: parsed coordinates become the only result, else places
 * are searched near the current location, if any. Empty results show a toast; loading is then
 * cleared and the screen redrawn.
 */
package app.map

import androidx.car.app.CarToast
import kotlinx.coroutines.CoroutineScope

class PlaceSearch3(
	private val holder: SearchScreen, private val query: String,
) {
	suspend fun run(scope: CoroutineScope) {
		val directCoordinates = PlaceSearch2.parseCoordinates(query)
		val placeSearchResults =
			if (directCoordinates != null) listOf(directCoordinates) else PlaceSearch2.searchPlaces(
				query, NavigationController.getLocation()?.latitude, NavigationController.getLocation()?.longitude
			)
		holder.results = placeSearchResults
		if (holder.results.isEmpty()) {
			CarToast.makeText(
				holder.carContext, "Nothing found for $query", CarToast.LENGTH_SHORT
			).show()
		}
		holder.loading = false; holder.invalidate()
	}
}
