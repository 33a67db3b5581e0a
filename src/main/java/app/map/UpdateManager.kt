/*
 * Checks for, downloads, verifies and installs app updates, and exposes their progress through
 * Compose state that the UI observes. checkForUpdates throttles calls and launches checkForUpdate on
 * the shared IO scope. startUpdate either hands the download link to a browser, or marks the
 * update as installing and launches OtaDownloadTask. The scope's SupervisorJob keeps one failed job
 * from cancelling the others.
 */
package app.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object UpdateManager {
  @JvmField
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  @JvmField
  val updateState = mutableStateOf<MapRelease?>(null)
  @JvmField
  val installing = mutableStateOf(false)
  @JvmField
  val progress = mutableIntStateOf(0)
  @JvmField
  val checking = mutableStateOf(false)
  val busy = mutableStateOf(false)
  @JvmField
  var downloadFile: File? = null
  var lastCheckTime = 0L

  /**
   * Streams url into file while computing its SHA-256, following at most 7 redirects, and returns
   * the digest as lowercase hex.
   */
  @JvmStatic
  fun downloadAndHash(url: String, file: File, onProgress: (Int) -> Unit): String {
    var currentUrl = url
    var redirects = 0
    while (redirects < 7) {
      val conn = URL(currentUrl).openConnection() as HttpURLConnection
      // Redirects are followed by hand so each hop is counted and a relative Location resolves
      // against the current URL.
      conn.instanceFollowRedirects = false
      conn.connectTimeout = 15_000
      conn.readTimeout = 30_000
      val code = conn.responseCode
      if (code in 301..308) {
        currentUrl =
          URL(
            URL(currentUrl),
            conn.getHeaderField("Location")
              ?: error("Redirect missing Location"),
          ).toString()
        conn.disconnect()
        redirects++
        continue
      }
      // contentLengthLong is -1 when no length is sent, so no progress is reported in that case.
      val total = conn.contentLengthLong
      val digest = MessageDigest.getInstance("SHA-256")
      var downloaded = 0L
      conn.inputStream.use { input ->
        FileOutputStream(file).use { output ->
          val buf = ByteArray(32 * 1024)
          while (true) {
            val read = input.read(buf)
            if (read <= 0) break
            output.write(buf, 0, read)
            digest.update(buf, 0, read)
            downloaded += read
            if (total > 0) {
              // Progress stays within 1..99, so it never reports 0 or 100; for example, 5 MB of 10
              // MB gives 49.
              onProgress((99 * downloaded / total).toInt().coerceIn(1, 99))
            }
          }
        }
      }
      // Each byte becomes two hex digits, giving 64 characters.
      return digest.digest().joinToString("") { "%02x".format(it) }
    }
    error("Too many redirects")
  }

  fun checkForUpdates(ctx: Context) {
    val now = System.currentTimeMillis()
    // Calls within 45 s of the last accepted check return at once. The timestamp is stored before
    // launch, so a check that fails still counts.
    if (now - lastCheckTime < 45_000L) return
    lastCheckTime = now
    // The application context is captured so the background job does not hold the caller's
    // Activity.
    val appContext = ctx.applicationContext
    scope.launch {
      checkForUpdate(appContext, now)
    }
  }

  /**
   * Stores the offered versionCode under prompt_skip in the map_ota preferences. Nothing is stored
   * when no update is pending, but busy is set either way.
   */
  @JvmStatic
  fun dismissPrompt(ctx: Context) {
    busy.value = true
    val update = updateState.value
    if (update != null) {
      ctx
        .applicationContext
        .getSharedPreferences("map_ota", Context.MODE_PRIVATE)
        .edit()
        .putLong("prompt_skip", update.code)
        .apply()
    }
  }

  @JvmStatic
  fun isInstalling(): Boolean = installing.value

  @JvmStatic
  fun startUpdate(ctx: Context) {
    val target = updateState.value ?: return
    if (isInstalling()) return
    val appContext = ctx.applicationContext
    // Checks only whether the manifest requests REQUEST_INSTALL_PACKAGES; any lookup failure
    // counts as false.
    val canSelfInstall =
      runCatching {
        val perms =
          appContext.packageManager
            .getPackageInfo(appContext.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions
        perms != null && perms.indexOf(Manifest.permission.REQUEST_INSTALL_PACKAGES) >= 0
      }.getOrDefault(false)
    if (!canSelfInstall) {
      // Without install permission, hand the download link to a browser instead.
      runCatching {
        appContext.startActivity(
          Intent(Intent.ACTION_VIEW, Uri.parse(target.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
      }
      return
    }
    // Set before launching so that a second call returns at the isInstalling check.
    installing.value = true
    progress.intValue = 1
    scope.launch {
      (OtaDownloadTask(appContext, target, null) as suspend CoroutineScope.() -> Unit)(this)
    }
  }

  @JvmStatic
  fun openDownloadedFile(context: Context, file: File) {
    // The authority must match a FileProvider declared as packageName plus ".fileprovider". The
    // read grant lets the installer open the content URI.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    val intent =
      Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, "application/vnd.android.package-archive")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(intent)
  }
}
