/*
 * Precomputes lookup tables for one RouteResult in the constructor and answers position queries
 * against its polyline. segmentIndexAt, interpolateInto and locate turn a distance along the route
 * into a segment or coordinate, and snapToRoute projects a coordinate onto a range of segments.
 * matchPosition combines these into a RouteProgress and is the only writer of segment, which seeds
 * its next search, so fixes for one trip should go to the same instance in travel order.
 */
package app.map;


import com.renvovo.map.MapHelium;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A [Route] plus precomputed cumulative distance, cost and bearing tables
 * used for position matching and guidance.
 */
public final class RouteGeometry {
    /**
     * Tables are built in dependency order: step positions use snapToRoute, which reads
     * cumulativeDistances, so that table must exist first.
     */
    public RouteGeometry(RouteResult route) {
        this.route = route;
        this.points = route.points;

        double[] distances = new double[this.points.size()];
        int size = this.points.size();
        // distances[0] stays 0; three points 100 m apart give [0, 100, 200].
        for (int i = 1; i < size; i++) {
            distances[i] = distances[i - 1] + MapHelium.nativeHaversine(this.points.get(i - 1).lat, this.points.get(i - 1).lon, this.points.get(i).lat, this.points.get(i).lon);
        }
        this.cumulativeDistances = distances;

        double[] costs = new double[this.points.size()];
        int size2 = this.points.size();
        for (int i = 1; i < size2; i++) {
            List durations = this.route.segmentDurations;
            int prev = i - 1;
            // A point's cost adds the previous segment's duration, with a missing duration
            // counting as 0, so durations [5, 7] give [0, 5, 12].
            costs[i] = ((Number) (prev >= 0 && prev < durations.size() ? durations.get(prev) : Double.valueOf(0.0))).doubleValue() + costs[prev];
        }
        this.cumulativeCosts = costs;

        Iterable legs = this.route.legs;
        ArrayList clamped = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(legs, 10));
        Iterator it = legs.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            int legIndex = ((Number) next).intValue();
            // Leg indices are clamped to valid point indices: with 10 points, 15 becomes 9 and -2
            // becomes 0.
            clamped.add(Integer.valueOf(kotlin.ranges.RangesKt.coerceIn(legIndex, 0, Math.max(0, this.points.size() - 1))));
        }
        // Without legs the route ends at its last point
        this.pointSegments = kotlin.collections.CollectionsKt.toIntArray((Collection) (clamped.isEmpty()
                ? kotlin.collections.CollectionsKt.listOf(Integer.valueOf(Math.max(0, this.points.size() - 1)))
                : clamped));

        double[] pointDistances = new double[this.pointSegments.length];
        int length = this.pointSegments.length;
        for (int i = 0; i < length; i++) {
            double[] distancesTable = this.cumulativeDistances;
            int pointIndex = this.pointSegments[i];
            double pointDistance;
            // An index outside the distance table yields 0.0; with no points pointSegments is [0]
            // and this is the result.
            if (pointIndex < 0) {
                pointDistance = 0.0;
            } else {
                if (pointIndex < distancesTable.length) {
                    pointDistance = distancesTable[pointIndex];
                } else {
                    pointDistance = 0.0;
                }
            }
            pointDistances[i] = pointDistance;
        }
        this.pointDistances = pointDistances;

        // One bearing per segment, so n points give n - 1 bearings and an empty or single-point
        // route none.
        float[] bearings = new float[Math.max(0, this.points.size() - 1)];
        int length2 = bearings.length;
        for (int i = 0; i < length2; i++) {
            int nextIndex = i + 1;
            bearings[i] = MapHelium.nativeBearing(this.points.get(i).lat, this.points.get(i).lon, this.points.get(nextIndex).lat, this.points.get(nextIndex).lon);
        }
        this.bearings = bearings;

        double[] stops = new double[this.route.steps.size()];
        int size3 = this.route.steps.size();
        int hint = 0;
        for (int i = 0; i < size3; i++) {
            double stepLat = this.route.steps.get(i).lat;
            double stepLon = this.route.steps.get(i).lon;
            List<RoutePoint> points = this.points;
            // Each step is searched from the previous step's segment to the last, keeping later
            // steps from snapping onto earlier parts of the route.
            RouteSnap snap = snapToRoute(stepLat, stepLon, hint, points.size() - 2, null);
            // A step that snaps back before the previous one (the route turns back along the same
            // road at a stop) is sought again past the previous step's segment.
            if (i > 0 && snap.along < stops[i - 1]) snap = snapToRoute(stepLat, stepLon, hint + 1, points.size() - 2, null);
            stops[i] = snap.along;
            hint = snap.seg;
        }
        this.stopDistances = stops;
    }

    public final RouteResult route;

    public final List<RoutePoint> points;

    /**
     * Metres from the first point to each point, one entry per point and non-decreasing, which
     * segmentIndexAt's binary search relies on.
     */
    public final double[] cumulativeDistances;

    public final double[] cumulativeCosts;

    /**
     * Point indices marking leg ends, clamped to the point range and never empty.
     */
    public final int[] pointSegments;

    public final double[] pointDistances;

    /**
     * Bearing of segment i, from point i to point i + 1, used for the heading penalty and by
     * locate.
     */
    public final float[] bearings;

    /**
     * Distance along the route of each step's snapped location, indexed like route.steps.
     */
    public final double[] stopDistances;

    /**
     * Segment of the last match; matchPosition reads it to place its search window and writes the
     * new match back.
     */
    public int segment;

    /**
     * Length of the route in metres, or 0.0 when it has no points.
     */
    public final double totalDistance() {
        Double last;
        double[] distances = this.cumulativeDistances;
        if (distances.length == 0) {
            last = null;
        } else {
            last = Double.valueOf(distances[distances.length - 1]);
        }
        return last != null ? last.doubleValue() : 0.0;
    }

    /**
     * Clamps the distance to the route, then binary searches cumulativeDistances. With [0, 100,
     * 200], 150 misses with -3 and gives segment 1, while 200 hits index 2 and is clamped to the
     * last segment, 1.
     */
    public final int segmentIndexAt(double distanceOnRoute) {
        double dClamp = kotlin.ranges.RangesKt.coerceIn(distanceOnRoute, 0.0, totalDistance());
        int i = Arrays.binarySearch(this.cumulativeDistances, dClamp);
        // A miss returns -(insertion point) - 1; the segment starts one before it
        int index = i < 0 ? -i - 2 : i;
        return kotlin.ranges.RangesKt.coerceIn(index, 0, Math.max(0, this.points.size() - 2));
    }

    /**
     * Writes latitude and longitude into out[0] and out[1], so out needs two slots; fewer than two
     * points write the only point, or 0.0 for both when empty.
     */
    public final void interpolateInto(double distanceOnRoute, double[] out) {
        List<RoutePoint> list = this.points;
        if (list.size() < 2) {
            RoutePoint first = kotlin.collections.CollectionsKt.firstOrNull(list);
            out[0] = first != null ? first.lat : 0.0;
            RoutePoint first2 = kotlin.collections.CollectionsKt.firstOrNull(list);
            out[1] = first2 != null ? first2.lon : 0.0;
        } else {
            double d = kotlin.ranges.RangesKt.coerceIn(distanceOnRoute, 0.0, totalDistance());
            int i = segmentIndexAt(d);
            // The 1e-6 floor keeps a zero-length segment from dividing by zero. With [0, 100,
            // 200], 150 gives f = 0.5, the midpoint of segment 1.
            double f = (d - this.cumulativeDistances[i]) / kotlin.ranges.RangesKt.coerceAtLeast(this.cumulativeDistances[i + 1] - this.cumulativeDistances[i], 1.0E-6d);
            double f2 = kotlin.ranges.RangesKt.coerceIn(f, 0.0, 1.0);
            out[0] = (list.get(i + 1).lat - list.get(i).lat) * f2 + list.get(i).lat;
            out[1] = (list.get(i + 1).lon - list.get(i).lon) * f2 + list.get(i).lon;
        }
    }

    /**
     * Returns the route duration left from a position up to point toPoint, in the units of
     * route.durationS, scaled by the share of cost or distance still ahead.
     */
    public final double fractionRemaining(double distanceOnRoute, int segment, int toPoint) {
        double remaining;
        double total;
        List<RoutePoint> list = this.points;
        if (list.size() < 2) {
            // This return also guarantees costs has entries before ArraysKt.last reads it.
            return 0.0;
        }
        int i = kotlin.ranges.RangesKt.coerceIn(segment, 0, list.size() - 2);
        int target = kotlin.ranges.RangesKt.coerceIn(toPoint, i + 1, list.size() - 1);
        double[] distances = this.cumulativeDistances;
        double intoSegment = kotlin.ranges.RangesKt.coerceIn((distanceOnRoute - distances[i]) / kotlin.ranges.RangesKt.coerceAtLeast(distances[i + 1] - distances[i], 1.0E-6d), 0.0, 1.0);
        double[] costs = this.cumulativeCosts;
        // Prefer per-segment durations; fall back to a distance share of the route duration
        if (kotlin.collections.ArraysKt.last(costs) > 0.0d) {
            double durationAfter = costs[target] - costs[i];
            double durationToNext = costs[i + 1] - costs[i];
            // Example: costs [0, 5, 12], durationS 24, halfway along segment 0 toward point 2: (12
            // - 5 × 0.5) × 24 / 12 = 19.
            remaining = kotlin.ranges.RangesKt.coerceAtLeast(durationAfter - durationToNext * intoSegment, 0.0) * this.route.durationS;
            total = kotlin.collections.ArraysKt.last(costs);
        } else {
            remaining = kotlin.ranges.RangesKt.coerceAtLeast(this.cumulativeDistances[target] - distanceOnRoute, 0.0) * this.route.durationS;
            // distanceM is floored at 1 so the division never sees zero.
            total = kotlin.ranges.RangesKt.coerceAtLeast(this.route.distanceM, 1.0d);
        }
        return remaining / total;
    }

    /**
     * Projects a coordinate onto each segment from hintSegment to maxSegment, both clamped, in a
     * flat metre grid around the query, keeping the lowest score; off is the plain distance,
     * without any heading penalty. Fewer than two points, or hint above max, give along 0, off
     * Double.MAX_VALUE, segment 0.
     */
    public final RouteSnap snapToRoute(double lat, double lon, int hintSegment, int maxSegment, Float expectedHeading) {
        List<RoutePoint> list = this.points;
        if (list.size() < 2) {
            return new RouteSnap(0.0d, Double.MAX_VALUE, 0);
        }
        // Local flat projection around the query point: 111320 m per degree of latitude
        double metresPerLon = Math.cos(Math.toRadians(lat)) * 111320.0d;
        RouteSnap bestRouteSnap = new RouteSnap(0.0d, Double.MAX_VALUE, 0);
        int first = kotlin.ranges.RangesKt.coerceIn(hintSegment, 0, list.size() - 2);
        int max = kotlin.ranges.RangesKt.coerceIn(maxSegment, 0, list.size() - 2);
        if (first <= max) {
            int seg = first;
            double bestScore = Double.MAX_VALUE;
            while (true) {
                double startX = (list.get(seg).lon - lon) * metresPerLon;
                double startY = (list.get(seg).lat - lat) * 111320.0d;
                int next = seg + 1;
                double dx = (list.get(next).lon - lon) * metresPerLon - startX;
                double dy = (list.get(next).lat - lat) * 111320.0d - startY;
                double lengthSq = dy * dy + dx * dx;
                double penalty = 0.0d;
                double t;
                if (lengthSq < 1.0E-9d) {
                    t = 0.0d;
                } else {
                    // t is the clamped projection of the query onto the segment, 0 at its start
                    // and 1 at its end; a near-zero-length segment uses its start.
                    t = kotlin.ranges.RangesKt.coerceIn((-startX * dx - startY * dy) / lengthSq, 0.0d, 1.0d);
                }
                double px = dx * t + startX;
                double py = dy * t + startY;
                double dSqrt = Math.sqrt(py * py + px * px);
                // Penalise segments that point against the current heading
                if (expectedHeading != null && lengthSq > 1.0d
                        && Math.abs((this.bearings[seg] - expectedHeading.floatValue() + 540.0f) % 360.0f - 180.0f) > 110.0f) {
                    // The wrapped difference lies in [-180, 180): a bearing of 10° against a
                    // heading of 200° gives (10 - 200 + 540) % 360 - 180 = 170, past the 110°
                    // limit, so 60 is added.
                    penalty = 60.0d;
                }
                double score = dSqrt + penalty;
                if (score < bestScore) {
                    double segStart = this.cumulativeDistances[seg];
                    bestRouteSnap = new RouteSnap((this.cumulativeDistances[next] - segStart) * t + segStart, dSqrt, seg);
                    bestScore = score;
                }
                if (seg == max) {
                    break;
                }
                seg = next;
            }
        }
        return bestRouteSnap;
    }

    public final RouteProgress matchPosition(double latitude, double longitude, Float bearingDegrees) {
        List<RoutePoint> list = this.points;
        if (list.size() < 2) {
            return new RouteProgress(0.0, 0.0, 0, -1, 0.0, 0.0, 0.0, 0.0f);
        }
        int i = this.segment;
        int i2 = list.size() - 2;
        int lastSegment = i2 >= 0 ? i2 : 0;
        int start = kotlin.ranges.RangesKt.coerceIn(i, 0, lastSegment);
        // Search forward up to 2.5 km from the previous match
        int end = start;
        while (end < this.points.size() - 2 && this.cumulativeDistances[end] - this.cumulativeDistances[start] < 2500.0d) {
            end++;
        }
        // The window starts three segments before the previous match, clamped to 0 in snapToRoute,
        // so a fix slightly behind it can still match.
        RouteSnap snap = snapToRoute(latitude, longitude, i - 3, end, bearingDegrees);
        if (snap.off > 50.0d) {
            RouteSnap snap2 = snapToRoute(latitude, longitude, 0, this.points.size() - 2, bearingDegrees);
            // A full-route result replaces the windowed one only when it is more than 20 m closer.
            if (snap2.off + 20.0d < snap.off) {
                snap = snap2;
            }
        }
        this.segment = snap.seg;

        Iterator iterator = kotlin.collections.CollectionsKt.getIndices(this.route.steps).iterator();
        Object nextStep = null;
        while (true) {
            kotlin.collections.IntIterator indexIterator = (kotlin.collections.IntIterator) iterator;
            if (!indexIterator.hasNext()) {
                break;
            }
            Object candidate = indexIterator.next();
            int stepCandidate = ((Number) candidate).intValue();
            // First step (after the start) lying more than 4 m ahead
            if (stepCandidate > 0 && this.stopDistances[stepCandidate] > 4.0d + snap.along) {
                nextStep = candidate;
                break;
            }
        }
        Integer num = (Integer) nextStep;
        // When no step qualifies the last step is used; with no steps this is -1.
        int stepIndex = num != null ? num.intValue() : kotlin.collections.CollectionsKt.getLastIndex(this.route.steps);

        double distanceToDest = kotlin.ranges.RangesKt.coerceAtLeast(totalDistance() - snap.along, 0.0d);
        double durationToDest = fractionRemaining(snap.along, snap.seg, this.points.size() - 1);

        RoutePoint p = this.points.get(snap.seg);
        RoutePoint p1 = this.points.get(snap.seg + 1);
        // A step index of -1 falls back to the route end, so distance to the step equals distance
        // to the destination.
        double cumForStep = stepIndex >= 0 && stepIndex < this.stopDistances.length
                ? this.stopDistances[stepIndex]
                : totalDistance();

        // RouteProgress receives along, off, segment, step, distance to the step, distance and
        // duration to the destination, and the bearing of the matched segment.
        return new RouteProgress(
                snap.along,
                snap.off,
                snap.seg,
                stepIndex,
                kotlin.ranges.RangesKt.coerceAtLeast(cumForStep - snap.along, 0.0d),
                distanceToDest,
                durationToDest,
                MapHelium.nativeBearing(p.lat, p.lon, p1.lat, p1.lon)
        );
    }

    /**
     * Returns the point, segment bearing and segment speed at a distance along the route; fewer
     * than two points give the first point, or (0, 0), with bearing and speed 0.
     */
    public final kotlin.Triple<RoutePoint, Float, Double> locate(double distanceOnRoute) {
        if (this.points.size() < 2) {
            RoutePoint first = kotlin.collections.CollectionsKt.firstOrNull(this.points);
            return new kotlin.Triple(first == null ? new RoutePoint(0.0, 0.0) : first, 0.0f, 0.0d);
        }
        int idx = segmentIndexAt(distanceOnRoute);
        double[] pos = new double[2];
        interpolateInto(distanceOnRoute, pos);
        RoutePoint point = new RoutePoint(pos[0], pos[1]);
        Float bearing = this.bearings[idx];

        List speeds = this.route.segmentSpeeds;
        // Segments without a speed entry fall back to 13.0.
        Object segmentSpeed = idx >= 0 && idx < speeds.size()
                ? speeds.get(idx)
                : Double.valueOf(13.0d);

        return new kotlin.Triple(point, bearing, segmentSpeed);
    }
}
