/*
 * Fills a suggestion list for a query unless the cached flag is set. Queries under three
 * characters clear the list, a parsed coordinate becomes the only result, and any other text is
 * searched near the current location.
 */
package app.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun fetchCachedSuggestions(cached: MutableState<Boolean>, query: MutableState<String>, results: MutableState<List<Place>>, loading: MutableState<Boolean>) {
  if (cached.value) return
  if (query.value.length < 3) {
    results.value = emptyList()
    loading.value = false
    return
  }
  // A coordinate query skips the network search and leaves the loading flag untouched.
  val coord = PlaceSearch2.parseCoordinates(query.value)
  if (coord != null) {
    results.value = listOf(coord)
  } else {
    // If the calling coroutine is cancelled during this pause, no search is made.
    delay(350L)
    loading.value = true
    results.value = PlaceSearch2.searchPlaces(query.value, NavigationController.getLocation()?.latitude, NavigationController.getLocation()?.longitude)
    loading.value = false
  }
}
