/*
 * Fetches a remote release descriptor and publishes it to the update manager when it qualifies.
 * runCatching swallows any network or parse error, which leaves the state unchanged.
 */
package app.map

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

suspend fun checkForUpdate(context: Context, buildCode: Long) {
  runCatching {
    // The query parameter uses integer division of the build code, so 45000 and 59999 both give 3.
    val conn = URL("https://updates.example/map/android-latest.json?cb=${buildCode / 15000}").openConnection() as HttpURLConnection
    conn.connectTimeout = 9000
    conn.readTimeout = 9000
    conn.useCaches = false
    val text = conn.inputStream.bufferedReader().use { it.readText() }
    val json = JSONObject(text)
    val remoteCode = json.optLong("versionCode", 0L)
    val remoteName = json.optString("versionName", "").trim()
    val apkUrl = json.optString("url", "").trim()
    val sha256 = json.optString("sha256", "").trim()
    val notes = json.optString("notes", "").trim()
    // A release is published only when its code exceeds 41 and both its name and URL are
    // non-empty; otherwise the state is cleared.
    if (remoteCode > 41L && remoteName.isNotEmpty() && apkUrl.isNotEmpty()) {
      val prefs = context.getSharedPreferences("map_ota", Context.MODE_PRIVATE)
      // The busy flag is reset unless the stored prompt_skip value equals this exact code.
      if (prefs.getLong("prompt_skip", 0L) != remoteCode) UpdateManager.busy.value = false
      UpdateManager.updateState.value = MapRelease(remoteCode, remoteName, apkUrl, sha256, notes)
    } else {
      UpdateManager.updateState.value = null
    }
  }
}
