package app.map

import kotlinx.coroutines.delay

/**
 * Sets the stationary flag once the speed has stayed below 0.5 m/s for at least 20 seconds
 * (and there is no route, or tracking is on). Checked every 500ms.
 */
suspend fun stationaryWatcher() {
    // Speed must stay under 0.5 m/s for 20 s in a row before the flag turns on.
    val stationaryMinMs = 20_000L
    while (true) {
        val now = System.currentTimeMillis()

        // lastScale wins when set. A location fix counts only if it reports speed and is under 5 s
        // old; otherwise speed is null and the flag clears.
        val speed = CarMapHost.lastScale ?: NavigationController.getLocation()
            ?.takeIf { it.hasSpeed() && now - it.time < 5_000 }
            ?.speed
            ?.toDouble()

        // Keeps the start time of the current slow stretch. Any fast or unknown reading resets it
        // to -1, so the 20 s count starts over.
        val since = when {
            speed != null && speed < 0.5 ->
                CarMapHost.lastEventTime.takeIf { it >= 0L } ?: now
            else -> -1L
        }
        CarMapHost.lastEventTime = since

        val stationaryMs = if (since >= 0L) now - since else 0L
        val hintReady = NavigationController.getRoute() == null || NavigationController.hasArrived()
        val show = speed != null &&
            speed < 0.5 &&
            hintReady &&
            stationaryMs >= stationaryMinMs
        CarMapHost.showRouteHints.value = show

        delay(500)
    }
}
