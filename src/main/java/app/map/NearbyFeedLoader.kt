/*
 * Fetches reports around the location on the IO dispatcher and merges them with the user's own
 * reports into nearbyReports; a null fetch leaves nearbyReports as it was.
 */
package app.map

import android.content.Context
import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NearbyFeedLoader(
	private val context: Context, private val location: Location,
) {
	suspend fun run(scope: CoroutineScope) {
		val lat = location.latitude
		val lng = location.longitude
		withContext(Dispatchers.IO) {
			(ReportsFetcher(lat, lng, null) as suspend CoroutineScope.() -> List<TrafficReport>?)(this)
		}?.let { remote ->
			val local = NavigationController.getMyReports()
			val now = System.currentTimeMillis()
			// Remote reports keep the locally stored vote; local-only reports are appended
			val merged = remote.map { report ->
				val localReport = local.firstOrNull { it.id == report.id }
				// A matching local report carries its mine value into a copy of the remote one.
				if (localReport != null) TrafficReport.copy(report, 0L, 0, 0, localReport.mine, 224) else report
			} + local.filter { localReport -> remote.none { it.id == localReport.id } }
			// Inactive reports are dropped as of now, then the last 200 kept, so with 250 active
			// the first 50 in merged order go.
			NavigationController.nearbyReports.value = merged.filter { ReportKinds.isActive(it, now) }.takeLast(200)
		}
	}
}
