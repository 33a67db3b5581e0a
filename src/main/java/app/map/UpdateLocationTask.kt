/*
 * Fetches the speed limit at the fix's position on the IO dispatcher and stores the result, null
 * included.
 */
package app.map

import android.location.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("FunctionName")
internal suspend fun updateLocation(location: Location) {
    // A heading is passed only when the fix has a bearing and moves faster than 2 m/s.
    val heading = if (location.hasBearing() && location.speed > 2f) location.bearing else null
    NavigationController.speedLimit.value = withContext(Dispatchers.IO) { (SpeedLimitFetcher(location.latitude, location.longitude, heading, null) as suspend kotlinx.coroutines.CoroutineScope.() -> SpeedLimit?)(this) }
}
