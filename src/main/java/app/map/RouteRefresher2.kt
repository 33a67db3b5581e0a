/*
 * Repeats every two minutes while the coroutine is active, refreshing the current route plan with
 * live traffic and deciding when to search for alternatives. Each pass rebuilds the route summary
 * and stores it only if the plan still holds the same geometry. It then estimates the traffic
 * delay and looks for severe jams ahead. A pass counter and the previous worse-state carry over
 * between passes.
 */
package app.map

import com.renvovo.map.MapHelium
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.math.max

internal suspend fun CoroutineScope.refreshRouteLoop() {
  var counter = 0
  var wasWorse = false
  while (isActive) {
    // The loop ends for good once the app context or the route state is missing.
    val context = NavigationController.appContext ?: return
    val currentState = NavigationController.getRouteState() ?: return
    val baseRoute = currentState.route
    val stops = currentState.stops
    val remainingM = stops?.remainMeters ?: baseRoute.distanceM
    
    val isFarEnough = remainingM > 1500.0
    // Within 1.5 km of the end, or after arrival, a pass only advances the counter and waits.
    if (!isFarEnough || NavigationController.hasArrived()) {
       counter++
       delay(120_000L)
       continue
    }
    
    if (NavigationController.isActive()) {
      withContext(Dispatchers.IO) {
        (TrailTrimmer(baseRoute, stops, null) as suspend CoroutineScope.() -> Any?)(this)
      }
    }
    
    val refreshedRoute = NavigationController.buildRouteSummary(context, baseRoute, stops)
    val latestState = NavigationController.getRouteState()
    // The identity check drops the refresh if a different route was set while it was being built.
    val resolvedState = latestState?.takeIf { it.route.points === baseRoute.points }
    
    if (resolvedState != null) {
      NavigationController.setRoutePlan(resolvedState.withRoute(refreshedRoute))
    }
    
    val traffic = refreshedRoute.live
    val segmentIndex = stops?.segment ?: 0
    val delaySec = traffic?.let { liveTraffic ->
      TrafficRoutes.estimateDelay(refreshedRoute, liveTraffic, segmentIndex)
    } ?: 0.0
    
    // Jams are matched only when the delay is under 120 s, since a larger delay already counts as
    // worse.
    val severity = traffic?.takeIf { delaySec < 120.0 }?.let { liveTraffic ->
      @Suppress("UNCHECKED_CAST")
      (TrafficRoutes.matchLiveIncidents(refreshedRoute, liveTraffic) as List<Triple<Int, Int, Jam>>)
    }
    
    // A severe jam counts when it reaches the current segment and starts within 8 km of it
    val hasContinuousSevere = severity?.any { triplet ->
      val (startIdx, endIdx, jam) = triplet
      // The range sums segment lengths from the current segment up to the jam's start, so a jam
      // starting at or before the current segment gives an empty range and a distance of 0.
      endIdx >= segmentIndex && jam.level >= 2 && (segmentIndex until max(segmentIndex, startIdx)).sumOf { j ->
        val p1 = refreshedRoute.points[j]
        val p2 = refreshedRoute.points[j + 1]
        MapHelium.nativeHaversine(p1.lat, p1.lon, p2.lat, p2.lon)
      } <= 8_000.0
    } ?: false
    
    val isWorse = delaySec >= 120.0 || hasContinuousSevere
    // Alternatives are checked on odd counter values or when conditions first turn worse. Skipped
    // passes also advance the counter, so a pass with counter 0 and no worsening does no check.
    val shouldCheck = counter % 2 == 1 || (isWorse && !wasWorse)
    if (shouldCheck) {
      NavigationController.findAlternatives(context, isWorse)
    }
    
    wasWorse = isWorse
    counter++
    delay(120_000L)
  }
}
