/*
 * Each call first shows any saved route right away. It then fetches routes live, through
 * RouteAggregator or a single repository call, and retries without avoid options if nothing comes
 * back. The results are resolved, named and merged with the saved route before being published to
 * NavigationController. After publishing, it may start an overlay job and a time-limited live
 * re-ranking. In short-timeout mode it also starts navigation. requestMark is compared with
 * NavigationController.routeRequestMark at several points, so a newer request makes this one stop
 * before changing shared state.
 */
package app.map

import android.content.Context
import app.map.NavigationController
import app.map.LabelFormatter
import app.map.RouteStore
import app.map.Place
import app.map.RouteOverlayCoroutine
import app.map.RouteParser
import app.map.RouteAggregator
import app.map.RouteUtils2
import app.map.RouteTimeoutCoroutine
import app.map.Route
import app.map.RoutePoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

// Loads routes from the origin through the stops to the place, showing a saved route first when there is one.
class RouteLoadCoroutine(
    private val place: Place,
    private val origin: RoutePoint,
    private val context: Context,
    private val requestMark: Long,
    private val callback: (List<RouteResult>, RoutePoint) -> Unit,
    private val useShortTimeout: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NavigationController.setLoadingRoute(true)
        // The place is appended after the existing stops, so with two stops gl holds four points:
        // origin, stop, stop, place.
        val allStops = NavigationController.getStops() + place
        val start = listOf(origin)
        val dests = allStops.map { RoutePoint(it.lat, it.lon) }
        val gl = start + dests
        var prefilled: RouteResult? = null
        prefilled = NavigationController.loadSavedRoute(context, origin, allStops, true)
        // A newer request has started; drop this one.
        if (requestMark != NavigationController.routeRequestMark) return
        if (prefilled != null) {
            NavigationController.setRoutes(listOf(prefilled))
            NavigationController.setSelectedIndex(0)
            NavigationController.setLoadingRoute(false)
            NavigationController.setShowingSavedRoute(true)
            callback(NavigationController.getRouteList(), origin)
            // In short-timeout mode with no active trip, navigation starts straight on the saved
            // route, which is then refreshed, and the live fetch is skipped entirely.
            if (useShortTimeout && NavigationController.getActiveTrip() == null) {
                NavigationController.startNavigation(false)
                NavigationController.setShowingSavedRoute(false)
                NavigationController.refreshRoute(context, allStops, prefilled)
                return
            }
        }
        if (!NavigationController.isOfflineMode()) {
            RouteUtils2.sendPoints(context, gl)
        }
        val mode = NavigationController.getAvoidParam()
        val prof2 = NavigationController.getProfile()
        // The long path goes through RouteAggregator; the short path calls the repository once,
        // directly.
        val fetched = if (!useShortTimeout) {
            coroutineScope(RouteAggregator(gl, mode, prof2, 3)::aggregate)
        } else {
            RouteParser.requestRoutes(gl, mode, prof2)
        }
        var routes = fetched
        // The fallback runs only when online, when nothing came back, and when an avoid option was
        // set. It retries with no avoid parameter on the "driving" profile. With both options on,
        // the message reads "highways or tolls".
        if (routes.isEmpty() && !NavigationController.isOfflineMode() && !NavigationController.getAvoidParam().isBlank()) {
            routes = RouteParser.requestRoutes(gl, null, "driving")
            if (routes.isNotEmpty()) {
                val avoided = listOfNotNull(
                        if (NavigationController.isAvoidHighways()) "highways" else null,
                        if (NavigationController.isTollFree()) "tolls" else null)
                val what = avoided.joinToString(" or ")
                NavigationController.showMessage("Couldn't avoid $what on this trip, so this is the regular route.", false)
            }
        }
        // Short-timeout requests give segment resolution 1200 instead of 2500.
        val by = if (useShortTimeout) 1200L else 2500L
        val resolved = NavigationController.resolveSegments(context, routes, by)
        val changed = resolved.map { RouteParser.applyTargetNames(NavigationController.attachDestination(it, place), allStops) }
        val g = changed
        var saved: RouteResult? = null
        // A saved route is read here only as a last resort, when the fetch produced nothing and
        // nothing was prefilled.
        if (changed.isEmpty() && prefilled == null) {
            saved = NavigationController.loadSavedRoute(context, origin, allStops, false)
        }
        NavigationController.setLoadingRoute(false)
        NavigationController.setShowingSavedRoute(false)
        // This second check follows the slow network work. Results are also dropped if a trip
        // became active in the meantime.
        if (requestMark != NavigationController.routeRequestMark) return
        if (NavigationController.getActiveTrip() != null) return
        // The selected route's points are captured before setRoutes replaces the list, so the same
        // route can be reselected afterwards.
        val cur = NavigationController.getRouteList().getOrNull(NavigationController.selectedIndex.intValue)
        val oldPts = cur?.points
        if (prefilled == null) {
            prefilled = saved
        }
        // The saved route goes first, and fetched routes similar to it are dropped. For example,
        // saved P with fetched [A, B], where A is similar to P, gives [P, B].
        val h = if (prefilled != null) {
            val base = prefilled
            val start2 = listOf(base)
            val changed2 = g.filter { !RouteParser.isSimilarRoute(it, base) }
            start2 + changed2
        } else g
        val merged = h
        @Suppress("UNCHECKED_CAST")
        val sorted = if (NavigationController.isOfflineMode()) RouteStore.dedupeRoutes(merged, LabelFormatter(7)) as List<RouteResult> else merged
        val ranked = sorted
        NavigationController.setRoutes(ranked)
        var idx = 0
        // If the user picked a route, the selection follows the route whose points are the same
        // object (===). When none matches, the index stays -1 and is clamped to 0. Without a pick,
        // the first route is selected.
        if (NavigationController.routePicked) {
            idx = -1
            var i = 0
            for (r in ranked) {
                if (r.points === oldPts) { idx = i; break }
                i++
            }
            idx = idx.coerceAtLeast(0)
        }
        NavigationController.setSelectedIndex(idx)
        if (ranked.isEmpty()) {
            NavigationController.showMessage("Can't get a route. Try again in a second.", false)
        } else {
            if (saved != null) {
                NavigationController.showMessage("No connection, so this is your saved route.", false)
            }
            callback(ranked, origin)
        }
        val didFetchLive = g.isNotEmpty()
        // This launches on NavigationController.scope rather than this coroutine's scope, so this
        // function does not wait for the overlay job.
        if (didFetchLive && !NavigationController.isOfflineMode() && NavigationController.isOverlayEnabled()) {
            NavigationController.scope.launch(Dispatchers.IO, block = RouteOverlayCoroutine(ranked))
        }
        if (!g.isEmpty() && !NavigationController.isOfflineMode()) {
            val ms = if (useShortTimeout) 3000L else 20000L
            // Waits up to 3000 or 20000 ms for live re-ranking. On timeout the published list is
            // kept unchanged.
            val timed = withTimeoutOrNull(ms, RouteTimeoutCoroutine(ranked, context))
            val reranked = timed ?: ranked
            // The update applies only if this request is still current and the published list is
            // still the exact object set above. Anything that replaced it in the meantime wins.
            if (requestMark == NavigationController.routeRequestMark && NavigationController.getRouteList() === ranked) {
                // The list is deduplicated and replaced only when at least one route received live
                // data.
                val any = reranked.any { it.live != null }
                if (any) {
                    // Reading from ranked here is equivalent to reading the current list, because
                    // the identity check above guarantees they are the same object.
                    val curAgain = ranked.getOrNull(NavigationController.selectedIndex.intValue)
                    val pts2 = curAgain?.points
                    @Suppress("UNCHECKED_CAST")
                    val sorted2 = RouteStore.dedupeRoutes(reranked, LabelFormatter(8)) as List<RouteResult>
                    NavigationController.setRoutes(sorted2)
                    var j2: Int
                    if (NavigationController.routePicked) {
                        j2 = -1
                        var i2 = 0
                        for (it in NavigationController.getRouteList()) {
                            if (it.points === pts2) { j2 = i2; break }
                            i2++
                        }
                        j2 = j2.coerceAtLeast(0)
                    } else { j2 = 0 }
                    NavigationController.setSelectedIndex(j2)
                }
            }
        }
        // In short-timeout mode, navigation starts on the first route if routes exist, no trip has
        // started, and the request is still current.
        if (useShortTimeout) {
            if (!NavigationController.getRouteList().isEmpty() && NavigationController.getActiveTrip() == null) {
                if (requestMark != NavigationController.routeRequestMark) return
                NavigationController.setSelectedIndex(0)
                NavigationController.startNavigation(false)
            }
        }
    }
}
