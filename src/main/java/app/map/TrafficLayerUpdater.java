/*
 * Coroutine block that rebuilds per-zoom raster traffic layers on the map held in mapRenderer. It
 * does anything only when a map is set and its style is fully loaded. It first removes the layer
 * and source for every level in TileCache.zoomLevels. Then, if bounds is set and traffic applies,
 * it adds one source and one layer per level, each visible from its own level up to the next
 * listed level. With bounds null or traffic off, the existing traffic layers are only removed.
 */
package app.map;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.RasterLayer;
import org.maplibre.android.style.sources.RasterSource;
import org.maplibre.android.style.sources.Source;
import org.maplibre.android.style.sources.TileSet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TrafficLayerUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Used as the tile set bounds for every level. When null, the block clears the traffic layers
     * and adds none.
     */
    public final float[] bounds;
    public final androidx.compose.runtime.MutableState mapRenderer;
    public final MapCameraState navigationMapController;
    public final boolean trafficOnAlongRoute;
    public final String locationProfile;
    public final boolean darkMode;

    public TrafficLayerUpdater(float[] bounds, androidx.compose.runtime.MutableState mapHolder, MapCameraState cameraState, boolean trafficOnAlongRoute, String locationProfile, boolean darkMode, Continuation continuation) {
        super(2, continuation);
        this.bounds = bounds;
        this.mapRenderer = mapHolder;
        this.navigationMapController = cameraState;
        this.trafficOnAlongRoute = trafficOnAlongRoute;
        this.locationProfile = locationProfile;
        this.darkMode = darkMode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TrafficLayerUpdater)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p1, Continuation completion) {
        // create does not keep its first argument. Each invoke runs a fresh instance built from
        // the same captured values.
        TrafficLayerUpdater trafficlayerupdater = new TrafficLayerUpdater(this.bounds, this.mapRenderer, this.navigationMapController, this.trafficOnAlongRoute, this.locationProfile, this.darkMode, completion);
        return (Continuation)trafficlayerupdater;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        ResultKt.throwOnFailure(p1);
        // The block ends without change if the state holds no map yet or the map has no style.
        MapLibreMap maplibremap = (MapLibreMap)this.mapRenderer.getValue();
        if (maplibremap != null) {
            Style style = maplibremap.getStyle();
            if (style != null) {
                // A style that exists but is still loading is treated as absent, so the block
                // neither removes nor adds anything.
                if (!style.isFullyLoaded()) {
                    style = (Style)null;
                }
                if (style != null) {
                    // Drop the traffic layers and sources of every zoom level first
                    Iterable zooms = TileCache.zoomLevels;
                    Iterator iterator = zooms.iterator();
                    // Removing the old entries first lets the add loop reuse the same ids,
                    // amni-traffic-<zoom>, on every run. Within each level the layer is removed
                    // before its source, so no layer still points at the source when the source
                    // goes.
                    while (iterator.hasNext()) {
                        int prefixedLayer = ((Number)iterator.next()).intValue();
                        Layer layer = style.getLayer("amni-traffic-" + prefixedLayer);
                        if (layer != null) {
                            style.removeLayer(layer);
                        }
                        Source source = style.getSource("amni-traffic-" + prefixedLayer);
                        if (source != null) {
                            style.removeSource(source);
                        }
                    }
                    float[] bounds = this.bounds;
                    if (bounds != null) {
                        // Traffic is drawn only when the camera state reports traffic on,
                        // trafficOnAlongRoute is true and locationProfile is not walk. A null
                        // profile counts as not walk, because areEqual(null, "walk") is false.
                        boolean stack = this.navigationMapController.isTrafficState() && this.trafficOnAlongRoute && !Intrinsics.areEqual(this.locationProfile, "walk") ? true : false;
                        if (stack) {
                            Iterable addZooms = TileCache.zoomLevels;
                            Iterator zoomIterator = addZooms.iterator();
                            while (zoomIterator.hasNext()) {
                                int prefixedLayer = ((Number)zoomIterator.next()).intValue();
                                String sourceTraffic = "amni-traffic-" + prefixedLayer;
                                Map defaultHeaders = AuthStore.jsonHeaders;
                                // When darkMode is true, a dark query parameter is appended to the
                                // tile template.
                                String baseUri = "https://tiles.example/traffic/tile/{z}/{x}/{y}.png" + (this.darkMode ? "?dark=1" : "");
                                // Each level gets its own tile set whose minimum and maximum zoom
                                // are both that level, so a source serves tiles for a single zoom
                                // only.
                                TileSet trafficTs = new TileSet("2.2.0", new String[]{baseUri});
                                trafficTs.setMinZoom((float)prefixedLayer);
                                trafficTs.setMaxZoom((float)prefixedLayer);
                                // bounds is copied for every tile set, so later writes to the
                                // captured array do not reach sources already added.
                                trafficTs.setBounds(Arrays.copyOf(bounds, bounds.length));
                                trafficTs.setAttribution("Traffic © TomTom");
                                RasterSource trafficSrc = new RasterSource(sourceTraffic, trafficTs, 512);
                                style.addSource((Source)trafficSrc);
                                // The layer and the source share one id, and the layer is given
                                // opacity 0.85.
                                RasterLayer rasterLayer = new RasterLayer("amni-traffic-" + prefixedLayer, "amni-traffic-" + prefixedLayer);
                                Float opacity = new Float(0.85f);
                                Layer trafficLayer = rasterLayer.withProperties(PropertyFactory.rasterOpacity(opacity));
                                // The layer stays visible up to the next listed zoom level
                                Iterable candidates = TileCache.zoomLevels;
                                Object it = null;
                                // Picks the first level in iteration order that is greater than
                                // the current one. With levels 10, 13 and 16, the layer for 10
                                // gets max zoom 13, the layer for 13 gets 16, and the layer for 16
                                // finds none and falls back to 24.
                                for (Object candidate : candidates) {
                                    int zoom = ((Number)candidate).intValue();
                                    if (zoom <= prefixedLayer) {
                                        continue;
                                    }
                                    it = candidate;
                                    break;
                                }
                                // The match is cast to Integer, so the elements of zoomLevels must
                                // be Integers.
                                Integer nextZoom = (Integer)it;
                                Number maxZoom = nextZoom != null ? nextZoom.floatValue() : (Number)24.0f;
                                trafficLayer.setMinZoom((float)prefixedLayer);
                                trafficLayer.setMaxZoom(maxZoom.floatValue());
                                // If amni-ghost exists, each traffic layer is inserted directly
                                // below it, so a later level ends up above earlier levels but
                                // still under amni-ghost. Otherwise each layer goes on top of the
                                // stack in list order.
                                if (style.getLayer("amni-ghost") != null) {
                                    style.addLayerBelow(trafficLayer, "amni-ghost");
                                    continue;
                                }
                                style.addLayer(trafficLayer);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
