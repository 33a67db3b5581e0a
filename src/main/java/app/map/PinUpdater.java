/*
 * Rebuilds the map's "amni-pins" GeoJSON source from the pins held by a RouteHolder. For each pin
 * it creates a point feature at its longitude and latitude and adds an icon name and a key as
 * properties. It then replaces the source's data with the whole collection in one call. The
 * coroutine body has no suspension point and finishes in the same call that starts it.
 */
package app.map;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.Point;

// Refreshes the pin source on the map from the scene's pins.
public final class PinUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RouteHolder state;
    public final androidx.compose.runtime.MutableState mapState;
    public PinUpdater(RouteHolder state, androidx.compose.runtime.MutableState mapState,
                      Continuation completion) {
        super(2, completion); this.state = state; this.mapState = mapState;
    }

    @Override public final Object invoke(Object s, Object c) {
        PinUpdater fn = (PinUpdater) create((CoroutineScope) s, (Continuation) c);
        Unit u = Unit.INSTANCE;
        fn.invokeSuspend(u); return u;
    }

    @Override public final Continuation create(Object value,
                                               Continuation completion) {
        return new PinUpdater(state, mapState, completion);
    }

    @Override public final Object invokeSuspend(Object arg) {
        kotlin.ResultKt.throwOnFailure(arg);
        Unit u = Unit.INSTANCE;

        GeoJsonSource src =
                MapOverlays.findSource(mapState, "amni-pins");
        // If the source is absent, no features are built and nothing is written.
        if (src != null) {
            Iterable pins = this.state.pins;
            ArrayList<Feature> feats = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pins, 10));
            for (Object o : pins) {
                Pin pin = (Pin) o;
                Feature feat = Feature.fromGeometry(
                    Point.fromLngLat(pin.lon, pin.lat));
                // The icon property prefixes the pin's icon with "amni-", so an icon value of
                // "fuel" becomes "amni-fuel".
                feat.addStringProperty("icon", "amni-" + pin.icon);
                feat.addStringProperty("key", pin.key);
                feats.add(feat);
            }
            FeatureCollection fc =
                FeatureCollection.fromFeatures(feats);
            src.setGeoJson(fc);
        }
        return u;
    }
}
