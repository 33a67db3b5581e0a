/*
 * Loads a route request off the main thread. If a route comes back, it applies the route's
 * profile, replaces any active route and sets the first target as the destination.
 */
package app.map

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RouteLoader(
  private val request: RouteHead,
  private val appContext: Context,
) {
  suspend fun run() {
    val loaded =
      withContext(Dispatchers.IO) {
        RouteStore.INSTANCE.readRoute(NavigationController.routesDir(appContext), request)
      } ?: return
    NavigationController.setTravelMode(
      if (request.profile == "foot") {
        "walk"
      } else {
        "drive"
      },
    )
    NavigationController.saveSettings()
    // Any existing route is reset before the new targets are published.
    if (NavigationController.getRoute() != null) {
      NavigationController.resetNavigation()
    }
    val destinations = loaded.targets.filterIsInstance<Place>()
    NavigationController.stopsState.value = destinations.toList()
    NavigationController.setDestination(
      destinations.firstOrNull(),
    )
  }
}
