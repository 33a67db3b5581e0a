// Stand-in for MapLibre Android: its renderer and offline database are native code built for phones only; this keeps the regions the app makes and reports their status.
package org.maplibre.android.offline;

import org.maplibre.android.geometry.LatLngBounds;

public interface OfflineRegionDefinition {
    LatLngBounds getBounds();

    double getMinZoom();

    double getMaxZoom();
}
