/*
 * Suspend lambda that reapplies the extrusion height and visibility of the style layer "amni-bld"
 * on the map held in mapRef. It does nothing when there is no map, style or layer. The on/off
 * decision comes from two flags read from the shared MapCameraState at run time, so each run
 * reflects their current values.
 */
package app.map;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.PropertyFactory;

public final class UpdateBuildingLayer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapCameraState navState;
    public final androidx.compose.runtime.MutableState mapRef;

    public UpdateBuildingLayer(MapCameraState navState, androidx.compose.runtime.MutableState mapRef, Continuation continuation) {
        super(2, continuation);
        this.navState = navState;
        this.mapRef = mapRef;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateBuildingLayer) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpdateBuildingLayer(this.navState, this.mapRef, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons entryState = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        LinkedHashMap iconColors = MapOverlays.ICON_COLORS;
        // The map is read from Compose state when the body runs, not when the lambda is created,
        // so a map swapped in later is still used.
        MapLibreMap lMap = (MapLibreMap) this.mapRef.getValue();
        Unit _fRoot = Unit.INSTANCE;
        if (lMap != null) {
            Style style = lMap.getStyle();
            if (style != null) {
                Layer layerById = style.getLayer("amni-bld");
                if (layerById != null) {
                    MapCameraState mState = this.navState;
                    // 3D buildings only when both flags are on; height is scaled to zero otherwise
                    boolean on = mState.isRouteVisibleState() && mState.isCompassVisible();
                    // coalesce takes the first non-null value. For example, a feature with
                    // render_height 20 extrudes to 20, and one without it extrudes to 8.
                    Expression baseHeight = Expression.coalesce(Expression.get("render_height"), Expression.literal(new Integer(8)));
                    Expression heightProp = Expression.product(baseHeight, Expression.literal(new Float(on ? 1.0f : 0.0f)));
                    // Height and visibility are set in a single setProperties call, so a hidden
                    // layer also gets zero height.
                    layerById.setProperties(PropertyFactory.fillExtrusionHeight(heightProp), PropertyFactory.visibility(on ? "visible" : "none"));
                }
            }
        }
        return _fRoot;
    }
}
