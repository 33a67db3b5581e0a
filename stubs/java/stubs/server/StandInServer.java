// Stand-in for the app's servers (every host in stubs/net/hosts): one HTTPS server on 127.0.0.1:443 answering from stubs/server-data.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Starts the stand-in servers; `main` keeps them running, `start()` is for tests (once per JVM). */
public final class StandInServer {
    static Town town;

    public static void main(String[] args) throws Exception {
        if (!start()) System.out.println("stand-in servers: already running on 127.0.0.1:443");
        else System.out.println("stand-in servers: listening on 127.0.0.1:443");
        Thread.currentThread().join();
    }

    /** Binds 127.0.0.1:443 once per JVM; false when it was already running (here or in another process). */
    public static synchronized boolean start() throws Exception {
        // A system property, not a static field: every Robolectric sandbox loads this class anew.
        if (System.getProperty("stubs.server.running") != null) return false;
        Path data = Path.of(System.getProperty("stubs.server.data", "stubs/server-data"));
        Town t = new Town(Json.parse(Files.readString(data.resolve("town.json"))));
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            System.setProperty("stubs.server.running", "elsewhere");
            return false;
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        char[] pass = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("test.tls.dir", "target/tls") + "/server.p12")) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        town = t;
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread th = new Thread(r, "stand-in-server");
            th.setDaemon(true);
            return th;
        }));
        server.start();
        System.setProperty("stubs.server.running", "here");
        return true;
    }

    /** One request: host, path, decoded query parameters and body. */
    static final class Req {
        final String host, path, method, body;
        final Map<String, String> q;
        final List<String> groups = new ArrayList<>();

        Req(String host, String path, String method, String query, String body) {
            this.host = host; this.path = path; this.method = method; this.body = body;
            this.q = form(query);
        }

        String p(String k) { return q.get(k); }

        double d(String k, double def) {
            String v = q.get(k);
            return v == null || v.isBlank() ? def : Double.parseDouble(v);
        }

        int g(int i) { return Integer.parseInt(groups.get(i)); }

        boolean at(String regex) {
            Matcher m = Pattern.compile(regex).matcher(host + path);
            if (!m.matches()) return false;
            groups.clear();
            for (int i = 1; i <= m.groupCount(); i++) groups.add(m.group(i));
            return true;
        }
    }

    static Map<String, String> form(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null) return out;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            out.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A reply: status, content type and bytes. */
    record Reply(int status, String type, byte[] body) {
        static Reply json(Object o) { return json(200, o); }

        static Reply json(int status, Object o) {
            return new Reply(status, "application/json", Json.str(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Req req = new Req(host, ex.getRequestURI().getRawPath(), ex.getRequestMethod(), ex.getRequestURI().getRawQuery(), body);
            r = route(req);
        } catch (RuntimeException e) {
            r = Reply.json(400, Map.of("error", String.valueOf(e.getMessage())));
        } catch (IOException e) {
            r = Reply.json(500, Map.of("error", String.valueOf(e.getMessage())));
        }
        if (r == null) r = Reply.json(404, Map.of("error", "not found"));
        ex.getResponseHeaders().set("Content-Type", r.type());
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(r.body().length));
            ex.sendResponseHeaders(r.status(), -1);
        } else {
            ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
            ex.getResponseBody().write(r.body());
        }
        ex.close();
    }

    static Reply route(Req r) throws IOException {
        Town t = town;
        if (r.at("route-gateway\\.example/route/avoid/([^/]+)"))
            return Router.reply(t, "driving", r.groups.get(0), r.p("highways"), r.p("tolls"), r);
        if (r.at("route-gateway\\.example/route/(\\w+)/([^/]+)"))
            return Router.reply(t, r.groups.get(0), r.groups.get(1), "0", "0", r);
        if (r.at("gateway\\.example/photon/api/?")) return Reply.json(t.photon(r));
        if (r.at("gateway\\.example/nominatim/search")) return Reply.json(t.nominatimSearch(r));
        if (r.at("gateway\\.example/nominatim/lookup")) return Reply.json(t.nominatimLookup(r.p("osm_ids")));
        if (r.at("(service|geo)-proxy\\.example/nominatim/reverse")) return t.reverse(r);
        if (r.at("gateway\\.example/overpass"))
            return Reply.json(Overpass.run(t, r.method.equals("POST") ? form(r.body).get("data") : r.p("data")));
        if (r.at("gateway\\.example/reports") && r.method.equals("POST")) return Traffic.postReport(r.body);
        if (r.at("reports\\.example/reports")) return Traffic.reports(r.d("lat", 0), r.d("lon", 0));
        if (r.at("reports\\.example/reports/vote")) return Traffic.vote(r.body);
        if (r.at("gateway\\.example/feedback")) return Traffic.feedback(r.body);
        if (r.at("traffic-api\\.example/traffic/cell/9/(\\d+)/(\\d+)\\.json")) return Traffic.cell(t, r.g(0), r.g(1));
        if (r.at("(?:tiles|service-proxy)\\.example/traffic/tile/(\\d+)/(\\d+)/(\\d+)\\.png"))
            return Tiles.traffic(t, r.g(0), r.g(1), r.g(2), "1".equals(r.p("dark")));
        if (r.at("tiles\\.example/flow/9/(\\d+)/(\\d+)\\.json")) return Traffic.flow(t, r.g(0), r.g(1));
        if (r.at("roadbook\\.example/flow")) return Traffic.observations(r.body);
        if (r.at("settings-host\\.example/config")) return Reply.json(Updates.config());
        if (r.at("updates\\.example/map/android-latest\\.json")) return Reply.json(Updates.manifest());
        if (r.at("updates\\.example/map/(amni-map-\\d+\\.apk)")) return Updates.release(r.groups.get(0));
        if (r.at("api\\.example/(redeem|refresh)")) return Reply.json(403, Map.of("error", "not accepted"));
        // Only gsrsearch and gsrlimit, which defaults to 10 when absent, reach the answer; the
        // other query parameters that the Wikipedia API honours are ignored here.
        if (r.at("en\\.wikipedia\\.org/w/api\\.php")) return Reply.json(t.wikipedia(r.p("gsrsearch"), (int) r.d("gsrlimit", 10)));
        if (r.at("tiles\\.openfreemap\\.org/styles/(\\w+)")) return Tiles.style(r.groups.get(0));
        if (r.at("tiles\\.openfreemap\\.org/planet")) return Reply.json(Tiles.tileJson(t));
        if (r.at("tiles\\.openfreemap\\.org/planet/(\\d+)/(\\d+)/(\\d+)\\.pbf")) return Tiles.vector(t, r.g(0), r.g(1), r.g(2));
        // Heights come from the town's base height and Gaussian hills, not from real elevation
        // data, so any point far from every hill gets the base height.
        if (r.at("s3\\.amazonaws\\.com/elevation-tiles-prod/terrarium/(\\d+)/(\\d+)/(\\d+)\\.png"))
            return Tiles.terrain(t, r.g(0), r.g(1), r.g(2));
        return null;
    }
}
