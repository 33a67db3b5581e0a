package app.map;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Traffic jam record. Fields hold the constructor values under other names: count holds severity,
 * delta holds delayS, baseLat holds speedKmh, waypoints holds pts, label holds source.
 */
public final class Jam {

    public final String key;
    public final int count;
    public final double delta;
    public final double baseLat;
    public final List waypoints;
    public final String label;

    /**
     * pts and source must be non-null. key may be null.
     */
    public Jam(String key, int severity, double delayS, double speedKmh, List pts, String source) {
        Intrinsics.checkNotNullParameter(pts, "pts");
        Intrinsics.checkNotNullParameter(source, "source");
        this.key = key;
        this.count = severity;
        this.delta = delayS;
        this.baseLat = speedKmh;
        this.waypoints = pts;
        this.label = source;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Jam)) return false;
        Jam o = (Jam) other;
        if (!Intrinsics.areEqual(this.key, o.key)) return false;
        if (this.count != o.count) return false;
        // Double.compare keeps equals consistent with Double.hashCode for NaN and -0.0.
        if (Double.compare(this.delta, o.delta) != 0) return false;
        if (Double.compare(this.baseLat, o.baseLat) != 0) return false;
        if (!Intrinsics.areEqual(this.waypoints, o.waypoints)) return false;
        if (!Intrinsics.areEqual(this.label, o.label)) return false;
        return true;
    }

    public int hashCode() {
        int h = 31 * (this.key == null ? 0 : this.key.hashCode());
        h += this.count;
        h = h * 31 + Double.hashCode(this.delta);
        h = h * 31 + Double.hashCode(this.baseLat);
        h = h * 31 + this.waypoints.hashCode();
        h = h * 31 + this.label.hashCode();
        return h;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Jam(kind=");
        sb.append(this.key);
        sb.append(", level=");
        sb.append(this.count);
        sb.append(", delayS=");
        sb.append(this.delta);
        sb.append(", speedKmh=");
        sb.append(this.baseLat);
        sb.append(", pts=");
        sb.append(this.waypoints);
        sb.append(", source=");
        sb.append(this.label);
        sb.append(")");
        return sb.toString();
    }
}
