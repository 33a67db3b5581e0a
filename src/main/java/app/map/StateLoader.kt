package app.map

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the stored route state of a trip: the best saved route from origin through places for
 * the current profile and avoid options, or null when none is stored or an input is missing.
 */
class StateLoader {
    suspend fun load(context: Context?, origin: RoutePoint?, places: List<Place>?): RouteResult? {
        if (context == null || origin == null || places.isNullOrEmpty()) return null
        return withContext(Dispatchers.IO) {
            RouteStore.findRoute(
                NavigationController.routesDir(context),
                origin,
                places,
                NavigationController.getProfile(),
                NavigationController.getAvoidParam(),
                false,
            )
        }
    }
}
