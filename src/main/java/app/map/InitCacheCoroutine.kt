/*
 * Runs initCacheHelper on the IO dispatcher and suspends until it finishes.
 */
package app.map

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initCacheCoroutine(context: Context) {
    withContext(Dispatchers.IO) { initCacheHelper(context) }
}
