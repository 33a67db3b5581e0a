/*
 * Asks NavigationController to refresh its alternatives once when run.
 */
package app.map

class StartupCoroutine {
    suspend fun run() { NavigationController.refreshAlternatives() }
}
