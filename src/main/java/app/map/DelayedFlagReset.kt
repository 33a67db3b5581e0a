/*
 * Clears the sending flag six seconds later, unless the coroutine is cancelled first.
 */
package app.map

import kotlinx.coroutines.delay

suspend fun delayedFlagReset(sendingFlag: androidx.compose.runtime.MutableState<Boolean>) {
    delay(6000)
    sendingFlag.value = false
}
