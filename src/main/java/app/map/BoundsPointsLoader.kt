package app.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the points inside the bounding box of [xs]/[ys], padded by 0.01,
 * when it spans less than 2.5 each way; otherwise the points are cleared. */
class BoundsPointsLoader(private val xs: ArrayList<Double>, private val ys: ArrayList<Double>) {
    suspend fun load() {
        // xs and ys must not be empty, because min() throws on an empty list.
        val left = xs.min(); val right = xs.max()
        // A larger box skips the fetch and publishes an empty list, which clears earlier points.
        val spans = right - left < 2.5 && ys.max() - ys.min() < 2.5
        val wanted = if (spans) withContext(Dispatchers.IO) {
            (SpeedCameraFetcher(left - 0.01, ys.min() - 0.01, right + 0.01, ys.max() + 0.01, null) as suspend kotlinx.coroutines.CoroutineScope.() -> List<Any?>)(this)
        } else emptyList()
        NavigationController.speedCameras = wanted
    }
}
