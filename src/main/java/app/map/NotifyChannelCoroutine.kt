/*
 * Each TileCache update restarts the delayed refresh, so a burst of updates leads to one refresh.
 */
package app.map

import kotlinx.coroutines.flow.collectLatest

suspend fun notifyChannelCoroutine() {
    val c = TileCache.updates
    c.collectLatest { delayedRefreshCoroutine() }
}
