/*
 * Immutable value holder for a navigation summary: destination and next-step text, distance to the
 * next step, remaining and delay times, current speed, an optional limit and a list of stops.
 * Equality, hashing and toString all cover the same eight fields.
 */
package app.map;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Brief {
    public final String dest;
    public final String next;
    public final Double toNextM;
    public final Double remainS;
    public final Double delayS;
    public final int mph;
    public final Integer limit;
    public final List stops;

    public Brief(String dest, String next, Double toNextM, Double remainS, Double delayS, int mph, Integer limit, List stops) {
        // Only stops is checked, and a null there throws; every other reference field may be null,
        // which equals and hashCode both handle.
        Intrinsics.checkNotNullParameter(stops, "stops");
        this.dest = dest;
        this.next = next;
        this.toNextM = toNextM;
        this.remainS = remainS;
        this.delayS = delayS;
        this.mph = mph;
        this.limit = limit;
        this.stops = stops;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof Brief)) return false;
        else {
            Brief other = (Brief)obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
            // Double fields follow Double.equals, where NaN equals NaN and 0.0 differs from -0.0.
            if (!Intrinsics.areEqual(dest, other.dest)) return false;
            else if (!Intrinsics.areEqual(next, other.next)) return false;
            else if (!Intrinsics.areEqual(toNextM, other.toNextM)) return false;
            else if (!Intrinsics.areEqual(remainS, other.remainS)) return false;
            else if (!Intrinsics.areEqual(delayS, other.delayS)) return false;
            else if (mph != other.mph) return false;
            else if (!Intrinsics.areEqual(limit, other.limit)) return false;
            else if (!Intrinsics.areEqual(stops, other.stops)) return false;
            else return true;
        }
    }

    @Override
    public final int hashCode() {
        // Fields fold in declaration order with multiplier 31, and a null counts as 0. The stops
        // list is added last, unmultiplied, with no null check because the constructor rejects
        // null.
        int result = (dest == null ? 0 : dest.hashCode()) * 31;
        result = (result + (next == null ? 0 : next.hashCode())) * 31;
        result = (result + (toNextM == null ? 0 : toNextM.hashCode())) * 31;
        result = (result + (remainS == null ? 0 : remainS.hashCode())) * 31;
        result = (result + (delayS == null ? 0 : delayS.hashCode())) * 31;
        result = (result + Integer.hashCode(mph)) * 31;
        result = (result + (limit == null ? 0 : limit.hashCode())) * 31;
        return stops.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Brief(dest=" + dest + ", next=" + next + ", toNextM=" + toNextM + ", remainS=" + remainS + ", delayS=" + delayS + ", mph=" + mph + ", limit=" + limit + ", stops=" + stops + ")";
    }
}
