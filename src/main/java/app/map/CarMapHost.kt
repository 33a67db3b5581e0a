package app.map

import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Surface
import androidx.car.app.SurfaceContainer
import androidx.compose.runtime.mutableStateOf

object CarMapHost : androidx.car.app.C_2 {
    val mapRenderer = MapState()
    @JvmField
    val safeAreaRect = mutableStateOf(Rect())
    val mapBoundsState = mutableStateOf(Rect())
    val uiMode = mutableStateOf("auto")
    val vehicleType = mutableStateOf("sedan")
    @JvmField
    val styleMap = mutableStateOf<Map<String, Any?>>(emptyMap())
    val showRouteHints = mutableStateOf(false)
    val showTraffic = mutableStateOf(true)
    val listener = CarListener()
    var carContext: androidx.car.app.o_2? = null
    var mapPresentation: CarPresentation? = null
    var virtualDisplay: VirtualDisplay? = null
    var lastScale: Double? = null
    val mainHandler = Handler(Looper.getMainLooper())
    var lastEventTime = -1L

    fun getSafeAreaRect() = safeAreaRect.value

    fun getStyleMap() = styleMap.value

    fun showCarMap(carContext: androidx.car.app.o_2, container: SurfaceContainer, surface: Surface) {
        try {
            val dm = carContext.getSystemService("display") as DisplayManager
            // A dpi of zero or less falls back to 160.
            val dpi = if (container.dpi > 0) container.dpi else 160
            // This is a presentation display that shows only its own content, so other displays
            // are not mirrored onto the car surface.
            val vd = dm.createVirtualDisplay(
                "AmniMapCar",
                container.width,
                container.height,
                dpi,
                surface,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION or DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
            )
            virtualDisplay = vd
            val display = carContext.createDisplayContext(vd.display)
            val presentation = CarPresentation(display, vd.display)
            presentation.show()
            mapPresentation = presentation
        } catch (e: Throwable) {
            Log.w("AmniMap", "car map", e)
            dismissCarMap()
        }
    }

    fun dismissCarMap() {
        // Each release step is wrapped on its own, so one failing step does not skip the rest.
        // Nulling the fields turns repeat calls into no-ops.
        runCatching {
            mapPresentation?.dismiss()
        }
        mapPresentation = null
        mapRenderer.map = null
        runCatching {
            virtualDisplay?.release()
        }
        virtualDisplay = null
    }

    fun fitRouteToScreen(points: List<GeoPoint>) {
        val padLeft = 40 + safeAreaRect.value.left
        val padTop = 40 + safeAreaRect.value.top
        // Each side gets 40 plus the inset outside the safe area. For example, width 800 with safe
        // right 760 gives 80. An inset that would be negative counts as 0.
        val padRight = 40 + maxOf(0, mapBoundsState.value.width() - safeAreaRect.value.right)
        val padBottom = 40 + maxOf(0, mapBoundsState.value.height() - safeAreaRect.value.bottom)
        mapRenderer.fitBounds(points, padLeft, padTop, padRight, padBottom)
    }
}
