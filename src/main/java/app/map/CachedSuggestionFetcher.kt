package app.map

import U.X_2
import kotlinx.coroutines.delay

private suspend fun fetchCachedSuggestions(cached: X_2<Boolean>, query: X_2<String>, results: X_2<List<Place>>, loading: X_2<Boolean>) {
  // When cached is set, results and loading stay untouched.
  if (cached.value) return
  if (query.value.length < 3) {
    results.value = emptyList()
    loading.value = false
    return
  }
  // A query parsing as coordinates becomes the only result at once, with no delay or search.
  val coord = PlaceSearch.parseCoordinates(query.value)
  if (coord != null) {
    results.value = listOf(coord)
  } else {
    delay(350L)
    loading.value = true
    results.value = PlaceSearch.searchPlaces(query.value, AppState.getLocation()?.latitude, AppState.getLocation()?.longitude)
    loading.value = false
  }
}
