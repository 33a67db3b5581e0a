/*
 * Waits 700 ms, then estimates the size of the given bounds on the IO dispatcher, then looks up a
 * name for the center point there too. Each result goes into its own state. It does nothing when
 * bounds is null.
 */
package app.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import androidx.compose.runtime.MutableState

class RegionNameCoroutine(
    private val bounds: LatLngBounds?,
    private val center: LatLng?,
    private val areaLiveData: MutableState<Long?>,
    private val nameLiveData: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val b = bounds ?: return
        delay(700L)
        val area = withContext(Dispatchers.IO, TileSizeEstimator(
                b.longitudeWest, b.longitudeEast, b.latitudeNorth, b.latitudeSouth)::estimate)
        // A null estimate keeps the previous value instead of clearing it, and the same holds for
        // the name below.
        areaLiveData.value = area ?: areaLiveData.value
        center?.let { c ->
            val name = withContext(Dispatchers.IO, PlaceNameLookup(c, null) as suspend CoroutineScope.() -> String?)
            nameLiveData.value = name ?: nameLiveData.value
        }
    }
}
