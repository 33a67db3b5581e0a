/*
 * Shows a placeholder status, replaces it with CopilotAdvisor's advice, then announces that advice
 * with the flag false.
 */
package app.map

import androidx.compose.runtime.MutableState

suspend fun routeCheckTask(statusState: MutableState<String>) {
    statusState.value = "Checking your route…"
    statusState.value = CopilotAdvisor.advise()
    NavigationController.announceRouteCheck(statusState.value, false)
}
