/*
 * Immutable map point holding a latitude, a longitude and an integer control kind, with equality,
 * hashing and a readable string built from all three fields.
 */
package app.map;

public final class ControlPoint {
    public final double latitude;
    public final double longitude;
    public final int controlKind;

    public ControlPoint(double latitude, double longitude, int controlKind) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
        this.controlKind = controlKind;
    }

    @Override
    public final String toString() {
        return "Control(lat=" + this.latitude + ", lon=" + this.longitude + ", kind=" + this.controlKind + ")";
    }

    @Override
    public final int hashCode() {
        return (((Double.hashCode(this.latitude) * 31) + Double.hashCode(this.longitude)) * 31) + Integer.hashCode(this.controlKind);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ControlPoint)) {
            return false;
        }
        ControlPoint controlPoint = (ControlPoint) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode, so equal points always hash alike.
        return Double.compare(this.latitude, controlPoint.latitude) == 0 && Double.compare(this.longitude, controlPoint.longitude) == 0 && this.controlKind == controlPoint.controlKind;
    }
}
