/*
 * Runs ClearCacheJob on the IO dispatcher and, only after it finishes, restores the last route on
 * the caller's dispatcher.
 */
package app.map

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initialLoadTask(context: Context) {
    withContext(Dispatchers.IO) {
        (ClearCacheJob(context, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this)
    }
    NavigationController.restoreLastRoute(context)
}
