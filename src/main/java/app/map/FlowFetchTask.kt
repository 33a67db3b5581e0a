/*
 * Fetches flow JSON for each cell not tried in the last minute and loads it into FlowCache, all
 * under AuthStore.lock, so concurrent calls run one at a time.
 */
package app.map

import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

suspend fun flowFetchTask(cells: Set<Cell>, mode: Int) {
    AuthStore.lock.withLock {
        val now = System.currentTimeMillis()
        // Cells absent from secondaryCache count as time 0, so they are fetched the first time
        // they are seen.
        for (cell in cells.filter { now - (AuthStore.secondaryCache[it] ?: 0L) > 60000L }) {
            AuthStore.secondaryCache[cell] = now
            val json = runCatching {
                val payload = httpGetWithDefaults(
                    10000,
                    12,
                    "https://tiles.example/flow/9/${cell.x}/${cell.y}.json?how=$mode",
                    null
                )
                JSONObject(payload)
            }.getOrNull()
            if (json != null) {
                FlowCache.instance.loadRemote(
                    AuthStore.parseIntArrays(json.optJSONArray("hist")),
                    AuthStore.parseIntArrays(json.optJSONArray("live")),
                    AuthStore.parseIntArrays(json.optJSONArray("ref"))
                )
            } else {
                // On a failed fetch or parse the stamp moves 540000 ms ahead, so the cell is
                // skipped for 600000 ms rather than 60000.
                AuthStore.secondaryCache[cell] = now + 540000L
            }
        }
    }
}
