/*
 * Starts the grid load as an async job in a separate IO scope and suspends until its places
 * arrive.
 */
package app.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun loadTrafficGridFlowCoroutine(source: PoiCategory, latitude: Double?, longitude: Double?) = CoroutineScope(Dispatchers.IO).async {
    loadTrafficGridCoroutine(source, latitude, longitude)
}.await()
