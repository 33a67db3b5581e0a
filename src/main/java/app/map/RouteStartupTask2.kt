/*
 * Runs TokenRefreshCheck on the IO dispatcher, ignoring its result, then refreshes the pro state
 * and may check for updates.
 */
package app.map

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun routeStartupTask2(context: Context, settings: SearchState) {
    withContext(Dispatchers.IO) {
        (TokenRefreshCheck(context, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean?)(this)
    }
    BillingManager.refreshProState(context)
    // Update checks run only when settings.enabled is false.
    if (!settings.enabled) UpdateManager.checkForUpdates(context)
}
