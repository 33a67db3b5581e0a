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

public final class AheadPinUpdater extends SuspendLambda implements Function2 {
    public final U.X_2 mapState;
    public final U.X_2 flowState;
    public final int floor;
    public final U.c0_2 scale;

    public AheadPinUpdater(U.X_2 mapState, U.X_2 flowState, int floor,
                           U.c0_2 scale, Continuation completion) {
        super(2, completion); this.mapState = mapState; this.flowState = flowState;
        this.floor = floor; this.scale = scale;
    }

    @Override public final Object invoke(Object s, Object c) {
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
        Q1.a_2.E(arg);
        Unit u = Unit.INSTANCE;

        // Without the "amni-ahead" source nothing is read or updated.
        GeoJsonSource src =
                MapOverlays.findGeoJsonSource(this.mapState, "amni-ahead");
        if (src != null) {
            // The pair holds the route first and its progress list second. Without a value, the
            // collection comes from k2.t_2.e instead.
            Pair<?, ?> track = (Pair<?, ?>) this.flowState.getValue();
            FeatureCollection fc;
            if (track != null) {
                RouteResult route = (RouteResult) track.getFirst();
                List prog = (List) track.getSecond();
                Set skip = RouteStylingKt.skippedManeuvers;
                // The scale passed never goes below floor: with floor 12 and a scale of 10, 12 is
                // used.
                fc = RouteStylingKt.buildStyledRoute(route, prog,
                        Math.max(this.floor, this.scale.g()));
            } else {
                fc = FeatureCollection.fromFeatures(k2.t_2.e);
            }
            src.setGeoJson(fc);
        }
        return u;
    }
}
