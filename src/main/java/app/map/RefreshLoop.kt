/*
 * Suspends the caller, checking every 400 ms, until NavigationController reports a latitude and
 * longitude.
 */
package app.map

import kotlinx.coroutines.delay

object RefreshLoop {
  suspend fun run() {
    while (NavigationController.getLatLng() == null) {
      delay(400L)
    }
  }
}
