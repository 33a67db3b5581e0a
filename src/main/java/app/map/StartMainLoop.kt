/*
 * Runs a pointer loop that consumes every main-pass change until cancelled.
 */
package app.map

import androidx.compose.ui.input.pointer.PointerInputScope

class StartMainLoop {
    suspend fun start(s: PointerInputScope) {
        s.awaitPointerEventScope {
            with(MainLoopCoroutine()) { run() }
        }
    }
}
