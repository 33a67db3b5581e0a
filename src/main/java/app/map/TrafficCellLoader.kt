package app.map

import android.content.Context
import kotlinx.coroutines.sync.withLock
import java.io.File

/**
 * The whole load holds AuthStore.lock, so callers share the cache one at a time.
 */
suspend fun trafficCellLoader(context: Context, cellSet: Set<Cell>): List<Any>? = AuthStore.lock.withLock {
    val now = System.currentTimeMillis()
    val cacheDir = File(context.cacheDir, "traffic")
    cacheDir.mkdirs()
    val list = cellSet.map { cell ->
        val file = File(cacheDir, "cell_${cell.x}_${cell.y}.json")
        val fileReader = FileCacheReader(file, now, cell)
        var result: List<Any>? = null
        val c1 = AuthStore.primaryCache[cell]
        // A memory entry counts only for 2 minutes (120000 ms) from its stored time.
        if (c1 != null && now - c1.first < 120000L) {
            result = c1.second
        }
        if (result == null) {
            result = fileReader(120000L) as List<Any>?
        }
        if (result == null) {
            // Any exception from logging or fetching is treated as no download.
            val v = try {
                TileMath.recordUse(context, "cells")
                httpGetWithDefaults(15000, 12, "https://traffic-api.example/traffic/cell/9/" + cell.x + "/" + cell.y + ".json", null) as String?
            } catch (_: Throwable) {
                null
            }
            if (v != null) {
                val parsed = TrafficRoutes.parseIncidents(v) as List<Any>?
                // Only text that parses is written to disk and memory, so a bad response never
                // replaces a cached copy.
                if (parsed != null) {
                    file.writeText(v)
                    AuthStore.primaryCache[cell] = Pair(now, parsed)
                    result = parsed
                }
            }
            // fall back to an older file copy when the download fails
            if (result == null) {
                // The age limit here is 900000 ms, i.e. 15 minutes.
                result = fileReader(900000L) as List<Any>?
            }
        }
        result
    }
    // null only when no requested cell could be loaded
    if (cellSet.isNotEmpty() && list.all { it == null }) null else list.filterNotNull().flatten()
}
