/*
 * Debounced place search: short queries clear the results, and others wait 350 ms, then search
 * near the current location while the loading flag is set.
 */
package app.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun fetchSuggestions(query: MutableState<String>, results: MutableState<List<Place>>, loading: MutableState<Boolean>) {
  if (query.value.length < 3) {
    results.value = emptyList()
    loading.value = false
    return
  }
  delay(350L)
  loading.value = true
  results.value = PlaceSearch2.searchPlaces(query.value, NavigationController.getLocation()?.latitude, NavigationController.getLocation()?.longitude)
  loading.value = false
}
