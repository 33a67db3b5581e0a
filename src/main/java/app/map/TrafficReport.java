/*
 * An immutable road event report: id, kind and subkind strings, latitude and longitude, a
 * timestamp, up and down vote counts, and a mine flag. Beyond the plain constructor, a masked
 * constructor substitutes fixed values for the votes and the flag. copy builds a new report that
 * keeps the identity and position fields and takes a new timestamp, votes and flag, unless mask
 * bits say to keep the old ones.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

/** A reported road event. */
public final class TrafficReport {
    public final String id;
    public final String reportKind;
    public final String subKind;
    public final double lat;
    public final double lon;
    public final long timestamp;
    public final int upVotes;
    public final int downVotes;
    public final boolean mine;

    public TrafficReport(String id, String kind, String sub, double lat, double lon, long timestamp, int upVotes, int downVotes, boolean mine) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(sub, "sub");
        this.id = id;
        this.reportKind = kind;
        this.subKind = sub;
        this.lat = lat;
        this.lon = lon;
        this.timestamp = timestamp;
        this.upVotes = upVotes;
        this.downVotes = downVotes;
        this.mine = mine;
    }

    public TrafficReport(String id, String kind, String sub, double lat, double lon, long timestamp, int upVotes, int downVotes, boolean mine, int mask) {
        // Bits 64, 128 and 256 replace upVotes with 1, downVotes with 0 and mine with false. For
        // example, mask 192 gives 1 up and 0 down, and keeps the given mine.
        this(id, kind, sub, lat, lon, timestamp, (mask & 64) != 0 ? 1 : upVotes, (mask & 128) != 0 ? 0 : downVotes, (mask & 256) != 0 ? false : mine);
    }

    /**
     * Set bits 32, 64, 128 and 256 keep the source's timestamp, upVotes, downVotes and mine; a
     * clear bit takes the argument instead. For example, mask 224 with mine true keeps the old
     * timestamp and votes, and sets mine to true.
     */
    public static TrafficReport copy(TrafficReport trafficReport, long timestamp, int upVotes, int downVotes, boolean mine, int mask) {
        String id = trafficReport.id;
        String kind = trafficReport.reportKind;
        String sub = trafficReport.subKind;
        double lat = trafficReport.lat;
        double lon = trafficReport.lon;
        if ((mask & 32) != 0) {
            timestamp = trafficReport.timestamp;
        }
        if ((mask & 64) != 0) {
            upVotes = trafficReport.upVotes;
        }
        if ((mask & 128) != 0) {
            downVotes = trafficReport.downVotes;
        }
        if ((mask & 256) != 0) {
            mine = trafficReport.mine;
        }
        trafficReport.getClass();
        // Unlike the constructor, copy also checks that id is not null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(sub, "sub");
        return new TrafficReport(id, kind, sub, lat, lon, timestamp, upVotes, downVotes, mine);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrafficReport)) {
            return false;
        }
        TrafficReport that = (TrafficReport) other;
        String str = that.id;
        if (!Intrinsics.areEqual(this.id, str)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reportKind, that.reportKind)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subKind, that.subKind)) {
            return false;
        }
        // Double.compare keeps a NaN coordinate equal to itself, consistent with Double.hashCode
        // in hashCode.
        if (Double.compare(this.lat, that.lat) != 0) {
            return false;
        }
        if (Double.compare(this.lon, that.lon) != 0) {
            return false;
        }
        if (this.timestamp != that.timestamp) {
            return false;
        }
        if (this.upVotes != that.upVotes) {
            return false;
        }
        if (this.downVotes != that.downVotes) {
            return false;
        }
        return this.mine == that.mine;
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode();
        result = 31 * result + this.reportKind.hashCode();
        result = 31 * result + this.subKind.hashCode();
        result = 31 * result + Double.hashCode(this.lat);
        result = 31 * result + Double.hashCode(this.lon);
        result = 31 * result + Long.hashCode(this.timestamp);
        result = 31 * result + Integer.hashCode(this.upVotes);
        result = 31 * result + Integer.hashCode(this.downVotes);
        result = 31 * result + Boolean.hashCode(this.mine);
        return result;
    }

    @Override
    public final String toString() {
        return "Report(id=" + this.id + ", kind=" + this.reportKind + ", sub=" + this.subKind + ", lat=" + this.lat + ", lon=" + this.lon + ", at=" + this.timestamp + ", up=" + this.upVotes + ", down=" + this.downVotes + ", mine=" + this.mine + ")";
    }
}
