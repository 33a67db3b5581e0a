/*
 * Runs one search pass from a SearchState snapshot and updates the Compose states the UI reads.
 * When busyFlag is clear, it drives the main flow: parse coordinates or search for places, then
 * route straight to the first result, select it, or load a single result on the map. When busyFlag
 * is set, the query feeds errorState and resultsState instead, and the first result can be picked
 * through AppUiUtils.pickResult.
 */
package app.map

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchController(
  private val searchState: SearchState,
  private val navigator: MapCameraState,
  private val busyFlag: MutableState<Boolean>,
  private val errorState: MutableState<String>,
  private val loadingState: MutableState<Boolean>,
  private val resultsState: MutableState<List<Place>>,
  private val history: FocusManager,
  private val selectedItem: MutableState<Place?>,
  private val readyFlag: MutableState<Boolean>,
  private val errorFlag: MutableState<Boolean>,
  private val queryText: MutableState<String>,
  private val hasQuery: MutableState<Boolean>,
  private val searchingFlag: MutableState<Boolean>,
  private val resultList: MutableState<List<Place>>,
  private val selectedLocation: MutableState<Place?>,
  private val scope: CoroutineScope,
  private val callback: MutableState<Boolean>,
  private val mapController: Density,
  private val zoomState: MutableState<Boolean>,
) {
  suspend fun run() {
    // A trigger of 0 means no search has been requested, so nothing changes.
    if (searchState.revision.value == 0) return
    val query = searchState.query
    val submitted = searchState.savedFlag
    val autoFirstResult = searchState.restoring
    if (!isFlagSet(busyFlag)) {
      if (NavigationController.getRoute() != null &&
        !NavigationController.isRerouting()
      ) {
        setVisibleState(readyFlag, true)
      }
      selectedItem.value = null
      setVisibleState(errorFlag, false)
      queryText.value = query
      // The query area stays visible while there is text or the query has not been submitted.
      setVisibleState(hasQuery, query.isNotEmpty() || !submitted)
      // Only a submitted query of at least two trimmed characters is searched; shorter input only
      // updates the fields set above.
      if (!submitted || query.trim().length < 2) {
        return
      }
      setVisibleState(searchingFlag, true)
      // Text that parses as coordinates becomes a single result; otherwise places are searched
      // near the current location, when it is known.
      val results =
        query
          .trim()
          .let(PlaceSearch2::parseCoordinates)
          ?.let { listOf(it) }
          ?: PlaceSearch(
              NavigationController.getLocation()?.latitude,
              NavigationController.getLocation()?.longitude,
              query.trim(),
            ).run()
      resultList.value = results
      setVisibleState(searchingFlag, false)
      if (autoFirstResult && results.isNotEmpty()) {
        // During an active route that is not rerouting, the first result replaces the destination
        // directly and tracking resumes; otherwise it is selected as a place.
        if (NavigationController.getRoute() != null && !NavigationController.isRerouting()) {
          setVisibleState(readyFlag, false)
          queryText.value = ""
          resultList.value = emptyList()
          NavigationController.setDestination(results.first())
          navigator.setTracking(true)
        } else {
          val place = results.first()
          selectPlace(
            navigator,
            hasQuery,
            queryText,
            resultList,
            errorFlag,
            selectedItem,
            selectedLocation,
            place,
          )
        }
      } else if (results.size == 1) {
        // A lone result without auto-pick is selected and the query is cleared, then the map loads
        // it in the provided scope.
        setVisibleState(hasQuery, false)
        setVisibleState(readyFlag, false)
        queryText.value = ""
        resultList.value = emptyList()
        selectedItem.value = results.first()
        val place = results.first()
        scope.launch {
          loadSuggestions(
            navigator,
            callback,
            mapController,
            zoomState,
          )
        }
      }
    } else {
      errorState.value = query
      if (!submitted || query.trim().length < 2) {
        return
      }
      loadingState.value = true
      // Unlike the main flow, this branch does not try to parse coordinates.
      val results =
        PlaceSearch(
            NavigationController.getLocation()?.latitude,
            NavigationController.getLocation()?.longitude,
            query.trim(),
          ).run()
      resultsState.value = results
      loadingState.value = false
      if (autoFirstResult && results.isNotEmpty()) {
        pickResult(
          results.first(),
          errorState,
          resultsState,
          selectedItem,
          history,
        )
      }
    }
  }
}
