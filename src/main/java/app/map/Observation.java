/*
 * Immutable value of nine int fields with field-by-field equality, a matching hash and a short
 * debug string. The constructor takes its arguments in an order that differs from the field
 * declarations: latIndex, lonIndex, headingDeg, howFar, ratio, speedKmh, stopSeconds, kind,
 * atMinute. equals, hashCode and toString all follow that constructor order.
 */
package app.map;

public final class Observation {
    public final int atMinute;
    public final int headingDeg;
    public final int howFar;
    public final int kind;
    public final int latIndex;
    public final int lonIndex;
    public final int ratio;
    public final int speedKmh;
    public final int stopSeconds;

    public Observation(int latIndex, int lonIndex, int headingDeg, int howFar, int ratio, int speedKmh,
            int stopSeconds, int kind, int atMinute) {
        this.latIndex = latIndex;
        this.lonIndex = lonIndex;
        this.headingDeg = headingDeg;
        this.howFar = howFar;
        this.ratio = ratio;
        this.speedKmh = speedKmh;
        this.stopSeconds = stopSeconds;
        this.kind = kind;
        this.atMinute = atMinute;
    }

    /**
     * Two observations are equal only when all nine fields match; any other type, and null,
     * compare unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Observation)) {
            return false;
        }
        Observation observation = (Observation) obj;
        if (this.latIndex != observation.latIndex) {
            return false;
        }
        if (this.lonIndex != observation.lonIndex) {
            return false;
        }
        if (this.headingDeg != observation.headingDeg) {
            return false;
        }
        if (this.howFar != observation.howFar) {
            return false;
        }
        if (this.ratio != observation.ratio) {
            return false;
        }
        if (this.speedKmh != observation.speedKmh) {
            return false;
        }
        if (this.stopSeconds != observation.stopSeconds) {
            return false;
        }
        if (this.kind != observation.kind) {
            return false;
        }
        return this.atMinute == observation.atMinute;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is a base-31 polynomial over the
        // fields in constructor order, wrapping on overflow. With kind 1, atMinute 5 and every
        // other field 0, the result is 1*31 + 5 = 36.
        int result = Integer.hashCode(this.latIndex);
        result = result * 31 + Integer.hashCode(this.lonIndex);
        result = result * 31 + Integer.hashCode(this.headingDeg);
        result = result * 31 + Integer.hashCode(this.howFar);
        result = result * 31 + Integer.hashCode(this.ratio);
        result = result * 31 + Integer.hashCode(this.speedKmh);
        result = result * 31 + Integer.hashCode(this.stopSeconds);
        result = result * 31 + Integer.hashCode(this.kind);
        result = result * 31 + Integer.hashCode(this.atMinute);
        return result;
    }

    public final String toString() {
        int latIndex = this.latIndex;
        int lonIndex = this.lonIndex;
        int headingDeg = this.headingDeg;
        int howFar = this.howFar;
        int ratio = this.ratio;
        int speedKmh = this.speedKmh;
        int stopSeconds = this.stopSeconds;
        int kind = this.kind;
        int atMinute = this.atMinute;
        // Labels are shortened, giving for example Obs(latI=3, lonI=4, hd=90, how=0, ratio=0,
        // kmh=50, stopS=0, kind=1, atMin=5).
        StringBuilder sb = new StringBuilder("Obs(latI=");
        sb.append(latIndex);
        sb.append(", lonI=");
        sb.append(lonIndex);
        sb.append(", hd=");
        sb.append(headingDeg);
        sb.append(", how=");
        sb.append(howFar);
        sb.append(", ratio=");
        sb.append(ratio);
        sb.append(", kmh=");
        sb.append(speedKmh);
        sb.append(", stopS=");
        sb.append(stopSeconds);
        sb.append(", kind=");
        sb.append(kind);
        sb.append(", atMin=");
        sb.append(atMinute);
        sb.append(")");
        return sb.toString();
    }
}
