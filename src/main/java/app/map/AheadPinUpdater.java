/*
 * Pushes the styled route ahead of the vehicle into the map's "amni-ahead" GeoJSON source. Each
 * run looks up the source through the map state and reads the route and progress pair from the
 * flow state. It passes both, with a lower-bounded scale value, to ColorFormat.buildStyledRoute;
 * with no pair the source is set to an empty collection. The coroutine body runs straight through
 * with no suspension point.
 */
package app.map;

import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.FeatureCollection;

public final class AheadPinUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState mapState;
    public final androidx.compose.runtime.MutableState flowState;
    public final int floor;
    public final androidx.compose.runtime.MutableIntState scale;

    public AheadPinUpdater(androidx.compose.runtime.MutableState mapState, androidx.compose.runtime.MutableState flowState, int floor,
                           androidx.compose.runtime.MutableIntState scale, Continuation completion) {
        super(2, completion); this.mapState = mapState; this.flowState = flowState;
        this.floor = floor; this.scale = scale;
    }

    @Override public final Object invoke(Object s, Object c) {
        // Each call builds a fresh copy carrying the same captured states and runs its body at
        // once, so the result is always Unit.
        AheadPinUpdater fn = (AheadPinUpdater) create((CoroutineScope) s, (Continuation) c);
        Unit u = Unit.INSTANCE;
        fn.invokeSuspend(u); return u;
    }

    @Override public final Continuation create(Object value,
                                               Continuation completion) {
        return new AheadPinUpdater(this.mapState, this.flowState, this.floor,
            this.scale, completion);
    }

    @Override public final Object invokeSuspend(Object arg) {
        kotlin.ResultKt.throwOnFailure(arg);
        Unit u = Unit.INSTANCE;

        GeoJsonSource src =
                MapOverlays.findSource(this.mapState, "amni-ahead");
        // When findSource returns null, nothing is built or written and the call still returns
        // Unit.
        if (src != null) {
            // The pair holds the route first and its progress list second. Without a value, the
            // collection comes from EmptyList.INSTANCE instead.
            Pair<?, ?> track = (Pair<?, ?>) this.flowState.getValue();
            FeatureCollection fc;
            if (track != null) {
                RouteResult route = (RouteResult) track.getFirst();
                List prog = (List) track.getSecond();
                Set skip = ColorFormat.skippedManeuvers;
                // The larger of floor and the current scale is passed, so floor acts as a lower
                // bound: floor 12 with scale 10 gives 12, and scale 14 gives 14.
                fc = ColorFormat.buildStyledRoute(route, prog,
                        Math.max(this.floor, this.scale.getIntValue()));
            } else {
                fc = FeatureCollection.fromFeatures(kotlin.collections.EmptyList.INSTANCE);
            }
            src.setGeoJson(fc);
        }
        return u;
    }
}
