/*
 * Holds one route result: geometry, per-segment speeds, durations and limits, total distance and
 * duration, steps and further metadata, all in final fields. It provides field-wise equality,
 * hashing, a text form and a mask-driven copy. The constructor null-checks most references and
 * derives maneuverTypes from steps, so every copy recomputes it. copy always keeps via, backs and
 * src from the source object, whatever the mask says.
 */
package app.map;

import java.util.ArrayList;
import java.util.List;

public final class RouteResult {
    public final List<RoutePoint> points;
    public final List<Double> segmentSpeeds;
    public final double distanceM;
    public final double durationS;
    public final List<RouteStep> steps;
    public final List<Double> segmentDurations;
    public final String via;
    /**
     * live may be null. It escapes the constructor's checks, equals treats null as a comparable
     * value, and hashCode maps it to 0.
     */
    public final LiveTraffic live;
    public final List<Integer> legs;
    public final List<Integer> roads;
    public final String tag;
    /**
     * backs is compared with == and cannot be replaced through copy.
     */
    public final int backs;
    public final List<Double> segmentLimits;
    public final String src;
    /**
     * Derived rather than passed in, and left out of equals, hashCode and toString; these stay
     * consistent because it depends only on steps.
     */
    public final List<Integer> maneuverTypes;

    /**
     * points, segmentSpeeds and live are the only reference arguments not passed to Intrinsics.checkNotNullParameter here.
     */
    public RouteResult(List points, List segmentSpeeds, double distanceM, double durationS, List steps, List segmentDurations, String via, LiveTraffic live, List legs, List roads, String tag, int backs, List segmentLimits, String src) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(steps, "steps");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(segmentDurations, "segmentDurations");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(via, "via");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legs, "legs");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roads, "roads");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(segmentLimits, "segmentLimits");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(src, "src");
        this.points = points;
        this.segmentSpeeds = segmentSpeeds;
        this.distanceM = distanceM;
        this.durationS = durationS;
        this.steps = steps;
        this.segmentDurations = segmentDurations;
        this.via = via;
        this.live = live;
        this.legs = legs;
        this.roads = roads;
        this.tag = tag;
        this.backs = backs;
        this.segmentLimits = segmentLimits;
        this.src = src;
        // One entry per step: 1 for a roundabout or rotary entry, 0 for any other manoeuvre.
        java.util.ArrayList<Integer> types = new java.util.ArrayList<>(steps.size());
        // Each element must be a RouteStep or the cast throws. Example: step types "turn",
        // "roundabout", "rotary" and "arrive" give [0, 1, 1, 0]. An empty steps list gives an
        // empty maneuverTypes.
        for (Object step : steps) {
            String type = ((RouteStep) step).type;
            types.add("roundabout".equals(type) || "rotary".equals(type) ? 1 : 0);
        }
        this.maneuverTypes = types;
    }

    /**
     * A set mask bit keeps the source value for one field, counting from points at bit 1. Bits 2,
     * 4, 8, 16 and 32 keep segmentSpeeds through segmentDurations; 128, 256, 512 and 1024 keep
     * live, legs, roads and tag; 4096 keeps segmentLimits. Bits 64 and 2048 do nothing, because
     * via and backs are always taken from routeResult. Example: mask 3 keeps points and
     * segmentSpeeds and takes every other replaceable field from the arguments.
     */
    public static RouteResult copy(RouteResult routeResult, List list, List list2, double d, double d2, List list3, List list4, LiveTraffic liveTrafficInfo, List list5, List list6, String str2, List list7, int i) {
        List points = (i & 1) != 0 ? routeResult.points : list;
        List segmentSpeeds = (i & 2) != 0 ? routeResult.segmentSpeeds : list2;
        double d3 = (i & 4) != 0 ? routeResult.distanceM : d;
        double d4 = (i & 8) != 0 ? routeResult.durationS : d2;
        List steps = (i & 16) != 0 ? routeResult.steps : list3;
        List segmentDurations = (i & 32) != 0 ? routeResult.segmentDurations : list4;
        String via = routeResult.via;
        LiveTraffic live = (i & 128) != 0 ? routeResult.live : liveTrafficInfo;
        List legs = (i & 256) != 0 ? routeResult.legs : list5;
        List roads = (i & 512) != 0 ? routeResult.roads : list6;
        String tag = (i & 1024) != 0 ? routeResult.tag : str2;
        int i2 = routeResult.backs;
        List segmentLimits = (i & 4096) != 0 ? routeResult.segmentLimits : list7;
        String src = routeResult.src;
        routeResult.getClass();
        // Unlike the constructor, copy also passes points and segmentSpeeds to Intrinsics.checkNotNullParameter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(points, "points");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(segmentSpeeds, "segmentSpeeds");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(steps, "steps");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(segmentDurations, "segmentDurations");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(via, "via");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legs, "legs");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roads, "roads");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(segmentLimits, "segmentLimits");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(src, "src");
        return new RouteResult(points, segmentSpeeds, d3, d4, steps, segmentDurations, via, live, legs, roads, tag, i2, segmentLimits, src);
    }

    public final LiveTraffic getLive() {
        return this.live;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteResult)) {
            return false;
        }
        RouteResult routeResult = (RouteResult) obj;
        // Doubles use Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which matches
        // Double.hashCode below.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.points, routeResult.points) && kotlin.jvm.internal.Intrinsics.areEqual(this.segmentSpeeds, routeResult.segmentSpeeds) && Double.compare(this.distanceM, routeResult.distanceM) == 0 && Double.compare(this.durationS, routeResult.durationS) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(this.steps, routeResult.steps) && kotlin.jvm.internal.Intrinsics.areEqual(this.segmentDurations, routeResult.segmentDurations) && kotlin.jvm.internal.Intrinsics.areEqual(this.via, routeResult.via) && kotlin.jvm.internal.Intrinsics.areEqual(this.live, routeResult.live) && kotlin.jvm.internal.Intrinsics.areEqual(this.legs, routeResult.legs) && kotlin.jvm.internal.Intrinsics.areEqual(this.roads, routeResult.roads) && kotlin.jvm.internal.Intrinsics.areEqual(this.tag, routeResult.tag) && this.backs == routeResult.backs && kotlin.jvm.internal.Intrinsics.areEqual(this.segmentLimits, routeResult.segmentLimits) && kotlin.jvm.internal.Intrinsics.areEqual(this.src, routeResult.src);
    }

    @Override
    public final int hashCode() {
        // Fields are folded as result * 31 + hash in the order equals checks them. points and
        // segmentSpeeds are dereferenced directly, so a RouteResult built with null for either
        // throws NullPointerException here.
        int result = this.points.hashCode();
        result = result * 31 + this.segmentSpeeds.hashCode();
        result = result * 31 + Double.hashCode(this.distanceM);
        result = result * 31 + Double.hashCode(this.durationS);
        result = result * 31 + this.steps.hashCode();
        result = result * 31 + this.segmentDurations.hashCode();
        result = result * 31 + (this.via == null ? 0 : this.via.hashCode());
        result = result * 31 + (this.live == null ? 0 : this.live.hashCode());
        result = result * 31 + this.legs.hashCode();
        result = result * 31 + this.roads.hashCode();
        result = result * 31 + (this.tag == null ? 0 : this.tag.hashCode());
        result = result * 31 + Integer.hashCode(this.backs);
        result = result * 31 + this.segmentLimits.hashCode();
        result = result * 31 + this.src.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Prints the fourteen constructor fields in declaration order; maneuverTypes is not
        // included.
        StringBuilder sb = new StringBuilder("RouteResult(points=");
        sb.append(this.points);
        sb.append(", segmentSpeeds=");
        sb.append(this.segmentSpeeds);
        sb.append(", distanceM=");
        sb.append(this.distanceM);
        sb.append(", durationS=");
        sb.append(this.durationS);
        sb.append(", steps=");
        sb.append(this.steps);
        sb.append(", segmentDurations=");
        sb.append(this.segmentDurations);
        sb.append(", via=");
        sb.append(this.via);
        sb.append(", live=");
        sb.append(this.live);
        sb.append(", legs=");
        sb.append(this.legs);
        sb.append(", roads=");
        sb.append(this.roads);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", backs=");
        sb.append(this.backs);
        sb.append(", segmentLimits=");
        sb.append(this.segmentLimits);
        sb.append(", src=");
        sb.append(this.src);
        sb.append(")");
        return sb.toString();
    }
}
