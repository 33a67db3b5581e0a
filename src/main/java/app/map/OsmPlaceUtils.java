/*
 * Turns a place lookup response, a JSON array whose first element is used, into a flat OSM-style
 * tag object. The tags come from its "extratags", "name", "category"/"type" and "address" fields.
 * describePlace reads tags like these back into a short "Category · Cuisine" label. osmRef builds
 * one-letter-prefixed keys such as "w42", and cachePlace stores tag objects under such keys in a
 * shared map, locking on the map for each write.
 */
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
     * The order sets priority: describePlace uses the first key in this list that has a usable
     * value.
     */
    public static final List placeKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"amenity", "shop", "tourism", "leisure", "office", "craft", "healthcare", "public_transport", "railway", "aeroway", "historic", "building"});
    /**
     * Shared across threads; cachePlace writes to it only while holding its lock.
     */
    public static final BoundedLruMap placeCache = new BoundedLruMap(64, 0.75F, true, 2);

    /**
     * Walks placeKeys and skips values that are missing, blank or "yes"; for example, building=yes
     * falls through to the next key. amenity=fuel becomes "Gas station", and
     * amenity=charging_station becomes "EV charging".
     * {"amenity":"fast_food","cuisine":"burger;pizza"} yields "Fast food · Burger". With neither
     * part present the result is "".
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
            // optString returns "" for a missing key, which the blank check then treats as absent.
            final String raw = js.optString(key);
            kotlin.jvm.internal.Intrinsics.checkNotNull(raw);
            String value = raw;
            if (kotlin.text.StringsKt.isBlank(raw) || raw.equals("yes"))
                value = null;
            if (value != null) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(key, "amenity") && value.equals("fuel")) {
                    label = "gas station";
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(key, "amenity") && value.equals("charging_station")) {
                    label = "EV charging";
                } else {
                    label = value;
                }
                // capitalize never returns null, so the first usable key always ends the loop.
                category = capitalize(label);
                if (category != null)
                    break;
            }
        }
        String cuisineLabel = null;
        final String cuisine = js.optString("cuisine");
        kotlin.jvm.internal.Intrinsics.checkNotNull(cuisine);
        if (!kotlin.text.StringsKt.isBlank(cuisine)) {
            // Only the first cuisine before a ';' is used, and it is trimmed before capitalizing.
            final String first = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(cuisine, new char[]{';'}, false, 0));
            if (first != null) {
                cuisineLabel = capitalize(kotlin.text.StringsKt.trim(first).toString());
            }
        }
        return kotlin.collections.CollectionsKt.joinToString(kotlin.collections.ArraysKt.filterNotNull(new String[]{category, cuisineLabel}), " · ", "", "", -1, "...", null);
    }

    /**
     * The type is lowercased and only its first letter kept: ("Way", 42) gives "w42". An unknown
     * letter, or an id of 0 or less, gives "", which cachePlace ignores as blank.
     */
    public static final String osmRef(final String type, final long id) {
        final Locale us = Locale.US;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(us, "US");
        final String lower = type.toLowerCase(us);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
        final String prefix = kotlin.text.StringsKt.take(lower, 1);
        return (kotlin.collections.SetsKt.setOf(new String[]{"n", "w", "r"}).contains(prefix) && id > 0L) ? (prefix + id) : "";
    }

    /**
     * Returns null when the text is not a JSON array or its first element is not an object; any
     * parse error is caught here rather than thrown.
     */
    public static final JSONObject parsePlace(final String raw) throws JSONException {
        Object parsed;
        JSONObject js;
        try {
            parsed = new JSONArray(raw).optJSONObject(0);
        }
        catch (final Throwable t) {
            parsed = kotlin.ResultKt.createFailure(t);
        }
        if (parsed instanceof kotlin.Result.Failure) {
            js = null;
        }
        else {
            js = (JSONObject) parsed;
        }
        if (js == null) {
            return null;
        }
        final JSONObject extraTags = js.optJSONObject("extratags");
        // Copies extratags through its string form, so putting tags into the result never changes
        // the response object.
        final JSONObject place = new JSONObject((extraTags == null) ? "{}" : extraTags.toString());
        final String name = js.optString("name");
        kotlin.jvm.internal.Intrinsics.checkNotNull(name);
        String nameValue;
        if (kotlin.text.StringsKt.isBlank(name)) {
            nameValue = null;
        }
        else {
            nameValue = name;
        }
        if (nameValue != null) {
            place.put("name", nameValue);
        }
        final String category = js.optString("category");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(category, "optString(...)");
        if (!kotlin.text.StringsKt.isBlank(category)) {
            final String placeType = js.optString("type");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(placeType, "optString(...)");
            if (!kotlin.text.StringsKt.isBlank(placeType)) {
                // The category and type become one tag, for example category "amenity" with type
                // "cafe" gives "amenity":"cafe", which describePlace can then read.
                place.put(js.optString("category"), js.optString("type"));
            }
        }
        final JSONObject address = js.optJSONObject("address");
        if (address != null) {
            // Each non-blank address part is copied under its addr:* key; blank parts are left
            // out.
            for (final Map.Entry entry : (Set<Map.Entry>) kotlin.collections.MapsKt.mapOf(new kotlin.Pair("addr:housenumber", "house_number"), new kotlin.Pair("addr:street", "road"), new kotlin.Pair("addr:city", "city"), new kotlin.Pair("addr:state", "state"), new kotlin.Pair("addr:postcode", "postcode")).entrySet()) {
                final String tagKey = (String) entry.getKey();
                final String addressField = (String) entry.getValue();
                final String optString = address.optString(addressField);
                kotlin.jvm.internal.Intrinsics.checkNotNull(optString);
                String tagValue = optString;
                if (kotlin.text.StringsKt.isBlank(optString))
                    tagValue = null;
                if (tagValue != null) {
                    place.put(tagKey, tagValue);
                }
            }
            // When no city was found, "town" is used, and failing that "village", when either is
            // non-blank.
            if (!place.has("addr:city")) {
                String town = address.optString("town");
                if (kotlin.text.StringsKt.isBlank(town))
                    town = address.optString("village");
                kotlin.jvm.internal.Intrinsics.checkNotNull(town);
                if (kotlin.text.StringsKt.isBlank(town)) {
                    town = null;
                }
                if (town != null) {
                    place.put("addr:city", town);
                }
            }
        }
        return place;
    }

    /**
     * Replaces underscores with spaces and title-cases the first character in the US locale, so
     * "ice_cream" becomes "Ice cream". An empty string stays empty.
     */
    public static final String capitalize(final String name) {
        final String spaced = kotlin.text.StringsKt.replace(name, '_', ' ', false);
        String result = spaced;
        if (spaced.length() > 0) {
            final char first = spaced.charAt(0);
            final Locale us = Locale.US;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(us, "US");
            final String head = String.valueOf(kotlin.text.CharsKt.titlecase(first, us));
            final String substring = spaced.substring(1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            result = head + substring;
        }
        return result;
    }

    /**
     * Ignores a blank key or a null place, so nothing is stored for the "" that osmRef returns for
     * a bad reference.
     */
    public static final void cachePlace(final String osm, final JSONObject place) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(osm, "osm");
        if (!kotlin.text.StringsKt.isBlank(osm)) {
            if (place != null) {
                final BoundedLruMap cache = placeCache;
                synchronized (cache) {
                    cache.put(osm, place);
                }
            }
        }
    }
}
