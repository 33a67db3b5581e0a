/*
 * Searches for named points of interest near a coordinate by turning a free-text query into a
 * case-insensitive name pattern and sending one Overpass request. invokeSuspend does all the work
 * in a single pass. It normalizes and lowercases the query, splits it into letter-and-digit words
 * and joins them into a regex. It then builds an Overpass QL union and hands any JSON reply to
 * OverpassApi.parsePois. invoke and create start it as a fresh copy with the same query, center
 * and radius. It never suspends: an unusable query or a null reply returns an empty list directly.
 */
package app.map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class NearbyPlacesQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String query;
    public final double lat;
    public final double lon;
    public final int radius;

    public NearbyPlacesQuery(String query, double lat, double lon, int radius, Continuation completion) {
        super(2, completion);
        this.query = query;
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh copy through create and runs it with Unit as the resumed value, so each
        // call starts from the same query, center and radius.
        return ((NearbyPlacesQuery) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NearbyPlacesQuery(query, lat, lon, radius, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(result);
        List categories = OverpassApi.CATEGORIES;
        PlaceSearch2 normalizer = PlaceSearch2.INSTANCE;
        String normalized = normalizer.normalizeQuery(query);
        String lower = normalized.toLowerCase(Locale.US);
        Pattern apostrophes = Pattern.compile("['\u2019`-]+");
        // Apostrophes, backticks and hyphens become spaces so they separate words: "o'neil-bar"
        // turns into "o neil bar".
        String spaced = apostrophes.matcher(lower).replaceAll(" ");
        Pattern separators = Pattern.compile("[^\\p{L}\\p{N}]+");
        int start = 0;
        StringsKt.requireNonNegativeLimit(0);
        Matcher matcher = separators.matcher(spaced);
        List parts;
        // The branches below split on runs of characters that are neither letters nor digits; with
        // no such run the whole string is the single part.
        if (!matcher.find()) {
            parts = CollectionsKt.listOf(spaced.toString());
        } else {
            ArrayList pieces = new ArrayList<>(10);
            do {
                pieces.add(spaced.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            // The tail after the last separator is added too, so "cafe bar " gives ["cafe", "bar",
            // ""]. That empty piece, and one produced by a leading separator, are dropped by the
            // filter below.
            pieces.add(spaced.subSequence(start, spaced.length()).toString());
            parts = pieces;
        }
        ArrayList words = new ArrayList<>();
        for (Object part : parts) {
            if (((String) part).length() > 0) {
                words.add(part);
            }
        }
        String overpassQuery = "";
        String namePattern;
        if (words.isEmpty()) {
            namePattern = "";
        } else {
            // Each word is first mapped by LabelFormatter(24), and consecutive words are joined by
            // a character class that allows any run of whitespace, apostrophes, hyphens or
            // ampersands between them.
            namePattern = CollectionsKt.joinToString(words, "[\\s'\u2019\\-&]*", "", "", -1, "...", new LabelFormatter(24));
        }
        // A pattern under two characters, including the empty one from a query without letters or
        // digits, leaves overpassQuery empty, so no request is sent.
        if (namePattern.length() < 2) {
            namePattern = null;
        }
        if (namePattern != null) {
            // Double quotes are removed because the pattern is placed inside a quoted Overpass
            // string.
            String name = StringsKt.replace(namePattern, "\"", "", false);
            // Match the name in several tags around the point
            overpassQuery = "[out:json][timeout:7];(nwr[\"name\"~\"" + name + "\",i][\"amenity\"](around:" + radius + ","
                    + lat + "," + lon + ");nwr[\"name\"~\"" + name + "\",i][\"shop\"](around:" + radius + "," + lat
                    + "," + lon + ");nwr[\"name\"~\"" + name + "\",i][\"tourism\"](around:" + radius + "," + lat + ","
                    + lon + ");nwr[\"name\"~\"" + name + "\",i][\"leisure\"](around:" + radius + "," + lat + "," + lon
                    + ");nwr[\"brand\"~\"" + name + "\",i](around:" + radius + "," + lat + "," + lon
                    + ");nwr[\"cuisine\"~\"" + name + "\",i](around:" + radius + "," + lat + "," + lon
                    + "););out center 70;";
        }
        List places = EmptyList.INSTANCE;
        // Only a non-empty query triggers the request; otherwise the empty list set above is
        // returned.
        if (overpassQuery.length() != 0) {
            List knownCategories = OverpassApi.CATEGORIES;
            JSONObject response = OverpassApi.queryOverpass(8000, overpassQuery);
            if (response != null) {
                PlaceSearch2 textNormalizer = PlaceSearch2.INSTANCE;
                String label = textNormalizer.normalizeQuery(query);
                // A null reply also falls through to the empty list. parsePois gets the search
                // center and the normalized query text.
                places = OverpassApi.parsePois(response, lat, lon, label);
            }
        }
        return places;
    }
}
