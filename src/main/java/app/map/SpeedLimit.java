/*
 * An immutable pair of an integer mph value and a non-null road name, with equality and hash over
 * both.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

/** A speed limit and the road it belongs to. */
public final class SpeedLimit {
    public final int mph;
    public final String road;

    public SpeedLimit(int mph, String road) {
        // A null road is rejected here, which lets hashCode call road.hashCode directly.
        Intrinsics.checkNotNullParameter(road, "road");
        this.mph = mph;
        this.road = road;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpeedLimit)) {
            return false;
        }
        SpeedLimit that = (SpeedLimit) other;
        int thatMph = that.mph;
        if (this.mph != thatMph) {
            return false;
        }
        if (!Intrinsics.areEqual(road, that.road)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, mph 30 and a road hash of h give 930 + h.
        int result = Integer.hashCode(mph) * 31;
        return road.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Limit(mph=" + mph + ", road=" + road + ")";
    }
}
