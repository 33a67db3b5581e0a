package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.BeforeClass;
import org.junit.Test;

/** Requests shaped as the app sends them (its clients do not compile yet), read as its parsers read them. */
@SuppressWarnings("unchecked")
public class StandInServerTest {
    @BeforeClass
    public static void startServers() throws Exception {
        StandInServer.start();
    }

    record Res(int status, byte[] body) {
        String text() { return new String(body, StandardCharsets.UTF_8); }

        Map<String, Object> json() { return Json.obj(text()); }
    }

    static Res call(String method, String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new Res(status, in == null ? new byte[0] : in.readAllBytes());
        }
    }

    static Res get(String url) throws Exception { return call("GET", url, null); }

    static List<Object> list(Object o) { return (List<Object>) o; }

    static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    static List<Object> overpass(String ql) throws Exception {
        Res r = call("POST", "https://gateway.example/overpass", "data=" + URLEncoder.encode(ql, "UTF-8"));
        return list(r.json().get("elements"));
    }

    @Test
    public void routesTakeTheFastestRoadsWithStepsAlternativesAndAvoids() throws Exception {
        String coords = "-98.2140,40.0905;-98.1895,40.1095";
        Map<String, Object> res = get("https://route-gateway.example/route/driving/" + coords
                + "?geometries=geojson&overview=full&annotations=speed,distance,duration&steps=true&alternatives=3").json();
        assertEquals("Ok", res.get("code"));
        List<Object> routes = list(res.get("routes"));
        assertTrue(routes.size() >= 2);
        Map<String, Object> best = map(routes.get(0));
        assertTrue((Double) best.get("duration") <= (Double) map(routes.get(1)).get("duration"));
        List<Object> line = list(map(best.get("geometry")).get("coordinates"));
        assertEquals(List.of(-98.215, 40.09), line.get(0));
        Map<String, Object> leg = map(list(best.get("legs")).get(0));
        assertEquals(line.size() - 1, list(map(leg.get("annotation")).get("duration")).size());
        List<Object> steps = list(leg.get("steps"));
        assertEquals("depart", map(map(steps.get(0)).get("maneuver")).get("type"));
        assertEquals("Prairie Turnpike", map(steps.get(0)).get("name"));
        assertEquals("arrive", map(map(steps.get(steps.size() - 1)).get("maneuver")).get("type"));

        Map<String, Object> noTolls = get("https://route-gateway.example/route/avoid/" + coords + "?highways=0&tolls=1&alternatives=3").json();
        for (Object r : list(noTolls.get("routes")))
            for (Object s : list(map(list(map(r).get("legs")).get(0)).get("steps"))) assertFalse(map(s).get("name").equals("Prairie Turnpike"));
        // Walking ignores one-ways but never takes the expressway.
        Map<String, Object> walk = get("https://route-gateway.example/route/foot/-98.2200,40.0850;-98.2200,40.1150?steps=true&alternatives=false").json();
        assertEquals(1, list(walk.get("routes")).size());
        assertFalse(walk.toString().contains("Prairie Expressway"));
    }

    @Test
    public void searchLookupAndReverseGeocodingFindTheTownsPlaces() throws Exception {
        Map<String, Object> photon = get("https://gateway.example/photon/api/?q=bean+there&limit=5&lat=40.1&lon=-98.2&zoom=12&location_bias_scale=0.1").json();
        Map<String, Object> f = map(list(photon.get("features")).get(0));
        assertEquals("Bean There Cafe", map(f.get("properties")).get("name"));
        assertEquals(List.of(-98.2024, 40.1027), map(f.get("geometry")).get("coordinates"));

        Res search = get("https://gateway.example/nominatim/search?q=fuel&format=json&addressdetails=1&extratags=1&limit=7"
                + "&viewbox=-98.4500,40.3500,-97.9500,39.8500");
        Map<String, Object> hit = map(list(Json.parse(search.text())).get(0));
        assertEquals("40.1004000", hit.get("lat"));
        assertEquals("210", map(hit.get("address")).get("house_number"));
        assertEquals("Elmford Market", map(list(Json.parse(get("https://gateway.example/nominatim/lookup?osm_ids=W40").text())).get(0)).get("name"));

        Map<String, Object> addr = map(get("https://service-proxy.example/nominatim/reverse?lat=40.1003&lon=-98.2109&format=json").json().get("address"));
        assertEquals("210", addr.get("housenumber"));
        assertEquals("Main Street", addr.get("road"));
        Map<String, Object> area = map(get("https://geo-proxy.example/nominatim/reverse?lat=40.1003&lon=-98.2109&zoom=14&format=json").json().get("address"));
        assertEquals("Elmford", area.get("town"));
        assertFalse(area.containsKey("road"));

        Map<String, Object> wiki = get("https://en.wikipedia.org/w/api.php?action=query&generator=search&gsrsearch=elmford+museum&gsrlimit=5&prop=coordinates&format=json").json();
        Map<String, Object> page = map(map(map(wiki.get("query")).get("pages")).values().iterator().next());
        assertEquals("Elmford Museum", page.get("title"));
        assertEquals(40.1035, map(list(page.get("coordinates")).get(0)).get("lat"));
    }

    @Test
    public void overpassEvaluatesTheAppsQueries() throws Exception {
        String bbox = "40.08000,-98.23000,40.12000,-98.18000";
        List<Object> signals = overpass("[out:json][timeout:25];node[\"highway\"=\"traffic_signals\"](" + bbox + ");out skel qt;"
                + "node[\"highway\"=\"stop\"](" + bbox + ");out qt;");
        assertEquals(6, signals.size());
        assertFalse(map(signals.get(0)).containsKey("tags"));
        assertEquals("stop", map(map(signals.get(5)).get("tags")).get("highway"));

        List<Object> ways = overpass("[out:json][timeout:8];way(around:22,40.1001,-98.2050)[\"highway\"];out tags geom;");
        assertEquals(1, ways.size());
        assertEquals("30 mph", map(map(ways.get(0)).get("tags")).get("maxspeed"));
        assertEquals(5, list(map(ways.get(0)).get("geometry")).size());

        List<Object> coffee = overpass("[out:json][timeout:15];(nwr[\"amenity\"=\"cafe\"](around:6000,40.1,-98.2);"
                + "nwr[\"amenity\"=\"fast_food\"][\"cuisine\"~\"coffee|donut\",i](around:6000,40.1,-98.2););out center 150;");
        assertEquals(2, coffee.size());
        List<Object> market = overpass("[out:json][timeout:10];nwr(around:300,40.1050,-98.2222,40.1060,-98.2060)"
                + "[~\"^(shop|amenity)$\"~\"^(supermarket)$\"];out center 80;");
        assertEquals(40.10615, map(map(market.get(0)).get("center")).get("lat"));
    }

    @Test
    public void reportsAreStoredVotedOnAndSlowTheirRoad() throws Exception {
        long now = System.currentTimeMillis();
        assertEquals(200, call("POST", "https://gateway.example/reports", "{\"id\":\"t-crash\",\"kind\":\"crash\",\"sub\":\"\","
                + "\"lat\":40.1001,\"lon\":-98.199,\"at\":" + now + ",\"up\":1,\"down\":0}").status());
        List<Object> near = list(get("https://reports.example/reports?lat=40.1&lon=-98.2").json().get("reports"));
        assertTrue(near.stream().anyMatch(r -> map(r).get("id").equals("t-crash")));
        Map<String, Object> voted = call("POST", "https://reports.example/reports/vote", "{\"id\":\"t-crash\",\"lat\":40.1001,\"lon\":-98.199,\"up\":true}").json();
        assertEquals(2.0, voted.get("up"));
        assertEquals(404, call("POST", "https://reports.example/reports/vote", "{\"id\":\"none\",\"up\":true}").status());

        List<Object> jams = list(get("https://traffic-api.example/traffic/cell/9/116/193.json").json().get("jams"));
        Map<String, Object> crash = map(jams.stream().filter(j -> map(j).get("k").equals(1.0)).findFirst().orElseThrow());
        assertEquals(List.of(List.of(40.1, -98.202), List.of(40.1, -98.1955)), crash.get("p"));

        assertEquals(200, call("POST", "https://gateway.example/feedback", "{\"text\":\"Clear turns\",\"version\":\"2.15.2\"}").status());
        assertEquals(400, call("POST", "https://gateway.example/feedback", "{\"text\":\" \",\"version\":\"2.15.2\"}").status());
    }

    @Test
    public void observationsFeedTheFlowTables() throws Exception {
        long minute = System.currentTimeMillis() / 60000;
        call("POST", "https://roadbook.example/flow", "{\"obs\":[[130100,81797,90,120,40,15,30,0," + minute + "]]}");
        Map<String, Object> flow = get("https://tiles.example/flow/9/116/193.json?how=1").json();
        assertTrue(list(flow.get("live")).contains(List.of(130100.0, 81797.0, 2.0, (double) minute, 15.0, 40.0, 30.0, 1.0)));
        assertTrue(list(flow.get("hist")).stream().anyMatch(r -> list(r).get(0).equals(130100.0) && list(r).get(1).equals(81797.0)));
        // Main Street (30 mph) both ways at 40.1000, -98.2080.
        assertTrue(list(flow.get("ref")).contains(List.of(130100.0, 81791.0, 2.0, 48.0, 5.0)));
        assertTrue(list(flow.get("ref")).contains(List.of(130100.0, 81791.0, 6.0, 48.0, 5.0)));
    }

    @Test
    public void stylesAndTilesAreMadeFromTheData() throws Exception {
        Map<String, Object> style = get("https://tiles.openfreemap.org/styles/liberty").json();
        assertNotNull(map(style.get("sources")).get("openmaptiles"));
        String template = (String) list(get("https://tiles.openfreemap.org/planet").json().get("tiles")).get(0);
        String tile = template.replace("{z}", "14").replace("{x}", "3722").replace("{y}", "6196");
        Res pbf = get(tile);
        HttpURLConnection head = (HttpURLConnection) new URL(tile).openConnection();
        head.setRequestMethod("HEAD");
        assertEquals(pbf.body().length, head.getContentLengthLong());
        assertTrue(pbf.text().contains("transportation") && pbf.text().contains("Main Street"));

        BufferedImage traffic = ImageIO.read(new ByteArrayInputStream(get("https://tiles.example/traffic/tile/13/1861/3098.png").body()));
        assertEquals(0xff2ecc71, traffic.getRGB(74, 51)); // Oak Avenue, free-flowing
        BufferedImage dem = ImageIO.read(new ByteArrayInputStream(get("https://s3.amazonaws.com/elevation-tiles-prod/terrarium/15/7445/12393.png").body()));
        int p = dem.getRGB(128, 128);
        double metres = ((p >> 16 & 255) * 256 + (p >> 8 & 255) + (p & 255) / 256.0) - 32768;
        assertTrue(metres > 420 && metres < 440);
    }

    @Test
    public void configAndUpdateManifestPointAtARealRelease() throws Exception {
        assertTrue(get("https://settings-host.example/config").text().contains("\"keys\""));
        Map<String, Object> m = get("https://updates.example/map/android-latest.json?cb=0").json();
        assertTrue((Double) m.get("versionCode") > 41);
        byte[] apk = get((String) m.get("url")).body();
        assertEquals(m.get("sha256"), HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk)));
    }

    @Test
    public void licenceEndpointsAlwaysRefuse() throws Exception {
        assertEquals(403, call("POST", "https://api.example/redeem", "{\"code\":\"TESTER-2026\"}").status());
        assertEquals(403, call("POST", "https://api.example/refresh", "{\"token\":\"a.b.c\"}").status());
    }
}
