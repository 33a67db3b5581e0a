// Stand-in for the app's servers: map styles, TileJSON, vector tiles (MVT), traffic tiles and terrarium elevation tiles.
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/** Tiles drawn or encoded from the town's data on request. */
final class Tiles {
    /** Colours per style: background, wood, building, minor road, major road, motorway. */
    static final Map<String, String[]> STYLES = Map.of(
            "liberty", new String[]{"#f8f4f0", "#add19e", "#dfdbd7", "#ffffff", "#fcd6a4", "#e892a2"},
            "dark", new String[]{"#111418", "#1b2a1e", "#23262b", "#3a3f47", "#5a5f6b", "#7a6a55"},
            "fiord", new String[]{"#45516e", "#3b4a5e", "#2e3a50", "#6a7a96", "#8797b4", "#a6b6d4"});

    static double x(double lon, int z) { return (lon + 180) / 360 * (1 << z); }

    static double y(double lat, int z) {
        double r = Math.toRadians(lat);
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * (1 << z);
    }

    static double lat(double y, int z) { return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / (1 << z))))); }

    /** south, west, north, east of tile z/x/y. */
    static double[] bounds(int z, int x, int y) {
        return new double[]{lat(y + 1, z), x * 360.0 / (1 << z) - 180, lat(y, z), (x + 1) * 360.0 / (1 << z) - 180};
    }

    static StandInServer.Reply png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StandInServer.Reply(200, "image/png", out.toByteArray());
    }

    /** Roads coloured by their current speed ratio: green, orange, red, dark red, closed grey. */
    static StandInServer.Reply traffic(Town t, int z, int tx, int ty, boolean dark) throws IOException {
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        long now = System.currentTimeMillis();
        double width = z <= 11 ? 2 : z <= 13 ? 3 : 5;
        for (Town.Way w : t.ways) {
            if (!Traffic.road(w)) continue;
            for (int i = 0; i + 1 < w.nodes.size(); i++) {
                double r = Traffic.ratio(t, w, i, now);
                int rgb = r >= 0.8 ? 0x2ecc71 : r >= 0.6 ? 0xf39c12 : r >= 0.4 ? 0xe74c3c : r > 0 ? 0x8b0000 : 0x555555;
                if (dark) rgb = (rgb >> 1) & 0x7f7f7f;
                Town.Node a = w.nodes.get(i), b = w.nodes.get(i + 1);
                line(img, (x(a.lon, z) - tx) * 256, (y(a.lat, z) - ty) * 256, (x(b.lon, z) - tx) * 256, (y(b.lat, z) - ty) * 256,
                        width, 0xff000000 | rgb);
            }
        }
        return png(img);
    }

    static void line(BufferedImage img, double ax, double ay, double bx, double by, double width, int argb) {
        double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
        int x0 = (int) Math.max(0, Math.min(ax, bx) - width), x1 = (int) Math.min(255, Math.max(ax, bx) + width);
        int y0 = (int) Math.max(0, Math.min(ay, by) - width), y1 = (int) Math.min(255, Math.max(ay, by) + width);
        for (int py = y0; py <= y1; py++)
            for (int px = x0; px <= x1; px++) {
                double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((px + 0.5 - ax) * dx + (py + 0.5 - ay) * dy) / len));
                if (Math.hypot(px + 0.5 - ax - t * dx, py + 0.5 - ay - t * dy) <= width / 2) img.setRGB(px, py, argb);
            }
    }

    /** Metres above sea level: the base height plus Gaussian hills [lat, lon, height, radius]. */
    @SuppressWarnings("unchecked")
    static double elevation(Town t, double lat, double lon) {
        Map<String, Object> terrain = (Map<String, Object>) t.data.get("terrain");
        double h = (Double) terrain.get("base");
        for (Object o : (List<Object>) terrain.get("hills")) {
            List<Double> hill = (List<Double>) o;
            double d = Town.haversine(lat, lon, hill.get(0), hill.get(1)) / hill.get(3);
            h += hill.get(2) * Math.exp(-d * d);
        }
        return h;
    }

    /** Terrarium encoding: (R * 256 + G + B / 256) - 32768 metres. */
    static StandInServer.Reply terrain(Town t, int z, int tx, int ty) throws IOException {
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        for (int py = 0; py < 256; py++) {
            double lat = lat(ty + (py + 0.5) / 256, z);
            for (int px = 0; px < 256; px++) {
                double lon = (tx + (px + 0.5) / 256) * 360.0 / (1 << z) - 180;
                double v = elevation(t, lat, lon) + 32768;
                int r = (int) (v / 256), g = (int) Math.floor(v) % 256, b = (int) ((v - Math.floor(v)) * 256);
                img.setRGB(px, py, r << 16 | g << 8 | b);
            }
        }
        return png(img);
    }

    /**
     * Only the names liberty, dark and fiord exist here, and any other name, such as OpenFreeMap's
     * positron or bright, gives null and so a 404. Each style is cut down to six flat layers with
     * no sprite, glyphs or labels, unlike OpenFreeMap's full styles.
     */
    static StandInServer.Reply style(String name) {
        String[] c = STYLES.get(name);
        if (c == null) return null;
        List<Object> layers = new ArrayList<>();
        layers.add(Map.of("id", "background", "type", "background", "paint", Map.of("background-color", c[0])));
        layers.add(layer("wood", "fill", "landcover", List.of("==", "class", "wood"), Map.of("fill-color", c[1])));
        layers.add(layer("building", "fill", "building", null, Map.of("fill-color", c[2])));
        layers.add(layer("road_minor", "line", "transportation", List.of("in", "class", "minor", "service"),
                Map.of("line-color", c[3], "line-width", 2)));
        layers.add(layer("road_major", "line", "transportation", List.of("in", "class", "trunk", "primary", "secondary", "tertiary"),
                Map.of("line-color", c[4], "line-width", 4)));
        layers.add(layer("road_motorway", "line", "transportation", List.of("==", "class", "motorway"),
                Map.of("line-color", c[5], "line-width", 5)));
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("version", 8);
        s.put("name", name);
        s.put("sources", Map.of("openmaptiles", Map.of("type", "vector", "url", "https://tiles.openfreemap.org/planet")));
        s.put("layers", layers);
        return StandInServer.Reply.json(s);
    }

    static Map<String, Object> layer(String id, String type, String sourceLayer, List<Object> filter, Map<String, Object> paint) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("id", id);
        l.put("type", type);
        l.put("source", "openmaptiles");
        l.put("source-layer", sourceLayer);
        if (filter != null) l.put("filter", filter);
        l.put("paint", paint);
        return l;
    }

    static Map<String, Object> tileJson(Town t) {
        // The bounds span only the town's nodes, while OpenFreeMap's planet TileJSON covers the
        // whole world.
        double s = 90, w = 180, n = -90, e = -180;
        for (Town.Node p : t.nodes.values()) { s = Math.min(s, p.lat); n = Math.max(n, p.lat); w = Math.min(w, p.lon); e = Math.max(e, p.lon); }
        return Map.of("tilejson", "3.0.0", "tiles", List.of("https://tiles.openfreemap.org/planet/{z}/{x}/{y}.pbf"),
                "minzoom", 0, "maxzoom", 14, "bounds", List.of(w, s, e, n),
                "vector_layers", List.of(Map.of("id", "transportation", "fields", Map.of("class", "String", "name", "String")),
                        Map.of("id", "building", "fields", Map.of()), Map.of("id", "poi", "fields", Map.of("name", "String", "class", "String")),
                        Map.of("id", "place", "fields", Map.of("name", "String", "class", "String"))));
    }

    // ---- Mapbox Vector Tile encoding (protobuf by hand) ----

    static final class Pb {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Pb varint(long v) {
            while ((v & ~0x7fL) != 0) { out.write((int) (v & 0x7f) | 0x80); v >>>= 7; }
            out.write((int) v);
            return this;
        }

        Pb num(int field, long v) { return varint(field << 3).varint(v); }

        Pb bytes(int field, byte[] b) { varint(field << 3 | 2).varint(b.length); out.writeBytes(b); return this; }

        Pb packed(int field, List<Integer> vs) {
            Pb p = new Pb();
            vs.forEach(v -> p.varint(v & 0xffffffffL));
            return bytes(field, p.out.toByteArray());
        }
    }

    /** One layer of features: geometry type, tile points and properties. */
    static final class Layer {
        final String name;
        final List<String> keys = new ArrayList<>(), values = new ArrayList<>();
        final Pb features = new Pb();
        int count;

        Layer(String name) { this.name = name; }

        void add(long id, int type, List<int[]> pts, Map<String, String> props) {
            List<Integer> tags = new ArrayList<>(), geom = new ArrayList<>();
            props.forEach((k, v) -> {
                if (v.isEmpty()) return;
                if (!keys.contains(k)) keys.add(k);
                if (!values.contains(v)) values.add(v);
                tags.add(keys.indexOf(k));
                tags.add(values.indexOf(v));
            });
            int cx = 0, cy = 0, n = type == 3 ? pts.size() - 1 : pts.size();
            for (int i = 0; i < n; i++) {
                if (i == 0) geom.add(1 | 1 << 3);
                if (i == 1) geom.add(2 | (n - 1) << 3);
                int dx = pts.get(i)[0] - cx, dy = pts.get(i)[1] - cy;
                geom.add(dx << 1 ^ dx >> 31);
                geom.add(dy << 1 ^ dy >> 31);
                cx = pts.get(i)[0];
                cy = pts.get(i)[1];
            }
            if (type == 3) geom.add(7 | 1 << 3);
            Pb f = new Pb().num(1, id).packed(2, tags).num(3, type).packed(4, geom);
            features.bytes(2, f.out.toByteArray());
            count++;
        }

        byte[] encode() {
            Pb l = new Pb().num(15, 2).bytes(1, name.getBytes(StandardCharsets.UTF_8));
            l.out.writeBytes(features.out.toByteArray());
            keys.forEach(k -> l.bytes(3, k.getBytes(StandardCharsets.UTF_8)));
            values.forEach(v -> l.bytes(4, new Pb().bytes(1, v.getBytes(StandardCharsets.UTF_8)).out.toByteArray()));
            return l.num(5, 4096).out.toByteArray();
        }
    }

    static String roadClass(String hw) {
        return switch (hw) {
            case "motorway", "motorway_link" -> "motorway";
            case "trunk", "primary", "secondary", "tertiary", "service" -> hw;
            default -> "minor";
        };
    }

    /** transportation, building, poi and place layers of tile z/x/y. */
    static StandInServer.Reply vector(Town t, int z, int tx, int ty) {
        // Only four OpenMapTiles layers are produced, with no water, landuse or other layers, and
        // only ways and nodes near this tile are included.
        double[] b = bounds(z, tx, ty);
        double padLat = (b[2] - b[0]) / 10, padLon = (b[3] - b[1]) / 10;
        double[] pad = {b[0] - padLat, b[1] - padLon, b[2] + padLat, b[3] + padLon};
        Layer roads = new Layer("transportation"), buildings = new Layer("building"), pois = new Layer("poi"), places = new Layer("place");
        for (Town.Way w : t.ways) {
            if (!Traffic.inside(w, pad)) continue;
            List<int[]> pts = w.nodes.stream().map(p -> point(p, z, tx, ty)).toList();
            // Road names go into the transportation layer itself, while OpenMapTiles keeps them in
            // a separate transportation_name layer. motorway_link gets class motorway here without
            // the ramp field that OpenMapTiles sets on links.
            if (Traffic.road(w)) roads.add(w.id, 2, pts, Map.of("class", roadClass(w.tag("highway")), "name", w.tag("name")));
            if (w.tags.containsKey("building")) {
                List<int[]> ring = new ArrayList<>(pts);
                double area = 0;
                for (int i = 0; i + 1 < ring.size(); i++) area += (double) ring.get(i)[0] * ring.get(i + 1)[1] - (double) ring.get(i + 1)[0] * ring.get(i)[1];
                if (area < 0) java.util.Collections.reverse(ring);
                buildings.add(w.id, 3, ring, Map.of());
            }
        }
        for (Town.Node n : t.nodes.values()) {
            if (!n.tags.containsKey("name") || n.lat < pad[0] || n.lat > pad[2] || n.lon < pad[1] || n.lon > pad[3]) continue;
            // The poi class is the raw amenity, shop or tourism value, while OpenMapTiles groups
            // such values into broader classes and puts the raw value in subclass.
            String cls = String.valueOf(n.tags.getOrDefault("amenity", n.tags.getOrDefault("shop", n.tags.getOrDefault("tourism", ""))));
            if (n.tags.containsKey("place")) places.add(n.id, 1, List.of(point(n, z, tx, ty)), Map.of("name", String.valueOf(n.tags.get("name")), "class", String.valueOf(n.tags.get("place"))));
            else if (!cls.isEmpty()) pois.add(n.id, 1, List.of(point(n, z, tx, ty)), Map.of("name", String.valueOf(n.tags.get("name")), "class", cls));
        }
        Pb tile = new Pb();
        for (Layer l : List.of(roads, buildings, pois, places)) if (l.count > 0) tile.bytes(3, l.encode());
        return new StandInServer.Reply(200, "application/x-protobuf", tile.out.toByteArray());
    }

    static int[] point(Town.Node p, int z, int tx, int ty) {
        return new int[]{(int) Math.round((x(p.lon, z) - tx) * 4096), (int) Math.round((y(p.lat, z) - ty) * 4096)};
    }
}
