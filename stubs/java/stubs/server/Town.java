// Stand-in for the app's servers: the made-up town (nodes, ways, places) with place search, lookup and reverse geocoding.
package stubs.server;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The data set: OSM-style nodes and ways read from town.json. */
final class Town {
    static final class Node {
        final long id;
        final double lat, lon;
        final Map<String, Object> tags;

        Node(long id, double lat, double lon, Map<String, Object> tags) {
            this.id = id; this.lat = lat; this.lon = lon; this.tags = tags;
        }
    }

    static final class Way {
        final long id;
        final List<Node> nodes;
        final Map<String, Object> tags;

        Way(long id, List<Node> nodes, Map<String, Object> tags) { this.id = id; this.nodes = nodes; this.tags = tags; }

        String tag(String k) { return String.valueOf(tags.getOrDefault(k, "")); }

        Node center() {
            double s = 90, w = 180, n = -90, e = -180;
            for (Node p : nodes) { s = Math.min(s, p.lat); n = Math.max(n, p.lat); w = Math.min(w, p.lon); e = Math.max(e, p.lon); }
            return new Node(id, (s + n) / 2, (w + e) / 2, tags);
        }

        /** Metres from a point to the way's polyline. */
        double distance(double lat, double lon) {
            double best = Double.MAX_VALUE;
            for (int k = 0; k + 1 < nodes.size(); k++) best = Math.min(best, segDistance(lat, lon, nodes.get(k), nodes.get(k + 1)));
            return nodes.size() == 1 ? haversine(lat, lon, nodes.get(0).lat, nodes.get(0).lon) : best;
        }

        /** Free-flow speed in km/h from maxspeed ("30 mph" or km/h), else by road class. */
        double freeKmh() {
            String ms = tag("maxspeed");
            if (!ms.isEmpty()) {
                double v = Double.parseDouble(ms.replaceAll("[^0-9.]", ""));
                return ms.contains("mph") ? v * 1.609344 : v;
            }
            return switch (tag("highway")) {
                case "motorway" -> 105; case "trunk" -> 90; case "primary" -> 70; case "secondary" -> 55;
                case "motorway_link" -> 60; case "tertiary" -> 50; default -> 40;
            };
        }
    }

    final Map<Long, Node> nodes = new LinkedHashMap<>();
    final List<Way> ways = new ArrayList<>();
    final Map<String, Object> data;
    final ZoneId zone;

