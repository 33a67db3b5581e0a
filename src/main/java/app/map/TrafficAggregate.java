/*
 * Immutable record of eight int counters, including counts, sums, stop totals and a last value. It
 * has field-by-field equality, a 31-based hash and a short "Agg(...)" text form.
 */
package app.map;


public final class TrafficAggregate {
    public final int count;
    public final int ratioSum;
    public final int kmhSum;
    public final int slowCount;
    public final int jamCount;
    public final int stopCount;
    public final int stopSeconds;
    public final int lastValue;

    /**
     * No value is checked, so negative counts or sums are stored as given.
     */
    public TrafficAggregate(int count, int ratioSum, int kmhSum, int slowCount, int jamCount, int stopCount, int stopSeconds, int lastValue) {
        this.count = count;
        this.ratioSum = ratioSum;
        this.kmhSum = kmhSum;
        this.slowCount = slowCount;
        this.jamCount = jamCount;
        this.stopCount = stopCount;
        this.stopSeconds = stopSeconds;
        this.lastValue = lastValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrafficAggregate)) {
            return false;
        }
        TrafficAggregate trafficAggregate = (TrafficAggregate) obj;
        // Fields are compared in declaration order, and the first one that differs returns false.
        if (this.count != trafficAggregate.count) {
            return false;
        }
        if (this.ratioSum != trafficAggregate.ratioSum) {
            return false;
        }
        if (this.kmhSum != trafficAggregate.kmhSum) {
            return false;
        }
        if (this.slowCount != trafficAggregate.slowCount) {
            return false;
        }
        if (this.jamCount != trafficAggregate.jamCount) {
            return false;
        }
        if (this.stopCount != trafficAggregate.stopCount) {
            return false;
        }
        if (this.stopSeconds != trafficAggregate.stopSeconds) {
            return false;
        }
        return this.lastValue == trafficAggregate.lastValue;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode is the identity, and int overflow wraps. For example, count=1 with all
        // other fields 0 gives 31^7, which wraps to 1742810335.
        int result = Integer.hashCode(this.count);
        result = result * 31 + Integer.hashCode(this.ratioSum);
        result = result * 31 + Integer.hashCode(this.kmhSum);
        result = result * 31 + Integer.hashCode(this.slowCount);
        result = result * 31 + Integer.hashCode(this.jamCount);
        result = result * 31 + Integer.hashCode(this.stopCount);
        result = result * 31 + Integer.hashCode(this.stopSeconds);
        result = result * 31 + Integer.hashCode(this.lastValue);
        return result;
    }

    @Override
    public final String toString() {
        // For example, (2, 150, 80, 1, 0, 0, 0, 45) prints "Agg(n=2, ratioSum=150, kmhSum=80,
        // slow=1, jam=0, stops=0, stopS=0, last=45)".
        return "Agg(n=" + this.count + ", ratioSum=" + this.ratioSum + ", kmhSum=" + this.kmhSum + ", slow=" + this.slowCount + ", jam=" + this.jamCount + ", stops=" + this.stopCount + ", stopS=" + this.stopSeconds + ", last=" + this.lastValue + ")";
    }
}
