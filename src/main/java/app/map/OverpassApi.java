/*
 * Holds static Overpass data (the place category filters, zone-style speed limits and a drivable
 * highway pattern) and turns Overpass JSON into app objects. fetchTrafficSignals builds a
 * three-statement query for a bounding box, sends it through queryOverpass, drops nodes without
 * coordinates or with repeated ids, and classifies each node into a ControlPoint. parsePois takes
 * an already fetched response and turns it into at most 12 Place rows, nearest first, with repeats
 * removed. Checked exceptions inside the methods are rethrown unchecked through sneakyThrow.
 */
package app.map;

import com.renvovo.map.MapHelium;

import kotlin.ranges.RangesKt;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;

import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Places from Overpass, and fetching traffic signals.
public final class OverpassApi {
    // Place categories with their Overpass tag filters.
    public static final List<PoiCategory> CATEGORIES = Arrays.asList(
        new PoiCategory("Gas", "\u26fd", "\"amenity\"=\"fuel\"", ""),
        new PoiCategory("Coffee", "\u2615", "\"amenity\"=\"cafe\"",
            "\"amenity\"=\"fast_food\"][\"cuisine\"~\"coffee|donut\",i"),
        new PoiCategory("Food", "\ud83c\udf54", "\"amenity\"~\"^(restaurant|fast_food)$\"", ""),
        new PoiCategory("EV", "\ud83d\udd0c", "\"amenity\"=\"charging_station\"", ""),
        new PoiCategory("Parking", "\ud83c\udd7f\ufe0f", "\"amenity\"=\"parking\"", ""),
        new PoiCategory("Grocery", "\ud83d\uded2", "\"shop\"~\"^(supermarket|convenience|greengrocer)$\"", ""),
        new PoiCategory("Pharmacy", "\ud83d\udc8a", "\"amenity\"=\"pharmacy\"", "\"shop\"=\"chemist\""),
        new PoiCategory("Hotel", "\ud83c\udfe8", "\"tourism\"~\"^(hotel|motel|guest_house)$\"", ""),
        new PoiCategory("Bank", "\ud83c\udfe6", "\"amenity\"~\"^(bank|atm)$\"", ""),
        new PoiCategory("Hospital", "\ud83c\udfe5", "\"amenity\"~\"^(hospital|clinic|doctors)$\"", ""),
        new PoiCategory("Hardware", "\ud83d\udee0\ufe0f", "\"shop\"~\"^(hardware|doityourself|trade)$\"", ""),
        new PoiCategory("Auto", "\ud83d\udd27", "\"shop\"~\"^(car_repair|car_parts|tyres)$\"",
            "\"amenity\"=\"car_wash\""),
        new PoiCategory("Bakery", "\ud83e\udd50", "\"shop\"=\"bakery\"", "\"shop\"=\"pastry\""),
        new PoiCategory("Shopping", "\ud83d\udecd\ufe0f",
            "\"shop\"~\"^(mall|department_store|variety_store|general)$\"", ""));

    // Speed limits for zone-style maxspeed values.
    public static final Map<String, Integer> IMPLICIT_SPEED_LIMITS;

    static {
        // A LinkedHashMap keeps the entries in the order they are put, so iterating the map gives
        // this listing order.
        Map<String, Integer> limits = new LinkedHashMap<>();
        limits.put("us:urban", 25);
        limits.put("us:rural", 55);
        limits.put("gb:nsl_single", 60);
        limits.put("gb:nsl_dual", 70);
        limits.put("gb:motorway", 70);
        limits.put("gb:nsl_restricted", 30);
        limits.put("uk:nsl_single", 60);
        limits.put("uk:nsl_dual", 70);
        limits.put("uk:motorway", 70);
        IMPLICIT_SPEED_LIMITS = limits;
    }

    // Highway types that carry road traffic.
    public static final Regex DRIVABLE_HIGHWAY = new Regex(
        "^(motorway|trunk|primary|secondary|tertiary|unclassified|residential|living_street|service|road)(_link)?$");

