package app.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up the place at [la],[lo] on the IO dispatcher and stores it in `d`,
 * but only if `d` still holds those same coordinates.
 */
class RefreshStateCoroutine(private val la: Double, private val lo: Double, private val d: MutableState<Place?>) {
    suspend fun run() {
        val g = withContext(Dispatchers.IO) { (ReverseGeocoder(la, lo, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Place?)(this) }
        // The result is dropped if d changed meanwhile; Double equality means only identical
        // coordinates match.
        if (la == d.value?.lat && lo == d.value?.lon) d.value = g
    }
}
