/*
 * Holds an immutable value made of a required via string, an optional points list and a timestamp.
 * Equality, hashing and the text form all use those three fields.
 */
package app.map;

import java.util.List;

public final class Approved {
    public final String via;
    public final List points;
    public final long timestamp;

    public Approved(String via, List pts, long at) {
        // Rejecting a null via here is what lets hashCode call via.hashCode() without a null
        // check. Points gets no such check and may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(via, "via");
        this.via = via;
        this.points = pts;
        this.timestamp = at;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Approved)) return false;
        Approved other = (Approved)o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.via, other.via)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.points, other.points)) return false;
        if (this.timestamp != other.timestamp) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.via.hashCode();
        // A null points list adds 0 at this step, so a null list and a list whose hash is 0 give
        // the same hash, while equals still tells them apart.
        result = result * 31 + (this.points == null ? 0 : this.points.hashCode());
        result = result * 31 + Long.hashCode(this.timestamp);
        return result;
    }

    @Override
    public final String toString() {
        return "Approved(via=" + this.via + ", pts=" + this.points + ", at=" + this.timestamp + ")";
    }
}
