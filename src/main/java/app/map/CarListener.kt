package app.map

import android.graphics.Rect
import androidx.car.app.SurfaceCallback
import androidx.car.app.SurfaceContainer

/**
 * What the car host tells the car map: the surface to draw on, the area left visible by the
 * template, and the driver's pan, pinch and tap gestures. The session registers it with the
 * car's AppManager; every call is handed to the main thread, where the map lives.
 */
class CarListener : SurfaceCallback {
    /**
     * A new surface replaces any earlier presentation. Without a car context (no session, or the
     * session is gone) or without a surface there is nothing to draw on.
     */
    override fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) {
        val carContext = CarMapHost.carContext ?: return
        val surface = surfaceContainer.surface ?: return
        CarMapHost.mainHandler.post {
            CarMapHost.mapBoundsState.value = Rect(0, 0, surfaceContainer.width, surfaceContainer.height)
            CarMapHost.dismissCarMap()
            CarMapHost.showCarMap(carContext, surfaceContainer, surface)
        }
    }

    // The visible area is what the template leaves uncovered; route fitting pads to it and
    // NavigationScreen reads its width.
    override fun onVisibleAreaChanged(visibleArea: Rect) {
        val area = Rect(visibleArea)
        CarMapHost.mainHandler.post { CarMapHost.safeAreaRect.value = area }
    }

    override fun onSurfaceDestroyed(surfaceContainer: SurfaceContainer) {
        CarMapHost.mainHandler.post(DashMessageTask(0))
    }

    override fun onScroll(distanceX: Float, distanceY: Float) {
        CarMapHost.mainHandler.post(MapTapHandler(1, distanceX, distanceY))
    }

    // A negative focus means the host gives none: the pinch then zooms about the centre of the
    // visible area.
    override fun onScale(focusX: Float, focusY: Float, scaleFactor: Float) {
        val area = CarMapHost.safeAreaRect.value
        val x = if (focusX < 0f) area.exactCenterX() else focusX
        val y = if (focusY < 0f) area.exactCenterY() else focusY
        CarMapHost.mainHandler.post(ZoomCameraAction(scaleFactor, x, y))
    }

    // A tap on an alternative route line selects it.
    override fun onClick(x: Float, y: Float) {
        CarMapHost.mainHandler.post(MapTapHandler(0, x, y))
    }
}
