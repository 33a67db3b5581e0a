/*
 * Waits for a location fix, resolves a query into a place, and plans a route to it (a NAVIGATE
 * intent asks to navigate there).
 */
package app.map

import kotlinx.coroutines.withTimeoutOrNull

class LocationLookup(
  private val query: String,
  private val fallbackQuery: String,
) {
  suspend fun run() {
    // Give the location fix up to 20 seconds before resolving the query.
    withTimeoutOrNull(20_000L) {
      RefreshLoop.run()
    }
    // Coordinates before any '?' are used unless both are 0.0; otherwise a non-blank fallback is
    // parsed as coordinates or searched near the current location, and the first hit is taken.
    val place =
      query
        .substringBefore("?")
        .let(PlaceSearch2::parseCoordinates)
        ?.takeIf { it.lat != 0.0 || it.lon != 0.0 }
        ?: fallbackQuery
          .takeIf { it.isNotBlank() }
          ?.let { fallback ->
            PlaceSearch2.parseCoordinates(fallback)
              ?: PlaceSearch(
                NavigationController.getLocation()?.latitude,
                NavigationController.getLocation()?.longitude,
                fallback,
              ).run().firstOrNull()
          }
    if (place != null) {
      NavigationController.setDestination(place)
    }
  }
}
