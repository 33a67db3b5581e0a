/*
 * Immutable map camera value holding a latitude, a longitude and an optional direction, compared
 * field by field so two cameras at the same spot and heading are equal and hash alike.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class Camera2 {
    public final double lat;
    public final double lon;
    public final Integer dir;

    public Camera2(double d, double d2, Integer num) {
        this.lat = d;
        this.lon = d2;
        this.dir = num;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Camera2)) {
            return false;
        }
        Camera2 camera2 = (Camera2) other;
        // Double.compare treats NaN as equal to itself and 0.0 and -0.0 as different, and hashCode
        // is built from Double.hashCode, so the two stay consistent.
        return Double.compare(this.lat, camera2.lat) == 0
                && Double.compare(this.lon, camera2.lon) == 0
                && Intrinsics.areEqual(this.dir, camera2.dir);
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(this.lat);
        result = result * 31 + Double.hashCode(this.lon);
        result = result * 31 + (this.dir == null ? 0 : this.dir.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "Camera(lat=" + this.lat + ", lon=" + this.lon + ", dir=" + this.dir + ")";
    }
}
