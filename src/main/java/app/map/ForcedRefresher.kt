/*
 * On the IO dispatcher, runs ReportVoter for the place and force flag as a suspending block and
 * waits for it, dropping its result.
 */
package app.map

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForcedRefresher(
	private val context: Context, private val place: TrafficReport, private val forceRefresh: Boolean,
) {
	suspend fun run(scope: CoroutineScope) {
		withContext(Dispatchers.IO) {
			(ReportVoter(place, forceRefresh, null) as suspend CoroutineScope.() -> Any?)(this)
		}
	}
}
