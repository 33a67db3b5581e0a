// Stand-in for the app's servers: reports and votes, feedback, traffic observations, traffic cells and flow tables.
package stubs.server;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the app posts is kept in memory; traffic is computed from it and from the road data. */
final class Traffic {
    /** Report kinds with their lifetime in minutes, as the app's report kinds. */
    static final Map<String, Integer> TTL = Map.of("jam", 45, "police", 60, "crash", 120, "hazard", 240, "closure", 720,
            "camera", 43200, "weather", 180);
    static final List<Map<String, Object>> reports = new ArrayList<>();
    static final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Observation rows: latIndex, lonIndex, headingDeg, howFar, ratio, speedKmh, stopSeconds, kind, atMinute. */
    static final List<int[]> observations = new ArrayList<>();

    static double num(Map<String, Object> o, String k) {
        Object v = o.get(k);
        if (!(v instanceof Double d)) throw new IllegalArgumentException("number expected: " + k);
        return d;
    }

    static synchronized StandInServer.Reply postReport(String body) {
        Map<String, Object> in = Json.obj(body);
        if (!(in.get("id") instanceof String id) || !TTL.containsKey(String.valueOf(in.get("kind"))))
            return StandInServer.Reply.json(400, Map.of("error", "id and a known kind are needed"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("kind", in.get("kind"));
        r.put("sub", in.getOrDefault("sub", ""));
        r.put("lat", num(in, "lat"));
        r.put("lon", num(in, "lon"));
        r.put("at", in.get("at") instanceof Double at ? at : (double) System.currentTimeMillis());
        r.put("up", in.get("up") instanceof Double up ? up : 1.0);
        r.put("down", in.get("down") instanceof Double down ? down : 0.0);
        reports.removeIf(o -> o.get("id").equals(id));
        reports.add(r);
        return StandInServer.Reply.json(Map.of("ok", true, "id", id));
    }

    static boolean live(Map<String, Object> r, long now) {
        return now - (Double) r.get("at") < TTL.get((String) r.get("kind")) * 60_000.0;
    }

    /** Live reports within 30 km, newest first, at most 200. */
    static synchronized StandInServer.Reply reports(double lat, double lon) {
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>(reports.stream()
                .filter(r -> live(r, now) && Town.haversine(lat, lon, (Double) r.get("lat"), (Double) r.get("lon")) < 30_000)
                .sorted((a, b) -> Double.compare((Double) b.get("at"), (Double) a.get("at"))).limit(200).toList());
        return StandInServer.Reply.json(Map.of("reports", out));
    }

    static synchronized StandInServer.Reply vote(String body) {
        Map<String, Object> in = Json.obj(body);
        for (Map<String, Object> r : reports)
            if (r.get("id").equals(in.get("id"))) {
                String k = Boolean.TRUE.equals(in.get("up")) ? "up" : "down";
                r.put(k, (Double) r.get(k) + 1);
                return StandInServer.Reply.json(Map.of("id", r.get("id"), "up", r.get("up"), "down", r.get("down")));
            }
        return StandInServer.Reply.json(404, Map.of("error", "no such report"));
    }

    static synchronized StandInServer.Reply feedback(String body) {
        Map<String, Object> in = Json.obj(body);
        String text = String.valueOf(in.getOrDefault("text", "")).strip();
        if (text.isEmpty() || text.length() > 2000) return StandInServer.Reply.json(400, Map.of("error", "text of 1 to 2000 characters"));
        feedback.add(Map.of("text", text, "version", String.valueOf(in.get("version")), "at", (double) System.currentTimeMillis()));
        return StandInServer.Reply.json(Map.of("ok", true));
    }

    @SuppressWarnings("unchecked")
    static synchronized StandInServer.Reply observations(String body) {
        List<Object> rows = (List<Object>) Json.obj(body).get("obs");
        if (rows == null) return StandInServer.Reply.json(400, Map.of("error", "obs expected"));
        for (Object o : rows) {
            List<Object> row = (List<Object>) o;
            if (row.size() != 9) return StandInServer.Reply.json(400, Map.of("error", "rows of 9 values expected"));
            observations.add(row.stream().mapToInt(v -> ((Double) v).intValue()).toArray());
        }
        while (observations.size() > 5000) observations.remove(0);
        System.out.println("flow server: " + rows.size() + " observations in");
        return StandInServer.Reply.json(Map.of("accepted", rows.size()));
    }

    static double cellLat(int idx) { return idx / 1000.0 - 90 + 0.0005; }

    static double cellLon(int idx) { return idx / 1000.0 - 180 + 0.0005; }

    static int bucket(double bearing) { return (int) (((bearing % 360 + 360 + 22.5) % 360) / 45); }

    /** Speed over free-flow speed for segment i of a way: live observations, weekday rush hours, reports beside it. */
    static synchronized double ratio(Town t, Town.Way w, int i, long now) {
        double r = 1;
        double sum = 0;
        int n = 0;
        for (int[] o : observations)
            if (now / 60000 - o[8] < 16 && w.distance(cellLat(o[0]), cellLon(o[1])) < 60) { sum += o[5]; n++; }
        if (n > 0) r = Math.min(r, sum / n / w.freeKmh());
        ZonedDateTime local = Instant.ofEpochMilli(now).atZone(t.zone);
        int h = local.getHour();
        if (local.getDayOfWeek().getValue() <= 5 && (h == 7 || h == 8 || h == 16 || h == 17)
                && Set.of("trunk", "primary", "secondary", "tertiary").contains(w.tag("highway"))) r = Math.min(r, 0.6);
        Map<String, Object> rep = report(w, i, now);
        if (rep != null) r = Math.min(r, switch ((String) rep.get("kind")) {
            case "closure" -> 0.0; case "crash" -> 0.3; case "jam" -> 0.35; default -> 0.7;
        });
        return r;
    }

    /** A live traffic report (jam, crash, hazard, closure) within 50 m of segment i of the way. */
    static Map<String, Object> report(Town.Way w, int i, long now) {
        for (Map<String, Object> r : reports)
            if (Set.of("jam", "crash", "hazard", "closure").contains(r.get("kind")) && live(r, now) && (Double) r.get("down") <= (Double) r.get("up")
                    && Town.segDistance((Double) r.get("lat"), (Double) r.get("lon"), w.nodes.get(i), w.nodes.get(i + 1)) < 50) return r;
        return null;
    }

    static boolean road(Town.Way w) { return Router.ROADS.contains(w.tag("highway")); }

    static boolean inside(Town.Way w, double[] b) {
        for (Town.Node n : w.nodes) if (n.lat >= b[0] && n.lat <= b[2] && n.lon >= b[1] && n.lon <= b[3]) return true;
        return false;
    }

    /** Traffic cell 9/x/y: runs of slowed segments (ratio under 0.8) on each road, as jams {k, m, d, p, s}. */
    static synchronized StandInServer.Reply cell(Town t, int x, int y) {
        long now = System.currentTimeMillis();
        double[] b = Tiles.bounds(9, x, y);
        List<Object> jams = new ArrayList<>();
        for (Town.Way w : t.ways) {
            if (!road(w) || !inside(w, b)) continue;
            for (int i = 0; i + 1 < w.nodes.size(); ) {
                double r = ratio(t, w, i, now);
                if (r >= 0.8) { i++; continue; }
                int j = i;
                Map<String, Object> rep = report(w, i, now);
                while (j + 2 < w.nodes.size() && ratio(t, w, j + 1, now) < 0.8 && report(w, j + 1, now) == rep) j++;
                List<Object> pts = new ArrayList<>();
                double len = 0;
                for (int k = i; k <= j + 1; k++) pts.add(List.of(w.nodes.get(k).lat, w.nodes.get(k).lon));
                for (int k = i; k <= j; k++) len += Town.haversine(w.nodes.get(k).lat, w.nodes.get(k).lon, w.nodes.get(k + 1).lat, w.nodes.get(k + 1).lon);
                String kind = rep == null ? "jam" : (String) rep.get("kind");
                int code = switch (kind) { case "crash" -> 1; case "closure" -> 8; case "hazard" -> 3; default -> 6; };
                int magnitude = kind.equals("closure") ? 4 : r < 0.4 ? 3 : r < 0.6 ? 2 : 1;
                double free = len / (w.freeKmh() / 3.6);
                jams.add(Map.of("k", code, "m", magnitude, "d", r <= 0 ? 0.0 : Router.round(free / r - free), "p", pts, "s", "amni"));
                i = j + 1;
            }
        }
        return StandInServer.Reply.json(Map.of("jams", jams));
    }

    /**
     * Flow tables of cell 9/x/y. ref: [lat, lon, heading, free km/h, 5] along every road from its speed limit; live: the last
     * 16 minutes of observations [lat, lon, heading, minute, km/h, ratio, stop s, 1]; hist: observations by hour of week
     * [lat, lon, heading, hour, count, mean ratio, mean km/h, slow, jammed and stood counts, mean stop s]. An observation's
     * heading comes in 64 steps of 5.625 degrees.
     */
    static synchronized StandInServer.Reply flow(Town t, int x, int y) {
        double[] b = Tiles.bounds(9, x, y);
        List<Object> ref = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Town.Way w : t.ways) {
            if (!road(w) || !inside(w, b)) continue;
            String ow = w.tag("oneway");
            boolean both = !(ow.equals("yes") || ow.equals("1") || ow.equals("-1") || w.tag("highway").equals("motorway") && ow.isEmpty());
            for (int i = 0; i + 1 < w.nodes.size(); i++) {
                Town.Node a = w.nodes.get(i), c = w.nodes.get(i + 1);
                int h = bucket(Town.bearing(a.lat, a.lon, c.lat, c.lon) + (ow.equals("-1") ? 180 : 0));
                int steps = (int) Math.ceil(Town.haversine(a.lat, a.lon, c.lat, c.lon) / 40);
                for (int s = 0; s <= steps; s++) {
                    int la = (int) Math.floor((a.lat + (c.lat - a.lat) * s / steps + 90) * 1000);
                    int lo = (int) Math.floor((a.lon + (c.lon - a.lon) * s / steps + 180) * 1000);
                    for (int hd : both ? new int[]{h, (h + 4) % 8} : new int[]{h})
                        if (seen.add(la + "," + lo + "," + hd)) ref.add(List.of(la, lo, hd, (int) Math.round(w.freeKmh()), 5));
                }
            }
        }
        long minute = System.currentTimeMillis() / 60000;
        List<Object> live = new ArrayList<>();
        Map<String, List<int[]>> byHour = new LinkedHashMap<>();
        for (int[] o : observations) {
            double lat = cellLat(o[0]), lon = cellLon(o[1]);
            if (lat < b[0] || lat > b[2] || lon < b[1] || lon > b[3]) continue;
            int h = bucket(o[2] * 5.625);
            if (minute - o[8] < 16) live.add(List.of(o[0], o[1], h, o[8], o[5], o[4], o[6], 1));
            ZonedDateTime at = Instant.ofEpochSecond(o[8] * 60L).atZone(t.zone);
            int how = (at.getDayOfWeek().getValue() - 1) * 24 + at.getHour();
            byHour.computeIfAbsent(o[0] + "," + o[1] + "," + h + "," + how, k -> new ArrayList<>()).add(o);
        }
        List<Object> hist = new ArrayList<>();
        byHour.forEach((k, os) -> {
            List<Object> row = new ArrayList<>();
            for (String v : k.split(",")) row.add(Integer.parseInt(v));
            row.add(os.size());
            row.add(mean(os, 4));
            row.add(mean(os, 5));
            for (int kind = 1; kind <= 3; kind++) {
                int wanted = kind;
                row.add((int) os.stream().filter(o -> o[7] == wanted).count());
            }
            row.add(mean(os, 6));
            hist.add(row);
        });
        return StandInServer.Reply.json(Map.of("hist", hist, "live", live, "ref", ref));
    }

    static int mean(List<int[]> os, int col) {
        return (int) Math.round(os.stream().mapToInt(o -> o[col]).average().orElse(0));
    }
}
