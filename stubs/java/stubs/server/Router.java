// Stand-in for the app's servers: route-gateway.example, OSRM-style routes over the town's road graph.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

/** Shortest-time routes with steps, maneuvers, annotations and alternatives, in the OSRM JSON form. */
final class Router {
    record Edge(Town.Node a, Town.Node b, Town.Way way, double len, double speed) {
        double duration() { return len / speed; }

        double bearing() { return Town.bearing(a.lat, a.lon, b.lat, b.lon); }
    }

    static final Set<String> ROADS = Set.of("motorway", "motorway_link", "trunk", "primary", "secondary", "tertiary",
            "unclassified", "residential", "living_street", "service", "road");

    final Map<Long, List<Edge>> out = new HashMap<>();
    final String mode;

    /** The graph for one profile (driving, foot, cycling) and the avoid flags. */
    Router(Town t, String profile, boolean noHighways, boolean noTolls) {
        mode = switch (profile) {
            case "driving", "car" -> "driving";
            case "foot", "walking" -> "walking";
            case "cycling", "bike", "bicycle" -> "cycling";
            default -> throw new IllegalArgumentException("unknown profile " + profile);
        };
        for (Town.Way w : t.ways) {
            String hw = w.tag("highway");
            boolean motorway = hw.startsWith("motorway");
            if (!ROADS.contains(hw) || (motorway && (noHighways || !mode.equals("driving"))) || (noTolls && w.tag("toll").equals("yes")))
                continue;
            String ow = w.tag("oneway");
            boolean forward = mode.equals("walking") || !ow.equals("-1"), backward = mode.equals("walking") || !(ow.equals("yes") || ow.equals("1"));
            double speed = mode.equals("walking") ? 1.4 : mode.equals("cycling") ? 4.5 : w.freeKmh() / 3.6;
            for (int i = 0; i + 1 < w.nodes.size(); i++) {
                Town.Node a = w.nodes.get(i), b = w.nodes.get(i + 1);
                double len = Town.haversine(a.lat, a.lon, b.lat, b.lon);
                if (forward) out.computeIfAbsent(a.id, k -> new ArrayList<>()).add(new Edge(a, b, w, len, speed));
                if (backward) out.computeIfAbsent(b.id, k -> new ArrayList<>()).add(new Edge(b, a, w, len, speed));
            }
        }
    }

    static StandInServer.Reply reply(Town t, String profile, String coords, String noHighways, String noTolls, StandInServer.Req r) {
        Router router = new Router(t, profile, "1".equals(noHighways), "1".equals(noTolls));
        List<Town.Node> wps = new ArrayList<>();
        List<Object> waypoints = new ArrayList<>();
        // Each coordinate snaps to the nearest graph node, a vertex of a routable way, not to the
        // nearest point on a segment as OSRM does, so a waypoint's location is always a node and
        // its distance can be larger than OSRM's.
        for (String c : coords.split(";")) {
            String[] ll = c.split(",");
            double lon = Double.parseDouble(ll[0]), lat = Double.parseDouble(ll[1]);
            Town.Node best = null;
            for (List<Edge> es : router.out.values())
                for (Edge e : es)
                    if (best == null || Town.haversine(lat, lon, e.a.lat, e.a.lon) < Town.haversine(lat, lon, best.lat, best.lon)) best = e.a;
            // A coordinate more than 5 km from every node gives NoSegment here, while OSRM, when
            // no radiuses parameter is sent, snaps at any distance.
            if (best == null || Town.haversine(lat, lon, best.lat, best.lon) > 5000)
                return StandInServer.Reply.json(400, Map.of("code", "NoSegment", "message", "No road near " + c));
            wps.add(best);
            waypoints.add(Map.of("name", router.out.get(best.id).get(0).way.tag("name"), "location", List.of(best.lon, best.lat),
                    "distance", Town.haversine(lat, lon, best.lat, best.lon)));
        }
        if (wps.size() < 2) return StandInServer.Reply.json(400, Map.of("code", "InvalidQuery", "message", "Two coordinates needed"));
        List<List<Edge>> legs = new ArrayList<>();
        for (int i = 0; i + 1 < wps.size(); i++) {
            List<Edge> p = router.path(wps.get(i), wps.get(i + 1), Map.of());
            if (p == null) return StandInServer.Reply.json(400, Map.of("code", "NoRoute", "message", "Impossible route between points"));
            legs.add(p);
        }
        List<List<List<Edge>>> routes = new ArrayList<>();
        routes.add(legs);
        String alt = r.p("alternatives");
        int wanted = alt == null || alt.equals("false") ? 0 : alt.equals("true") ? 1 : Integer.parseInt(alt);
        if (wps.size() == 2) routes.addAll(router.alternatives(legs.get(0), wanted).stream().map(List::of).toList());
        // Only the names speed, distance, duration and maxspeed fill the annotation;
        // annotations=true, which OSRM treats as asking for all of them, adds none here, and
        // nodes, datasources and weight are ignored.
        Set<String> ann = r.p("annotations") == null ? Set.of() : Set.of(r.p("annotations").split(","));
        List<Object> out = new ArrayList<>();
        for (List<List<Edge>> rt : routes) out.add(router.json(rt, ann));
        return StandInServer.Reply.json(Map.of("code", "Ok", "routes", out, "waypoints", waypoints));
    }

