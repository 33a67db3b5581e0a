/*
 * Orders PlaceEntry objects by ascending haversine distance from a fixed origin, nearest first,
 * computed natively by MapHelium on every comparison.
 */
package app.map;

import com.renvovo.map.MapHelium;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {
    public final Double lat;
    public final Double lon;

    public DistanceComparator(Double latitude, Double longitude) {
        this.lat = latitude;
        this.lon = longitude;
    }

    @Override
    public final int compare(Object a, Object b) {
        PlaceEntry placeEntry = (PlaceEntry) a;
        double d;
        // If either origin coordinate is null both distances are 0.0, so every pair compares equal
        // and a stable sort keeps the input order.
        if (lat != null && lon != null) {
            d = MapHelium.nativeHaversine(lat, lon, placeEntry.lat, placeEntry.lon);
        } else {
            d = 0.0;
        }
        PlaceEntry placeEntry2 = (PlaceEntry) b;
        double db;
        if (lat != null && lon != null) {
            db = MapHelium.nativeHaversine(lat, lon, placeEntry2.lat, placeEntry2.lon);
        } else {
            db = 0.0;
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(d, db);
    }
}
