/*
 * Coroutine body that brings a MapLibre style in line with the camera state. It toggles the
 * visibility of several named layers and, on line layers from the transportation source layer,
 * adds or removes a filter that hides bridges inside a polygon. create copies the captured values
 * into a new instance, invoke builds one and runs it at once, and invokeSuspend does all the work
 * without suspending. The same originalFilters map is handed to every copy, so it outlives single
 * runs and keeps each layer's filter as first seen.
 */
package app.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.PropertyFactory;

public final class LayerVisibilityUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final MapCameraState layerState;
    public final androidx.compose.runtime.MutableState mapFlow;
    public final androidx.compose.runtime.MutableState polygonFlow;
    public final Look styleKey;
    public final boolean includeBridges;
    public final HashMap originalFilters;

    public LayerVisibilityUpdater(MapCameraState mapCameraState, androidx.compose.runtime.MutableState mapState, androidx.compose.runtime.MutableState polygonState, Look look, boolean includeBridges, HashMap hashMap, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.layerState = mapCameraState;
        this.mapFlow = mapState;
        this.polygonFlow = polygonState;
        this.styleKey = look;
        this.includeBridges = includeBridges;
        this.originalFilters = hashMap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LayerVisibilityUpdater layerVisibilityUpdater = new LayerVisibilityUpdater(this.layerState, this.mapFlow, this.polygonFlow, this.styleKey, this.includeBridges, this.originalFilters, continuation);
        layerVisibilityUpdater.scope = obj;
        return layerVisibilityUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LayerVisibilityUpdater)create((kotlinx.coroutines.CoroutineScope)obj, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any layer is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope launchScope = (kotlinx.coroutines.CoroutineScope)this.scope;
        LinkedHashMap iconColors = MapOverlays.ICON_COLORS;
        MapLibreMap map = (MapLibreMap)this.mapFlow.getValue();
        // When there is no map yet or its style has not fully loaded, the run returns Unit without
        // changing any layer.
        if (map != null) {
            Style style = map.getStyle();
            if (style != null && style.isFullyLoaded()) {
                MapCameraState mapCameraState = this.layerState;
                // Decks need both route flags, while trees pair the first flag with isLoading; for
                // example, a true isRouteVisibleState with a false isLoading hides both tree
                // layers.
                boolean decksVisible = mapCameraState.isRouteVisibleState() && mapCameraState.isRouteVisible();
                boolean treesVisible = mapCameraState.isRouteVisibleState() && mapCameraState.isLoading();
                org.maplibre.android.style.layers.Layer layer = style.getLayer("amni-hill");
                // getLayer gives null for an id the style lacks, so each toggle is skipped rather
                // than failing.
                if (layer != null) {
                    layer.setProperties(PropertyFactory.visibility(mapCameraState.isSatellite() ? "visible" : "none"));
                }
                org.maplibre.android.style.layers.Layer layer2 = style.getLayer("amni-decks");
                if (layer2 != null) {
                    layer2.setProperties(PropertyFactory.visibility(decksVisible ? "visible" : "none"));
                }
                org.maplibre.android.style.layers.Layer layer3 = style.getLayer("amni-route-xray");
                if (layer3 != null) {
                    // The x-ray layer shows when the route state flag holds and either the compass
                    // flag or the route flag is set.
                    layer3.setProperties(PropertyFactory.visibility((mapCameraState.isRouteVisibleState() && (mapCameraState.isCompassVisible() || mapCameraState.isRouteVisible())) ? "visible" : "none"));
                }
                for (String layerId : kotlin.collections.CollectionsKt.listOf(new String[]{"amni-trees", "amni-tree-crowns-lyr"})) {
                    org.maplibre.android.style.layers.Layer layer4 = style.getLayer(layerId);
                    if (layer4 != null) {
                        layer4.setProperties(PropertyFactory.visibility(treesVisible ? "visible" : "none"));
                    }
                }
                org.maplibre.geojson.Polygon polygon = (org.maplibre.geojson.Polygon)this.polygonFlow.getValue();
                // The polygon survives only if it exists, decks are visible and MapStyles2 names a
                // base style for this look and bridge setting; otherwise it is dropped, and the
                // loop below restores the original filters.
                if (!(polygon == null || !decksVisible || MapStyles2.getBaseStyleName(this.styleKey, this.includeBridges) == null)) {
                } else {
                    polygon = null;
                }
                Expression expression = null;
                if (polygon != null) {
                    // From zoom 14 up, hide bridges that lie inside the polygon
                    expression = Expression.any(Expression.lt(Expression.zoom(), Expression.literal(new Integer(14))), Expression.neq(Expression.get("brunnel"), Expression.literal("bridge")), Expression.not(Expression.within(polygon)));
                }
                List layers = style.getLayers();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layers, "getLayers(...)");
                Iterable iterable = layers;
                ArrayList arrayList = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // Only line layers whose source layer is exactly transportation are changed;
                    // every other layer keeps its filter.
                    if (((org.maplibre.android.style.layers.Layer)next) instanceof LineLayer) {
                        arrayList.add(next);
                    }
                }
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((LineLayer)next2).getSourceLayer(), "transportation")) {
                        arrayList2.add(next2);
                    }
                }
                Iterator it3 = arrayList2.iterator();
                while (it3.hasNext()) {
                    LineLayer lineLayer = (LineLayer)it3.next();
                    // Keep each layer's original filter so the extra condition is never stacked
                    if (!this.originalFilters.containsKey(lineLayer.getId())) {
                        // Checking containsKey rather than reading a null lets a layer whose first
                        // filter was null be recorded once, so later runs never mistake an already
                        // extended filter for the original.
                        this.originalFilters.put(lineLayer.getId(), lineLayer.getFilter());
                    }
                    Expression expression2 = (Expression)this.originalFilters.get(lineLayer.getId());
                    try {
                        // There are four cases: with no extra condition and no original the filter
                        // becomes literal true, which passes every feature; with no extra
                        // condition the original is restored; with no original the extra condition
                        // stands alone; otherwise both are joined with all, so a feature must pass
                        // each.
                        if (expression == null) {
                            if (expression2 == null) {
                                expression2 = Expression.literal(true);
                            }
                        } else if (expression2 == null) {
                            expression2 = expression;
                        } else {
                            expression2 = Expression.all(expression2, expression);
                        }
                        lineLayer.setFilter(expression2);
                    } catch (Throwable th) {
                        // A layer that rejects its filter is skipped, and the loop goes on to the
                        // remaining layers.
                        kotlin.ResultKt.createFailure(th);
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
