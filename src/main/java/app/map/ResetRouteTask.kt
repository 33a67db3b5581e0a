/*
 * Runs the ReportUploadCheck block for the report on the IO dispatcher and discards its result.
 */
package app.map

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resetRouteTask(context: Context, activeObs: TrafficReport) {
    withContext(Dispatchers.IO) {
        (ReportUploadCheck(activeObs, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this)
    }
}
