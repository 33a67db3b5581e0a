package app.map

import android.app.ActivityManager

/** Whether the app itself is running in the foreground. */
object ServiceHolder {
  /**
   * True while the app process shows a visible screen or runs a foreground service (the
   * navigation notification); the music-map visualizer is only built then. When the process
   * state cannot be read, the app counts as running (this code runs inside it).
   */
  @JvmStatic
  fun isRunning(): Boolean = runCatching {
    val info = ActivityManager.RunningAppProcessInfo()
    ActivityManager.getMyMemoryState(info)
    info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
  }.getOrDefault(true)
}
