/*
 * Waits 1.5 seconds, then asks NavigationController to refresh.
 */
package app.map

import kotlinx.coroutines.delay

suspend fun delayedRefreshCoroutine() { delay(1500); NavigationController.refresh() }
