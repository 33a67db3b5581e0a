/*
 * Drives a per-frame loop: each frame, withFrameNanos runs an AmniEffectController built from the
 * map view, camera, zoom, overlay and buffer state plus the Ref cells declared here. The same Ref
 * objects are passed on every frame, so whatever the callback stores in them carries over to the
 * next one. A true result asks for another frame at once. A false result parks the loop until
 * redrawCount changes. The loop ends once the coroutine is no longer active.
 */
package app.map

import android.graphics.PointF
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import org.maplibre.android.maps.MapView
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

suspend fun mapCameraLoop(
    redrawCount: IntState,
    cameraState: PositionSmoother,
    mapOverlay: MapCameraState,
    mapView: MapView,
    mapCoords: DoubleArray,
    zoomForClient: MutableState<Double>,
    followState: MutableState<*>,
    gestureState: MutableState<*>,
    styleState: MutableState<*>,
    currentZoom: MutableFloatState,
    cameraBearing: MutableFloatState,
    cameraTilt: MutableFloatState,
    renderer2: BitmapShaderHolder,
    pixelState: WaveformBuffer,
    waveState: SampleBuffer,
    markerState: MutableState<*>,
    screenPoint: PointF,
    screenCoords: DoubleArray,
    overlayState: MutableState<*>,
    layerVersion: androidx.compose.runtime.MutableIntState,
    selectionState: MutableState<*>,
    visibilityState: MutableState<*>,
    cameraPadding: MutableLongState,
    cameraCenter: MutableLongState
) {
    // State kept across frames and shared with the per-frame callback.
    val smoothLat = Ref.DoubleRef()
    val smoothLng = Ref.DoubleRef()
    val previousValue = Ref.LongRef()
    val latestValue = Ref.LongRef()
    // Zoom, bearing and tilt start at -1.0, unlike the other cells, which keep the Ref defaults of
    // 0 or false.
    val smoothZoom = Ref.DoubleRef().apply { element = -1.0 }
    val smoothBearing = Ref.DoubleRef().apply { element = -1.0 }
    val smoothTilt = Ref.DoubleRef().apply { element = -1.0 }
    val started = Ref.BooleanRef()
    val settled = Ref.BooleanRef()
    while (coroutineContext.isActive) {
        // The counter is read before the frame runs, so a bump during the frame is not missed:
        // snapshotFlow's first emission already differs from tm and first() returns at once. For
        // example, with tm = 3 and a bump to 4 mid-frame, the loop skips the wait.
        val tm = redrawCount.intValue
        // withFrameNanos suspends until the next frame and returns the callback's Boolean for that
        // frame time.
        if (!withFrameNanos(AmniEffectController(
                latestValue, cameraState, smoothLat, mapOverlay, smoothLng, previousValue,
                mapView, mapCoords, zoomForClient, followState, gestureState, styleState,
                currentZoom, cameraBearing, cameraTilt,
                smoothZoom, smoothTilt, smoothBearing,
                renderer2, pixelState, started, settled, waveState,
                markerState, screenPoint, screenCoords, overlayState, layerVersion,
                selectionState, visibilityState,
                cameraPadding, cameraCenter
            ) as (Long) -> Boolean)) {
            // Idle until the redraw counter changes.
            snapshotFlow { redrawCount.intValue }.first { it != tm }
        }
    }
}
