/*
 * Runs ClearOkPrefsAction on the IO dispatcher, then, once it completes, restores the last route
 * on the caller's dispatcher.
 */
package app.map

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reloadTask(context: Context) {
    withContext(Dispatchers.IO) {
        (ClearOkPrefsAction(context, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this)
    }
    NavigationController.restoreLastRoute(context)
}
