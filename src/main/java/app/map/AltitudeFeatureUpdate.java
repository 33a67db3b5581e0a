/*
 * Coroutine body that refreshes the alternative-route overlay. invoke clones it with create for
 * the given continuation and runs invokeSuspend once. That run reads holder.alts and rewrites the
 * source's GeoJSON. The holder and style state are shared with whoever built the lambda, and each
 * run reads them fresh.
 */
package app.map;

import java.util.ArrayList;

import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Puts the alternative routes into the "amni-alts" map source, each tagged
 * with its index; does nothing when the source is missing.
 */
public final class AltitudeFeatureUpdate extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final RouteHolder holder;
    public final androidx.compose.runtime.MutableState styleState;

    public AltitudeFeatureUpdate(RouteHolder holder, androidx.compose.runtime.MutableState styleState, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.styleState = styleState;}

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The clone carries the same holder and style state. The body never suspends, so its
        // result is ignored and Unit is returned.
        AltitudeFeatureUpdate update = (AltitudeFeatureUpdate) create((CoroutineScope)p0, (Continuation)p1);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;}

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AltitudeFeatureUpdate(this.holder, this.styleState, continuation);}

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the incoming result holds a failure, before any map work starts.
        kotlin.ResultKt.throwOnFailure(result);
        GeoJsonSource source = MapOverlays.findSource(this.styleState, "amni-alts");
        if (source != null) {
            Iterable alts = (Iterable)this.holder.alts;
            // Capacity is the list size, or 10 when alts is not a Collection.
            ArrayList<Feature> features = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(alts, 10));
            for (Pair pair : (Iterable<Pair>) alts) {
                int i = ((Number)pair.getFirst()).intValue();
                Feature props = ColorFormat.toLineFeature(((RouteResult)pair.getSecond()).points);
                // The index is stored as a string, e.g. the pair (2, route) gives the property i =
                // "2".
                props.addStringProperty("i", String.valueOf(i));
                features.add(props);}
            // The whole collection is replaced on each run, so an empty alts list clears the
            // overlay.
            source.setGeoJson(FeatureCollection.fromFeatures(features));}
        return Unit.INSTANCE;}}
