/*
 * Runs prepareRoute on the IO dispatcher, then restores the last route back on the caller's
 * dispatcher once preparation has finished.
 */
package app.map

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun routeStartupTask(
    context: Context,
    route: RouteResult,
    origWaypoints: List<RoutePoint>,
    routesQuery: String,
    summaryQuery: String
) {
    withContext(Dispatchers.IO) {
        prepareRoute(context, route, origWaypoints, routesQuery, summaryQuery)
    }
    NavigationController.restoreLastRoute(context)
}