    /** Dijkstra on duration, each edge's cost multiplied by its penalty. */
    List<Edge> path(Town.Node from, Town.Node to, Map<Edge, Double> penalty) {
        Map<Long, Double> cost = new HashMap<>();
        Map<Long, Edge> via = new HashMap<>();
        PriorityQueue<Object[]> queue = new PriorityQueue<>((x, y) -> Double.compare((Double) x[0], (Double) y[0]));
        cost.put(from.id, 0.0);
        queue.add(new Object[]{0.0, from.id});
        while (!queue.isEmpty()) {
            Object[] top = queue.poll();
            long id = (Long) top[1];
            if ((Double) top[0] > cost.get(id)) continue;
            if (id == to.id) break;
            for (Edge e : out.getOrDefault(id, List.of())) {
                double c = (Double) top[0] + e.duration() * penalty.getOrDefault(e, 1.0);
                if (c < cost.getOrDefault(e.b.id, Double.MAX_VALUE)) {
                    cost.put(e.b.id, c);
                    via.put(e.b.id, e);
                    queue.add(new Object[]{c, e.b.id});
                }
            }
        }
        if (!cost.containsKey(to.id)) return null;
        List<Edge> p = new ArrayList<>();
        for (long id = to.id; id != from.id; id = via.get(id).a.id) p.add(0, via.get(id));
        return p;
    }

    /** Up to n other paths by penalising the edges of those found; each at most 1.6x as long and overlapping under 75%. */
    List<List<Edge>> alternatives(List<Edge> best, int n) {
        List<List<Edge>> found = new ArrayList<>(List.of(best));
        Map<Edge, Double> penalty = new HashMap<>();
        double limit = 1.6 * best.stream().mapToDouble(Edge::duration).sum();
        List<Edge> last = best;
        for (int attempt = 0; attempt < 3 * n && found.size() <= n; attempt++) {
            for (Edge e : last) penalty.merge(e, 1.5, (x, y) -> x * y);
            last = path(best.get(0).a, best.get(best.size() - 1).b, penalty);
            if (last == null || last.stream().mapToDouble(Edge::duration).sum() > limit) continue;
            boolean distinct = true;
            for (List<Edge> f : found) {
                double shared = last.stream().filter(f::contains).mapToDouble(Edge::len).sum();
                distinct &= shared < 0.75 * last.stream().mapToDouble(Edge::len).sum();
            }
            if (distinct) found.add(last);
        }
        return found.subList(1, found.size());
    }

    static String road(Town.Way w) {
        String k = w.tag("name") + "|" + w.tag("ref");
        return k.equals("|") ? "way" + w.id : k;
    }

    static List<Object> coords(List<Town.Node> ns) { return ns.stream().map(p -> (Object) List.of(p.lon, p.lat)).toList(); }

    static double round(double v) { return Math.round(v * 10) / 10.0; }

