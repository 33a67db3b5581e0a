/*
 * Runs fetchRoute on the IO dispatcher in a scope of its own and suspends until its result
 * arrives.
 */
package app.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

@Suppress("FunctionName")
internal suspend fun fetchRouteFallback(lat: Double, lng: Double, category: String): List<Any> =
    CoroutineScope(Dispatchers.IO).async { fetchRoute(lat, lng, category) }.await()
