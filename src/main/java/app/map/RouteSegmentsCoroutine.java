/*
 * Adjusts the travel times of each route using local data and returns the routes in input order.
 * For each route it marks segments whose midpoint lies in a known tile, adds extra time for
 * controls matched along the route, flags known segments that lie far from any control, and blends
 * each segment's duration with learned speed statistics. A route with no segment speeds, or whose
 * speed and duration lists differ in size, passes through unchanged. The body never suspends.
 */
package app.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RouteSegmentsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The routes to process, each read as a RouteResult.
     */
    public final List segments;
    /**
     * Controls matched against each route; the list is null-checked before each route is adjusted.
     */
    public final List controls;

    public RouteSegmentsCoroutine(List segments, List controls, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.segments = segments;
        this.controls = controls;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Returns the adjusted list produced by invokeSuspend directly, not Unit.
        return ((RouteSegmentsCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
        return new RouteSegmentsCoroutine(this.segments, this.controls, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        Iterable segments = this.segments;
        List controls = this.controls;
        ArrayList decorated = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(segments, 10));
        for (RouteResult route : (Iterable<RouteResult>) segments) {
            List points = route.points;
            int segmentCount;
            boolean[] inKnownCell;
            // Mark every segment whose midpoint falls into a known cell
            synchronized (RouteUtils2.INSTANCE.getKeyIndex()) {
                // Locks the shared key index for the whole marking pass. A route with n points has
                // n - 1 segments, so zero or one point gives an empty array.
                segmentCount = Math.max(0, points.size() - 1);
                inKnownCell = new boolean[segmentCount];
                int next;
                for (int segment = 0; segment < segmentCount; segment = next) {
                    java.util.HashMap cells = RouteUtils2.INSTANCE.getKeyIndex();
                    double startLat = ((RoutePoint) points.get(segment)).lat;
                    next = segment + 1;
                    double latSum = startLat + ((RoutePoint) points.get(next)).lat;
                    double divisor = 2;
                    // The midpoint is the plain average of the two endpoints' latitude and
                    // longitude, looked up as a level-13 tile; for example, points (10.0, 20.0)
                    // and (10.2, 20.4) check the tile for (10.1, 20.2).
                    inKnownCell[segment] = cells.containsKey(TileCache.tile(latSum / divisor, (((RoutePoint) points.get(segment)).lon + ((RoutePoint) points.get(next)).lon) / divisor, 13));
                }
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controls, "controls");
            // The adjustment needs one speed for each duration; otherwise the route is added
            // unchanged.
            if (!route.segmentSpeeds.isEmpty() && route.segmentDurations.size() == route.segmentSpeeds.size()) {
                int index = 0;
                List nearControls;
                // Controls are considered only when at least one segment is in a known cell;
                // otherwise an empty list skips the extra-time pass.
                while (true) {
                    if (index >= segmentCount) {
                        nearControls = null;
                        break;
                    }
                    if (inKnownCell[index]) {
                        nearControls = controls;
                        break;
                    }
                    index++;
                }
                if (nearControls == null) {
                    nearControls = kotlin.collections.EmptyList.INSTANCE;
                }
                // Extra time per segment caused by the controls matched along the route
                List routePoints = route.points;
                // One extra-time value per segment, all starting at zero.
                int boostCount = Math.max(0, routePoints.size() - 1);
                double[] boosts = new double[boostCount];
                if (boostCount != 0 && !nearControls.isEmpty()) {
                    // One value per point index, used as that point's position along the route.
                    double[] distances = RouteUtils2.INSTANCE.cumulativeDistances(routePoints);
                    // Starts far below zero so that the first control of each kind always passes
                    // the spacing checks.
                    double lastStop = -1E09;
                    double lastSignal = -1E09;
                    int stopSegment = 0;
                    double stopWeight = 0.0;
                    // Matches are pairs of a point index and a control kind, found within 3.0 and
                    // sorted by position along the route, so the spacing rules apply in travel
                    // order.
                    for (kotlin.Pair match : (List<kotlin.Pair>) kotlin.collections.CollectionsKt.sortedWith(RouteUtils2.INSTANCE.loadCachedControls(route, nearControls, 3.0), new KeyComparator(0, (kotlin.jvm.functions.Function1) pair -> distances[((Number) ((kotlin.Pair) pair).getFirst()).intValue()]))) {
                        int pointIndex = ((Number) match.getFirst()).intValue();
                        int kind = ((Number) match.getSecond()).intValue();
                        // A control at point i is charged to segment i - 1, clamped to the valid
                        // range; for example, point 0 goes to segment 0.
                        int segment = kotlin.ranges.RangesKt.coerceIn(pointIndex - 1, 0, boostCount - 1);
                        double[] weights = RouteUtils2.INSTANCE.getZOOM_RADII();
                        // Kind 1 counts only when it lies more than 20 past the last counted kind
                        // 1 and more than 40 past the last counted other control; for example, at
                        // 100, with the last kind 1 at 70 and the last other control at 50, it
                        // counts.
                        if (kind == 1) {
                            double distance = distances[pointIndex];
                            if (distance - lastSignal > 20.0 && distance - lastStop > 40.0) {
                                boosts[segment] += weights[kind];
                                lastSignal = distance;
                            }
                            continue;
                        }
                        // Other kinds count at most once per 40 of distance: the first control of
                        // a cluster adds its weight and becomes the reference.
                        if (distances[pointIndex] - lastStop > 40.0) {
                            boosts[segment] += weights[kind];
                            lastStop = distances[pointIndex];
                            stopWeight = weights[kind];
                            stopSegment = segment;
                            continue;
                        }
                        // A nearby stronger control replaces the weaker one already counted
                        double weight = weights[kind];
                        // Only the stronger weight is kept; for example, weights 5 and then 8
                        // within 40 leave 8 on the first control's segment, not 13. lastStop does
                        // not move, so the cluster is still measured from its first control.
                        if (weight > stopWeight) {
                            boosts[stopSegment] = weight - stopWeight + boosts[stopSegment];
                            stopWeight = weights[kind];
                        }
                    }
                }
                // Segments in known cells that lie far from every control
                List pathPoints = route.points;
                int isolatedCount = Math.max(0, pathPoints.size() - 1);
                boolean[] isolated = new boolean[isolatedCount];
                if (isolatedCount != 0) {
                    double[] distances = RouteUtils2.INSTANCE.cumulativeDistances(pathPoints);
                    // Uses all controls, not only nearControls, with the wider match range of
                    // 30.0.
                    Iterable matches = RouteUtils2.INSTANCE.loadCachedControls(route, controls, 30.0);
                    ArrayList controlDistances = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(matches, 10));
                    for (kotlin.Pair match : (Iterable<kotlin.Pair>) matches) {
                        controlDistances.add(Double.valueOf(distances[((Number) match.getFirst()).intValue()]));
                    }
                    // Control positions are sorted into a primitive array so they can be
                    // binary-searched.
                    Collection sortedDistances = kotlin.collections.CollectionsKt.sorted(controlDistances);
                    double[] sortedArray = new double[sortedDistances.size()];
                    Iterator iterator = sortedDistances.iterator();
                    int position = 0;
                    while (iterator.hasNext()) {
                        sortedArray[position] = ((Number) iterator.next()).doubleValue();
                        position++;
                    }
                    int next;
                    for (int segment = 0; segment < isolatedCount; segment = next) {
                        double start = distances[segment];
                        next = segment + 1;
                        double middle = (start + distances[next]) / 2;
                        // When the value is absent, binarySearch returns -(insertion point) - 1,
                        // and this recovers the index of the first control beyond the midpoint.
                        int insertion = Arrays.binarySearch(sortedArray, middle);
                        if (insertion < 0) {
                            insertion = -insertion - 1;
                        }
                        boolean far;
                        // Only segments in a known cell can be isolated.
                        if (segment >= 0 && segment < segmentCount ? inKnownCell[segment] : false) {
                            Number after = kotlin.collections.ArraysKt.getOrNull(sortedArray, insertion);
                            double behindGap = Double.MAX_VALUE;
                            double aheadGap;
                            if (after != null) {
                                aheadGap = after.doubleValue() - middle;
                            } else {
                                aheadGap = Double.MAX_VALUE;
                            }
                            Number before = kotlin.collections.ArraysKt.getOrNull(sortedArray, insertion - 1);
                            if (before != null) {
                                behindGap = middle - before.doubleValue();
                            }
                            // A segment is isolated when the nearest control on either side is
                            // more than 800 away; for example, a midpoint at 1000 with controls at
                            // 100 and 2000 has gaps of 900 and 1000. With no controls, both gaps
                            // stay at Double.MAX_VALUE.
                            if (Math.min(aheadGap, behindGap) > 800.0) {
                                far = true;
                            } else {
                                far = false;
                            }
                        } else {
                            far = false;
                        }
                        isolated[segment] = far;
                    }
                }
                Iterable durations = route.segmentDurations;
                ArrayList adjusted = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(durations, 10));
                int itemIndex = 0;
                for (Object value : durations) {
                    int nextIndex = itemIndex + 1;
                    // Guards against the index overflowing int, as Kotlin's indexed iteration
                    // does.
                    if (itemIndex < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    double duration = ((Number) value).doubleValue();
                    List flags = route.roads;
                    // Share of the duration taken from learned travel statistics
                    double share;
                    // Road flag 2 skips the learned share, and a missing flag reads as 0.
                    if (((Number) (itemIndex >= 0 && itemIndex < flags.size() ? flags.get(itemIndex) : Integer.valueOf(0)))
                            .intValue() != 2) {
                        TileMath stats = TileMath.INSTANCE;
                        int bucket = RouteUtils2.INSTANCE.zoneIndex(((Number) route.segmentSpeeds.get(itemIndex)).doubleValue());
                        synchronized (stats) {
                            double[] buckets;
                            int slot;
                            double observed;
                            synchronized (stats) {
                                buckets = stats.getAccumulated();
                                slot = bucket * 2;
                                observed = buckets[slot + 1];
                            }
                            Double learned = observed;
                            // The statistics are used only when the second slot holds at least 120
                            // and the first slot is positive; otherwise the share is zero.
                            if (!(observed >= 120.0) || !(buckets[slot] > 0.0)) {
                                learned = null;
                            }
                            if (learned != null) {
                                double seconds = learned.doubleValue();
                                // The share grows with the observed value but never reaches 1; for
                                // example, 1800 gives 0.5 and 600 gives 0.25.
                                share = seconds / (seconds + 1800.0);
                            } else {
                                share = 0.0;
                            }
                        }
                    } else {
                        share = 0.0;
                    }
                    double remaining = 1.0 - share;
                    double speed = ((Number) route.segmentSpeeds.get(itemIndex)).doubleValue();
                    boolean known = itemIndex >= 0 && itemIndex < segmentCount ? inKnownCell[itemIndex] : false;
                    List roadFlags = route.roads;
                    int flag = ((Number) (itemIndex >= 0 && itemIndex < roadFlags.size() ? roadFlags.get(itemIndex) : Integer.valueOf(0)))
                            .intValue();
                    boolean isolatedSegment = itemIndex >= 0 && itemIndex < isolatedCount ? isolated[itemIndex] : false;
                    int speedBucket = RouteUtils2.INSTANCE.zoneIndex(speed);
                    double factor;
                    // Flag 2 keeps a factor of 1.0. Flag 1 with a speed bucket of 1 or more, or
                    // any segment in bucket 3, uses 0.7. All other segments use a per-bucket
                    // scale, chosen from the isolated table first, then the known table, then the
                    // default table.
                    if (flag == 2) {
                        factor = 1.0;
                    } else {
                        factor = 0.7;
                        if ((flag != 1 || speedBucket < 1) && speedBucket != 3) {
                            factor = isolatedSegment ? RouteUtils2.INSTANCE.getZOOM_SCALE_B()[speedBucket] : known ? RouteUtils2.INSTANCE.getZOOM_SCALE_A()[speedBucket] : RouteUtils2.INSTANCE.getZOOM_WEIGHTS()[speedBucket];
                        }
                    }
                    double weighted = factor * remaining;
                    TileMath stats = TileMath.INSTANCE;
                    int statBucket = RouteUtils2.INSTANCE.zoneIndex(((Number) route.segmentSpeeds.get(itemIndex)).doubleValue());
                    double estimate;
                    boolean inRange;
                    synchronized (stats) {
                        double[] buckets = stats.getAccumulated();
                        int slot = statBucket * 2;
                        double count = buckets[slot];
                        double ratio;
                        if (count > 0.0) {
                            slot++;
                            // The ratio of the second slot to the count, clamped to 0.4 through
                            // 3.0, or 1.0 when the count is zero.
                            ratio = kotlin.ranges.RangesKt.coerceIn(buckets[slot] / count, 0.4, 3.0);
                        } else {
                            ratio = 1.0;
                        }
                        // For example, share 0.5, ratio 1.2, factor 0.7 and duration 100 give (0.6
                        // + 0.35) * 100 = 95.
                        estimate = (share * ratio + weighted) * duration;
                        inRange = itemIndex >= 0 && itemIndex < segmentCount;
                    }
                    double boost;
                    Double stored;
                    // Extra time applies only to segments in a known cell; other segments add
                    // nothing.
                    if ((inRange ? inKnownCell[itemIndex] : false) && (stored = kotlin.collections.ArraysKt.getOrNull(boosts, itemIndex)) != null) {
                        boost = stored;
                    } else {
                        boost = 0.0;
                    }
                    // The extra time is scaled by the part not taken from statistics; for example,
                    // extra time 10 with share 0.5 adds 5.
                    adjusted.add(Double.valueOf(remaining * boost + estimate));
                    itemIndex = nextIndex;
                }
                // Replaces the route with a copy that carries the adjusted per-segment list and
                // its sum.
                route = RouteResult.copy(route, null, null, 0.0, kotlin.collections.CollectionsKt.sumOfDouble(adjusted), null, adjusted, null, null, null, null, null, 16343);
            }
            decorated.add(route);
        }
        return decorated;
    }
}
