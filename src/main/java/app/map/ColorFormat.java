/*
 * Turns a computed route into map line data colored by traffic. segmentCongestion picks one level
 * for each segment between consecutive route points. It tries an overview array, then a fallback
 * array, then live jam severity, and if all of these are unknown it estimates from speed against
 * the limit. trafficSpans gives the color spans, and buildStyledRoute turns each span into a
 * GeoJSON line. That line is bent sideways through turn notches, which computeNotches places
 * before maneuvers and notchOffsetAt samples by distance along the route. All methods are static
 * and share only the fixed skippedManeuvers set.
 */
package app.map;

import com.renvovo.map.MapHelium;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;

public abstract class ColorFormat {
    /**
     * Step types that never get a notch: computeNotches skips any step whose type is in this set,
     * so departures, arrivals and roundabout or rotary entries and exits are drawn with no
     * sideways shift.
     */
    public static final Set skippedManeuvers;

    static {
        kotlin.collections.CollectionsKt.listOf(new String[]{"amni-ghost", "amni-alts-casing", "amni-alts-line", "amni-notch-thru", "amni-route-glow",
                "amni-route-casing", "amni-route-line", "amni-notch-shift", "amni-notch-chev", "amni-traveled",
                "amni-decks"});
        kotlin.collections.CollectionsKt.listOf("amni-route-xray");
        skippedManeuvers = kotlin.collections.SetsKt.setOf(
                new String[]{"depart", "arrive", "roundabout", "rotary", "exit roundabout", "exit rotary"});
    }

    /**
     * Returns points.size() - 1 levels, or none for fewer than two points, where -1 means unknown.
     * Each segment uses routeOverview[i] when it is present and non-negative, else tomTom[i] as
     * given. A live severity above zero maps through {-1,1,2,4}, so 1 gives 1, 2 gives 2 and 3 or
     * more gives 4, and the larger of the two values wins. Example: overview -1, tomTom 2 and live
     * 3 give max(2, 4) = 4.
     */
    public static int[] segmentCongestion(RouteResult route, int[] routeOverview, int[] tomTom) {
        int[] congestion;
        LiveTraffic live = route.live;
        if (live != null) {
            Object none;
            try {
                none = TrafficRoutes.maxSeverityPerSegment(route, live);
            } catch (Throwable th) {
                none = kotlin.ResultKt.createFailure(th);
            }
            // A Failure result is treated as having no live levels.
            congestion = (int[]) (none instanceof kotlin.Result.Failure ? null : none);
        } else {
            congestion = null;
        }
        List<RoutePoint> points = route.points;
        int n = Math.max(0, points.size() - 1);
        int[] segments = new int[n];
        for (int i = 0; i < n; i++) {
            Integer now = null;
            if (routeOverview != null) {
                Integer overview = kotlin.collections.ArraysKt.getOrNull(routeOverview, i);
                if (overview != null && overview.intValue() < 0) {
                    overview = null;
                }
                if (overview != null) {
                    now = overview;
                }
            }
            if (now == null && tomTom != null) {
                Integer fallback = kotlin.collections.ArraysKt.getOrNull(tomTom, i);
                now = fallback == null ? null : Integer.valueOf(fallback.intValue());
            }
            int i2 = now == null ? -1 : now.intValue();
            int live2 = -1;
            if (congestion != null) {
                Number level = kotlin.collections.ArraysKt.getOrNull(congestion, i);
                Number severity = level == null ? null : level.intValue() <= 0 ? null : level;
                if (severity != null) {
                    // Severities above 3 are clamped to index 3 so the table lookup stays in
                    // bounds.
                    live2 = new int[]{-1, 1, 2, 4}[severity.intValue() > 3 ? 3 : severity.intValue()];
                }
            }
            segments[i] = Math.max(i2, live2);
        }
        // If any segment has a known level, the first pass is returned as is; only an all-unknown
        // result falls through to the estimate.
        for (int i3 = 0; i3 < n; i3++) {
            if (segments[i3] >= 0) {
                return segments;
            }
        }
        // No segment has a level yet: estimate one from the speed against the limit.
        int n2 = Math.max(0, route.points.size() - 1);
        int[] segments2 = new int[n2];
        for (int i4 = 0; i4 < n2; i4++) {
            Double d = kotlin.collections.CollectionsKt.getOrNull(route.segmentLimits, i4);
            // Limits of 1.0 or less count as missing, which also keeps the division below away
            // from zero.
            if (d != null && !(d.doubleValue() > 1.0d)) {
                d = null;
            }
            Integer num = null;
            if (d != null) {
                double limit = d.doubleValue();
                Double d2 = kotlin.collections.CollectionsKt.getOrNull(route.segmentSpeeds, i4);
                Double d3 = d2 == null ? null : !(d2.doubleValue() > 0.0d) ? null : d2;
                if (d3 != null) {
                    // Example: speed 10 with limit 60 gives 36 / 60 = 0.6, level 1. A ratio of
                    // 0.75 or more gives 0, and below 0.25 gives 3. Segments lacking a usable
                    // limit or a speed above zero stay -1.
                    double pct = (d3.doubleValue() * 3.6d) / limit;
                    num = Integer.valueOf(pct >= 0.75d ? 0 : pct >= 0.5d ? 1 : pct >= 0.25d ? 2 : 3);
                }
            }
            segments2[i4] = num == null ? -1 : num.intValue();
        }
        return segments2;
    }

