package app.map;

import androidx.annotation.NonNull;


/**
 * A value naming a kind of point and its name, along with the distance ahead of it in meters.
 */
public final class RoadPit {
    public final String kind;
    public final String name;
    public final double aheadMeters;

    public RoadPit(double aheadMeters, @NonNull String kind, @NonNull String name) {
        this.kind = kind; this.name = name; this.aheadMeters = aheadMeters;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoadPit)) return false;
        RoadPit other = (RoadPit) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(kind, other.kind)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(name, other.name)) return false;
        // Comparing with Double.compare treats two NaN distances as equal but 0.0 and -0.0 as
        // different. Double.hashCode in hashCode follows the same rule, which keeps the two
        // methods consistent.
        return Double.compare(aheadMeters, other.aheadMeters) == 0;
    }

    @Override
    public final int hashCode() {
        int result = kind.hashCode();
        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = result * 31 + Double.hashCode(aheadMeters);
        return result;
    }

    @Override
    public final String toString() {
        return "Pit(kind=" + kind + ", name=" + name + ", aheadM=" + aheadMeters + ")";
    }
}
