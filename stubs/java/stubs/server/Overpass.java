// Stand-in for the app's servers: the Overpass QL subset the app sends, evaluated over the town's nodes and ways.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Statements: settings `[out:json][timeout:N]`; queries `node|way|nwr` with tag filters `["k"]`, `["k"="v"]`,
 * `["k"~"re"(,i)]`, `[~"kre"~"vre"(,i)]` and clauses `(s,w,n,e)`, `(around:R,lat,lon[,lat,lon...])`, `(id)`;
 * unions `( ... );`; `out` with skel/body/tags, geom, center and a count.
 */
final class Overpass {
    private static final Pattern FILTER = Pattern.compile(
            "\\[\\s*(~)?\\s*\"?([^\"=!~\\]]+)\"?\\s*(?:(=|!=|~)\\s*\"([^\"]*)\"\\s*(,\\s*i)?)?\\s*]");

    static Map<String, Object> run(Town t, String ql) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> set = new LinkedHashMap<>();
        for (String st : split(ql)) {
            if (st.startsWith("out")) out.addAll(print(set, st.substring(3).trim()));
            else if (!st.matches("(\\[[^\\]]*])*")) set = eval(t, st);
        }
        return Map.of("version", 0.6, "generator", "stand-in", "elements", out);
    }

    /** Top-level statements separated by ';', outside quotes and parentheses. */
    static List<String> split(String ql) {
        List<String> out = new ArrayList<>();
        int depth = 0, start = 0;
        boolean quoted = false;
        for (int i = 0; i < ql.length(); i++) {
            char c = ql.charAt(i);
            if (c == '"' && (i == 0 || ql.charAt(i - 1) != '\\')) quoted = !quoted;
            else if (!quoted && c == '(') depth++;
            else if (!quoted && c == ')') depth--;
            else if (!quoted && depth == 0 && c == ';') {
                String s = ql.substring(start, i).trim();
                if (!s.isEmpty()) out.add(s);
                start = i + 1;
            }
        }
        String rest = ql.substring(start).trim();
        if (!rest.isEmpty()) out.add(rest);
        return out;
    }

    static Map<String, Object> eval(Town t, String st) {
        Map<String, Object> set = new LinkedHashMap<>();
        if (st.startsWith("(")) {
            for (String inner : split(st.substring(1, st.lastIndexOf(')')))) set.putAll(eval(t, inner));
            return set;
        }
        Matcher m = Pattern.compile("^(node|way|nwr|rel|relation)?").matcher(st);
        m.find();
        String type = m.group(1) == null ? "" : m.group(1);
        List<Matcher> filters = new ArrayList<>();
        List<String> clauses = new ArrayList<>();
        Matcher f = FILTER.matcher(st);
        while (f.find()) filters.add(copy(f));
        Matcher c = Pattern.compile("\\(([^()]*)\\)").matcher(FILTER.matcher(st).replaceAll(""));
        while (c.find()) clauses.add(c.group(1).trim());
        if (type.isEmpty() || type.startsWith("rel")) return set;
        if (!type.equals("way"))
            for (Town.Node n : t.nodes.values())
                if (tagsMatch(n.tags, filters) && clausesMatch(clauses, n.id, List.of(n))) set.put("n" + n.id, n);
        if (!type.equals("node"))
            for (Town.Way w : t.ways)
                if (tagsMatch(w.tags, filters) && clausesMatch(clauses, w.id, w.nodes)) set.put("w" + w.id, w);
        return set;
    }

    private static Matcher copy(Matcher f) {
        Matcher m = FILTER.matcher(f.group());
        m.matches();
        return m;
    }

    static boolean tagsMatch(Map<String, Object> tags, List<Matcher> filters) {
        for (Matcher f : filters) {
            boolean keyRegex = f.group(1) != null, ci = f.group(5) != null;
            String k = f.group(2).trim(), op = f.group(3), v = f.group(4);
            boolean any = false;
            for (Map.Entry<String, Object> e : tags.entrySet()) {
                boolean keyOk = keyRegex ? find(k, e.getKey(), ci) : e.getKey().equals(k);
                if (!keyOk) continue;
                String val = String.valueOf(e.getValue());
                // Value and key regexes run through Java's Pattern, not the POSIX extended regex
                // that Overpass uses, so some patterns behave differently.
                if (op == null || (op.equals("=") && val.equals(v)) || (op.equals("~") && find(v, val, ci))) any = true;
            }
            if (op != null && op.equals("!=")) any = !String.valueOf(tags.get(k)).equals(v);
            if (!any) return false;
        }
        return true;
    }

    static boolean find(String regex, String s, boolean ci) {
        return Pattern.compile(regex, ci ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0).matcher(s).find();
    }

    static boolean clausesMatch(List<String> clauses, long id, List<Town.Node> geom) {
        for (String c : clauses) {
            if (c.startsWith("around:")) {
                String[] v = c.substring(7).split(",");
                double r = Double.parseDouble(v[0].trim());
                List<Town.Node> line = new ArrayList<>();
                for (int i = 1; i + 1 < v.length; i += 2)
                    line.add(new Town.Node(0, Double.parseDouble(v[i].trim()), Double.parseDouble(v[i + 1].trim()), Map.of()));
                if (distance(geom, line) > r) return false;
            } else {
                String[] v = c.split(",");
                if (v.length == 1) {
                    if (Long.parseLong(v[0].trim()) != id) return false;
                } else {
                    double s = Double.parseDouble(v[0].trim()), w = Double.parseDouble(v[1].trim());
                    double n = Double.parseDouble(v[2].trim()), e = Double.parseDouble(v[3].trim());
                    boolean inside = false;
                    // A way passes a bbox clause only when one of its nodes lies inside the box.
                    // Overpass also selects a way when one of its segments crosses the box with no
                    // node inside it.
                    for (Town.Node p : geom) inside |= p.lat >= s && p.lat <= n && p.lon >= w && p.lon <= e;
                    if (!inside) return false;
                }
            }
        }
        return true;
    }

    /** Metres between two polylines (either may be a single point). */
    static double distance(List<Town.Node> a, List<Town.Node> b) {
        double best = Double.MAX_VALUE;
        for (int side = 0; side < 2; side++)
            for (Town.Node p : side == 0 ? a : b) {
                List<Town.Node> l = side == 0 ? b : a;
                if (l.size() == 1) best = Math.min(best, Town.haversine(p.lat, p.lon, l.get(0).lat, l.get(0).lon));
                for (int i = 0; i + 1 < l.size(); i++) best = Math.min(best, Town.segDistance(p.lat, p.lon, l.get(i), l.get(i + 1)));
            }
        return best;
    }

    static List<Object> print(Map<String, Object> set, String mode) {
        Set<String> words = Set.of(mode.split("\\s+"));
        boolean skel = words.contains("skel"), tagsOnly = words.contains("tags");
        boolean geom = words.contains("geom"), center = words.contains("center");
        int limit = Integer.MAX_VALUE;
        for (String w : words) if (w.matches("\\d+")) limit = Integer.parseInt(w);
        List<Object> out = new ArrayList<>();
        for (Object e : set.values()) {
            if (out.size() >= limit) break;
            Map<String, Object> o = new LinkedHashMap<>();
            if (e instanceof Town.Node n) {
                o.put("type", "node");
                o.put("id", n.id);
                if (!tagsOnly || geom || center) { o.put("lat", n.lat); o.put("lon", n.lon); }
                if (!skel && !n.tags.isEmpty()) o.put("tags", n.tags);
            } else {
                Town.Way w = (Town.Way) e;
                o.put("type", "way");
                o.put("id", w.id);
                if (center) { Town.Node c = w.center(); o.put("center", Map.of("lat", c.lat, "lon", c.lon)); }
                if (!tagsOnly) o.put("nodes", w.nodes.stream().map(p -> p.id).toList());
                if (geom) o.put("geometry", w.nodes.stream().map(p -> Map.of("lat", p.lat, "lon", p.lon)).toList());
                if (!skel && !w.tags.isEmpty()) o.put("tags", w.tags);
            }
            out.add(o);
        }
        return out;
    }
}
