package app.map;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers that turn an OSM place lookup result into a tag object, build a
 * short human label from its tags and cache places by OSM reference.
 */
public abstract class OsmPlaceUtils {
    /**
     * Order sets priority: the first key with a usable value names the place.
     */
    public static final List placeKeys = k2.m_2.H(new String[]{"amenity", "shop", "tourism", "leisure", "office", "craft", "healthcare", "public_transport", "railway", "aeroway", "historic", "building"});
    /**
     * Shared across callers; the write in cachePlace locks the map itself.
     */
    public static final LruMap placeCache = new LruMap(64, 0.75F, true, 2);

    /**
     * Returns the category label and the first cuisine entry, joined by " · ".
     */
    public static final String describePlace(final JSONObject js) {
        final Iterator keys = OsmPlaceUtils.placeKeys.iterator();
        String category;
        while (true) {
            String label;
            final boolean hasNext = keys.hasNext();
            if (!hasNext) {
                category = null;
                break;
            }
            final String key = (String) keys.next();
            final String raw = js.optString(key);
            x2.l_2.b(raw);
            String value = raw;
            // Blank values and "yes" count as absent, so for example building=yes is skipped in
            // favor of a later key.
            if (F2.h_2.a0(raw) || raw.equals("yes"))
                value = null;
            if (value != null) {
                // amenity=fuel becomes "Gas station" and charging_station becomes "EV charging"
                // after capitalizing; other values are used as they are.
                if (x2.l_2.a(key, "amenity") && value.equals("fuel")) {
                    label = "gas station";
                } else if (x2.l_2.a(key, "amenity") && value.equals("charging_station")) {
                    label = "EV charging";
                } else {
                    label = value;
                }
                category = capitalize(label);
                if (category != null)
                    break;
            }
        }
        String cuisineLabel = null;
        final String cuisine = js.optString("cuisine");
        x2.l_2.b(cuisine);
        if (!F2.h_2.a0(cuisine)) {
            // Only the first ';'-separated cuisine entry is used.
            final String first = (String) k2.l_2.X(F2.h_2.j0(cuisine, new char[]{';'}));
            if (first != null) {
                cuisineLabel = capitalize(F2.h_2.q0(first).toString());
            }
        }
        return k2.l_2.c0(k2.k_2.Y(new String[]{category, cuisineLabel}), " · ", null, null, null, 62);
    }

    /**
     * Builds a reference from the first letter of the lowercased type plus the id. For example,
     * ("Way", 1234) gives "w1234".
     */
    public static final String osmRef(final String type, final long id) {
        final Locale us = Locale.US;
        x2.l_2.d(us, "US");
        // Locale.US keeps lowercasing independent of the device locale.
        final String lower = type.toLowerCase(us);
        x2.l_2.d(lower, "toLowerCase(...)");
        final String prefix = F2.h_2.p0(1, lower);
        // Types not starting with n, w or r, and ids of 0 or less, give "".
        return (k2.A_2.Q(new String[]{"n", "w", "r"}).contains(prefix) && id > 0L) ? (prefix + id) : "";
    }

    /**
     * Reads the first object of a JSON array result and flattens it into tag form.
     */
    public static final JSONObject parsePlace(final String raw) throws JSONException {
        Object parsed;
        JSONObject js;
        try {
            parsed = new JSONArray(raw).optJSONObject(0);
        }
        catch (final Throwable t) {
            // Any parse failure is caught here and turns into a null return.
            parsed = Q1.a_2.q(t);
        }
        if (parsed instanceof j2.i_2) {
            js = null;
        }
        else {
            js = (JSONObject) parsed;
        }
        if (js == null) {
            return null;
        }
        final JSONObject extraTags = js.optJSONObject("extratags");
        // Extratags are copied through toString, so the puts below do not alter the source object.
        final JSONObject place = new JSONObject((extraTags == null) ? "{}" : extraTags.toString());
        final String name = js.optString("name");
        x2.l_2.b(name);
        String nameValue;
        if (F2.h_2.a0(name)) {
            nameValue = null;
        }
        else {
            nameValue = name;
        }
        if (nameValue != null) {
            // name and the address tags are written after the extratags copy, so they overwrite
            // extratags values with the same key.
            place.put("name", (Object)nameValue);
        }
        final String category = js.optString("category");
        x2.l_2.d(category, "optString(...)");
        if (!F2.h_2.a0(category)) {
            final String placeType = js.optString("type");
            x2.l_2.d(placeType, "optString(...)");
            if (!F2.h_2.a0(placeType)) {
                // category and type become one tag. For example, category "amenity" with type
                // "cafe" gives "amenity":"cafe".
                place.put(js.optString("category"), (Object)js.optString("type"));
            }
        }
        final JSONObject address = js.optJSONObject("address");
        if (address != null) {
            for (final Map.Entry entry : (Set<Map.Entry>) k2.x_2.E(new j2.g_2("addr:housenumber", "house_number"), new j2.g_2("addr:street", "road"), new j2.g_2("addr:city", "city"), new j2.g_2("addr:state", "state"), new j2.g_2("addr:postcode", "postcode")).entrySet()) {
                final String tagKey = (String) entry.getKey();
                final String addressField = (String) entry.getValue();
                final String optString = address.optString(addressField);
                x2.l_2.b(optString);
                String tagValue = optString;
                if (F2.h_2.a0(optString))
                    tagValue = null;
                if (tagValue != null) {
                    place.put(tagKey, (Object)tagValue);
                }
            }
            // When city is blank, town is used, then village.
            if (!place.has("addr:city")) {
                String town = address.optString("town");
                if (F2.h_2.a0(town))
                    town = address.optString("village");
                x2.l_2.b(town);
                if (F2.h_2.a0(town)) {
                    town = null;
                }
                if (town != null) {
                    place.put("addr:city", (Object)town);
                }
            }
        }
        return place;
    }

    public static final String capitalize(final String name) {
        // Underscores become spaces, and only the first character changes case. For example,
        // "fast_food" gives "Fast food".
        final String spaced = F2.o_2.J(name, '_', ' ');
        String result = spaced;
        if (spaced.length() > 0) {
            final char first = spaced.charAt(0);
            final Locale us = Locale.US;
            x2.l_2.d(us, "US");
            final String head = String.valueOf(com.google.android.gms.internal.play_billing.y0_2.H(first, us));
            final String substring = spaced.substring(1);
            x2.l_2.d(substring, "substring(...)");
            result = head + substring;
        }
        return result;
    }

    public static final void cachePlace(final String osm, final JSONObject place) {
        x2.l_2.e(osm, "osm");
        // A blank osm or a null place is ignored.
        if (!F2.h_2.a0(osm)) {
            if (place != null) {
                final LruMap cache = placeCache;
                synchronized (cache) {
                    cache.put(osm, place);
                }
            }
        }
    }
}
