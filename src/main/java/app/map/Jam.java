/*
 * Equality, hashing and the string form cover all six fields in declaration order. Two Jam
 * instances built from equal inputs therefore behave the same as map keys or set members.
 */
package app.map;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Traffic jam record: its kind, level (severity), delay in seconds, speed in km/h, points and
 * source.
 */
public final class Jam {

    public final String kind;
    public final int level;
    public final double delayS;
    public final double speedKmh;
    public final List pts;
    public final String source;

    /**
     * pts and source must be non-null. kind may be null.
     */
    public Jam(String kind, int level, double delayS, double speedKmh, List pts, String source) {
        // A null pts or source throws here, naming the parameter, before any field is assigned.
        Intrinsics.checkNotNullParameter(pts, "pts");
        Intrinsics.checkNotNullParameter(source, "source");
        this.kind = kind;
        this.level = level;
        this.delayS = delayS;
        this.speedKmh = speedKmh;
        this.pts = pts;
        this.source = source;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Jam)) return false;
        Jam o = (Jam) other;
        // kind goes through areEqual because it may be null. The doubles use Double.compare, so
        // two NaN delays compare as equal.
        if (!Intrinsics.areEqual(this.kind, o.kind)) return false;
        if (this.level != o.level) return false;
        if (Double.compare(this.delayS, o.delayS) != 0) return false;
        if (Double.compare(this.speedKmh, o.speedKmh) != 0) return false;
        if (!Intrinsics.areEqual(this.pts, o.pts)) return false;
        if (!Intrinsics.areEqual(this.source, o.source)) return false;
        return true;
    }

    public int hashCode() {
        // A null kind contributes 0. For example, kind null and level 2 give h = 31 * 0 + 2 = 2
        // before the doubles are mixed in.
        int h = 31 * (this.kind == null ? 0 : this.kind.hashCode());
        h += this.level;
        h = h * 31 + Double.hashCode(this.delayS);
        h = h * 31 + Double.hashCode(this.speedKmh);
        h = h * 31 + this.pts.hashCode();
        h = h * 31 + this.source.hashCode();
        return h;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Jam(kind=");
        sb.append(this.kind);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", delayS=");
        sb.append(this.delayS);
        sb.append(", speedKmh=");
        sb.append(this.speedKmh);
        sb.append(", pts=");
        sb.append(this.pts);
        sb.append(", source=");
        sb.append(this.source);
        sb.append(")");
        return sb.toString();
    }
}
