// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.style.sources;

import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.geojson.FeatureCollection;

public interface GeometryTileProvider {
    FeatureCollection getFeaturesForBounds(LatLngBounds bounds, int zoomLevel);
}
