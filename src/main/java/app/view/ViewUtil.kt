package app.view

import android.os.Build
import android.view.View

object ViewUtil {
  /** Removes the render effect from [view] (render effects exist from API 31 on). */
  @JvmStatic
  fun clearRenderEffect(view: View) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) view.setRenderEffect(null)
  }
}
