/*
 * Holds five integers as a value type. Equality compares them one by one, the hash folds them in
 * declaration order with a factor of 31, and the string form prints them under the Seen label,
 * showing count as n.
 */
package app.map;

public final class SeenRecord {
    public final int ratio;
    public final int kmh;
    public final int kind;
    public final int atMin;
    public final int count;

    public SeenRecord(int ratio, int kmh, int kind, int atMin, int count) {
        this.ratio = ratio;
        this.kmh = kmh;
        this.kind = kind;
        this.atMin = atMin;
        this.count = count;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeenRecord)) {
            return false;
        }
        SeenRecord otherState = (SeenRecord) other;
        // Fields are compared in order, and the first difference returns false; all five must
        // match for true.
        if (this.ratio != otherState.ratio) {
            return false;
        }
        if (this.kmh != otherState.kmh) {
            return false;
        }
        if (this.kind != otherState.kind) {
            return false;
        }
        if (this.atMin != otherState.atMin) {
            return false;
        }
        if (this.count != otherState.count) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        int result = 31 * Integer.hashCode(this.ratio);
        // This folds kmh, kind and atMin into the running total, giving 31^4·ratio + 31^3·kmh +
        // 31^2·kind + 31·atMin + count overall.
        result = 31 * (31 * (result + Integer.hashCode(this.kmh)) + Integer.hashCode(this.kind)) + Integer.hashCode(this.atMin);
        result = 31 * result + Integer.hashCode(this.count);
        return result;
    }

    public final String toString() {
        return "Seen(ratio=" + ratio + ", kmh=" + kmh + ", kind=" + kind + ", atMin=" + atMin + ", n=" + count + ")";
    }
}
