/*
 * Computes the pixel offset that centers a square marker of the given size on a map coordinate,
 * returned boxed for use as an offset lambda. The coordinate is projected to a screen point
 * through MapOverlays.toScreenPoint, using the current MapLibreMap and the smoother, and then
 * shifted by half the size. A fixed fallback is used when there is no map, no tracking or no
 * projected point.
 */
package app.map;

import android.graphics.PointF;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.Density;
import density.MapOffset;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.IntOffsetKt;
import kotlin.ranges.RangesKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

public final class MarkerOffsetAction implements Function1 {
    public final MapCameraState renderer;
    public final float size;
    public final MutableLongState viewport;
    public final MutableState mapRef;
    public final PositionSmoother state;
    public final LatLng position;

    public MarkerOffsetAction(MapCameraState mapCameraState, float f, MutableLongState longState, MutableState mutableState, PositionSmoother positionSmoother, LatLng latLng) {
        this.renderer = mapCameraState;
        this.size = f;
        this.viewport = longState;
        this.mapRef = mutableState;
        this.state = positionSmoother;
        this.position = latLng;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Density) obj, "$this$offset");
        // Both values are discarded; these reads make the offset depend on the camera counter and
        // viewport states, so it is recomputed when they change.
        renderer.counter.getIntValue();
        this.viewport.getLongValue();
        MapLibreMap value = (MapLibreMap) this.mapRef.getValue();
        PointF point = null;
        if (value != null) {
            PositionSmoother state = this.state;
            // A map that is not tracking is treated like a missing map, so no projection is
            // attempted.
            if (!state.tracking) {
                value = null;
            }
            if (value != null) {
                point = MapOverlays.toScreenPoint(this.position, state, value);
            }
        }
        long offsetValue;
        if (point == null) {
            // Park the marker off screen
            offsetValue = IntOffsetKt.IntOffset(-4000, -4000);
        } else {
            float x = point.x;
            // Example: size 48 and point (200.4, 300) give 200.4 − 24 = 176.4 and 300 − 24 = 276,
            // so the offset rounds to (176, 276).
            float half = this.size / 2.0F;
            offsetValue = IntOffsetKt.IntOffset(kotlin.math.MathKt.roundToInt(x - half), kotlin.math.MathKt.roundToInt(point.y - half));
        }
        return MapOffset.box(offsetValue);
    }
}