    // Fetches traffic signals, stop signs and signalled crossings inside a bounding box.
    // Returns null when the query fails. The kind is 1 for a stop sign, 2 for other tagged
    // nodes and 0 for nodes without tags (signals are fetched as skeletons).
    public static List<ControlPoint> INSTANCE_fetchTrafficSignals(double south, double west, double north, double east) throws JSONException {
        // Locale.US forces a dot as the decimal separator whatever the device locale, and five
        // decimals keep each coordinate short, e.g. south 40.7 becomes "40.70000".
        var bbox = String.format(Locale.US, "%.5f,%.5f,%.5f,%.5f", south, west, north, east);
        var query =
            "[out:json][timeout:25];"
            + "node[\"highway\"=\"traffic_signals\"](" + bbox + ");out skel qt;"
            + "node[\"highway\"=\"stop\"](" + bbox + ");out qt;"
            + "node[\"crossing\"=\"traffic_signals\"](" + bbox + ");out qt;";
        // Each statement has its own out clause. The signals statement uses "out skel", which
        // returns bare nodes without tags, while the stop and crossing statements return their
        // tags.
        var json = queryOverpass(32000, query);
        // A null here means the request failed or came back without elements; it is passed on so
        // callers can tell a failure apart from an area with no signals.
        if (json == null) return null;
        var elements = json.optJSONArray("elements");
        // A response without an elements array counts as an empty area, not a failure.
        if (elements == null) return List.of();
        var withCoords = new ArrayList<JSONObject>();
        for (int i = 0; i < elements.length(); i++) {
            var e = elements.getJSONObject(i);
            if (e.has("lat") && e.has("lon"))
                withCoords.add(e);
        }
        // Keep the first node for each id.
        var seen = new HashSet<Long>();
        var signals = new ArrayList<JSONObject>();
        // HashSet.add returns false for an id it already holds, so only the first copy of a node
        // is kept. Because the skeleton signal statement comes first, a node that is both a signal
        // and a signalled crossing keeps its tagless copy and gets kind 0.
        for (var e : withCoords)
            if (seen.add(e.optLong("id")))
                signals.add(e);

        var points = new ArrayList<ControlPoint>();
        for (var n : signals) {
            double plat = n.getDouble("lat");
            double plon = n.getDouble("lon");
            var tags = n.optJSONObject("tags");
            // A missing tags object means the node came from the skeleton query (kind 0). A
            // highway=stop tag gives 1, and any other tagged node, such as a signalled crossing,
            // gives 2.
            int kind = tags != null ? ("stop".equals(tags.optString("highway")) ? 1 : 2) : 0;
            points.add(new ControlPoint(plat, plon, kind));
        }
        return points;
    }

