/*
 * Turns live traffic feeds into data tied to a route. parseIncidents reads either of two JSON
 * layouts into Jam objects through parseCoordinates and buildIncident. matchToRoute then pins each
 * Jam to a start and end index on a RouteResult's point list. estimateDelay,
 * maxSeverityPerSegment, buildLiveState and describeTraffic all build on those (start, end, Jam)
 * triples, so changing a matching threshold shifts delay totals, segment severities and the
 * summary text together. All members are static, and the only shared state is the constant
 * trustedSources set.
 */
package app.map;

import com.renvovo.map.MapHelium;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// MARK: - Live traffic builders
public abstract class TrafficRoutes {
    /**
     * filterTrusted keeps a Jam only when its source equals one of these strings exactly, so
     * letter case matters.
     */
    public static final Set trustedSources = kotlin.collections.SetsKt.setOf(new String[]{"wzdx", "ny511", "nycdot", "amni"});

    /**
     * Computes Web Mercator tile indices at the fixed zoom 9, which gives 512 tiles per side.
     * Example: latitude 0, longitude 0 gives x = floor(512 * 0.5) = 256 and y = floor(512 * (1 - 0
     * / PI) / 2) = 256, so the result is Cell(256, 256).
     */
    public static Cell latLonToTile(double latitude, double longitude) {
        double zoom = 9;
        int x = (int) Math.floor(Math.pow(2.0, zoom) * ((longitude + 180) / 360));
        double latRad = latitude * Math.PI / 180;
        int y = (int) Math.floor(Math.pow(2.0, zoom) * ((1 - Math.log(1 / Math.cos(latRad) + Math.tan(latRad)) / Math.PI) / 2));
        return new Cell(x, y);
    }


    /**
     * Sums the delays of matched jams that still lie at or beyond route index from, so only
     * traffic ahead counts. A jam ending before from is skipped, and a jam starting at or after
     * from counts in full. A jam that straddles from counts pro rata by its remaining indices.
     */
    public static double estimateDelay(RouteResult r, LiveTraffic live, int from) {
        double delay = 0;
        List matched = matchLiveIncidents(r, live);
        for (Object o : matched) {
            Triple m = (Triple) o;
            int i = ((Number) m.getFirst()).intValue(), j = ((Number) m.getSecond()).intValue();
            Jam edge = (Jam) m.getThird();
            if (j < from) continue;
            if (i >= from) {
                delay += edge.delayS;
                continue;
            }
            // Example: a 120-second jam matched to indices 2..5 with from = 4 covers 4 indices, of
            // which 2 remain, so it adds 120 * 2 / 4 = 60 seconds.
            delay += edge.delayS * (j - from + 1) / (j - i + 1);
        }
        return delay;
    }


    public static Jam buildIncident(int code, int magnitude, double seconds, ArrayList pts, String source) {
        String kind;
        int level;
        // Returns null unless there are at least two points and either a nonzero magnitude or code
        // 1 or 8, so zero-magnitude reports of other kinds are dropped. Any code not listed
        // becomes HAZARD.
        if (pts.size() >= 2 && (magnitude != 0 || code == 1 || code == 8)) {
            switch (code) {
                case 1:
                    kind = "ACCIDENT";
                    break;
                case 6:
                    kind = "JAM";
                    break;
                case 7:
                    kind = "LANE_CLOSED";
                    break;
                case 8:
                    kind = "ROAD_CLOSURE";
                    break;
                case 9:
                    kind = "ROAD_WORK";
                    break;
                case 14:
                    kind = "BROKEN_DOWN";
                    break;
                default:
                    kind = "HAZARD";
                    break;
            }
            // Closures get level 3, other kinds with magnitude below 3 get level 1, and the rest
            // get level 2. describeTraffic treats level 3 as a closed road.
            if (kind.equals("ROAD_CLOSURE")) {
                level = 3;
            } else if (magnitude < 3) {
                level = kind.equals("JAM") ? 1 : 1;
            } else {
                level = 2;
            }
            // A closure whose ends are not nearly stationary gets a delay of at least 600 seconds,
            // and the geometry is thinned to at most 40 points. Example: code 8 with a 90-second
            // delay over a long stretch becomes ROAD_CLOSURE, level 3, with a 600-second delay.
            return new Jam(kind, level, (level == 3 && !isNearlyStationary(pts)) ? Math.max(seconds, 600.0) : seconds, 0, sampleEvenly(pts, 40), source);
        }
        return null;
    }


