/*
 * An immutable value holding a start, an end and a plus flag, with equality, hashing and text
 * built from all three fields.
 */
package app.map;


public final class SpanRange {
    public final int start;
    public final int end;
    public final boolean plus;

    public SpanRange(int start, int end, boolean plus) {
        this.start = start;
        this.end = end;
        this.plus = plus;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpanRange)) {
            return false;
        }
        SpanRange range = (SpanRange) other;
        return this.start == range.start && this.end == range.end && this.plus == range.plus;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual multiplier of 31, so equal ranges hash alike; for
        // example, (1, 2, false) gives (1 * 31 + 2) * 31 + 1237 = 2260.
        int result = Integer.hashCode(this.start);
        result = result * 31 + Integer.hashCode(this.end);
        result = result * 31 + Boolean.hashCode(this.plus);
        return result;
    }

    @Override
    public final String toString() {
        return "OhSpan(start=" + this.start + ", end=" + this.end + ", plus=" + this.plus + ")";
    }
}
