/*
 * Turns decoded road lines into a flat list of extruded polygons (road slabs, raised edges, centre
 * lines, lane dashes and support columns), each carrying a base height, a top height and a colour.
 * buildFromVector runs a fixed pipeline: drop ferries and one-point lines, clip every line to the
 * zoom-14 tile holding its arc-length midpoint, drop duplicates, join lines that meet end to end,
 * then project each line to local meters and emit polygons. The helpers below it handle sampling,
 * mitered side offsets, end tapers, proximity tests and zoom-dependent style expressions. All
 * emitted polygons share one output list, which stops growing once it holds MAX_DECKS entries.
 */
package app.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds road deck polygons (surface, edges, lane markings and arrows) from decoded
 * road lines. Each line is first clipped to the zoom-14 tile that holds its midpoint.
 */
public final class RoadOutliner {

    /** Road classes the outliner styles. */
    public static final List<String> ROAD_CLASSES = java.util.Arrays.asList(
            "motorway", "motorway_link", "link", "trunk_primary", "secondary_tertiary",
            "minor", "service", "path", "rail");

    /** Output is capped at this many decks. */
    private static final int MAX_DECKS = 9000;

    /**
     * Per-axis tolerance in meters used by isSamePoint. Endpoints closer than this in both the
     * north and east directions count as one vertex when joining lines and when deciding whether
     * an end is terminal.
     */
    private static final double VERTEX_MATCH_M = 1.5;

    /**
     * BBox as [minLat, minLon, maxLat, maxLon] around a center at {@code radiusMeters}.
     */
    public static double[] boundingBox(double lat, double lon, double radiusMeters) {
        // 111,320 m is roughly one degree of latitude, so 1113.2 m gives dLat = 0.01°.
        double dLat = radiusMeters / 111_320.0;
        // A degree of longitude shrinks with cos(lat). At 60° the same radius spans twice as many
        // degrees of longitude (0.02° for 1113.2 m), and the span grows without bound toward the
        // poles.
        double dLon = radiusMeters / (Math.cos(Math.toRadians(lat)) * 111_320.0);
        return new double[]{lat - dLat, lon - dLon, dLat + lat, dLon + lon};
    }

