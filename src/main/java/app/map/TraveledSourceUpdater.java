/*
 * Coroutine body that redraws the traveled part of the route by writing RouteHolder.traveled into
 * the map's GeoJSON source named amni-traveled. invoke builds a fresh instance through create and
 * runs invokeSuspend at once. The body has no suspension points, so it finishes in a single pass.
 */
package app.map;

import java.util.List;

import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.FeatureCollection;

public final class TraveledSourceUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RouteHolder $routeState;
    public final androidx.compose.runtime.MutableState $styleHolder;

    public TraveledSourceUpdater(RouteHolder routeState, androidx.compose.runtime.MutableState styleHolder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$routeState = routeState;
        this.$styleHolder = styleHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TraveledSourceUpdater) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each run gets its own instance bound to the given continuation, sharing only the
        // captured route holder and style state.
        return new TraveledSourceUpdater(this.$routeState, this.$styleHolder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        kotlin.ResultKt.throwOnFailure(obj);
        GeoJsonSource traveledSource = MapOverlays.findSource(this.$styleHolder, "amni-traveled");
        // When findSource returns null the update is skipped without error. Three traveled points
        // write one line feature, while a single point writes an empty collection.
        if (traveledSource != null) {
            // A line needs at least two points; otherwise clear the source
            traveledSource.setGeoJson(((List) this.$routeState.traveled).size() > 1 ? FeatureCollection.fromFeature(ColorFormat.toLineFeature((List) this.$routeState.traveled)) : FeatureCollection.fromFeatures(kotlin.collections.EmptyList.INSTANCE));
        }
        return kotlin.Unit.INSTANCE;
    }
}
