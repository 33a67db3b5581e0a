package app.map;

import java.util.List;

import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.FeatureCollection;

/**
 * Coroutine step that writes the traveled part of the route into the "amni-traveled" map source.
 */
public final class TraveledSourceUpdater extends p2.i_2 implements w2.e_2 {
    public final MapScene $routeState;
    public final U.X_2 $styleHolder;

    public TraveledSourceUpdater(MapScene routeState, U.X_2 styleHolder, n2.d_2 continuation) {
        super(2, continuation);
        this.$routeState = routeState;
        this.$styleHolder = styleHolder;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((TraveledSourceUpdater) i((G2.z_2) obj, (n2.d_2) obj2)).k(j2.o_2.a);
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 continuation) {
        // Each run gets a fresh instance bound to the new continuation, sharing the captured route
        // and style holder.
        return new TraveledSourceUpdater(this.$routeState, this.$styleHolder, continuation);
    }

    @Override
    public final Object k(Object obj) {
        o2.a_2 coroutineState = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(obj);
        GeoJsonSource traveledSource = MapOverlays.findGeoJsonSource(this.$styleHolder, "amni-traveled");
        // If the style holds no source with this id, the update is skipped without error.
        if (traveledSource != null) {
            // A line needs at least two points; otherwise clear the source
            traveledSource.setGeoJson(((List) this.$routeState.traveled).size() > 1 ? FeatureCollection.fromFeature(RouteStylingKt.toLineFeature((List) this.$routeState.traveled)) : FeatureCollection.fromFeatures(k2.t_2.e));
        }
        return j2.o_2.a;
    }
}
