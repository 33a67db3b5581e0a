package app.map

import U.X_2
import kotlinx.coroutines.delay

private suspend fun fetchSuggestions(query: X_2<String>, results: X_2<List<Place>>, loading: X_2<Boolean>) {
  // Queries under 3 characters clear results and loading without waiting or searching.
  if (query.value.length < 3) {
    results.value = emptyList()
    loading.value = false
    return
  }
  delay(350L)
  loading.value = true
  results.value = PlaceSearch.searchPlaces(query.value, AppState.getLocation()?.latitude, AppState.getLocation()?.longitude)
  loading.value = false
}
