package app.map

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/** Readers of the search sheet's flags. */
object SearchSheet {
    /** True while the category filters are open. */
    @JvmStatic
    fun isChecked(state: MutableState<*>): Boolean = state.value == true

    /** True while the route panel is shown. */
    @JvmStatic
    fun isShown(state: MutableState<*>): Boolean = state.value == true
}

/**
 * Items shared into the app (e.g. places handed over by another app) that still wait to be shown, and the
 * flag of work in progress on them; either keeps the search sheet's back handling on.
 */
object SharedState {
    private val entriesState = mutableStateOf<List<Any?>>(emptyList())
    private val pendingState = mutableStateOf(false)

    @JvmStatic
    fun getEntries(): List<Any?> = entriesState.value

    @JvmStatic
    fun isPending(): Boolean = pendingState.value
}

/**
 * Back on the search sheet closes one layer per press, the top one first: menu, settings, filters, details,
 * info, the selected place, the route panel, then the expanded search (query, results and focus cleared).
 */
class BackPressAction(
    private val active: Boolean,
    private val searchExpanded: MutableState<Any?>,
    private val queryText: MutableState<Any?>,
    private val menuVisible: MutableState<Any?>,
    private val settingsVisible: MutableState<Any?>,
    private val searchResults: MutableState<Any?>,
    private val focusRequested: MutableState<Any?>,
    private val infoVisible: MutableState<Any?>,
    private val filtersState: MutableState<Any?>,
    private val detailsVisible: MutableState<Any?>,
    private val selectedPlace: MutableState<Any?>,
    private val routeState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        when {
            menuVisible.value == true -> menuVisible.value = false
            settingsVisible.value == true -> settingsVisible.value = false
            filtersState.value == true -> filtersState.value = false
            detailsVisible.value == true -> detailsVisible.value = false
            infoVisible.value == true -> infoVisible.value = false
            selectedPlace.value != null -> selectedPlace.value = null
            routeState.value == true -> routeState.value = false
            searchExpanded.value == true || active -> {
                searchExpanded.value = false
                queryText.value = ""
                searchResults.value = emptyList<Place>()
                focusRequested.value = false
            }
        }
    }
}

/** Holder of the search sheet's sheet layout (passed through, no member read). */
class SheetModel

/** Holder of the search sheet's route panel (passed through, no member read). */
class RouteModel

/** Holder of the search sheet's location (passed through, no member read). */
class LocationModel

/** Holder of the search sheet's map settings (passed through, no member read). */
class MapSettings

/** State holder handed to AppUiUtils.MainScreen (passed through, no member read). */
class UiState

/**
 * The body of the search-sheet root, inside its full-size Box: the map content, and over it the search
 * field with the loading bar, the error line, the results count and the snackbar message.
 */
@Suppress("UNUSED_PARAMETER")
class SearchSheetBody(
    active: Boolean,
    menuVisible: MutableState<Any?>,
    filtersState: MutableState<Any?>,
    detailsVisible: MutableState<Any?>,
    private val searchExpanded: MutableState<Any?>,
    userLocation: MutableState<Any?>,
    selectedPlace: MutableState<Any?>,
    mapCenter: MutableState<Any?>,
    zoomLevel: MutableState<Any?>,
    cameraState: MutableState<Any?>,
    focusRequested: MutableState<Any?>,
    routeState: MutableState<Any?>,
    mapController: Density?,
    compactLayout: Boolean,
    sheetModel: SheetModel?,
    routeModel: RouteModel?,
    highlighted: Boolean,
    locationModel: LocationModel?,
    accentColor: Long,
    scope: CoroutineScope?,
    navigationController: NavigationController?,
    surfaceColor: Long,
    context: Context?,
    settingsVisible: MutableState<Any?>,
    private val searchResults: MutableState<Any?>,
    recentSearches: MutableState<Any?>,
    favorites: MutableState<Any?>,
    mapInsets: FocusManager?,
    mapSettings: MapSettings?,
    initialZoom: Double?,
    sheetHeight: MutableState<Any?>,
    private val loading: MutableState<Any?>,
    infoVisible: MutableState<Any?>,
    sheetOffset: MutableFloatState?,
    private val errorMessage: MutableState<Any?>,
    suggestions: MutableState<Any?>,
    private val queryText: MutableState<Any?>,
    selectedCategory: MutableState<Any?>,
    routeSummary: MutableState<Any?>,
    travelMode: MutableState<Any?>,
    compassVisible: MutableState<Any?>,
    trackingEnabled: MutableState<Any?>,
    layersVisible: MutableState<Any?>,
    shareVisible: MutableState<Any?>,
    directionsVisible: MutableState<Any?>,
    stepsVisible: MutableState<Any?>,
    categories: List<*>?,
    bottomPadding: MutableState<Any?>,
    topPadding: MutableState<Any?>,
    keyboardVisible: MutableState<Any?>,
    private val mapContent: ComposableLambda,
    private val snackbarMessage: MutableState<Any?>,
    permissionGranted: MutableState<Any?>,
) : Function3<BoxScope, Composer, Int, Unit> {

    private val content: @Composable BoxScope.() -> Unit = { Body(this) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) =
        (content as Any as Function3<BoxScope, Composer, Int, Unit>).invoke(scope, composer, changed)

    @Composable
    private fun Body(box: BoxScope) {
        @Suppress("UNCHECKED_CAST")
        (mapContent as Any as Function2<Composer, Int, Unit>).invoke(androidx.compose.runtime.currentComposer, 0)
        val query = queryText.value as? String ?: ""
        val results = searchResults.value as? List<*> ?: emptyList<Any?>()
        with(box) {
            Column(
                Modifier.align(Alignment.TopCenter).fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                OutlinedTextField(
                    value = query,
                    onValueChange = {
                        queryText.value = it
                        searchExpanded.value = true
                    },
                    modifier = Modifier.fillMaxWidth().semantics { contentDescription = "Search" },
                    placeholder = { Text("Search places") },
                    singleLine = true,
                )
                if (loading.value == true) {
                    LinearProgressIndicator(Modifier.fillMaxWidth())
                }
                (errorMessage.value as? String)?.takeIf { it.isNotEmpty() }?.let { Text(it) }
                if (searchExpanded.value == true && query.isNotEmpty()) {
                    Text(if (results.size == 1) "1 result" else "${results.size} results")
                }
                (snackbarMessage.value as? String)?.takeIf { it.isNotEmpty() }?.let { Text(it) }
            }
        }
    }
}