    /**
     * @return decks for all lines, in line order.
     * @param features decoded road lines; ferries and single-point lines are skipped.
     * @param barrierLines polyline whose nearby parallel road segments get {@code bridgeHex}.
     * @param laneWidths per-class width and colour overrides.
     */
    public static ArrayList buildFromVector(List features, List barrierLines, String roadStyle,
                                            double zoom, String bridgeHex,
                                            java.util.LinkedHashMap laneWidths) {
        // Shared by every stage below. Each emitting loop checks its size against MAX_DECKS.
        final ArrayList out = new ArrayList();

        // Ferries aren't roads.
        ArrayList land = new ArrayList();
        for (Object o : (Iterable) features) {
            RoadFeature l = (RoadFeature) o;
            if (l.cls.equals("ferry")) continue;
            // A line needs at least two points to have a segment. The midpoint and clipping code
            // below index pts.size() - 1 segments and would fail on shorter lists.
            if (l.pts.size() <= 1) continue;
            land.add(o);
        }

        // Clip each line to the zoom-14 tile that holds its midpoint.
        ArrayList split = new ArrayList();
        for (Object lo : land) {
            RoadFeature l = (RoadFeature) lo;
            List pts = l.pts;
            int segs = pts.size() - 1;
            double[] segLen = new double[segs];
            for (int i = 0; i < segs; i++) {
                RoutePoint p0 = (RoutePoint) pts.get(i), p1 = (RoutePoint) pts.get(i + 1);
                // Lengths are in degrees, with longitude scaled by cos of the segment's start
                // latitude. They are only compared with each other to find the midpoint, so they
                // do not need to be in meters.
                segLen[i] = Math.hypot(Math.cos(Math.toRadians(p0.lat)) * (p1.lon - p0.lon), p1.lat - p0.lat);
            }
            double total = 0.0;
            for (int i = 0; i < segs; i++) total += segLen[i];
            double half = total / 2;
            RoutePoint mid = null;
            for (int i = 0; i < segs; i++) {
                // Walks the segments, subtracting each whole segment until the remaining half fits
                // inside one. Example: segLen [3, 5] gives total 8 and half 4; 4 > 3 leaves half =
                // 1, then 1 <= 5 gives t = 0.2 on the second segment.
                if (!(half <= segLen[i])) {
                    half -= segLen[i];
                    continue;
                }
                // Guards against dividing by a zero-length segment.
                double t = segLen[i] < 1e-12 ? 0.0 : half / segLen[i];
                RoutePoint p0 = (RoutePoint) pts.get(i), p1 = (RoutePoint) pts.get(i + 1);
                mid = new RoutePoint((p1.lat - p0.lat) * t + p0.lat, (p1.lon - p0.lon) * t + p0.lon);
                break;
            }
            // Used when no segment absorbs the remaining half, for example after rounding or with
            // NaN lengths.
            if (mid == null) mid = (RoutePoint) kotlin.collections.CollectionsKt.last(pts);

            // These are Web Mercator slippy-map tile indices at zoom 14, with 16384 tiles per
            // axis. Longitude 0 maps to x = 8192.
            double tileX = Math.floor(Math.pow(2.0, 14) * ((mid.lon + 180.0) / 360.0));
            double latRad = mid.lat * Math.PI / 180.0;
            double tileY = Math.floor(Math.pow(2.0, 14)
                    * ((1.0 - Math.log(1.0 / Math.cos(latRad) + Math.tan(latRad)) / Math.PI) / 2.0));
            // Tile y grows southward, so row tileY + 1 gives the southern edge.
            double south = TileMath.tileToLat(tileY + 1, 14);
            double west = TileMath.tileToLon(tileX, 14);
            double north = TileMath.tileToLat(tileY, 14);
            double east = TileMath.tileToLon(tileX + 1, 14);

            // Liang-Barsky clip of each segment; runs inside the tile become pieces.
            ArrayList pieces = new ArrayList();
            ArrayList current = new ArrayList();
            for (int i = 0; i < pts.size() - 1; i++) {
                RoutePoint p0 = (RoutePoint) pts.get(i), p1 = (RoutePoint) pts.get(i + 1);
                double dLon = p1.lon - p0.lon;
                double dLat = p1.lat - p0.lat;
                // Each pair holds (p, q) for one tile edge in the order west, east, south, north.
                // p is how fast the segment parameter crosses that edge, and q is how far inside
                // the edge p0 lies.
                List edges = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                        new kotlin.Pair(-dLon, p0.lon - west),
                        new kotlin.Pair(dLon, east - p0.lon),
                        new kotlin.Pair(-dLat, p0.lat - south),
                        new kotlin.Pair(dLat, north - p0.lat)});
                boolean inside = true;
                double tIn = 0.0, tOut = 1.0;
                for (kotlin.Pair edge : (List<kotlin.Pair>) edges) {
                    double p = ((Number) edge.getFirst()).doubleValue();
                    double q = ((Number) edge.getSecond()).doubleValue();
                    // A zero p means the segment runs parallel to this edge. It is entirely
                    // outside when p0 lies beyond the edge (q < 0).
                    if (p == 0.0) {
                        if (q < 0.0) inside = false;
                        continue;
                    }
                    // A negative p means the segment enters across this edge, so it raises the
                    // entry parameter. A positive p means it leaves, so it lowers the exit
                    // parameter.
                    if (p < 0.0) tIn = Math.max(tIn, q / p);
                    else tOut = Math.min(tOut, q / p);
                }
                // The visible part of the segment is the parameter range [tIn, tOut]. It is empty
                // when tIn > tOut.
                if (inside && !(tIn > tOut)) {
                    // A new run starts when none is open or when this segment enters the tile part
                    // way along. Any previous run with at least two points is kept first.
                    if (current.isEmpty() || tIn > 0.0) {
                        if (current.size() > 1) pieces.add(current);
                        current = kotlin.collections.CollectionsKt.arrayListOf(new RoutePoint[]{new RoutePoint(dLat * tIn + p0.lat, tIn * dLon + p0.lon)});
                    }
                    // When tOut is 1 this is p1 itself, so the next segment extends the same run
                    // from there.
                    current.add(new RoutePoint(dLat * tOut + p0.lat, dLon * tOut + p0.lon));
                    // The segment leaves the tile before its end, so the run closes here.
                    if (tOut < 1.0) {
                        pieces.add(current);
                        current = new ArrayList();
                    }
                } else {
                    // The segment lies fully outside the tile, which ends any open run.
                    if (current.size() > 1) pieces.add(current);
                    current = new ArrayList();
                }
            }
            if (current.size() > 1) pieces.add(current);
            for (Object piece : pieces) {
                // Every inside run becomes a separate feature copied from its source line with the
                // run's points.
                split.add(RoadFeature.copy(l, false, (List) piece, 23));
            }
        }

        // Drop degenerate pieces left after clipping.
        ArrayList multi = new ArrayList();
        for (Object sp : split) if (((RoadFeature) sp).pts.size() > 1) multi.add(sp);

        // Drop duplicate lines, regardless of direction.
        java.util.HashSet seen = new java.util.HashSet();
        ArrayList unique = new ArrayList();
        for (Object uo : multi) {
            RoadFeature l = (RoadFeature) uo;
            List ks = new ArrayList();
            for (Object po : (Iterable) l.pts) {
                RoutePoint p = (RoutePoint) po;
                // Vertices are keyed at 1e-6 degree resolution, so points differing by less than
                // about 0.1 m of latitude share a key.
                ks.add(kotlin.math.MathKt.roundToLong(p.lat * 1e6) + "," + kotlin.math.MathKt.roundToLong(p.lon * 1e6));
            }
            String a = (String) kotlin.collections.CollectionsKt.first(ks);
            String b = (String) kotlin.collections.CollectionsKt.last(ks);
            // Reversing the key list when its first key sorts after its last gives a line and its
            // reverse the same key. The comparison is on strings, not numbers, but it is
            // consistent.
            if (a.compareTo(b) > 0) ks = kotlin.collections.CollectionsKt.reversed(ks);
            String key = kotlin.collections.CollectionsKt.joinToString(ks, ";", "", "", -1, "...", null);
            // Only class, layer and geometry form the key, so lines differing only in other fields
            // count as duplicates. The first occurrence is kept.
            if (seen.add(l.cls + "|" + l.layer + "|" + key)) unique.add(uo);
        }
        // A mutable copy is needed because the join loop below replaces and removes entries in
        // place.
        ArrayList lines = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(unique);

        /*
         * Join lines of the same class, layer and ramp flag that meet end to end.
         * Lines sharing both ends are dropped instead of being joined into a loop.
         */
        for (int index = 0; index < lines.size(); ) {
            RoadFeature first = (RoadFeature) lines.get(index);
            Integer match = null;
            for (int other = 0; other < lines.size(); other++) {
                if (other == index) continue;
                RoadFeature candidate = (RoadFeature) lines.get(other);
                if (!candidate.cls.equals(first.cls) || candidate.layer != first.layer
                        || candidate.ramp != first.ramp) continue;
                // The four end pairings are tested in this order, and the first matching line in
                // list order is taken.
                if (isSamePoint((RoutePoint) kotlin.collections.CollectionsKt.last(first.pts), (RoutePoint) kotlin.collections.CollectionsKt.first(candidate.pts))
                        || isSamePoint((RoutePoint) kotlin.collections.CollectionsKt.last(first.pts), (RoutePoint) kotlin.collections.CollectionsKt.last(candidate.pts))
                        || isSamePoint((RoutePoint) kotlin.collections.CollectionsKt.first(first.pts), (RoutePoint) kotlin.collections.CollectionsKt.last(candidate.pts))
                        || isSamePoint((RoutePoint) kotlin.collections.CollectionsKt.first(first.pts), (RoutePoint) kotlin.collections.CollectionsKt.first(candidate.pts))) {
                    match = other;
                    break;
                }
            }
            if (match == null) { index++; continue; }
            RoadFeature second = (RoadFeature) lines.get(match);
            // True when both ends of the two lines coincide in either orientation, meaning the
            // pair would close into a loop. In that case first is left unchanged and second is
            // only removed.
            boolean sameEnds = isSamePoint((RoutePoint) kotlin.collections.CollectionsKt.first(first.pts), (RoutePoint) kotlin.collections.CollectionsKt.first(second.pts))
                    && isSamePoint((RoutePoint) kotlin.collections.CollectionsKt.last(first.pts), (RoutePoint) kotlin.collections.CollectionsKt.last(second.pts))
                    || isSamePoint((RoutePoint) kotlin.collections.CollectionsKt.first(first.pts), (RoutePoint) kotlin.collections.CollectionsKt.last(second.pts))
                    && isSamePoint((RoutePoint) kotlin.collections.CollectionsKt.last(first.pts), (RoutePoint) kotlin.collections.CollectionsKt.first(second.pts));
            ArrayList merged;
            // In each of the four cases, drop(…, 1) removes the shared vertex so it appears once.
            // The merged line always keeps first's direction of travel, reversing second where
            // needed.
            if (isSamePoint((RoutePoint) kotlin.collections.CollectionsKt.last(first.pts), (RoutePoint) kotlin.collections.CollectionsKt.first(second.pts))) {
                merged = (ArrayList) kotlin.collections.CollectionsKt.plus(
                        (java.util.Collection) first.pts,
                        kotlin.collections.CollectionsKt.drop(second.pts, 1));
            } else if (isSamePoint((RoutePoint) kotlin.collections.CollectionsKt.last(first.pts), (RoutePoint) kotlin.collections.CollectionsKt.last(second.pts))) {
                merged = (ArrayList) kotlin.collections.CollectionsKt.plus(
                        (java.util.Collection) first.pts,
                        kotlin.collections.CollectionsKt.drop(kotlin.collections.CollectionsKt.reversed(second.pts), 1));
            } else if (isSamePoint((RoutePoint) kotlin.collections.CollectionsKt.first(first.pts), (RoutePoint) kotlin.collections.CollectionsKt.last(second.pts))) {
                merged = (ArrayList) kotlin.collections.CollectionsKt.plus(
                        (java.util.Collection) second.pts,
                        kotlin.collections.CollectionsKt.drop(first.pts, 1));
            } else {
                merged = (ArrayList) kotlin.collections.CollectionsKt.plus(
                        (java.util.Collection) kotlin.collections.CollectionsKt.reversed(second.pts),
                        kotlin.collections.CollectionsKt.drop(first.pts, 1));
            }
            if (!sameEnds) {
                // The merged line is one-way only if both parts were.
                lines.set(index, RoadFeature.copy(first,
                        first.oneway && second.oneway, merged, 19));
            }
            // intValue() selects List.remove(int), which removes by position. Passing the Integer
            // itself would call remove(Object).
            lines.remove(match.intValue());
            // Removing an entry before index shifts the merged line down by one, so index follows
            // it.
            if (match < index) index--;
        }
        // Built after joining, with two (line, point) entries per line: its first and its last
        // vertex.
        ArrayList endpoints = new ArrayList();
        for (RoadFeature l : (ArrayList<RoadFeature>) lines) {
            kotlin.collections.CollectionsKt.addAll(endpoints, kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                    new kotlin.Pair(l, kotlin.collections.CollectionsKt.first(l.pts)), new kotlin.Pair(l, kotlin.collections.CollectionsKt.last(l.pts))}));
        }

        for (RoadFeature l : (ArrayList<RoadFeature>) lines) {
            if (out.size() >= MAX_DECKS) break;

            // Equirectangular meters around the line's own anchor.
            List pts = l.pts;
            // Local equirectangular projection anchored at the first vertex, with x east and y
            // north in meters. The error stays small because each line was clipped to one zoom-14
            // tile, about 2.4 km across at the equator.
            double alat = ((RoutePoint) pts.get(0)).lat, alon = ((RoutePoint) pts.get(0)).lon;
            double mPerLon = Math.cos(Math.toRadians(alat)) * 111_320.0;
            double[] mx = new double[pts.size()], my = new double[pts.size()];
            for (int i = 0; i < mx.length; i++) {
                mx[i] = (((RoutePoint) pts.get(i)).lon - alon) * mPerLon;
                my[i] = (((RoutePoint) pts.get(i)).lat - alat) * 111_320.0;
            }
            // cum[i] is the arc length in meters up to vertex i, with cum[0] = 0.
            double[] cum = new double[pts.size()];
            for (int i = 1; i < cum.length; i++)
                cum[i] = Math.hypot(mx[i] - mx[i - 1], my[i] - my[i - 1]) + cum[i - 1];
            double len = kotlin.collections.ArraysKt.last(cum);
            // Lines shorter than 2 m produce no polygons.
            if (len < 2.0) continue;

            // An end is terminal unless another line on the same layer starts or ends there.
            boolean buTerm = true, bvTerm = true;
            // The start is terminal unless any other line on the same layer, of any class, has an
            // endpoint within isSamePoint tolerance of it.
            if (!endpoints.isEmpty()) {
                for (java.util.Iterator it = endpoints.iterator(); it.hasNext();) {
                    kotlin.Pair ep = (kotlin.Pair) it.next();
                    RoadFeature o = (RoadFeature) ep.getFirst(); RoutePoint c = (RoutePoint) ep.getSecond();
                    if (o != l && o.layer == l.layer && isSamePoint((RoutePoint) kotlin.collections.CollectionsKt.first(pts), c)) { buTerm = false; break; }
                }
            }
            // The same test for the last vertex.
            if (!endpoints.isEmpty()) {
                for (java.util.Iterator it = endpoints.iterator(); it.hasNext();) {
                    kotlin.Pair ep = (kotlin.Pair) it.next();
                    RoadFeature o = (RoadFeature) ep.getFirst(); RoutePoint c = (RoutePoint) ep.getSecond();
                    if (o != l && o.layer == l.layer && isSamePoint((RoutePoint) kotlin.collections.CollectionsKt.last(pts), c)) { bvTerm = false; break; }
                }
            }
            String rk = l.cls;
            // Maps class and ramp flag to a key of ROAD_CLASSES for the width override. Example:
            // "primary" with ramp becomes "link", "track" becomes "service", and any unlisted
            // class becomes "minor".
            String laneKey = rk.equals("motorway")
                    ? (l.ramp ? "motorway_link" : "motorway")
                    : (l.ramp && (rk.equals("trunk") || rk.equals("primary")
                            || rk.equals("secondary") || rk.equals("tertiary")))
                    ? "link"
                    : (rk.equals("trunk") || rk.equals("primary"))
                    ? "trunk_primary"
                    : (rk.equals("secondary") || rk.equals("tertiary"))
                    ? "secondary_tertiary"
                    : ((rk.equals("service") || rk.equals("track"))
                    ? "service"
                    : rk.equals("path")
                    ? "path"
                    : rk.equals("rail") || rk.equals("transit")
                    ? "rail"
                    : "minor");
            DeckSize ovr = (DeckSize) laneWidths.get(laneKey);
            // 78271.517 m/px is the resolution at zoom 0 on the equator for 256-px tiles. It
            // shrinks with cos(lat) and halves per zoom level, giving about 1.194 m/px at zoom 16
            // on the equator.
            double mPerPx = Math.cos(Math.toRadians(alat)) * 78271.517 / Math.pow(2.0, zoom);
            double laneWidth;
            // An override width is given in pixels and is converted to meters here.
            if (ovr != null && ovr.outer != null && ovr.outer.doubleValue() > 0) {
                laneWidth = ovr.outer.doubleValue() * mPerPx;
            } else {
                double widthPx;
                // The switch uses the raw class, not laneKey, so ramps share their class's default
                // width.
                switch (rk) {
                    case "motorway":
                        widthPx = exponentialWidth(zoom, 1.4, 6, 3, 40);
                        break;
                    case "trunk": case "primary":
                        widthPx = exponentialWidth(zoom, 1.3, 10, 3, 23);
                        break;
                    case "secondary": case "tertiary":
                        widthPx = exponentialWidth(zoom, 1.3, 10, 3, 23);
                        break;
                    case "rail": case "transit":
                        widthPx = exponentialWidth(zoom, 1.3, 14, 2, 7);
                        break;
                    case "path":
                        widthPx = exponentialWidth(zoom, 1.2, 13, 1, 10);
                        break;
                    default:
                        widthPx = exponentialWidth(zoom, 1.55, 13, 1.8, 20);
                        break;
                }
                // Example: a motorway at zoom 16 on the equator gets about 12.4 px, which is about
                // 14.8 m. Default widths never fall below 6 m, or 3 m for paths.
                laneWidth = Math.max((rk.equals("path")) ? 3.0 : 6.0, Math.cos(Math.toRadians(alat)) * 78271.517 / Math.pow(2.0, zoom) * widthPx);
            }
            // The 1.5 m floor matters mainly for small override widths.
            laneWidth = Math.max(1.5, laneWidth);

            // The inner slab defaults to 84% of the road width. Example: laneWidth 10 gives inner
            // 8.4 and halfInner 0.8.
            double innerWidth = ovr != null && ovr.inner != null && ovr.inner.doubleValue() > 0
                    ? ovr.inner.doubleValue() * mPerPx : 0.84 * laneWidth;
            // Capping inner at the road width keeps (laneWidth - innerWidth) from going negative
            // before the 0.3 m floor applies.
            innerWidth = kotlin.ranges.RangesKt.coerceAtMost(innerWidth, laneWidth);
            double halfRoad = laneWidth / 2, halfInner = Math.max(0.3, (laneWidth - innerWidth) / 2);

            // Two style names pick their own palettes, and any other name falls through to the
            // last one.
            boolean isDarkStyle = roadStyle.equals("fiord");
            boolean lightTile = roadStyle.equals("liberty");
            boolean isRailCls = rk.equals("rail") || rk.equals("transit");
            boolean isMajCls = rk.equals("motorway") || rk.equals("trunk") || rk.equals("primary")
                    || rk.equals("secondary") || rk.equals("tertiary");
            // Colours are ordered road, edge, slab, stripe, center, pier, as read back below. Only
            // road and edge can be overridden per class.
            DeckPaint textile = lightTile
                    ? new DeckPaint(isRailCls ? "#BBBBBB" : rk.equals("motorway") ? "#FFCC88" : isMajCls ? "#FFEEAA" : "#FFFFFF",
                            isMajCls ? "#E9AC77" : "#C9C3BA", "#D8D0C4", "#FFFFFF", "#F0A030", "#B7AFA4")
                    : isDarkStyle
                    ? new DeckPaint(isRailCls ? "#2A3540" : isMajCls ? "#3C4357" : "#4A5573", "#5A678C", "#343B4D", "#8A94B0", "#C8B070", "#2C3242")
                    : new DeckPaint(isRailCls ? "#232323" : "#1B1B1D", "#4A4A4A", "#2C2C2E", "#77777A", "#9C8A48", "#1F1F21");
            String roadHex = ovr != null && ovr.road != null ? ovr.road : textile.road;
            String edgeHex = ovr != null && ovr.edge != null ? ovr.edge : textile.edge;
            DeckPaint tp = new DeckPaint(roadHex, edgeHex, textile.slab, textile.stripe, textile.center, textile.pier);

            // Full deck height is 7 m per layer, with layers below 1 treated as 1.
            double deckHeight = Math.max(1, l.layer) * 7.0;
            // Each end ramp is capped at 35% of the line length, so the two ramps never meet on a
            // short line.
            double edgeTaperLen = Math.min(60.0, len * 0.35);
            double arrowPitch = 36;
            double arrowStart = 18;
            // Holds one flag per segment. A segment is flagged when its midpoint lies near
            // barrierLines, read as one polyline of RoutePoints, and it runs parallel to it.
            // Flagged segments take bridgeHex for their inner slab. The heading is a bearing
            // clockwise from north, matching isNearPolyline.
            boolean[] inTunnel = new boolean[Math.max(0, mx.length - 1)];
            for (int i = 0; i < inTunnel.length; i++)
                inTunnel[i] = barrierLines.size() > 1 && isNearPolyline(barrierLines,
                        (((RoutePoint) pts.get(i)).lat + ((RoutePoint) pts.get(i + 1)).lat) / 2,
                        (((RoutePoint) pts.get(i)).lon + ((RoutePoint) pts.get(i + 1)).lon) / 2,
                        Math.atan2(mx[i + 1] - mx[i], my[i + 1] - my[i]));

            // Stations every 2 m along terminal ends; one at a road width from joined ends.
            ArrayList joins = new ArrayList();
            // Example: a 60 m ramp gives 30 stations at 2, 4, …, 60 m, so the smoothstep rise is
            // drawn as short steps.
            int taperSteps = (int) (edgeTaperLen / 2.0);
            if (buTerm) for (int s = 1; s <= taperSteps; s++)
                joins.add(s * 2.0);
            if (bvTerm) for (int s = 1; s <= taperSteps; s++)
                joins.add(len - s * 2.0);
            // A joined end gets one station a full road width in, the boundary that isInnerRange
            // tests.
            if (!buTerm)
                joins.add(2 * halfRoad);
            if (!bvTerm)
                joins.add(len - 2 * halfRoad);

            // Vertex and join stations, sorted, at least 0.2 m apart, ending at the line's end.
            ArrayList events = (ArrayList) kotlin.collections.CollectionsKt.plus(
                    (java.util.Collection) kotlin.collections.ArraysKt.toList(cum),
                    joins);
            ArrayList inRange = new ArrayList();
            for (Object eo : events) {
                double v = ((Number) eo).doubleValue();
                if (0.0 <= v && v <= len) inRange.add(eo);
            }
            ArrayList stations = new ArrayList();
            for (Number vn : (Iterable<Number>) kotlin.collections.CollectionsKt.sorted(inRange)) {
                double s = vn.doubleValue();
                if (stations.isEmpty() || s - ((Number) kotlin.collections.CollectionsKt.last(stations)).doubleValue() > 0.2) stations.add(s);
            }
            // Thinning can drop len itself, for example when a vertex sits at len - 0.1.
            // Overwriting the last station with len makes the polygons reach the line's end.
            if (((Number) kotlin.collections.CollectionsKt.last(stations)).doubleValue() < len - 1e-6)
                stations.set(stations.size() - 1, len);

            // One frame per station, with normals mitered at interior vertices.
            ArrayList frames = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(stations, 10));
            for (Number so : (ArrayList<Number>) stations) {
                frames.add(sampleAlongLine(cum, mx, my, pts, so.doubleValue(), true));
            }

            // Half-width of the centre line and lane dashes: at least 0.12 m, or 2.5% of the half
            // road.
            double hLip = Math.max(0.12, 0.025 * halfRoad);
            boolean arrowsOn = !rk.equals("rail") && !rk.equals("transit") && !rk.equals("path");
            // Example: a one-way motorway gets 3 here, which yields two dash lines between lanes.
            int arrowCount = (l.oneway && arrowsOn)
                    ? (rk.equals("motorway") ? 3 : rk.equals("trunk") ? 2 : rk.equals("primary") ? 2 : 1) : 0;
            double dashPitch = Math.max(9.0, 1.6 * halfRoad);

            int next;
            // s jumps to the end of each merged run, so every polygon covers a stretch of stations
            // sharing one state.
            for (int s = 0; s < stations.size() - 1 && out.size() < MAX_DECKS; s = next) {
                double d0 = ((Number) stations.get(s)).doubleValue();
                next = s + 1;
                double midDist = (((Number) stations.get(next)).doubleValue() + d0) / 2;
                // Height, tunnel flag and inner-range state are sampled at the midpoint of each
                // station interval and treated as constant across it.
                double taper = edgeTaper(buTerm, bvTerm, len, edgeTaperLen, deckHeight, midDist);
                boolean tunnel = inTunnel[segmentIndex(cum, pts, midDist)];
                boolean center = isInnerRange(buTerm, halfRoad, bvTerm, len, midDist);

                // Extend the run while height, tunnel and inner-range state stay the same.
                for (; next < stations.size() - 1; next++) {
                    double e0 = ((Number) stations.get(next)).doubleValue();
                    double m2 = (((Number) stations.get(next + 1)).doubleValue() + e0) / 2;
                    if (Math.abs(edgeTaper(buTerm, bvTerm, len, edgeTaperLen, deckHeight, m2) - taper) > 1e-6
                            || inTunnel[segmentIndex(cum, pts, m2)] != tunnel
                            || isInnerRange(buTerm, halfRoad, bvTerm, len, m2) != center) break;
                }

                // Flat stretches keep at least 0.08 m of thickness, and the deck's underside sits
                // 1.2 m below its top.
                double baseH = Math.max(taper, 0.08);
                double floor = Math.max(0.0, taper - 1.2);
                // Edge strips rise 1 m above the deck only away from joined ends and where the
                // deck is higher than 0.6 m. Elsewhere they are flush with the deck.
                double ghostH = center && taper > 0.6 ? taper + 1.0 : baseH;

                // Positive lateral offsets lie to the left of travel, because the normal is the
                // direction turned 90° counter-clockwise. The inner slab spans yInner to yRing,
                // and each edge strip is halfInner wide.
                double yOuter = -halfRoad;
                double yInner = yOuter + halfInner;
                double yRing = halfRoad - halfInner;
                String innerColor = tunnel ? bridgeHex : tp.road;
                ArrayList innerSlab = sideOffsets(s, next, frames, alat, alon, mPerLon, yInner, yRing);
                out.add(new RoadPath(innerSlab, floor,
                        baseH, innerColor));
                out.add(new RoadPath(sideOffsets(s, next, frames, alat, alon, mPerLon, yRing, halfRoad),
                        floor, ghostH, tp.edge));
                out.add(new RoadPath(sideOffsets(s, next, frames, alat, alon, mPerLon, yOuter, yInner),
                        floor, ghostH, tp.edge));

                // Only two-way roads get a centre line; rail, transit and paths do not.
                if (arrowsOn && !l.oneway) {
                    out.add(new RoadPath(sideOffsets(s, next, frames, alat, alon, mPerLon, -hLip, hLip),
                            baseH, baseH + 0.04, tp.center));
                }

                // With n = arrowCount, lane dividers sit at lane/n of the way across [-yRing,
                // yRing]. Example: n = 3 and yRing = 5 put them at about -1.67 and 1.67.
                for (int lane = 1; lane < arrowCount; lane++) {
                    double centerM = lane * 2 * yRing / arrowCount + -yRing;
                    // Dashes are aligned to multiples of dashPitch measured from the line's start,
                    // so they continue without a break across runs.
                    double a0 = Math.floor(((Number) stations.get(s)).doubleValue() / dashPitch) * dashPitch;
                    for (double dStart = a0; dStart < ((Number) stations.get(next)).doubleValue(); dStart += dashPitch) {
                        double aStart = Math.max(dStart, ((Number) stations.get(s)).doubleValue());
                        // Each dash covers 35% of the pitch, clipped to the current run.
                        double aEnd = Math.min(dashPitch * 0.35 + dStart, ((Number) stations.get(next)).doubleValue());
                        // Dashes shorter than 0.3 m are skipped. The quad is closed by repeating
                        // its first corner.
                        if (aEnd - aStart > 0.3) out.add(new RoadPath(java.util.Arrays.asList(
                                offsetPoint(alat, alon, mPerLon, centerM - hLip, sampleAlongLine(cum, mx, my, pts, aStart, false)),
                                offsetPoint(alat, alon, mPerLon, centerM - hLip, sampleAlongLine(cum, mx, my, pts, aEnd, false)),
                                offsetPoint(alat, alon, mPerLon, centerM + hLip, sampleAlongLine(cum, mx, my, pts, aEnd, false)),
                                offsetPoint(alat, alon, mPerLon, centerM + hLip, sampleAlongLine(cum, mx, my, pts, aStart, false)),
                                offsetPoint(alat, alon, mPerLon, centerM - hLip, sampleAlongLine(cum, mx, my, pts, aStart, false))),
                        baseH, baseH + 0.04, tp.stripe));
                    }
                }
            }

            // Every 36 m from 18 m in, where the deck is at least 3 m high, emits a square column
            // of side 2 * size from the ground to the deck's underside in the pier colour.
            for (double di = arrowStart; di < len && out.size() < MAX_DECKS; di += arrowPitch) {
                double taper = edgeTaper(buTerm, bvTerm, len, edgeTaperLen, deckHeight, di);
                if (taper < 3.0) continue;
                double size = kotlin.ranges.RangesKt.coerceIn(halfRoad * 0.12, 0.7, 1.6);
                List raw = java.util.Arrays.asList(
                        offsetPoint(alat, alon, mPerLon, -size, sampleAlongLine(cum, mx, my, pts, kotlin.ranges.RangesKt.coerceAtLeast(di - size, 0.0), false)),
                        offsetPoint(alat, alon, mPerLon, -size, sampleAlongLine(cum, mx, my, pts, kotlin.ranges.RangesKt.coerceAtMost(di + size, len), false)),
                        offsetPoint(alat, alon, mPerLon, size, sampleAlongLine(cum, mx, my, pts, kotlin.ranges.RangesKt.coerceAtMost(di + size, len), false)),
                        offsetPoint(alat, alon, mPerLon, size, sampleAlongLine(cum, mx, my, pts, kotlin.ranges.RangesKt.coerceAtLeast(di - size, 0.0), false)),
                        offsetPoint(alat, alon, mPerLon, -size, sampleAlongLine(cum, mx, my, pts, kotlin.ranges.RangesKt.coerceAtLeast(di - size, 0.0), false)));
                out.add(new RoadPath(raw, 0.0, taper - 1.2,
                        tp.pier));
            }
        }

        return out;
    }

    // ---- geometry & expression helpers ---------------------------------------

    /**
     * @return [x, y, nx, ny]: position in meters and the side-offset direction, mitered
     *         at interior vertices when {@code withTangent} is set.
     */
    public static final double[] sampleAlongLine(double[] cum, double[] mx, double[] my, List p,
                                                 double d, boolean withTangent) {
        // Example: a distance on a vertex of the interior polyline gets t near 0 or 1, and with
        // withTangent set its normal is mitered there instead of taken from one segment.
        int i = segmentIndex(cum, p, d);
        double[] seg = unitDirection(mx, my, i);
        // t is the position within segment i, clamped to [0, 1]. The 1e-9 floor avoids dividing by
        // zero on repeated vertices.
        double t = kotlin.ranges.RangesKt.coerceIn((d - cum[i]) / kotlin.ranges.RangesKt.coerceAtLeast(cum[i + 1] - cum[i], 1e-9), 0.0, 1.0);
        double x = (mx[i + 1] - mx[i]) * t + mx[i];
        double y = (my[i + 1] - my[i]) * t + my[i];
        // Mitering applies only on an interior vertex: the segment's start when i > 0, or its end
        // when a further segment follows.
        int miter = (withTangent && t < 1e-6 && i > 0) ? i
                : ((withTangent && t > 0.999999 && i + 2 < p.size()) ? i + 1 : -1);
        if (miter < 0) return new double[]{x, y, -seg[1], seg[0]};
        double[] in = unitDirection(mx, my, miter - 1), out = unitDirection(mx, my, miter);
        // The miter direction is the sum of the perpendiculars of the incoming and outgoing
        // directions.
        double tx = -(in[1] + out[1]), ty = in[0] + out[0];
        double l = Math.hypot(tx, ty);
        // A full reversal makes the sum vanish, so the outgoing normal is used instead.
        if (l < 1e-6) return new double[]{x, y, -out[1], out[0]};
        // The divisor is the cosine between the miter and the outgoing normal. Scaling by its
        // inverse keeps offset strips at full perpendicular width through bends, with the stretch
        // capped at 1/0.35 ≈ 2.86 on sharp turns.
        double k = 1.0 / Math.max(0.35, (out[0] * ty + (-out[1] * tx)) / l);
        return new double[]{x, y, tx / l * k, ty / l * k};
    }

    /**
     * Builds a closed ring from frames a through b: forward along lateral offset sideA, back along
     * sideB, then repeating the first point. The indices refer to the stations list.
     */
    public static final ArrayList sideOffsets(int a, int b, ArrayList frames,
                                              double alat, double alon, double mPerLon, double sideA, double sideB) {
        ArrayList ring = new ArrayList();
        for (int i4 = a; i4 <= b; i4++) ring.add(offsetPoint(alat, alon, mPerLon, sideA, (double[]) frames.get(i4)));
        for (int i3 = b; i3 >= a; i3--) ring.add(offsetPoint(alat, alon, mPerLon, sideB, (double[]) frames.get(i3)));
        ring.add(offsetPoint(alat, alon, mPerLon, sideA, (double[]) frames.get(a))); // close
        return ring;
    }

    /**
     * Moves the frame position along its normal by lateral meters, then converts back to degrees
     * around the anchor using the same scales as the projection.
     */
    public static final RoutePoint offsetPoint(double alat, double alon, double mPerLon, double lateral, double[] f) {
        return new RoutePoint((f[3] * lateral + f[1]) / 111_320.0 + alat,
                (f[2] * lateral + f[0]) / mPerLon + alon);
    }

    /** Smoothstep rise from terminal ends over {@code n} meters up to {@code height}. */
    public static final double edgeTaper(boolean bu, boolean bv, double len, double n, double height, double d) {
        // g is the distance to the nearest terminal end divided by n, clamped to [0, 1]. A
        // non-terminal end counts as infinitely far away, so a line with no terminal ends stays at
        // full height.
        double g = kotlin.ranges.RangesKt.coerceIn(Math.min(bu ? d : Double.MAX_VALUE, bv ? len - d : Double.MAX_VALUE) / n, 0.0, 1.0);
        // Smoothstep 3g² - 2g³ scaled by height. Example: n = 60, height 7 and d = 30 give g = 0.5
        // and a height of 3.5.
        return (3 - 2 * g) * (height * g * g);
    }

    public static final boolean isInnerRange(boolean bu, double halfRoad, boolean bv, double len, double d) {
        // False only within one road width (2 * halfRoad) of a joined, non-terminal end.
        return (bu || !(d < 2 * halfRoad)) && (bv || !(d > len - 2 * halfRoad));
    }

    public static final int segmentIndex(double[] cum, List p, double d) {
        // A miss returns -(insertion point) - 1, so -i - 2 picks the segment whose start lies
        // before d. Example: cum [0, 10, 25] and d = 12 give 1. Which of several equal entries is
        // found is unspecified.
        int i = java.util.Arrays.binarySearch(cum, d);
        // Clamping maps d = len, or any value beyond it, to the last segment.
        return kotlin.ranges.RangesKt.coerceIn(i < 0 ? -i - 2 : i, 0, p.size() - 2);
    }

    public static final double[] unitDirection(double[] mx, double[] my, int i) {
        // For a repeated vertex the 1e-9 floor yields a zero vector instead of NaN.
        double l = kotlin.ranges.RangesKt.coerceAtLeast(Math.hypot(mx[i + 1] - mx[i], my[i + 1] - my[i]), 1e-9);
        return new double[]{(mx[i + 1] - mx[i]) / l, (my[i + 1] - my[i]) / l};
    }

    public static double exponentialWidth(double z, double stops, double from, double a, double b) {
        // t rises exponentially from 0 at zoom `from` to 1 at zoom 20, with the zoom clamped to
        // that range. The result runs from a pixels to b pixels.
        double t = (Math.pow(stops, kotlin.ranges.RangesKt.coerceIn(z, from, 20.0) - from) - 1) / (Math.pow(stops, 20.0 - from) - 1);
        return (b - a) * t + a;
    }

    /** Evaluates a Mapbox style expression for the given zoom level. */
    @SuppressWarnings("unchecked")
    public static Double evaluateZoomValue(Object expr, double zoom) {
        // Arrays and lists are treated as expressions, and a bare number is returned as a double.
        // Anything else gives null.
        List e;
        if (expr instanceof Object[]) e = kotlin.collections.ArraysKt.toList((Object[]) expr);
        else if (expr instanceof List) e = (List) expr;
        else return expr instanceof Number ? ((Number) expr).doubleValue() : null;
        if (e.isEmpty()) return null;
        Object op = e.get(0);
        // ["literal", x] evaluates x itself.
        if (java.util.Objects.equals(op, "literal")) return evaluateZoomValue(kotlin.collections.CollectionsKt.getOrNull(e, 1), zoom);
        if (java.util.Objects.equals(op, "step")) {
            // Form ["step", input, default, z1, v1, z2, v2, …]. The input element is not read, so
            // zoom is always the input. The result is the value of the last threshold at or below
            // zoom. Example: ["step", ["zoom"], 1, 10, 2, 14, 4] at zoom 12 gives 2.
            Double out = evaluateZoomValue(kotlin.collections.CollectionsKt.getOrNull(e, 2), zoom);
            // Indices run 3, 5, … while below size - 1, so i + 1 is always valid and an unpaired
            // trailing element is ignored.
            kotlin.ranges.IntProgression range = kotlin.ranges.RangesKt.step(kotlin.ranges.RangesKt.until(3, e.size() - 1), 2);
            for (int i = range.getFirst(); i <= range.getLast(); i += range.getStep()) {
                Object tv = e.get(i);
                // A non-numeric threshold is never reached.
                double t = (tv instanceof Number) ? ((Number) tv).doubleValue() : Double.MAX_VALUE;
                if (t <= zoom) out = evaluateZoomValue(e.get(i + 1), zoom);
            }
            return out;
        }
        if (java.util.Objects.equals(op, "interpolate")) {
            Object type = kotlin.collections.CollectionsKt.getOrNull(e, 1);
            List stop = (type instanceof Object[]) ? kotlin.collections.ArraysKt.toList((Object[]) type)
                    : (type instanceof List) ? (List) type : null;
            // ["exponential", b] sets the base to b. Any other interpolation type, or a missing or
            // non-numeric b, uses base 1, which is linear.
            double base = java.util.Objects.equals(stop != null ? kotlin.collections.CollectionsKt.getOrNull(stop, 0) : null, "exponential")
                    ? (kotlin.collections.CollectionsKt.getOrNull(stop, 1) instanceof Number ? ((Number) kotlin.collections.CollectionsKt.getOrNull(stop, 1)).doubleValue() : 1) : 1;
            ArrayList pairs = new ArrayList();
            kotlin.ranges.IntProgression range = kotlin.ranges.RangesKt.step(kotlin.ranges.RangesKt.until(3, e.size() - 1), 2);
            for (int i = range.getFirst(); i <= range.getLast(); i += range.getStep()) {
                Object kv = e.get(i);
                Double key = (kv instanceof Number) ? ((Number) kv).doubleValue() : null;
                Double val = null;
                if (key != null) { val = evaluateZoomValue(e.get(i + 1), zoom); }
                // Stops with a non-numeric key or a value that evaluates to null are skipped. The
                // remaining keys are assumed to be ascending.
                kotlin.Pair pr = (val == null || key == null) ? null : new kotlin.Pair(key, val);
                if (pr != null) pairs.add(pr);
            }
            if (pairs.isEmpty()) return null;
            kotlin.Pair out;
            // Below the first stop or above the last, the nearest stop's value is returned
            // unchanged.
            if (zoom <= ((Number) ((kotlin.Pair) kotlin.collections.CollectionsKt.first(pairs)).getFirst()).doubleValue()) out = (kotlin.Pair) kotlin.collections.CollectionsKt.first(pairs);
            else if (zoom >= ((Number) ((kotlin.Pair) kotlin.collections.CollectionsKt.last(pairs)).getFirst()).doubleValue()) out = (kotlin.Pair) kotlin.collections.CollectionsKt.last(pairs);
            else {
                int idx = -1;
                for (int i = pairs.size() - 1; i >= 0; i--) {
                    if (((Number) ((kotlin.Pair) pairs.get(i)).getFirst()).doubleValue() <= zoom) { idx = i; break; }
                }
                kotlin.Pair lower = (kotlin.Pair) pairs.get(idx), upper = (kotlin.Pair) pairs.get(idx + 1);
                double lz = ((Number) lower.getFirst()).doubleValue(), lv = ((Number) lower.getSecond()).doubleValue();
                double uz = ((Number) upper.getFirst()).doubleValue(), uv = ((Number) upper.getSecond()).doubleValue();
                // Example: stops 10 → 2 and 14 → 6 at zoom 12 give t = 0.5 and 4 when linear. With
                // base 2 they give t = 3/15 = 0.2 and 2.8.
                double t = (base == 1.0) ? (zoom - lz) / (uz - lz) : (Math.pow(base, zoom - lz) - 1) / (Math.pow(base, uz - lz) - 1);
                return (uv - lv) * t + lv;
            }
            return (Double) out.getSecond();
        }
        // Any other operator gives null.
        return null;
    }

    /**
     * @return true when the polyline passes within 9 m of ({@code alat}, {@code alon})
     *         and runs roughly parallel to {@code heading}.
     */
    public static boolean isNearPolyline(List p, double alat, double alon, double heading) {
        // Projects into meters around the query point, so the query is the origin.
        double ml = Math.cos(Math.toRadians(alat)) * 111_320.0;
        double best = Double.MAX_VALUE, bh = 0.0;
        for (int i = 0; i < p.size() - 1; i++) {
            double ax = (((RoutePoint) p.get(i)).lon - alon) * ml, ay = (((RoutePoint) p.get(i)).lat - alat) * 111_320.0;
            double bx = (((RoutePoint) p.get(i + 1)).lon - alon) * ml, by = (((RoutePoint) p.get(i + 1)).lat - alat) * 111_320.0;
            // Skips a segment cheaply when both of its ends lie more than 200 m away on the same
            // side.
            if (ax > 200 && bx > 200 || ax < -200 && bx < -200 || ay > 200 && by > 200 || ay < -200 && by < -200) continue;
            double dx = bx - ax, dy = by - ay, l2 = dy * dy + dx * dx; if (l2 < 1e-9) continue;
            // The closest point on the segment is the origin's projection onto it, clamped to the
            // segment's ends.
            double t = kotlin.ranges.RangesKt.coerceIn((-ax * dx - ay * dy) / l2, 0.0, 1.0);
            double cx = t * dx + ax, cy = t * dy + ay;
            double dist = Math.sqrt(cy * cy + cx * cx);
            // Keeps the heading of the nearest segment as a bearing clockwise from north.
            if (dist < best) { bh = Math.atan2(dx, dy); best = dist; }
        }
        // Folds the heading difference into [0, π) so the polyline's direction does not matter.
        // The second % is needed because Java's % keeps the sign of a negative operand.
        double diff = ((heading - bh) % Math.PI + Math.PI) % Math.PI;
        // Requires a distance under 9 m and an angle within 0.45 rad (about 26°) of parallel. When
        // no segment was measured, best stays at MAX_VALUE and the result is false.
        return best < 9.0 && Math.min(diff, Math.PI - diff) < 0.45;
    }

    public static boolean isSamePoint(RoutePoint a, RoutePoint b) {
        // The tolerance is a box, not a circle. The longitude gap is scaled by the cosine of a's
        // latitude.
        return Math.abs(a.lat - b.lat) * 111_320.0 <= VERTEX_MATCH_M
                && Math.cos(Math.toRadians(a.lat)) * (Math.abs(a.lon - b.lon) * 111_320.0) <= VERTEX_MATCH_M;
    }
}