    @SuppressWarnings("unchecked")
    Town(Object json) {
        data = (Map<String, Object>) json;
        zone = ZoneId.of((String) data.get("zone"));
        for (Object o : (List<Object>) data.get("nodes")) {
            List<Object> n = (List<Object>) o;
            long id = ((Double) n.get(0)).longValue();
            nodes.put(id, new Node(id, (Double) n.get(1), (Double) n.get(2), (Map<String, Object>) n.get(3)));
        }
        for (Object o : (List<Object>) data.get("ways")) {
            List<Object> w = (List<Object>) o;
            List<Node> ns = new ArrayList<>();
            for (Object r : (List<Object>) w.get(1)) ns.add(nodes.get(((Double) r).longValue()));
            ways.add(new Way(((Double) w.get(0)).longValue(), ns, (Map<String, Object>) w.get(2)));
        }
    }

    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double b = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(p2),
                Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl)));
        return (b + 360) % 360;
    }

    /** Metres from a point to segment a-b, on a local flat projection. */
    static double segDistance(double lat, double lon, Node a, Node b) {
        double k = Math.cos(Math.toRadians(lat)) * 111320, m = 110540;
        double ax = (a.lon - lon) * k, ay = (a.lat - lat) * m, bx = (b.lon - lon) * k, by = (b.lat - lat) * m;
        double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len));
        return Math.hypot(ax + t * dx, ay + t * dy);
    }

    // ---- places: named nodes and ways (POIs, the town, streets once by name) ----

    /** A searchable place: osm type letter, id, point and tags. */
    record Place(char type, long id, double lat, double lon, Map<String, Object> tags) {
        String tag(String k) { return String.valueOf(tags.getOrDefault(k, "")); }

        String key() {
            for (String k : new String[]{"amenity", "shop", "tourism", "place", "highway", "building"})
                if (tags.containsKey(k)) return k;
            return "";
        }
    }

    List<Place> places() {
        List<Place> out = new ArrayList<>();
        for (Node n : nodes.values()) if (n.tags.containsKey("name")) out.add(new Place('N', n.id, n.lat, n.lon, n.tags));
        Set<String> streets = new LinkedHashSet<>();
        for (Way w : ways) {
            if (!w.tags.containsKey("name")) continue;
            if (w.tags.containsKey("highway") && !streets.add(w.tag("name"))) continue;
            Node c = w.tags.containsKey("highway") ? w.nodes.get(w.nodes.size() / 2) : w.center();
            out.add(new Place('W', w.id, c.lat, c.lon, w.tags));
        }
        return out;
    }

    Place place(String osmId) {
        char t = Character.toUpperCase(osmId.charAt(0));
        long id = Long.parseLong(osmId.substring(1));
        for (Place p : places()) if (p.type == t && p.id == id) return p;
        return null;
    }

    Node town() {
        for (Node n : nodes.values()) if (n.tags.containsKey("place")) return n;
        return null;
    }

    /** 0 when the query does not match; otherwise higher for closer matches (every word must start a word of the text). */
    static double match(String query, Place p) {
        String text = String.join(" ", p.tag("name"), p.tag("brand"), p.tag("cuisine"), p.tag("amenity"), p.tag("shop"),
                p.tag("tourism"), p.tag("addr:street")).toLowerCase(Locale.US).replace('_', ' ');
        String[] words = text.split("[^\\p{L}\\p{N}]+");
        double score = 0;
        String q = query.toLowerCase(Locale.US).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
        if (q.isEmpty()) return 0;
        for (String w : q.split(" ")) {
            boolean found = false;
            for (String x : words) if (x.startsWith(w)) { found = true; break; }
            if (!found) return 0;
            score += 1;
        }
        return score + (p.tag("name").toLowerCase(Locale.US).startsWith(q) ? 1 : 0);
    }

    /** Matches sorted by score, then by distance from the bias point when given. */
    List<Place> search(String query, Double lat, Double lon, double biasScale) {
        List<Place> hits = new ArrayList<>();
        for (Place p : places()) if (match(query, p) > 0) hits.add(p);
        hits.sort(Comparator.comparingDouble(p -> -match(query, p)
                + (lat == null ? 0 : biasScale * haversine(lat, lon, p.lat, p.lon) / 1000)));
        return hits;
    }

    Map<String, Object> photon(StandInServer.Req r) {
        Double lat = r.p("lat") == null ? null : r.d("lat", 0), lon = r.p("lon") == null ? null : r.d("lon", 0);
        List<Object> features = new ArrayList<>();
        Node town = town();
        for (Place p : limit(search(r.p("q"), lat, lon, r.d("location_bias_scale", 0.2)), (int) r.d("limit", 10))) {
            Map<String, Object> props = new LinkedHashMap<>();
            props.put("osm_type", String.valueOf(p.type));
            props.put("osm_id", p.id);
            props.put("osm_key", p.key());
            props.put("osm_value", p.tag(p.key()));
            props.put("type", p.tags.containsKey("place") ? "city" : p.tags.containsKey("highway") && p.type == 'W' ? "street" : "house");
            props.put("name", p.tag("name"));
            if (p.tags.containsKey("addr:housenumber")) props.put("housenumber", p.tag("addr:housenumber"));
            if (p.tags.containsKey("addr:street")) props.put("street", p.tag("addr:street"));
            if (!p.tags.containsKey("place") && town != null) props.put("city", town.tags.get("name"));
            props.put("state", data.get("state"));
            props.put("country", data.get("country"));
            features.add(Map.of("type", "Feature", "geometry", Map.of("type", "Point", "coordinates", List.of(p.lon, p.lat)),
                    "properties", props));
        }
        return Map.of("type", "FeatureCollection", "features", features);
    }

    static <T> List<T> limit(List<T> l, int n) { return l.subList(0, Math.min(n, l.size())); }

    /** One place in Nominatim's jsonv2-like form with address details and extra tags. */
    Map<String, Object> nominatim(Place p) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("osm_type", p.type == 'N' ? "node" : "way");
        o.put("osm_id", p.id);
        o.put("lat", String.format(Locale.US, "%.7f", p.lat));
        o.put("lon", String.format(Locale.US, "%.7f", p.lon));
        // Nominatim's jsonv2 format calls this field category. This stub keeps the key class, as
        // Nominatim's plain json format does.
        o.put("class", p.key());
        o.put("type", p.tag(p.key()));
        o.put("name", p.tag("name"));
        Map<String, Object> addr = address(p.lat, p.lon, p, !p.tags.containsKey("place"));
        o.put("display_name", String.join(", ", p.tag("name"), String.join(", ", addr.values().stream().map(String::valueOf).toList())));
        o.put("address", addr);
        Map<String, Object> extra = new LinkedHashMap<>();
        p.tags.forEach((k, v) -> { if (!k.equals("name") && !k.startsWith("addr:") && !k.equals(p.key())) extra.put(k, v); });
        o.put("extratags", extra);
        return o;
    }

    /** Address parts: house number and road from the place or the nearest road when street is set, town, state, country. */
    Map<String, Object> address(double lat, double lon, Place p, boolean street) {
        Map<String, Object> a = new LinkedHashMap<>();
        if (street && p != null && p.tags.containsKey("addr:housenumber")) a.put("house_number", p.tag("addr:housenumber"));
        String road = p != null && p.tags.containsKey("addr:street") ? p.tag("addr:street") : null;
        if (road == null) {
            Way w = nearestRoad(lat, lon, 300);
            if (w != null) road = w.tag("name");
        }
        if (street && road != null) a.put("road", road);
        Node town = town();
        if (town != null && haversine(lat, lon, town.lat, town.lon) < 10000) a.put(String.valueOf(town.tags.get("place")), town.tags.get("name"));
        a.put("state", data.get("state"));
        a.put("country", data.get("country"));
        return a;
    }

    Way nearestRoad(double lat, double lon, double within) {
        Way best = null;
        double bd = within;
        for (Way w : ways) {
            if (!w.tags.containsKey("highway") || !w.tags.containsKey("name")) continue;
            double d = w.distance(lat, lon);
            if (d < bd) { bd = d; best = w; }
        }
        return best;
    }

    List<Object> nominatimSearch(StandInServer.Req r) {
        Double lat = null, lon = null;
        String vb = r.p("viewbox");
        if (vb != null) {
            String[] v = vb.split(",");
            // Nominatim treats a viewbox as an area that bounds or favours results. This stub
            // reduces it to the box's midpoint and uses that only to rank hits by distance.
            lon = (Double.parseDouble(v[0]) + Double.parseDouble(v[2])) / 2;
            lat = (Double.parseDouble(v[1]) + Double.parseDouble(v[3])) / 2;
        }
        List<Object> out = new ArrayList<>();
        for (Place p : limit(search(r.p("q"), lat, lon, 0.2), (int) r.d("limit", 10))) out.add(nominatim(p));
        return out;
    }

    List<Object> nominatimLookup(String ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Place p = id.isBlank() ? null : place(id.trim());
            if (p != null) out.add(nominatim(p));
        }
        return out;
    }

    /** Nominatim reverse: the nearest addressed place within 40 m, else the nearest road; zoom <= 14 gives the town only. */
    StandInServer.Reply reverse(StandInServer.Req r) {
        double lat = r.d("lat", 0), lon = r.d("lon", 0);
        Node town = town();
        if (town == null || haversine(lat, lon, town.lat, town.lon) > 10000)
            return StandInServer.Reply.json(Map.of("error", "Unable to geocode"));
        Map<String, Object> o = new LinkedHashMap<>();
        Place near = null;
        // Nominatim's reverse zoom steps through detail levels such as suburb, street and
        // building. This stub has only two levels: above 14 it looks for an addressed place or a
        // road, and otherwise it gives the town name with no road.
        if (r.d("zoom", 18) > 14)
            for (Place p : places())
                if (p.tags.containsKey("addr:street") && haversine(lat, lon, p.lat, p.lon) < 40
                        && (near == null || haversine(lat, lon, p.lat, p.lon) < haversine(lat, lon, near.lat, near.lon))) near = p;
        Map<String, Object> a = address(lat, lon, near, r.d("zoom", 18) > 14);
        o.put("name", near != null ? near.tag("name") : r.d("zoom", 18) <= 14 ? town.tags.get("name") : "");
        o.put("lat", String.format(Locale.US, "%.7f", lat));
        o.put("lon", String.format(Locale.US, "%.7f", lon));
        o.put("display_name", String.join(", ", a.values().stream().map(String::valueOf).toList()));
        o.put("address", a);
        return StandInServer.Reply.json(o);
    }

    /** MediaWiki generator=search with prop=coordinates over the places tagged wikipedia. */
    Map<String, Object> wikipedia(String q, int limit) {
        Map<String, Object> pages = new LinkedHashMap<>();
        int index = 0;
        for (Place p : places()) {
            if (!p.tags.containsKey("wikipedia") || index >= limit) continue;
            String text = (p.tag("name") + " " + p.tag("description")).toLowerCase(Locale.US);
            boolean all = true;
            for (String w : q.toLowerCase(Locale.US).split("\\s+")) all &= text.contains(w);
            if (!all) continue;
            String title = p.tag("wikipedia").replaceFirst("^\\w+:", "");
            pages.put(String.valueOf(p.id), Map.of("pageid", p.id, "ns", 0, "title", title, "index", ++index,
                    "coordinates", List.of(Map.of("lat", p.lat, "lon", p.lon, "primary", "", "globe", "earth"))));
        }
        return pages.isEmpty() ? Map.of("batchcomplete", "") : Map.of("batchcomplete", "", "query", Map.of("pages", pages));
    }
}