    public static List<Place> parsePois(JSONObject json, double lat, double lon, String fallbackName) {
        try {
            var now = LocalDateTime.now();
            var elements = json.optJSONArray("elements");
            if (elements == null) return List.of();
            var withDist = new ArrayList<kotlin.Pair<Place, Double>>();
            for (int i = 0; i < elements.length(); i++) {
                var e = elements.getJSONObject(i);
                var tags = e.optJSONObject("tags");
                var center = e.optJSONObject("center");
                double plat, plon;
                // Nodes carry lat/lon directly, while ways and relations only have a center
                // object. An element with neither is skipped.
                if (e.has("lat")) plat = e.getDouble("lat");
                else if (center != null) plat = center.optDouble("lat");
                else continue;
                if (e.has("lon")) plon = e.getDouble("lon");
                else if (center != null) plon = center.optDouble("lon");
                else continue;
                // Name, then brand, then the caller's fallback.
                String name = tags != null ? tags.optString("name") : null;
                // org.json's optString returns "" for a missing key, so a blank or absent name
                // falls back to brand. A blank brand then becomes null so that fallbackName is
                // used. An element without tags goes straight to fallbackName.
                if (name != null && StringsKt.isBlank(name)) name = tags.optString("brand");
                if (name != null && StringsKt.isBlank(name)) name = null;
                if (name == null) name = fallbackName;
                // House number and street are joined with a space and blank parts dropped, e.g.
                // "12" and "Main St" give "12 Main St"; if both are missing the result is "".
                String addr = Arrays.asList(
                    tags != null ? tags.optString("addr:housenumber") : "", tags != null ? tags.optString("addr:street") : "")
                    .stream().filter(s -> !StringsKt.isBlank(s)).collect(Collectors.joining(" "));
                String categoryRaw = tags != null ? OsmPlaceUtils.describePlace(tags) : "";
                String category = categoryRaw != null ? categoryRaw : "";
                String openRaw = null;
                if (tags != null) {
                    String hours = tags.optString("opening_hours");
                    if (hours != null && StringsKt.isBlank(hours)) hours = null;
                    if (hours != null) {
                        OpenState status = OpeningHours.describeStatus(hours, now);
                        // The hours text is shown only when describeStatus gives a status whose
                        // open value is set; otherwise the open part is left empty.
                        if (status != null && status.open != null) openRaw = status.text;
                    }
                }
                String openTag = openRaw != null ? openRaw : "";
                double dist = MapHelium.nativeHaversine(lat, lon, plat, plon);
                // The element's type and id form the place key, and the tags are handed to
                // OsmPlaceUtils.cachePlace under that key.
                String osmKey = OsmPlaceUtils.osmRef(e.optString("type"), e.optLong("id"));
                OsmPlaceUtils.cachePlace(osmKey, tags);
                // The second line joins distance, category, open state, address and city with " ·
                // ", leaving out blank parts so no empty separators appear.
                var line2 = Arrays.asList(AppUiUtils.formatDistance2(dist), category, openTag, addr, tags != null ? tags.optString("addr:city") : "")
                    .stream().filter(s -> !StringsKt.isBlank(s)).collect(Collectors.joining(" · "));
                withDist.add(new kotlin.Pair<>(new Place(name, line2, plat, plon, osmKey), dist));
            }
            // The list is sorted by distance here so that, in the merge below, the nearer of two
            // duplicates is the one kept.
            withDist.sort(Comparator.comparingDouble(p -> p.getSecond()));
            // Nearest first; places with the same name at nearly the same spot count once.
            return withDist.stream().collect(Collectors.toMap(
                p -> p.getFirst().name + "|" + kotlin.math.MathKt.roundToLong(p.getFirst().lat * 2000) + "|" + kotlin.math.MathKt.roundToLong(p.getFirst().lon * 2000),
                p -> p, (a, b) -> a, LinkedHashMap::new)).values()
                .stream().limit(12).map(p -> p.getFirst()).collect(Collectors.toList());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Shared Overpass POST to the gateway; returns null unless a response with elements comes back.
    public static JSONObject queryOverpass(int timeoutMs, String query) {
        try {
            // The query is sent as a form-encoded data field in the request body.
            var body = "data=" + URLEncoder.encode(query, "UTF-8");
            Map headers = AuthStore.jsonHeaders;
            for (Object endpoint : CollectionsKt.listOf("https://gateway.example/overpass")) {
                Object box;
                try {
                    // Any exception from the request or from JSON parsing is caught and stored as
                    // a Result failure, so a failing endpoint does not end the loop.
                    box = new JSONObject(AppUiUtils.httpGetWithDefaults(timeoutMs, 8, (String) endpoint, body));
                } catch (Throwable ex) {
                    box = ResultKt.createFailure(ex);
                }
                var resOrNull = box instanceof kotlin.Result.Failure ? null : (JSONObject) box;
                // A response must contain an elements key to be accepted; otherwise the next
                // endpoint is tried, and null comes back once none has succeeded.
                if (resOrNull != null && resOrNull.has("elements"))
                    return resOrNull;
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is inferred as RuntimeException at the call sites, so checked
        // exceptions pass through without a throws clause; the return type only lets callers write
        // "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
