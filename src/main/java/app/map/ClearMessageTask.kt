/*
 * Hides a shown map message after 12 seconds; otherwise returns at once.
 */
package app.map

import kotlinx.coroutines.delay

suspend fun clearMessageTask() {
    if (NavigationController.mapMessage.value != null) {
        delay(12000)
        NavigationController.mapMessage.value = null
    }
}
