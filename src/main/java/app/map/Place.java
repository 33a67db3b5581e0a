/*
 * Holds one search result as a value: a name, an optional detail line, a coordinate and an osm
 * string. Equality, hashing and text output are all based on the five fields.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class Place {
    public final String name;
    public final String detail;
    public final double lat;
    public final double lon;
    public final String osm;

    public Place(String name, String detail, double lat, double lon, String osm) {
        this.name = name;
        this.detail = detail;
        this.lat = lat;
        this.lon = lon;
        this.osm = osm;
    }

    public final String getDetail() {
        return detail;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Place)) {
            return false;
        }
        Place other = (Place) obj;
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so a null detail equals only another null
        // detail.
        if (!Intrinsics.areEqual(this.detail, other.detail)) {
            return false;
        }
        // Double.compare makes two NaN values equal while 0.0 and -0.0 differ, which matches
        // Double.hashCode used in hashCode.
        if (Double.compare(this.lat, other.lat) != 0) {
            return false;
        }
        if (Double.compare(this.lon, other.lon) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.osm, other.osm)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // name and osm are dereferenced directly, so they must be non-null. detail may be null and
        // then counts as 0.
        int result = this.name.hashCode();
        result = result * 31 + (this.detail == null ? 0 : this.detail.hashCode());
        result = result * 31 + Double.hashCode(this.lat);
        result = result * 31 + Double.hashCode(this.lon);
        result = result * 31 + this.osm.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Produces text such as Place(name=Cafe, detail=null, lat=52.5, lon=13.4, osm=abc), with a
        // null field printed as null.
        return new StringBuilder("Place(name=").append(name).append(", detail=")
                .append(detail).append(", lat=").append(lat).append(", lon=").append(lon).append(", osm=").append(osm).append(")").toString();
    }
}
