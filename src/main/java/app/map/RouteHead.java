/*
 * Immutable value record for one stored route: identifiers and usage counters, routing profile and
 * avoid settings, start and end points, name, further text fields, distance, duration, stop count
 * and a byte size. equals, hashCode and toString cover all seventeen fields in constructor order,
 * so two headers are equal only when every field matches, and hashCode stays consistent with that
 * equality.
 */
package app.map;

public final class RouteHead {
    public final String id;

    public final long at;

    public final long used;

    public final int uses;

    public final int week;

    public final String profile;

    public final String avoid;

    public final long hash;

    public final RoutePoint from;

    /**
     * LoadRoutesCoroutine reads the lat and lon of this point to build its duplicate key.
     */
    public final RoutePoint to;

    public final String routeName;

    public final String osm;

    public final String via;

    public final double distanceM;

    public final double durationS;

    public final int stops;

    public final int bytes;

    public RouteHead(final String id, final long at, final long used, final int uses, final int week, final String profile, final String avoid, final long hash, final RoutePoint from, final RoutePoint to, final String routeName, final String osm, final String via, final double distanceM, final double durationS, final int stops, final int bytes) {
        this.id = id;
        this.at = at;
        this.used = used;
        this.uses = uses;
        this.week = week;
        this.profile = profile;
        this.avoid = avoid;
        this.hash = hash;
        this.from = from;
        this.to = to;
        this.routeName = routeName;
        this.osm = osm;
        this.via = via;
        this.distanceM = distanceM;
        this.durationS = durationS;
        this.stops = stops;
        this.bytes = bytes;
    }

    /**
     * Only five fields have getters; the others are read through their public final fields.
     */
    public final double getDistanceM() {
        return this.distanceM;
    }

    public final double getDurationS() {
        return this.durationS;
    }

    public final String getRouteName() {
        return this.routeName;
    }

    public final String getProfile() {
        return this.profile;
    }

    public final String getVia() {
        return this.via;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RouteHead)) {
            return false;
        }
        final RouteHead routeHead = (RouteHead) o;
        // Doubles are compared with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ;
        // object fields use Intrinsics.areEqual, which treats two nulls as equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.id, routeHead.id) && this.at == routeHead.at && this.used == routeHead.used && this.uses == routeHead.uses && this.week == routeHead.week && kotlin.jvm.internal.Intrinsics.areEqual(this.profile, routeHead.profile) && kotlin.jvm.internal.Intrinsics.areEqual(this.avoid, routeHead.avoid) && this.hash == routeHead.hash && kotlin.jvm.internal.Intrinsics.areEqual(this.from, routeHead.from) && kotlin.jvm.internal.Intrinsics.areEqual(this.to, routeHead.to) && kotlin.jvm.internal.Intrinsics.areEqual(this.routeName, routeHead.routeName) && kotlin.jvm.internal.Intrinsics.areEqual(this.osm, routeHead.osm) && kotlin.jvm.internal.Intrinsics.areEqual(this.via, routeHead.via) && Double.compare(this.distanceM, routeHead.distanceM) == 0 && Double.compare(this.durationS, routeHead.durationS) == 0 && this.stops == routeHead.stops && this.bytes == routeHead.bytes;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in field order; id, from and to are hashed directly,
        // while profile, avoid, routeName, osm and via contribute 0 when null, matching equals,
        // where two nulls are equal.
        int result = this.id.hashCode();
        result = result * 31 + Long.hashCode(this.at);
        result = result * 31 + Long.hashCode(this.used);
        result = result * 31 + Integer.hashCode(this.uses);
        result = result * 31 + Integer.hashCode(this.week);
        result = result * 31 + (this.profile == null ? 0 : this.profile.hashCode());
        result = result * 31 + (this.avoid == null ? 0 : this.avoid.hashCode());
        result = result * 31 + Long.hashCode(this.hash);
        result = result * 31 + this.from.hashCode();
        result = result * 31 + this.to.hashCode();
        result = result * 31 + (this.routeName == null ? 0 : this.routeName.hashCode());
        result = result * 31 + (this.osm == null ? 0 : this.osm.hashCode());
        result = result * 31 + (this.via == null ? 0 : this.via.hashCode());
        result = result * 31 + Double.hashCode(this.distanceM);
        result = result * 31 + Double.hashCode(this.durationS);
        result = result * 31 + Integer.hashCode(this.stops);
        result = result * 31 + Integer.hashCode(this.bytes);
        return result;
    }

    @Override
    public final String toString() {
        // The routeName field is printed under the label name.
        return "RouteHead(id=" + this.id + ", at=" + this.at + ", used=" + this.used + ", uses=" + this.uses + ", week=" + this.week + ", profile=" + this.profile + ", avoid=" + this.avoid + ", hash=" + this.hash + ", from=" + this.from + ", to=" + this.to + ", name=" + this.routeName + ", osm=" + this.osm + ", via=" + this.via + ", distanceM=" + this.distanceM + ", durationS=" + this.durationS + ", stops=" + this.stops + ", bytes=" + this.bytes + ")";
    }
}
