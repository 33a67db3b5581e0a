/*
 * Holds two nullable sizes and two strings as a value type with field-by-field equality, a
 * matching hash and a readable string form.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class DeckSize {
    public final Double outer, inner;
    public final String road, edge;
    public DeckSize(Double outer, Double inner, String road, String edge) {
        this.outer = outer; this.inner = inner; this.road = road; this.edge = edge;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeckSize)) return false;
        DeckSize o = (DeckSize) other;
        // Intrinsics.areEqual treats two nulls as equal, so records with the same missing fields
        // still match.
        return Intrinsics.areEqual(outer, o.outer)
            && Intrinsics.areEqual(inner, o.inner)
            && Intrinsics.areEqual(road, o.road)
            && Intrinsics.areEqual(edge, o.edge);
    }

    @Override public final int hashCode() {
        // Null fields hash as 0 and each step multiplies by 31, so equal records always give equal
        // hashes.
        int h = (outer == null ? 0 : outer.hashCode()) * 31;
        h = (h + (inner == null ? 0 : inner.hashCode())) * 31;
        h = (h + (road == null ? 0 : road.hashCode())) * 31;
        return h + (edge == null ? 0 : edge.hashCode());
    }

    @Override public final String toString() {
        return "DeckSize(outer=" + outer + ", inner=" + inner
            + ", road=" + road + ", edge=" + edge + ")";
    }
}