    Map<String, Object> json(List<List<Edge>> legs, Set<String> ann) {
        List<Town.Node> all = new ArrayList<>();
        List<Object> legJson = new ArrayList<>();
        double dist = 0, dur = 0;
        for (List<Edge> leg : legs) {
            if (all.isEmpty()) all.add(leg.get(0).a);
            for (Edge e : leg) all.add(e.b);
            Map<String, Object> l = leg(leg, ann);
            dist += (Double) l.get("distance");
            dur += (Double) l.get("duration");
            legJson.add(l);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        // The route geometry is always a GeoJSON LineString through every node, whatever
        // geometries and overview ask for, while OSRM by default sends an encoded polyline
        // simplified for the overview.
        r.put("geometry", Map.of("type", "LineString", "coordinates", coords(all)));
        r.put("legs", legJson);
        r.put("distance", round(dist));
        r.put("duration", round(dur));
        r.put("weight_name", "duration");
        r.put("weight", round(dur));
        return r;
    }

    Map<String, Object> leg(List<Edge> path, Set<String> ann) {
        // Steps are always built, as if steps=true were sent, while OSRM leaves each leg's steps
        // empty unless they are requested.
        List<Object> steps = new ArrayList<>();
        Map<String, Double> byRoad = new LinkedHashMap<>();
        for (int i = 0; i < path.size(); ) {
            int j = i;
            while (j + 1 < path.size() && road(path.get(j + 1).way).equals(road(path.get(i).way))) j++;
            List<Edge> run = path.subList(i, j + 1);
            Edge first = path.get(i);
            Town.Way w = first.way;
            double before = i == 0 ? 0 : path.get(i - 1).bearing(), after = first.bearing();
            double turn = ((after - before + 540) % 360) - 180;
            String prev = i == 0 ? "" : path.get(i - 1).way.tag("highway"), hw = w.tag("highway");
            String type = i == 0 ? "depart"
                    : hw.equals("motorway_link") ? (prev.equals("motorway") ? "off ramp" : "on ramp")
                    : hw.equals("motorway") && prev.equals("motorway_link") ? "merge"
                    : Math.abs(turn) < 20 ? "new name" : "turn";
            List<Town.Node> geom = new ArrayList<>(List.of(first.a));
            run.forEach(e -> geom.add(e.b));
            double len = run.stream().mapToDouble(Edge::len).sum();
            byRoad.merge(w.tag("name").isEmpty() ? w.tag("ref") : w.tag("name"), len, Double::sum);
            steps.add(step(w.tag("name"), w.tag("ref"), w.tag("destinations"), len, run.stream().mapToDouble(Edge::duration).sum(),
                    type, i == 0 ? "" : modifier(turn), first.a, before, after, geom));
            i = j + 1;
        }
        Edge last = path.get(path.size() - 1);
        steps.add(step(last.way.tag("name"), last.way.tag("ref"), "", 0, 0, "arrive", "", last.b, last.bearing(), 0,
                List.of(last.b, last.b)));
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("steps", steps);
        l.put("summary", String.join(", ", byRoad.entrySet().stream().filter(e -> !e.getKey().isEmpty())
                .sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).limit(2).map(Map.Entry::getKey).toList()));
        l.put("distance", round(path.stream().mapToDouble(Edge::len).sum()));
        l.put("duration", round(path.stream().mapToDouble(Edge::duration).sum()));
        Map<String, Object> a = new LinkedHashMap<>();
        if (ann.contains("speed")) a.put("speed", path.stream().map(e -> (Object) round(e.speed)).toList());
        if (ann.contains("distance")) a.put("distance", path.stream().map(e -> (Object) round(e.len)).toList());
        if (ann.contains("duration")) a.put("duration", path.stream().map(e -> (Object) round(e.duration())).toList());
        if (ann.contains("maxspeed")) a.put("maxspeed", path.stream().map(e -> {
            String ms = e.way.tag("maxspeed");
            return (Object) (ms.isEmpty() ? Map.of("unknown", true)
                    : Map.of("speed", Double.parseDouble(ms.replaceAll("[^0-9.]", "")), "unit", ms.contains("mph") ? "mph" : "km/h"));
        }).toList());
        if (!a.isEmpty()) l.put("annotation", a);
        return l;
    }

    static String modifier(double turn) {
        double t = Math.abs(turn);
        String side = turn > 0 ? "right" : "left";
        return t < 20 ? "straight" : t < 60 ? "slight " + side : t < 140 ? side : t < 170 ? "sharp " + side : "uturn";
    }

    Map<String, Object> step(String name, String ref, String destinations, double len, double dur, String type, String modifier,
                             Town.Node at, double before, double after, List<Town.Node> geom) {
        Map<String, Object> mv = new LinkedHashMap<>();
        mv.put("type", type);
        if (!modifier.isEmpty()) mv.put("modifier", modifier);
        mv.put("location", List.of(at.lon, at.lat));
        mv.put("bearing_before", Math.round(before));
        mv.put("bearing_after", Math.round(after));
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("name", name);
        if (!ref.isEmpty()) s.put("ref", ref);
        if (!destinations.isEmpty()) s.put("destinations", destinations);
        s.put("mode", mode);
        s.put("distance", round(len));
        s.put("duration", round(dur));
        s.put("weight", round(dur));
        s.put("maneuver", mv);
        s.put("geometry", Map.of("type", "LineString", "coordinates", coords(geom)));
        // Each step carries a single intersection holding only a location, without the bearings,
        // entry and in/out fields that OSRM gives.
        s.put("intersections", List.of(Map.of("location", List.of(at.lon, at.lat))));
        // The driving side is always right here, while OSRM takes it from the road's country.
        s.put("driving_side", "right");
        return s;
    }
}
