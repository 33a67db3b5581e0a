/*
 * Immutable road line record holding a class string, a layer, oneway and ramp flags, and a point
 * list. Equality, hashing and text are built from all five fields, and copy derives a variant with
 * new points.
 */
package app.map;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoadFeature {
    public final String cls;

    public final int layer;

    public final boolean oneway;

    public final List pts;

    public final boolean ramp;

    public RoadFeature(String cls, int layer, boolean oneway, List pts, boolean ramp) {
        this.cls = cls;
        this.layer = layer;
        this.oneway = oneway;
        this.pts = pts;
        this.ramp = ramp;}

    /** Copies with new points; bit 4 of the mask keeps the old oneway flag. */
    public static RoadFeature copy(RoadFeature copy, boolean oneway, List pts, int mask) {
        // Points always come from the argument, and cls, layer and ramp always come from the
        // source. Mask value 4 keeps the source's oneway, while mask 0 uses the oneway argument
        // instead.
        String cls = copy.cls;
        if ((mask & 4) != 0) {
            oneway = copy.oneway;
        }
        RoadFeature obj = new RoadFeature(cls, copy.layer, oneway, pts, copy.ramp);
        return obj;}

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;}
        if (!(obj instanceof RoadFeature)) {
            return false;}
        RoadFeature otherRF = (RoadFeature)obj;
        // areEqual tolerates nulls here, but hashCode calls cls and pts directly, so both must be
        // non-null to hash.
        if (!Intrinsics.areEqual(this.cls, otherRF.cls)) {
            return false;}
        if (this.layer != otherRF.layer) {
            return false;}
        if (this.oneway != otherRF.oneway) {
            return false;}
        if (!Intrinsics.areEqual(this.pts, otherRF.pts)) {
            return false;}
        return this.ramp == otherRF.ramp;}

    @Override
    public final int hashCode() {
        int hashCode2 = this.cls.hashCode() * 31;
        hashCode2 = ((Integer.hashCode(this.layer) + hashCode2) * 31 + Boolean.hashCode(this.oneway)) * 31;
        // Mixes the same five fields as equals, so equal values hash alike.
        return Boolean.hashCode(this.ramp) + (this.pts.hashCode() + hashCode2) * 31;}

    @Override
    public final String toString() {
        return "DeckLine(cls=" + this.cls + ", layer=" + this.layer + ", oneway=" + this.oneway + ", pts=" + this.pts + ", ramp=" + this.ramp + ")";}}
