/*
 * Immutable latitude/longitude pair with value equality.
 */
package app.map;

public final class RoutePoint {
    public final double lat;
    public final double lon;

    public RoutePoint(double lat, double lon) {
        super();
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public String toString() {
        return "RoutePoint(lat=" + this.lat + ", lon=" + this.lon + ')';
    }

    @Override
    public int hashCode() {
        var result = Double.hashCode(this.lat);
        result = 31 * result + Double.hashCode(this.lon);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoutePoint)) {
            return false;
        }
        // Double.compare rather than == makes NaN equal NaN and 0.0 differ from -0.0, matching
        // Double.hashCode so equal points hash equally.
        return Double.compare(this.lat, ((RoutePoint) other).lat) == 0 && Double.compare(this.lon, ((RoutePoint) other).lon) == 0;
    }
}
