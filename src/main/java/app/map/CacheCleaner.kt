/*
 * Prunes cached observations by age and saves the cache; while sharing, it also posts a batch and
 * removes the entries that were posted. Every list access holds the FlowCache lock.
 */
package app.map

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheCleaner(
  private val ageMillis: Long,
  private val appContext: Context,
) {
  suspend fun run() {
    // Whole minutes of ageMillis, compared against each atMinute; for example, 120_000 gives 2.
    val bucketSec = (ageMillis / 60_000L).toInt()
    // Keep observations for 23 hours while sharing, otherwise drop them all.
    val maxAge = if (NavigationController.isTrafficSharing()) 1_380 else -1
    val observations =
      synchronized(FlowCache.instance) {
        @Suppress("UNCHECKED_CAST")
        (FlowCache.observations as MutableList<Observation>).also { list ->
          list.removeAll { bucketSec - it.atMinute > maxAge }
        }
      }
    FlowCache.instance.save(appContext)
    if (!NavigationController.isTrafficSharing()) return
    val snap =
      synchronized(FlowCache.instance) {
        observations.take(500)
      }
    val payload = snap.toMutableList<Observation>().apply { shuffle() }
    val posted =
      withContext(Dispatchers.IO) {
        (app.map.PostObservationsAction(payload, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)(this)
      }
    if (posted) {
      synchronized(FlowCache.instance) {
        // On success the first snap.size entries are cleared, capped at the current size in case
        // the list shrank in the meantime.
        observations.subList(
          0,
          minOf(
            snap.size,
            observations.size,
          ),
        ).clear()
      }
    }
  }
}
