/*
 * Resolves the selected place into business details on the IO dispatcher and publishes the result
 * along with a flag, clearing both before the lookup begins.
 */
package app.map

import androidx.compose.runtime.MutableState
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun lookupPlace(loadingFlag: MutableState<Business?>, validFlag: MutableState<Boolean>, queryState: MutableState<Place?>, context: Context) {
  loadingFlag.value = null
  validFlag.value = false
  val placeResult = queryState.value ?: return
  // A place whose detail is "coordinates" stops here, leaving the result null and the flag false.
  val place = placeResult.takeUnless { r -> r.detail == "coordinates" } ?: return
  delay(250)
  val business = withContext(Dispatchers.IO) {
    (PlaceDetailsFetcher(context, place, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Business?)(this)
  }
  loadingFlag.value = business
  // The flag becomes true only when the fetch returned null.
  validFlag.value = loadingFlag.value == null
}
