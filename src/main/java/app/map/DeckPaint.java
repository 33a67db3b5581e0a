/*
 * Immutable holder for six string paint values of the deck layers, compared, hashed and printed
 * over all six fields in the same order. Two instances are equal exactly when every field matches,
 * so it can serve as a map key as long as road and pier are set.
 */
package app.map;


/** Pintura das camadas do tabuleiro. */
public final class DeckPaint {
    public final String road, edge, slab, stripe, center, pier;

    public DeckPaint(String road, String edge, String slab, String stripe, String center, String pier) {
        this.road = road; this.edge = edge; this.slab = slab; this.stripe = stripe; this.center = center; this.pier = pier;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeckPaint)) return false;
        DeckPaint other = (DeckPaint) o;
        // Each field is compared with null-tolerant equality, so two instances whose edge is null
        // on both sides are still equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(road, other.road) && kotlin.jvm.internal.Intrinsics.areEqual(edge, other.edge) && kotlin.jvm.internal.Intrinsics.areEqual(slab, other.slab)
                && kotlin.jvm.internal.Intrinsics.areEqual(stripe, other.stripe) && kotlin.jvm.internal.Intrinsics.areEqual(center, other.center) && kotlin.jvm.internal.Intrinsics.areEqual(pier, other.pier);
    }

    @Override
    public final int hashCode() {
        // road and pier are hashed without a null check, so hashCode throws if either is null. The
        // middle four fields count as 0 when null. Each step multiplies by 31 before adding the
        // next field.
        int result = road.hashCode();
        result = result * 31 + (edge == null ? 0 : edge.hashCode());
        result = result * 31 + (slab == null ? 0 : slab.hashCode());
        result = result * 31 + (stripe == null ? 0 : stripe.hashCode());
        result = result * 31 + (center == null ? 0 : center.hashCode());
        result = result * 31 + pier.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("DeckPaint(road=").append(road).append(", edge=").append(edge).append(", slab=")
                .append(slab).append(", stripe=").append(stripe).append(", center=").append(center).append(", pier=").append(pier).append(")").toString();
    }
}
