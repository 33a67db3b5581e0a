package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInServer;

/** The app's own clients and parsers against the stand-in servers (stubs/java/stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class StandInServerClientsTest {
    @BeforeClass
    public static void startServers() throws Exception {
        StandInServer.start();
    }

    static String fetch(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void routeParserReadsTheRouteGatewaysRoutes() throws Exception {
        String annotations = String.join(",", RouteParser.INSTANCE.getANNOTATION_KEYS());
        List<RouteResult> routes = RouteParser.INSTANCE.parseRoutes(fetch("https://route-gateway.example/route/driving/"
                + "-98.2140,40.0905;-98.1895,40.1095?geometries=geojson&overview=full&annotations=" + annotations
                + "&steps=true&alternatives=3", null));
        assertTrue(routes.size() >= 2);
        RouteResult best = routes.get(0);
        assertEquals("depart", best.steps.get(0).type);
        assertEquals("arrive", best.steps.get(best.steps.size() - 1).type);
        assertEquals(best.points.size() - 1, best.segmentDurations.size());
        assertTrue(best.via.startsWith("Prairie Turnpike") || best.via.startsWith("East Street"));
    }

    @Test
    public void photonSearchAndPoiParsingReadThePlaces() throws Exception {
        List<Place> hits = (List<Place>) new PhotonSearch("bean there", 40.1, -98.2, 5, true).invoke();
        assertEquals("Bean There Cafe", hits.get(0).name);
        String ql = "[out:json][timeout:15];(nwr[\"amenity\"=\"cafe\"](around:6000,40.1,-98.2););out center 150;";
        JSONObject json = new JSONObject(fetch("https://gateway.example/overpass", "data=" + URLEncoder.encode(ql, "UTF-8")));
        List<Place> pois = OverpassApi.parsePois(json, 40.1, -98.2, "Coffee");
        assertEquals("Bean There Cafe", pois.get(0).name);
        assertTrue(pois.get(0).detail.contains("115 2nd Street"));
    }
}
