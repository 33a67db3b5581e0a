/*
 * Loads detailed OpenStreetMap tags for a Place and turns them into a Business, running as the
 * body of a Kotlin coroutine. The lookup tries four sources in turn: the shared memory cache, a
 * JSON file in the app cache directory, an Overpass query, and a Nominatim lookup by OSM id. The
 * first source that yields data wins. Network results are written back to both caches. Overpass
 * results are reduced to tagged elements and scored to pick one. The chosen tags are flattened
 * into name, description, address, phone, website and opening hours, and null is returned when no
 * source yields data.
 */
package app.map;

import android.content.Context;

import com.renvovo.map.MapHelium;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlaceDetailsFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Scope handed to create; each new instance gets its own, and the body reads it back before
     * starting work.
     */
    public Object scope;
    public final Context context;
    public final Place place;

    /**
     * Arity 2 matches the two-argument invoke of Function2; the continuation comes from the
     * coroutine machinery.
     */
    public PlaceDetailsFetcher(Context context, Place place, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.place = place;
    }

    @Override
    public final Object invoke(Object launchScope, Object continuation) {
        // Makes a fresh instance bound to the given scope and runs its body at once with Unit, so
        // separate calls never share state.
        return ((PlaceDetailsFetcher) create((kotlinx.coroutines.CoroutineScope) launchScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PlaceDetailsFetcher placeDetailsFetcher = new PlaceDetailsFetcher(this.context, this.place, continuation);
        placeDetailsFetcher.scope = obj;
        return placeDetailsFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The whole body is guarded so that any Throwable, including checked JSON exceptions from
        // getJSONObject, leaves unchanged through rethrowUnchecked.
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // If the coroutine was resumed with a failed Result, this throws that failure before
            // any work starts.
            kotlin.ResultKt.throwOnFailure(result);
            kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
            File dir = this.context.getCacheDir();
            File detailsDir = new File(dir, "details");
            // The return value of mkdirs is ignored; if the folder cannot be made, the later read
            // finds no file and the failed write is swallowed.
            detailsDir.mkdirs();
            // The place's OSM reference is the key for both the memory cache and the file name; a
            // blank reference falls back to a String.format call over lat and lon.
            String cacheKey = kotlin.text.StringsKt.isBlank(this.place.osm) ? String.format(Locale.US, "", Arrays.copyOf(new Object[]{Double.valueOf(this.place.lat), Double.valueOf(this.place.lon)}, 2)) : this.place.osm;
            File detailParts = new File(detailsDir, cacheKey.concat(".json"));
            BoundedLruMap cache = OsmPlaceUtils.placeCache;
            JSONObject fullPlace;
            // The memory cache is a shared static map, so the read takes its lock.
            synchronized (cache) {
                fullPlace = (JSONObject) cache.get(cacheKey);
            }
            if (fullPlace == null) {
                // Cached details on disk are used for seven days.
                File diskFile;
                // 604800000 ms is 7 × 24 × 3600 × 1000; a missing file, or one that old or older,
                // skips straight to the network lookup.
                if (detailParts.exists() && System.currentTimeMillis() - detailParts.lastModified() < 604800000L) {
                    diskFile = detailParts;
                } else {
                    diskFile = null;
                }
                if (diskFile != null) {
                    Object parsed;
                    try {
                        parsed = new JSONObject(kotlin.io.FilesKt.readText(diskFile, kotlin.text.Charsets.UTF_8));
                    } catch (Throwable e) {
                        parsed = kotlin.ResultKt.createFailure(e);
                    }
                    // A read or parse error becomes null, so a corrupt file is treated like a
                    // missing one and fetched again.
                    fullPlace = (JSONObject) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                    if (fullPlace != null) {
                        // Disk hits are copied into the memory cache so the next call skips the
                        // file read.
                        OsmPlaceUtils.cachePlace(cacheKey, fullPlace);
                    }
                }
                if (fullPlace == null) {
                    String ql;
                    if (!kotlin.text.StringsKt.isBlank(this.place.osm)) {
                        Map types = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair('n', "node"), new kotlin.Pair('w', "way"), new kotlin.Pair('r', "")});
                        String osm = this.place.osm;
                        // The first letter picks the element type and the rest is the id: osm w42
                        // gives [out:json][timeout:10];way(42);out tags center;, which returns the
                        // tags plus a center point.
                        ql = "[out:json][timeout:10];" + types.get(osm.charAt(0)) + "(" + kotlin.text.StringsKt.drop(osm, 1) + ");out tags center;";
                    } else {
                        // Without a reference, the query asks for up to 8 named nodes, ways or
                        // relations within 60 metres of the place. The coordinates are formatted
                        // with 6 decimals in the US locale so the decimal separator is a dot.
                        ql = String.format(Locale.US,
                                "[out:json][timeout:10];nwr(around:60,%.6f,%.6f)[\"name\"];out tags center 8;",
                                Arrays.copyOf(new Object[]{Double.valueOf(this.place.lat), Double.valueOf(this.place.lon)}, 2));
                    }
                    JSONObject response = OverpassApi.queryOverpass(12000, ql);
                    // Stays null when the query returns nothing, which leads to the Nominatim
                    // fallback below.
                    JSONObject fromOsm = null;
                    if (response != null) {
                        String osm = this.place.osm;
                        JSONArray elementArray = response.optJSONArray("elements");
                        kotlin.Pair bestPair;
                        if (elementArray == null) {
                            bestPair = null;
                        } else {
                            // Copies the elements array into a list of JSONObjects by index.
                            kotlin.ranges.IntProgression indices = kotlin.ranges.RangesKt.until(0, elementArray.length());
                            ArrayList elements = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(indices, 10));
                            Iterator iterator = indices.iterator();
                            while (((kotlin.collections.IntIterator) iterator).hasNext()) {
                                elements.add(elementArray.getJSONObject(((kotlin.collections.IntIterator) iterator).nextInt()));
                            }
                            ArrayList candidates = new ArrayList<>();
                            for (JSONObject element : (ArrayList<JSONObject>) elements) {
                                // Elements without a tags object cannot describe the place, so
                                // they are dropped.
                                JSONObject tags = element.optJSONObject("tags");
                                kotlin.Triple candidate;
                                if (tags != null) {
                                    String ref = OsmPlaceUtils.osmRef(element.optString("type"), element.optLong(""));
                                    Double lat;
                                    // Nodes carry lat and lon directly, while ways and relations
                                    // get them from the center object that out center adds.
                                    // Latitude and longitude are looked up separately, and a
                                    // missing one stays null.
                                    if (element.has("lat")) {
                                        lat = element.optDouble("lat");
                                    } else {
                                        JSONObject center = element.optJSONObject("center");
                                        if (center == null) {
                                            lat = null;
                                        } else {
                                            lat = center.optDouble("lat");
                                        }
                                    }
                                    JSONObject lonSource = element.has("lon") ? element : element.optJSONObject("center");
                                    Double lon;
                                    if (lonSource == null) {
                                        lon = null;
                                    } else {
                                        lon = lonSource.optDouble("lon");
                                    }
                                    // Each candidate is (ref, tags, (lat, lon)).
                                    candidate = new kotlin.Triple(ref, tags, new kotlin.Pair(lat, lon));
                                } else {
                                    candidate = null;
                                }
                                if (candidate != null) {
                                    candidates.add(candidate);
                                }
                            }
                            ArrayList matches = new ArrayList<>();
                            for (Object next : candidates) {
                                kotlin.Triple candidate = (kotlin.Triple) next;
                                String ref = (String) candidate.getFirst();
                                JSONObject tags = (JSONObject) candidate.getSecond();
                                // Keeps candidates that have a non-blank ref and are either the
                                // requested element or carry a name; unnamed neighbours are
                                // discarded.
                                if (!kotlin.text.StringsKt.isBlank(ref) && (kotlin.jvm.internal.Intrinsics.areEqual(osm, ref) || !kotlin.text.StringsKt.isBlank(tags.optString("name")))) {
                                    matches.add(next);
                                }
                            }
                            // Lowest score wins: the requested element first, then name matches, then the nearest.
                            Iterator matchIterator = matches.iterator();
                            Object best;
                            // No matches give null; a single match is taken without any scoring.
                            if (!matchIterator.hasNext()) {
                                best = null;
                            } else {
                                best = matchIterator.next();
                                if (matchIterator.hasNext()) {
                                    kotlin.Triple first = (kotlin.Triple) best;
                                    double bestScore;
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(first.getFirst(), osm)) {
                                        // The requested element scores -1, so it beats even a
                                        // case-insensitive name match at distance 0.
                                        bestScore = -1.0;
                                    } else {
                                        // A different name adds 1000, and missing coordinates
                                        // count as 999 in place of a distance. Example: the same
                                        // name at distance 0.4 scores 0.4, while another name at
                                        // 0.05 scores 1000.05, so the name match wins.
                                        double nameScore = kotlin.text.StringsKt.equals(((JSONObject) first.getSecond()).optString("name"), this.place.name, true) ? 0.0 : 1000.0;
                                        kotlin.Pair position = (kotlin.Pair) first.getThird();
                                        Double latitude = (Double) position.getFirst();
                                        double distance;
                                        if (latitude != null) {
                                            Double longitude = (Double) position.getSecond();
                                            Double haversine;
                                            if (longitude != null) {
                                                haversine = MapHelium.nativeHaversine(this.place.lat, this.place.lon,
                                                        latitude.doubleValue(), longitude.doubleValue());
                                            } else {
                                                haversine = null;
                                            }
                                            distance = haversine != null ? haversine : 999.0;
                                        } else {
                                            distance = 999.0;
                                        }
                                        bestScore = nameScore + distance;
                                    }
                                    // Each further match is scored exactly as the first one was.
                                    do {
                                        Object next = matchIterator.next();
                                        kotlin.Triple candidate = (kotlin.Triple) next;
                                        double score;
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getFirst(), osm)) {
                                            score = -1.0;
                                        } else {
                                            double nameScore = kotlin.text.StringsKt.equals(((JSONObject) candidate.getSecond()).optString("name"), this.place.name, true) ? 0.0 : 1000.0;
                                            kotlin.Pair position = (kotlin.Pair) candidate.getThird();
                                            Double latitude = (Double) position.getFirst();
                                            double distance;
                                            if (latitude != null) {
                                                Double longitude = (Double) position.getSecond();
                                                Double haversine;
                                                if (longitude != null) {
                                                    haversine = MapHelium.nativeHaversine(this.place.lat, this.place.lon,
                                                            latitude.doubleValue(), longitude.doubleValue());
                                                } else {
                                                    haversine = null;
                                                }
                                                distance = haversine != null ? haversine : 999.0;
                                            } else {
                                                distance = 999.0;
                                            }
                                            score = nameScore + distance;
                                        }
                                        // Only a strictly lower score replaces the best, so ties
                                        // keep the earlier element.
                                        if (Double.compare(bestScore, score) > 0) {
                                            bestScore = score;
                                            best = next;
                                        }
                                    } while (matchIterator.hasNext());
                                }
                            }
                            kotlin.Triple bestMatch = (kotlin.Triple) best;
                            // Only ref and tags are carried forward, and the tags alone become
                            // fromOsm.
                            bestPair = bestMatch == null ? null : new kotlin.Pair(bestMatch.getFirst(), bestMatch.getSecond());
                        }
                        fromOsm = (JSONObject) (bestPair != null ? bestPair.getSecond() : null);
                    }
                    if (fromOsm == null) {
                        String osm = this.place.osm;
                        // The Nominatim fallback needs an OSM reference, so a place with only
                        // coordinates ends here with no details.
                        if (!kotlin.text.StringsKt.isBlank(osm)) {
                            Object lookup;
                            try {
                                // The reference is upper-cased for the osm_ids parameter, so w42
                                // becomes W42.
                                String ids = osm.toUpperCase(Locale.US);
                                lookup = OsmPlaceUtils.parsePlace(AppUiUtils.httpGetWithDefaults(10000, 12,
                                        "https://gateway.example/nominatim/lookup?osm_ids=".concat(ids), null));
                            } catch (Throwable e) {
                                lookup = kotlin.ResultKt.createFailure(e);
                            }
                            // A failed request or parse leaves fromOsm null.
                            fromOsm = (JSONObject) (lookup instanceof kotlin.Result.Failure ? null : lookup);
                        }
                    }
                    fullPlace = fromOsm;
                    if (fullPlace != null) {
                        // Fresh results go to both caches, and the rewrite also resets the file's
                        // age for the 7-day check.
                        OsmPlaceUtils.cachePlace(cacheKey, fullPlace);
                        try {
                            kotlin.io.FilesKt.writeText(detailParts, fullPlace.toString(), kotlin.text.Charsets.UTF_8);
                        } catch (Throwable e) {
                            // A failed disk write is dropped; the result is still returned from
                            // memory.
                            kotlin.ResultKt.createFailure(e);
                        }
                    }
                }
            }
            Business business;
            // A null fullPlace means every source failed, and the method returns null.
            if (fullPlace != null) {
                Place place = this.place;
                String name = fullPlace.optString("name");
                if (kotlin.text.StringsKt.isBlank(name)) {
                    // The name falls back to the brand tag and then to the place's own name.
                    name = fullPlace.optString("brand");
                }
                String displayName = kotlin.text.StringsKt.isBlank(name) ? place.name : name;
                String describePlace = OsmPlaceUtils.describePlace(fullPlace);
                Iterable streetKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"addr:housenumber", "addr:street"});
                ArrayList streetValues = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(streetKeys, 10));
                for (String key : (Iterable<String>) streetKeys) {
                    streetValues.add(fullPlace.optString(key));
                }
                ArrayList streetParts = new ArrayList<>();
                for (Object value : streetValues) {
                    if (!kotlin.text.StringsKt.isBlank((String) value)) {
                        streetParts.add(value);
                    }
                }
                // Joins house number and street with a space and skips blanks, so 12 and Main St
                // give 12 Main St.
                String street = kotlin.collections.CollectionsKt.joinToString(streetParts, " ", "", "", -1, "...", null);
                String city = fullPlace.optString("addr:city");
                Iterable regionKeys = kotlin.collections.CollectionsKt.listOf(new String[]{"addr:state", "addr:postcode"});
                ArrayList regionValues = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(regionKeys, 10));
                for (String key : (Iterable<String>) regionKeys) {
                    regionValues.add(fullPlace.optString(key));
                }
                ArrayList regionParts = new ArrayList<>();
                for (Object value : regionValues) {
                    if (!kotlin.text.StringsKt.isBlank((String) value)) {
                        regionParts.add(value);
                    }
                }
                // Street, city and the state plus postcode pair are joined with commas and blanks
                // are skipped, giving 12 Main St, Springfield, IL 62701, or just Springfield when
                // only the city is set.
                Iterable addressValues = kotlin.collections.CollectionsKt.listOf(new String[]{street, city,
                        kotlin.collections.CollectionsKt.joinToString(regionParts, " ", "", "", -1, "...", null)});
                ArrayList addressParts = new ArrayList<>();
                for (Object value : addressValues) {
                    if (!kotlin.text.StringsKt.isBlank((String) value)) {
                        addressParts.add(value);
                    }
                }
                String address = kotlin.collections.CollectionsKt.joinToString(addressParts, ", ", "", "", -1, "...", null);
                if (kotlin.text.StringsKt.isBlank(address)) {
                    // With no address tags, the place's existing detail text is kept.
                    address = place.detail;
                }
                String phoneValue = fullPlace.optString("phone");
                if (kotlin.text.StringsKt.isBlank(phoneValue)) {
                    // Phone falls back to contact:phone; the website lookup below tries website,
                    // then contact:website, then url.
                    phoneValue = fullPlace.optString("contact:phone");
                }
                // The first piece of the split value is trimmed and kept.
                String phone = kotlin.text.StringsKt.trim((String) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(phoneValue, new char[0], false, 0))).toString();
                String websiteValue = fullPlace.optString("website");
                if (kotlin.text.StringsKt.isBlank(websiteValue)) {
                    websiteValue = fullPlace.optString("contact:website");
                }
                if (kotlin.text.StringsKt.isBlank(websiteValue)) {
                    websiteValue = fullPlace.optString("url");
                }
                String website = kotlin.text.StringsKt.trim((String) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(websiteValue, new char[0], false, 0))).toString();
                if (!kotlin.text.StringsKt.isBlank(website) && !kotlin.text.StringsKt.startsWith(website, "http://", false) && !kotlin.text.StringsKt.startsWith(website, "https://", false)) {
                    website = "https://".concat(website);
                }
                String hours = fullPlace.optString("opening_hours");
                // Opening hours pass through as the raw tag text, and optString yields an empty
                // string when the tag is missing.
                business = new Business(displayName, describePlace, address, phone, website, hours, place.osm);
            } else {
                business = null;
            }
            return business;
        } catch (Throwable thrown) {
            // Exceptions are rethrown as they are, not wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
