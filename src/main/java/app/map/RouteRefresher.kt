/*
 * Requests a new route from the current point through every destination and applies it to
 * NavigationController. When no route comes back, it builds a rejoin step from the old stops and
 * the live position, as long as the stored state still carries lastUserTouchMs. When a route
 * arrives, it is refreshed, given the final destination and target names, and turned into a plan
 * by rebuildIfMatching. A null plan leaves the state as it is. Outside walking mode, a summary is
 * attached afterwards if that plan is still the current one.
 */
package app.map

import android.content.Context

suspend fun routeRefresher(
    loc: RoutePoint,
    destinations: List<Place>,
    lastUserTouchMs: Long,
    context: Context,
    waypointsSummary: String
) {
    // The start point comes first, then one point per place, so two places give a three-point
    // request.
    val term = listOf(loc) + destinations.map { RoutePoint(it.lat, it.lon) }
    val routesQuery = NavigationController.getAvoidParam()
    val summaryQuery = NavigationController.getProfile()
    val route2 = RouteParser.fetchFirstRoute(
        term,
        routesQuery,
        summaryQuery
    )
    if (route2 == null) {
        val prev = NavigationController.getRouteState()
        // A different timestamp means the route state was replaced after this refresh began, so
        // the fallback is skipped.
        if (prev != null && prev.timestamp == lastUserTouchMs) {
            val stops = prev.stops
            if (stops != null) {
                val loc = NavigationController.getLocation()
                if (loc != null) {
                    val step = RouteStore.buildRejoinStep(
                        prev.summary,
                        stops,
                        loc.latitude,
                        loc.longitude,
                        NavigationController.getSpeed()
                    )
                    // The message appears only while route2 is null; the rejoin step is set either way.
                    val hasRefreshed = NavigationController.route2.value != null
                    if (!hasRefreshed) {
                        NavigationController.showMessage(
                            "Can't get a new route right now. ${describeInstruction(step)}.",
                            false
                        )
                    }
                    NavigationController.setRejoinStep(step)
                }
            }
        }
    } else {
        val refreshed = NavigationController.refreshRoutes(context, listOf(route2), 1000L).first()
        // last() throws on an empty list, so this branch needs at least one destination.
        val withDestination = NavigationController.attachDestination(refreshed, destinations.last())
        val route = RouteParser.applyTargetNames(withDestination, destinations)
        // This falls back to the loc argument when no live position is available.
        val loc2 = NavigationController.getLatLng() ?: loc
        val curLat = loc2.lat
        val curLon = loc2.lon
        val prev2 = NavigationController.getRouteState()
        val newPlan = rebuildIfMatching(prev2, lastUserTouchMs, route, curLat, curLon, destinations)
        if (newPlan != null) {
            NavigationController.setRoutePlan(newPlan)
            val r2 = NavigationController.getRouteState()
            NavigationController.steps.value = r2?.route?.steps ?: emptyList()
            // Step progress from the old route is cleared so tracking starts over on the new plan.
            NavigationController.stepIndex = -1
            NavigationController.setLastStep(null)
            NavigationController.setRejoinStep(null)
            NavigationController.showMessage(waypointsSummary, false)
            if (!NavigationController.isWalking()) {
                val summarized = NavigationController.buildRouteSummary(context, route, null)
                if (summarized.live != null) {
                    val current = NavigationController.getRouteState()
                    // Only apply the summary if the same route is still active.
                    if (current != null && current.route.points === route.points) {
                        NavigationController.setRoutePlan(current.withRoute(summarized))
                    }
                }
            }
        }
    }
}
