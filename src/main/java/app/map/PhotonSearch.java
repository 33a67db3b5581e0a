/*
 * Runs one place search when invoked as a Function0. It sends the query, the limit and an optional
 * location bias, then parses the returned GeoJSON features into Place objects. Each result is also
 * recorded in one of two shared concurrent sets on PlaceSearch2, depending on whether it is a
 * whole area or a categorized point of interest. Any exception, including a missing features
 * array, is rethrown unchecked.
 */
package app.map;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

/** Fetches place suggestions for a query from Photon through the gateway. */
public final class PhotonSearch implements Function0 {
    public final String query;
    public final Double lat;
    public final Double lon;
    public final int limit;
    public final boolean compact;

    public PhotonSearch(String query, Double lat, Double lon, int limit, boolean compact) {
        this.query = query;
        this.lat = lat;
        this.lon = lon;
        this.limit = limit;
        this.compact = compact;
    }

    // [lat]/[lon], when both are given, bias results toward that point; [compact] picks the
    // zoom and bias scale used for it.
    @Override
    public final Object invoke() {
        try {
            String query = this.query;
            Map headers = AuthStore.jsonHeaders;
            // The bias parameters are added only when both lat and lon are set. compact gives zoom
            // 12 with scale 0.1, otherwise zoom 15 with scale 0.3. The request has no body (null).
            var raw = AppUiUtils.httpGetWithDefaults(8000, 12,
                "https://gateway.example/photon/api/?q=" + URLEncoder.encode(PlaceSearch2.normalizeSpaces(query), "UTF-8")
                + "&limit=" + limit
                + (lat != null && lon != null
                ? ("&lat=" + lat + "&lon=" + lon + "&zoom=" + (compact ? 12 : 15) + "&location_bias_scale=" + (compact ? 0.1 : 0.3))
                : ""), null);
            JSONArray features = new JSONObject(raw).getJSONArray("features");
            var out = new ArrayList<Place>();
            for (int i = 0; i < features.length(); i++) {
                var f = features.getJSONObject(i);
                var props = f.getJSONObject("properties");
                // GeoJSON orders coordinates as longitude then latitude, so the Place below takes
                // index 1 as lat and index 0 as lon.
                var coords = f.getJSONObject("geometry").getJSONArray("coordinates");
                // Use the street address as the name when the name is missing or is just a number.
                var houseNumber = StringsKt.trim(props.optString("housenumber")).toString();
                var addr = Arrays.asList(houseNumber, StringsKt.trim(props.optString("street")).toString())
                    .stream().filter(s -> !s.isEmpty()).collect(Collectors.joining(" "));
                var rawName = StringsKt.trim(props.optString("name")).toString();
                // For example, name "221", housenumber "221" and street "Baker Street" give the
                // name "221 Baker Street". With no street or house number, addr is empty and "221"
                // is kept.
                var bareDigit = rawName.equals(houseNumber) || rawName.chars().allMatch(Character::isDigit);
                var name = rawName.isEmpty() || (!addr.isEmpty() && bareDigit) ? addr : rawName;
                // A feature with neither a name nor an address is dropped.
                if (name.isEmpty()) continue;
                // Parts equal to the chosen name are left out, so an address that became the name
                // is not repeated on the second line.
                var line2 = Arrays.asList(addr, props.optString("city"), props.optString("state"))
                    .stream().filter(s -> !s.isEmpty() && !s.equals(name)).collect(Collectors.joining(", "));
                // Geoapify-served results are credited to Geoapify.
                if (Objects.equals(props.optString("source"), "geoapify"))
                    line2 = Arrays.asList(line2, "Powered by Geoapify").stream().filter(s -> !s.isEmpty()).collect(Collectors.joining(", "));
                // The first letter of osm_type, lowercased, prefixes osm_id, e.g. type "N" with id
                // 123 gives "n123". Other letters or a non-positive id give "".
                var typeLetter = StringsKt.take(props.optString("osm_type").toLowerCase(Locale.US), 1);
                var pt = new Place(name, line2,
                    coords.getDouble(1), coords.getDouble(0),
                    Set.of("n", "w", "r").contains(typeLetter) && props.optLong("osm_id") > 0
                        ? typeLetter + props.optLong("osm_id") : "");
                // Whole-place hits (city/county/state/country or osm_key "place") go in one set and
                // point-of-interest hits in another; each set is cleared once it holds more than 700.
                var osmKey = props.optString("osm_key");
                if (!Set.of("city", "county", "state", "country").contains(props.optString("type"))
                        && !Objects.equals(osmKey, "place")) {
                    if (PlaceSearch2.placeCategories.contains(osmKey)) {
                        ConcurrentHashMap.KeySetView visited = PlaceSearch2.visitedPlaces;
                        // The size check runs before the add, so the set can hold up to 701
                        // entries before it is emptied.
                        if (visited.size() > 700)
                            visited.clear();
                        visited.add(pt);
                    }
                } else {
                    // Results whose type is city, county, state or country, or whose osm_key is
                    // "place", are added here. Non-area results reach the other set only when
                    // their osm_key is listed in placeCategories.
                    ConcurrentHashMap.KeySetView favorites = PlaceSearch2.favoritePlaces;
                    if (favorites.size() > 700)
                        favorites.clear();
                    favorites.add(pt);
                }
                out.add(pt);
            }
            return out;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