    /**
     * Gives each route segment, from point k to k+1, the highest level of any non-flow jam matched
     * over it, or 0 where no jam matches. Jams whose source is flow are removed before matching,
     * so they never raise severity here.
     */
    public static int[] maxSeverityPerSegment(RouteResult route, LiveTraffic live) {
        // A route with fewer than two points yields an empty array, and matchToRoute then returns
        // no matches.
        int[] out = new int[Math.max(0, route.points.size() - 1)];
        Iterable jams = live.jams;
        ArrayList nonFlow = new ArrayList();
        Iterator it = jams.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            if (!Intrinsics.areEqual(((Jam) o).source, "flow")) {
                nonFlow.add(o);
            }
        }
        List matched = matchToRoute(route, nonFlow);
        for (Object o : matched) {
            Triple m = (Triple) o;
            int i = ((Number) m.getFirst()).intValue(), j = ((Number) m.getSecond()).intValue();
            Jam edge = (Jam) m.getThird();
            if (i <= j) for (int k = i; k <= j; k++) {
                out[k] = Math.max(out[k], edge.level);
            }
        }
        return out;
    }


    /**
     * Keeps only the flow jams that match the route, then prices them from progressIndex.
     */
    public static LiveTraffic buildLiveState(RouteResult route, ArrayList flow, int progressIndex, double baseSeconds, double freeSeconds, long fetchedAt) {
        List matched = matchToRoute(route, flow);
        Iterable incidents = matched;
        Collection collection = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(incidents, 10));
        for (Object item : incidents) {
            Triple pair1 = (Triple) item;
            collection.add((Jam) pair1.getThird());
        }
        ArrayList jamEdges = (ArrayList) collection;
        // The temporary LiveTraffic only needs its jams, because estimateDelay reads nothing else
        // from it.
        double delay = estimateDelay(route, new LiveTraffic(0, 0, 0, jamEdges, System.currentTimeMillis(), 0), progressIndex);
        // The first three values are base plus free plus delay, base plus free, and delay.
        // Example: base 600, free 60 and delay 90 give 750, 660 and 90.
        return new LiveTraffic(baseSeconds + freeSeconds + delay, baseSeconds + freeSeconds, delay, jamEdges, fetchedAt, baseSeconds);
    }


    public static ArrayList filterTrusted(List edges) {
        ArrayList out = new ArrayList();
        for (Object o : (Iterable)edges) {
            Jam e = (Jam)o;
            if (trustedSources.contains(e.source)) {
                out.add(o);
            }
        }
        return out;
    }


    /**
     * Accepts two layouts: a top-level jams array with short keys, or else an incidents array of
     * feature objects. Any exception, such as malformed JSON or a missing required key, returns
     * null. So null means the parse failed, while an empty list means no entry was usable.
     */
    public static List parseIncidents(String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray jams = json.optJSONArray("jams");
            // With no jams array, getJSONArray throws when incidents is also missing, and the
            // catch turns that into null.
            JSONArray arr = jams == null ? json.getJSONArray("incidents") : jams;
            kotlin.ranges.IntProgression range = kotlin.ranges.RangesKt.until(0, arr.length());
            ArrayList parsed = new ArrayList();
            Iterator it = range.iterator();
            while (it.hasNext()) {
                int i = ((kotlin.collections.IntIterator) it).nextInt();
                JSONObject inc = arr.getJSONObject(i);
                JSONObject geom = inc.optJSONObject("geometry");
                JSONObject props = inc.optJSONObject("properties");
                String geometryType = geom != null ? geom.optString("type") : null;
                Jam edge;
                // In the jams layout, every entry needs a p array or the whole parse fails.
                // Missing k, m or d values default to 0.
                if (jams != null) {
                    int code = inc.optInt("k");
                    int magnitude = inc.optInt("m");
                    double seconds = inc.optDouble("d", 0.0);
                    JSONArray coordinates = inc.getJSONArray("p");
                    Intrinsics.checkNotNullExpressionValue(coordinates, "getJSONArray(...)");
                    ArrayList pts = parseCoordinates(coordinates, false);
                    String source = inc.optString("s");
                    // A missing or blank s value is stored as cell.
                    if (kotlin.text.StringsKt.isBlank(source))
                        source = "cell";
                    edge = buildIncident(code, magnitude, seconds, pts, source);
                } else if (Intrinsics.areEqual(geometryType, "LineString") && props != null) {
                    int code = props.optInt("iconCategory");
                    int magnitude = props.optInt("magnitudeOfDelay");
                    double seconds = props.optDouble("delay", 0.0);
                    JSONArray coordinates = geom.getJSONArray("coordinates");
                    Intrinsics.checkNotNullExpressionValue(coordinates, "getJSONArray(...)");
                    ArrayList pts = parseCoordinates(coordinates, true);
                    edge = buildIncident(code, magnitude, seconds, pts, "tomtom");
                } else {
                    edge = null;
                }
                if (edge != null) {
                    parsed.add(edge);
                }
            }
            return parsed;
        } catch (Throwable e) {
            return null;
        }
    }


    /**
     * Returns true when the first and last points are under 10 apart by MapHelium.nativeHaversine;
     * points in between are ignored. An empty list throws NoSuchElementException, and both callers
     * here pass at least two points.
     */
    public static boolean isNearlyStationary(List pts) {
        return MapHelium.nativeHaversine(((RoutePoint) kotlin.collections.CollectionsKt.first(pts)).lat, ((RoutePoint) kotlin.collections.CollectionsKt.first(pts)).lon, ((RoutePoint) kotlin.collections.CollectionsKt.last(pts)).lat, ((RoutePoint) kotlin.collections.CollectionsKt.last(pts)).lon) < 10;
    }


    /**
     * With latFirst true, element 1 of each pair is passed first to RoutePoint and element 0 second;
     * with false, the pair is passed in order. A row that is not an array of at least two numbers
     * throws JSONException.
     */
    public static ArrayList parseCoordinates(JSONArray rows, boolean latFirst) throws JSONException {
        kotlin.ranges.IntProgression range = kotlin.ranges.RangesKt.until(0, rows.length());
        ArrayList out = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator it = range.iterator();
        while (it.hasNext()) {
            JSONArray pair = rows.getJSONArray(((kotlin.collections.IntIterator) it).nextInt());
            out.add(latFirst ? new RoutePoint(pair.getDouble(1), pair.getDouble(0)) : new RoutePoint(pair.getDouble(0), pair.getDouble(1)));
        }
        return out;
    }


    /**
     * Matches the jams already stored in a LiveTraffic; estimateDelay and describeTraffic both go
     * through here.
     */
    public static List matchLiveIncidents(RouteResult route, LiveTraffic live) {
        return matchToRoute(route, live.jams);
    }


    /**
     * Returns (start index, end index, Jam) triples in input order for the jams that lie along the
     * route, and drops the rest. Jams with fewer than two points are removed first, which also
     * keeps isNearlyStationary away from empty lists.
     */
    public static List matchToRoute(RouteResult route, List incidents) {
        List routePoints = route.points;
        if (routePoints.size() < 2) {
            return kotlin.collections.EmptyList.INSTANCE;
        }
        ArrayList output = new ArrayList();
        Iterable filtered = incidents;
        ArrayList mapped = new ArrayList();
        Iterator it = filtered.iterator();
        while (it.hasNext()) {
            Object element1 = it.next();
            if (((Jam) element1).pts.size() > 1) {
                mapped.add(element1);
            }
        }
        Iterator itr = ((Iterable) mapped).iterator();
        // Each pass of the outer loop checks one jam. The labelled block exits with candidate set
        // on a match. The bare break after the checks falls through to candidate = null, so a jam
        // that fails adds nothing.
        while (true) {
            Triple candidate;
            outer:
            {
                while (true) {
                    if (!itr.hasNext()) {
                        return output;
                    }
                    Object element2 = itr.next();
                    Jam edge = (Jam) element2;
                    RoutePoint start = (RoutePoint) kotlin.collections.CollectionsKt.first(edge.pts);
                    List pts = edge.pts;
                    RoutePoint end = (RoutePoint) kotlin.collections.CollectionsKt.last(pts);
                    RoutePoint mid = (RoutePoint) pts.get(pts.size() / 2);
                    // nearestPoint returns a pair of route index and distance; the start point is
                    // looked up from index 0.
                    Pair startNear = TileMath.nearestPoint(routePoints, start.lat, start.lon, 0);
                    // A jam whose ends nearly coincide is treated as a point and matched to a
                    // single index when its start is within 25 of the route.
                    if (isNearlyStationary(pts)) {
                        if (((Number) startNear.getSecond()).doubleValue() < 25) {
                            candidate = new Triple(startNear.getFirst(), startNear.getFirst(), edge);
                            break outer;
                        }
                    } else {
                        int si = ((Number) startNear.getFirst()).intValue();
                        // The end lookup passes the start's index si, tying the end match to the
                        // start match.
                        Pair endNear = TileMath.nearestPoint(routePoints, end.lat, end.lon, si);
                        float incidentBearing = MapHelium.nativeBearing(start.lat, start.lon, end.lat, end.lon);
                        // The route direction is taken from the start index to the point after the
                        // end index, then compared with the jam's own start-to-end bearing.
                        float routeBearing = MapHelium.nativeBearing(((RoutePoint) routePoints.get(si)).lat, ((RoutePoint) routePoints.get(si)).lon, ((RoutePoint) routePoints.get(((Number) endNear.getFirst()).intValue() + 1)).lat, ((RoutePoint) routePoints.get(((Number) endNear.getFirst()).intValue() + 1)).lon);
                        // The start, end and midpoint must all be within 60 of the route, and the
                        // two bearings must differ by under 70 degrees. The expression folds the
                        // difference into -180..180: bearings 350 and 10 give 880 % 360 - 180 =
                        // -20, an absolute difference of 20 degrees, so the jam matches.
                        if (((Number) startNear.getSecond()).doubleValue() < 60 && ((Number) endNear.getSecond()).doubleValue() < 60 && TileMath.distanceToRoute(routePoints, mid.lat, mid.lon) < 60 && Math.abs((incidentBearing - routeBearing + 540.0F) % 360.0F - 180.0F) < 70.0F) {
                            candidate = new Triple(startNear.getFirst(), endNear.getFirst(), edge);
                            break outer;
                        }
                    }
                    break;
                }
                candidate = null;
            }
            if (candidate != null) {
                output.add(candidate);
            }
        }
    }


    /**
     * Summarises a route's live traffic as one line of text, counting only the jams that match the
     * route.
     */
    public static String describeTraffic(RouteResult route) {
        LiveTraffic live = route.live;
        if (live == null) return "Typical traffic";

        Iterable iterable = matchLiveIncidents(route, live);
        Collection newList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            newList.add((Jam) ((Triple) item).getThird());
        }
        List incidents = (List)newList;

        String baseMessage;
        String slowdownText;

        // Any matched jam of level 3, which buildIncident gives only to closures, overrides the
        // delay text.
        if (!incidents.isEmpty()) {
            Iterator iterator2 = incidents.iterator();
            while (iterator2.hasNext()) {
                Object sev = iterator2.next();
                if (((Jam) sev).level >= 3) {
                    return "Road closed on this way";
                }
            }
        }

        // Under 60 seconds of delay, the text depends only on whether any jam matched. Otherwise,
        // a 300-second delay with two matched jams gives "+", then formatDuration(300), then "
        // traffic · 2 slowdowns"; with one jam the s is dropped.
        if (live.delaySeconds < 60) {
            baseMessage = incidents.isEmpty() ?  "Live traffic, clear" : "Light traffic";
        } else {
            String duration = AppUiUtils.formatDuration(live.delaySeconds);
            String plural = incidents.size() == 1 ? "" : "s";
            slowdownText = "+" + duration + " traffic";
            String s1 = " \u00b7 ";
            String s2 = slowdownText + s1;
            String s3 = incidents.size() + " slowdown" + plural;
            baseMessage = s2 + s3;
        }
        return baseMessage;
    }


    /**
     * Returns the list itself when it has at most max points. Otherwise it picks max points, and
     * the first and last points are always included. Example: with 100 points and max 40, sample 1
     * maps to round(99 / 39) = round(2.54) = 3, and sample 39 maps to 99.
     */
    public static List sampleEvenly(List points, int max) {
        if (points.size() > max) {
            kotlin.ranges.IntProgression range = kotlin.ranges.RangesKt.until(0, max);
            ArrayList sampled = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator it = range.iterator();
            while (it.hasNext()) {
                // spread the sample indices evenly over the whole list
                int index = kotlin.math.MathKt.roundToInt((double) ((kotlin.collections.IntIterator) it).nextInt() * (points.size() - 1) / (max - 1));
                int lastIndex = points.size() - 1;
                if (index > lastIndex) {
                    index = lastIndex;
                }
                sampled.add((RoutePoint) points.get(index));
            }
            points = sampled;
        }
        return points;
    }
}
