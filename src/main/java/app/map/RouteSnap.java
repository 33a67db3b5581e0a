package app.map;


/**
 * Result of projecting a GPS position onto the route's raw geometry.
 *
 * @param along distance from the route start along the polyline (metres)
 * @param off perpendicular distance from the route (metres)
 * @param seg index of the polyline segment that was closest
 */
public final class RouteSnap {
    /**
     * Fields are public and final, so a snap never changes after construction.
     */
    public RouteSnap(double along, double off, int seg) {
        this.along = along;
        this.off = off;
        this.seg = seg;
    }

    public final double along;
    public final double off;

    public final int seg;

    @Override
    public final String toString() {
        return "Snap(along=" + along + ", off=" + off + ", seg=" + seg + ")";
    }

    @Override
    public final int hashCode() {
        int hash = Double.hashCode(along) * 31;
        hash = (hash + Double.hashCode(off)) * 31;
        return hash + Integer.hashCode(seg);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RouteSnap)) {
            return false;
        }
        RouteSnap snap = (RouteSnap) other;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0. Changing
        // this to == would break the match with hashCode.
        if (Double.compare(along, snap.along) != 0) return false;
        if (Double.compare(off, snap.off) != 0) return false;
        return seg == snap.seg;
    }
}
