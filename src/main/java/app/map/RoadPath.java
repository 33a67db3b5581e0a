/*
 * Value record whose equality, hash and text cover all four fields, comparing heights with
 * Double.compare.
 */
package app.map;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** A deck polygon: its ring, base and top heights, and fill color. */
public final class RoadPath {
    public final List ring;
    public final double base, top;

    public final String color;

    public RoadPath(List ring, double base, double top, String color) {
        this.ring = ring;
        this.base = base;
        this.top = top;
        this.color = color;}

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoadPath)) {
            return false;
        }
        RoadPath that = (RoadPath) other;
        if (!Intrinsics.areEqual(this.ring, that.ring)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // Double.hashCode, so equal decks hash alike.
        if (Double.compare(this.base, that.base) != 0) {
            return false;
        }
        if (Double.compare(this.top, that.top) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, that.color)) {
            return false;
        }
        return true;}

    @Override
    public final int hashCode() {
        // Fields are mixed in the order ring, base, top, color with factor 31. Ring and color must
        // be non-null here, though equals tolerates nulls.
        int result = ((this.ring.hashCode() * 31 + Double.hashCode(this.base))
                * 31 + Double.hashCode(this.top)) * 31 + this.color.hashCode();
        return result;}

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder("Deck(ring="
                + this.ring + ", base=" + this.base + ", top=" + this.top
                + ", color=");
        result.append(this.color).append(')');
        return result.toString();}}
