/*
 * A single shared object that acts as the car surface callback and holds Compose state for the car
 * map, such as the safe area, map bounds, mode, vehicle type, style map and traffic and hint
 * toggles. showCarMap renders onto the car's surface by creating a virtual display over it and
 * showing a ComposePresentation on that display. dismissCarMap undoes this in reverse order. The
 * references it stores are only valid between a successful showCarMap and the next dismissCarMap.
 * fitRouteToScreen reads the safe-area and bounds state to pad the camera fit.
 */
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

object CarMapHost : androidx.car.app.SurfaceCallback {
    @JvmField
    val mapRenderer = MapCameraState()
    @JvmField
    val safeAreaRect = mutableStateOf(Rect())
    val mapBoundsState = mutableStateOf(Rect())
    @JvmField
    val uiMode = mutableStateOf("auto")
    @JvmField
    val vehicleType = mutableStateOf("sedan")
    @JvmField
    val styleMap = mutableStateOf<Map<String, Any?>>(emptyMap())
    @JvmField
    val showRouteHints = mutableStateOf(false)
    val showTraffic = mutableStateOf(true)
    @JvmField
    val listener = CarListener()
    @JvmField
    var carContext: androidx.car.app.CarContext? = null
    var mapPresentation: ComposePresentation? = null
    var virtualDisplay: VirtualDisplay? = null
    @JvmField
    var lastScale: Double? = null
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    var lastEventTime = -1L

    fun getSafeAreaRect() = safeAreaRect.value

    @JvmStatic
    fun getStyleMap() = styleMap.value

    fun showCarMap(carContext: androidx.car.app.CarContext, container: SurfaceContainer, surface: Surface) {
        try {
            val dm = carContext.getSystemService("display") as DisplayManager
            // A container that reports zero or a negative dpi falls back to 160.
            val dpi = if (container.dpi > 0) container.dpi else 160
            // PRESENTATION lets a Presentation be shown on this display, and OWN_CONTENT_ONLY
            // keeps it from mirroring any other display's content.
            val vd = dm.createVirtualDisplay(
                "AmniMapCar",
                container.width,
                container.height,
                dpi,
                surface,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION or DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
            )
            // The display is stored before the presentation is built, so a failure further on
            // still leaves dismissCarMap something to release.
            virtualDisplay = vd
            val display = carContext.createDisplayContext(vd.display)
            val presentation = ComposePresentation(display, vd.display)
            presentation.show()
            mapPresentation = presentation
        } catch (e: Throwable) {
            Log.w("AmniMap", "car map", e)
            // On any failure, the partly built state is torn down, so no half-created display or
            // presentation stays referenced.
            dismissCarMap()
        }
    }

    @JvmStatic
    fun dismissCarMap() {
        // Each teardown step is wrapped on its own, so a failing dismiss still lets the virtual
        // display be released and both fields be cleared.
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

    @JvmStatic
    fun fitRouteToScreen(points: List<RoutePoint>) {
        // Each edge gets 40 plus the safe-area inset on that side. The right and bottom insets are
        // the bounds size minus the safe rect's far edge. For example, bounds 800x480 with safe
        // Rect(10,20,790,460) gives padding 50, 60, 50, 60.
        val padLeft = 40 + safeAreaRect.value.left
        val padTop = 40 + safeAreaRect.value.top
        val padRight = 40 + maxOf(0, mapBoundsState.value.width() - safeAreaRect.value.right)
        val padBottom = 40 + maxOf(0, mapBoundsState.value.height() - safeAreaRect.value.bottom)
        mapRenderer.fitBounds(points, padLeft, padTop, padRight, padBottom)
    }
}
