/*
 * Record of a computed RouteResult together with its start coordinates, a destination key and the
 * time it was stored. Equality and hashing cover all five final fields.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class CachedDetour {

    public final double startLat;
    public final double startLon;
    public final String routeKey;
    public final RouteResult routeResult;
    public final long timestamp;

    public CachedDetour(double lat, double lng, String destKey, RouteResult route, long computedAt) {
        this.startLat = lat;
        this.startLon = lng;
        this.routeKey = destKey;
        this.routeResult = route;
        this.timestamp = computedAt;
    }

    /**
     * The labels printed are originLat, originLon, destKey, route and storedAt, not the field
     * names.
     */
    public String toString() {
        return "CachedDetour(originLat=" + this.startLat + ", originLon=" + this.startLon + ", destKey=" + this.routeKey + ", route=" + this.routeResult + ", storedAt=" + this.timestamp + ")";
    }

    /**
     * Mixes the five fields in declaration order with the multiplier 31, using the same fields
     * that equals compares, so equal records hash alike.
     */
    public int hashCode() {
        int h = 31 * Double.hashCode(this.startLat);
        h += Double.hashCode(this.startLon);
        h = h * 31 + this.routeKey.hashCode();
        h = h * 31 + this.routeResult.hashCode();
        h = h * 31 + Long.hashCode(this.timestamp);
        return h;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CachedDetour)) return false;

        CachedDetour detour = (CachedDetour) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This stays
        // consistent with Double.hashCode.
        if (Double.compare(this.startLat, detour.startLat) != 0) return false;
        if (Double.compare(this.startLon, detour.startLon) != 0) return false;
        if (!Intrinsics.areEqual(this.routeKey, detour.routeKey)) return false;
        if (!Intrinsics.areEqual(this.routeResult, detour.routeResult)) return false;
        if (this.timestamp != detour.timestamp) return false;

        return true;
    }
}
