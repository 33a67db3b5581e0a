/*
 * Holds one live traffic reading as a value: two readings are equal only when all six fields
 * match. hashCode mixes the same six fields, so equal readings hash alike.
 */
package app.map;

import java.util.ArrayList;

/**
 * A live traffic reading: travel, free-flow and delay times in seconds, the jams,
 * when it was taken and a base travel time in seconds.
 */
public final class LiveTraffic {
    public final ArrayList jams;
    public final long timestamp;
    public final double travelSeconds;
    public final double freeSeconds;
    public final double delaySeconds;
    public final double baseSeconds;

    public LiveTraffic(double travelSeconds, double freeSeconds, double delaySeconds, ArrayList jams, long timestamp, double baseSeconds) {
        this.travelSeconds = travelSeconds;
        this.freeSeconds = freeSeconds;
        this.delaySeconds = delaySeconds;
        this.jams = jams;
        this.timestamp = timestamp;
        this.baseSeconds = baseSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveTraffic)) {
            return false;
        }
        LiveTraffic liveTraffic = (LiveTraffic) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==;
        // jams are compared element by element through ArrayList.equals.
        return Double.compare(this.travelSeconds, liveTraffic.travelSeconds) == 0 && Double.compare(this.freeSeconds, liveTraffic.freeSeconds) == 0 && Double.compare(this.delaySeconds, liveTraffic.delaySeconds) == 0 && this.jams.equals(liveTraffic.jams) && this.timestamp == liveTraffic.timestamp && Double.compare(this.baseSeconds, liveTraffic.baseSeconds) == 0;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, following the same field
        // order as equals.
        int result = Double.hashCode(this.travelSeconds);
        result = result * 31 + Double.hashCode(this.freeSeconds);
        result = result * 31 + Double.hashCode(this.delaySeconds);
        result = result * 31 + this.jams.hashCode();
        result = result * 31 + Long.hashCode(this.timestamp);
        result = result * 31 + Double.hashCode(this.baseSeconds);
        return result;
    }

    @Override
    public final String toString() {
        return "Live(travelS=" + this.travelSeconds + ", freeS=" + this.freeSeconds + ", delayS=" + this.delaySeconds + ", jams=" + this.jams + ", at=" + this.timestamp + ", baseS=" + this.baseSeconds + ")";
    }
}
