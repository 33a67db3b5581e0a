/*
 * Runnable that carries a screen point for one of two gestures on the shared
 * CarMapHost.mapRenderer. Kind 0 selects the alternative route drawn under the tap. Any other kind
 * turns off camera tracking and scrolls the map by the negated point. Both do nothing while the
 * renderer has no map.
 */
package app.map;

import android.graphics.RectF;

import java.util.List;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.geojson.Feature;

public final class MapTapHandler implements Runnable {

    public final int kind;
    public final float x;
    public final float y;

    public MapTapHandler(int kind, float x, float y) {
        this.kind = kind;
        this.x = x;
        this.y = y;
    }

    public final void run() {
        switch (this.kind) {
            case 0: {
                // Pick the alternative route drawn under the tap
                MapLibreMap lib = CarMapHost.mapRenderer.map;
                if (lib != null) {
                    // The query box extends 36 on each side of the tap, and only the layer
                    // amni-alts-line is queried. A tap at (100, 200) searches x 64 to 136 and y
                    // 164 to 236.
                    List<Feature> features = lib.queryRenderedFeatures(new RectF(this.x - 36.0f, this.y - 36.0f, this.x + 36.0f, this.y + 36.0f), new String[]{"amni-alts-line"});
                    if (features != null) {
                        // If several features fall inside the box, the first one returned decides
                        // the route.
                        Feature feature = kotlin.collections.CollectionsKt.firstOrNull(features);
                        if (feature != null) {
                            // A missing i property or one that does not parse as an integer leaves
                            // the current route and routePicked unchanged.
                            String i = feature.getStringProperty("i");
                            if (i != null) {
                                Number intOrNull = kotlin.text.StringsKt.toIntOrNull(i);
                                if (intOrNull != null) {
                                    int idx = intOrNull.intValue();
                                    // routePicked is set only after pickRoute has returned without
                                    // throwing.
                                    app.map.NavigationController.pickRoute(idx);
                                    app.map.NavigationController.routePicked = true;
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                MapCameraState mapState = CarMapHost.mapRenderer;
                MapLibreMap lib = mapState.map;
                if (lib != null) {
                    // Tracking is switched off before scrolling. The values are negated, so x = 20
                    // and y = -5 scroll by -20 and 5.
                    mapState.setTracking(false);
                    lib.scrollBy(-this.x, -this.y);
                }
            }
        }
    }
}