    /**
     * Builds one line feature per traffic span from the given index on, with its color in
     * property "c". Where turn notches exist, points are shifted sideways by the notch offset
     * and longer segments inside a notch are split into smaller steps.
     */
    public static FeatureCollection buildStyledRoute(RouteResult r, List<ColorSpan> spans, int fromIndex) {
        List<NotchZone> notches = computeNotches(r);
        List<RoutePoint> pts = r.points;
        // Cumulative distance from the first point, filled only when notches exist because only
        // notch lookups read it; along[0] stays 0.
        double[] along = notches.isEmpty() ? new double[0] : new double[pts.size()];
        if (!notches.isEmpty()) {
            int q = pts.size();
            for (int i = 1; i < q; i++) {
                along[i] = along[i - 1] + MapHelium.nativeHaversine(pts.get(i - 1).lat, pts.get(i - 1).lon,
                        pts.get(i).lat, pts.get(i).lon);
            }
        }
        // Drop spans that end before the start index or run past the last point.
        List<ColorSpan> filtered = new ArrayList<>();
        for (ColorSpan span : spans) {
            if (span.to >= fromIndex && span.to + 2 <= pts.size()) {
                filtered.add(span);
            }
        }
        List<Feature> features = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filtered, 10));
        for (ColorSpan s : filtered) {
            int a = Math.max(s.from, fromIndex);
            // A span covers segments from..to, so its line ends at point to + 1; the filter above
            // guarantees that index exists.
            int b = s.to + 1;
            List<RoutePoint> corners;
            if (notches.isEmpty()) {
                corners = pts.subList(a, b + 1);
            } else {
                corners = new ArrayList<>(b - a + 16);
                if (a <= b) {
                    while (true) {
                        RoutePoint point = pts.get(a);
                        double d = along[a];
                        // Heading of the segment leaving this point, or of the segment arriving at
                        // the last point, which has no next one.
                        double heading = a < pts.size() - 1
                                ? MapHelium.nativeBearing(point.lat, point.lon, pts.get(a + 1).lat, pts.get(a + 1).lon)
                                : MapHelium.nativeBearing(pts.get(a - 1).lat, pts.get(a - 1).lon, point.lat, point.lon);
                        double off = notchOffsetAt(notches, d);
                        // Offsets of 0.02 or less keep the original point; larger ones move it
                        // along heading + 90, across the route, by the offset value.
                        corners.add(Math.abs(off) > 0.02 ? MapHelium.INSTANCE.geoOffset(point.lat, point.lon, heading + 90.0, off) : point);
                        if (a < b) {
                            int i2 = a + 1;
                            RoutePoint j = pts.get(i2);
                            double d2 = along[i2];
                            boolean interior = false;
                            for (NotchZone n : notches) {
                                // The segment from d to d2 counts as inside when it overlaps any
                                // zone's startAlong to endAlong range.
                                if (d2 >= n.startAlong && d <= n.endAlong) {
                                    interior = true;
                                }
                            }
                            double dd = d2 - d;
                            if (interior && dd > 8.0) {
                                // Example: a segment of length 40 gives ceil(40 / 9) = 5 steps,
                                // adding 4 points at fractions 0.2 to 0.8. A length of 8.5 gives
                                // 1, which is raised to 2 and adds only the midpoint. Inner points
                                // are interpolated linearly in latitude and longitude and reuse
                                // the heading of point a.
                                int steps = kotlin.ranges.RangesKt.coerceIn((int) Math.ceil(dd / 9.0), 2, 32);
                                int k = 1;
                                while (k < steps) {
                                    double f = (double) k / steps;
                                    double alat = (j.lat - point.lat) * f + point.lat;
                                    double alon = (j.lon - point.lon) * f + point.lon;
                                    double off2 = notchOffsetAt(notches, d + (f * dd));
                                    corners.add(Math.abs(off2) > 0.02 ? MapHelium.INSTANCE.geoOffset(alat, alon, heading + 90.0, off2) : new RoutePoint(alat, alon));
                                    k++;
                                }
                            }
                        }
                        if (a == b) {
                            break;
                        }
                        a++;
                    }
                }
            }
            Feature f2 = toLineFeature(corners);
            f2.addStringProperty("c", s.color);
            features.add(f2);
        }
        FeatureCollection fromFeatures = FeatureCollection.fromFeatures(features);
        return fromFeatures;
    }

    /**
     * Builds at most one notch per step after the first. Fewer than two points or two steps gives
     * EmptyList.INSTANCE.
     */
    public static List computeNotches(RouteResult r) {
        if (r.points.size() < 2 || r.steps.size() < 2) {
            return kotlin.collections.EmptyList.INSTANCE;
        }
        RouteGeometry profile = new RouteGeometry(r);
        ArrayList notches = new ArrayList();
        int count = r.steps.size();
        for (int i = 1; i < count; i++) {
            RouteStep next = r.steps.get(i);
            if (!skippedManeuvers.contains(next.type) && i < profile.stopDistances.length) {
                double distance = profile.stopDistances[i];
                double prev = (i - 1) < profile.stopDistances.length ? profile.stopDistances[i - 1] : 0.0d;
                // The road segment is looked up 20 before the stop distance, not going below 0,
                // plus one. It is then clamped to the last profile point and to the last segment
                // of r.points, so the roads lookup stays within the route.
                int segIdx = profile.segmentIndexAt(kotlin.ranges.RangesKt.coerceAtLeast(distance - 20.0d, 0.0d)) + 1;
                int clamp = Math.max(0, profile.points.size() - 1);
                if (segIdx > clamp) {
                    segIdx = clamp;
                }
                int clamp2 = Math.max(0, r.points.size() - 2);
                if (segIdx > clamp2) {
                    segIdx = clamp2;
                }
                Set set = kotlin.collections.SetsKt.setOf(new String[]{"off ramp", "fork", "merge"});
                String str = next.type;
                boolean highway;
                // Off ramps, forks and merges count as highway outright; other steps use
                // roads[segIdx] == 1, where a missing entry means not highway.
                if (!set.contains(str)) {
                    Integer road = kotlin.collections.CollectionsKt.getOrNull(r.roads, segIdx);
                    highway = road != null && road.intValue() == 1;
                } else {
                    highway = true;
                }
                double bias = AppUiUtils.computeLaneBias(next, highway);
                // Because highway is already true for those three types, z always equals highway.
                boolean z = kotlin.collections.SetsKt.setOf(new String[]{"off ramp", "fork", "merge"}).contains(str) || highway;
                double[] geometry = MapHelium.INSTANCE.computeNotch(prev, distance, bias, z);
                // computeNotch may return null, which adds nothing. A new zone is kept only when
                // geometry[0] is at least 10 past the previous kept zone's endAlong. For example,
                // after an end at 500, a start at 505 is dropped and a start at 510 is kept.
                if (geometry != null && (notches.isEmpty() || !(geometry[0] < ((NotchZone) kotlin.collections.CollectionsKt.last(notches)).endAlong + 10.0d))) {
                    notches.add(new NotchZone(i, geometry[0], geometry[1], geometry[2], geometry[3], bias, z));
                }
            }
        }
        return notches;
    }

    /**
     * Returns the offset from the first zone whose range holds along, with both ends included, and
     * 0 when along lies outside every zone.
     */
    public static double notchOffsetAt(List notches, double along) {
        for (NotchZone n : (List<NotchZone>) notches) {
            if (!(along < n.startAlong) && !(along > n.endAlong)) {
                return MapHelium.nativeNotchOffset(n.startAlong, n.holdAlong, n.endAlong, n.latM, along);
            }
        }
        return 0.0d;
    }

    // Formats the low 24 bits of a color as "#RRGGBB".
    public static String toHexColor(int i) {
        // Masking drops the alpha byte, so -1 formats as #FFFFFF and 0x803388F6 as #3388F6.
        return String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(i & 16777215)}, 1));
    }

    public static Feature toLineFeature(List<RoutePoint> points) {
        ArrayList<Point> coordinates = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points, 10));
        for (RoutePoint it : points) {
            // GeoJSON points take longitude first, the reverse of RoutePoint's lat, lon order.
            coordinates.add(Point.fromLngLat(it.lon, it.lat));
        }
        LineString fromLngLats = LineString.fromLngLats(coordinates);
        Feature fromGeometry = Feature.fromGeometry(fromLngLats);
        return fromGeometry;
    }

    /**
     * Returns a single span over every segment, from 0 to points.size() - 2, so buildStyledRoute
     * draws through the last point. A theme color of 0 or -14249 uses the fixed #388AF6, and any
     * other is formatted by toHexColor. Fewer than two points give an empty list.
     */
    public static List trafficSpans(RouteResult route, int themeColor) {
        List points = route.points;
        if (points.size() < 2) {
            return kotlin.collections.EmptyList.INSTANCE;
        }
        return kotlin.collections.CollectionsKt.listOf(new ColorSpan(0, points.size() - 2,
                (themeColor == -14249 || themeColor == 0) ? "#388AF6" : toHexColor(themeColor)));
    }
}
