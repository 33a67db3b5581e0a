package app.map

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/** Consumes every pointer change in the main pass, forever. */
class MainLoopCoroutine {
    suspend fun AwaitPointerEventScope.run() {
        while (true) {
            val frameCtx = awaitPointerEvent(PointerEventPass.Main)
            // Each change is marked consumed so other handlers treat it as handled.
            for (elem in frameCtx.changes) elem.consume()
        }
    }
}
