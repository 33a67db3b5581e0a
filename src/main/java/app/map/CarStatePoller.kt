/*
 * Every 600 ms, builds a state key from navigation values and, when it changes, runs the refresh
 * callback and invalidates the car screen. Step distance is bucketed by 15 and remaining time by
 * 30, so 44 gives 2 and 46 gives 3, while routes and lists compare by object identity.
 */
package app.map

import androidx.car.app.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class CarStatePoller(
	private val carContext: Screen, private val refreshCallback: () -> Unit,
) {
	/**
	 * Starts empty, so the first poll always redraws, since a built key always holds separators.
	 */
	private var lastState = ""

	suspend fun run(scope: CoroutineScope) {
		while (scope.isActive) {
			delay(600)
			// Snapshot of everything the car screen shows; redraw only when it changes
			val state = "${System.identityHashCode(NavigationController.getRoute())}|${NavigationController.getProgress()?.step}|${((NavigationController.getProgress()?.toStep ?: 0.0) / 15).toInt()}|${((NavigationController.getProgress()?.remainSeconds ?: 0.0) / 30).toInt()}|${NavigationController.hasArrived()}|${NavigationController.getLocation() != null}|${System.identityHashCode(
				NavigationController.getRouteList()
			)}|${NavigationController.isLoadingRoute()}|${NavigationController.selectedIndex.intValue}|${NavigationController.isMuted()}|${
				System.identityHashCode(
					NavigationController.route2.value
				)
			}|${NavigationController.hasLocationPermission(carContext.carContext)}"
			if (state != lastState) {
				refreshCallback(); carContext.invalidate(); lastState = state; }

		}
	}
}
