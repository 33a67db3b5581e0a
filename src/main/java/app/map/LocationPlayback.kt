package app.map

import android.location.Location
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Walks the current route line and feeds synthetic "demo" locations to
 * [NavigationController] every 250 ms. A new route plan (timestamp change) restarts the
 * walk on its own line from its own start offset.
 */
class LocationPlayback(private val initialLine: RouteGeometry) {
    suspend fun run(scope: CoroutineScope) {
        var token = NavigationController.getRouteState()?.timestamp
        var line = initialLine
        var metres = 0.0
        while (scope.isActive) {
            // Cleared route state ends playback.
            val r = NavigationController.getRouteState() ?: break
            if (r.timestamp != token) {
                token = r.timestamp; line = r.summary
                // A new plan starts at its stop offset, or at 0 when it has none.
                metres = r.stops?.along ?: 0.0
            }
            // The 1 m slack lets a point at the line's end be emitted before stopping.
            if (metres > line.totalDistance() + 1) break   // past the end of the line
            val (point, bearing, lineSpeed) = line.locate(metres)
            val remaining = max(0.0, line.totalDistance() - metres)
            var speed = lineSpeed
            // Arrival taper over the last 60 m.
            if (remaining < 60) speed = max(speed * (remaining / 60), if (remaining < 4) 0.0 else 1.5)
            val location = Location("demo")
            location.latitude = point.lat
            location.longitude = point.lon
            location.bearing = bearing
            location.speed = speed.coerceIn(0.0, if (NavigationController.isWalking()) 2.0 else 31.0).toFloat()
            location.accuracy = 5f
            location.time = System.currentTimeMillis()
            NavigationController.process(location)
            // Each 250 ms tick advances 1.75 m when walking, or speed × 1.8 × 0.25 otherwise, so
            // 10 m/s gives 4.5 m.
            metres += (if (NavigationController.isWalking()) 7.0 else speed.coerceIn(1.5, 31.0) * 1.8) * 0.25
            delay(250)
        }
        NavigationController.refreshLastKnownLocation()
    }
}
