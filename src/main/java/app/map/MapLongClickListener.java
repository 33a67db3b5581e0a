/*
 * Forwards each map long-press to a callback as boxed latitude and longitude.
 */
package app.map;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

public final class MapLongClickListener implements MapLibreMap.OnMapLongClickListener {
    public final kotlin.jvm.functions.Function2 callback;

    public MapLongClickListener(kotlin.jvm.functions.Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onMapLongClick(LatLng point) {
        Double latitude = point.getLatitude();
        Double longitude = point.getLongitude();
        this.callback.invoke(latitude, longitude);
        // Returning true marks the long click as consumed, so it is not passed on to other
        // long-click listeners of the map.
        return true;
    }
}
