/*
 * Awaits every deferred in order, dropping the pairs' first elements.
 */
package app.map

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

suspend fun collectResultsCoroutine(results: ArrayList<Pair<Any?, Deferred<*>>>) = results.map { it.second }.awaitAll()
