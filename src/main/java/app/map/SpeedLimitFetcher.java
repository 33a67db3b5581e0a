/*
 * Finds the speed limit of the road at a given position as a coroutine body. An Overpass query
 * fetches ways tagged highway within 22 m. Each drivable, accessible way is scored by its
 * distance, plus a penalty when the optional heading disagrees with the way's direction. The
 * lowest-scoring way's limit, converted to mph, is returned with its name or ref as a SpeedLimit,
 * or null when nothing usable is found. invoke makes a fresh instance through create and runs
 * invokeSuspend on it.
 */
package app.map;

import com.renvovo.map.MapHelium;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SpeedLimitFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final double lat;
    public final double lon;
    public final Float heading;

    public SpeedLimitFetcher(double lat, double lon, Float heading, kotlin.coroutines.Continuation continuation) {
        // The arity 2 matches the two arguments of Function2.
        super(2, continuation);
        this.lat = lat;
        this.lon = lon;
        this.heading = heading;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs on a new copy made by create, so runs never share their state.
        return ((SpeedLimitFetcher) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SpeedLimitFetcher(lat, lon, heading, continuation);
    }

    /** Finds the nearest drivable way around the position and returns its speed limit (mph) and road name. */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            final String query = "[out:json][timeout:8];"
                + "way(around:22," + lat + "," + lon + ")[\"highway\"];"
                + "out tags geom;";
            final JSONObject resp = OverpassApi.queryOverpass(9000, query);
            if (resp == null) return null;
            final JSONArray elements = resp.optJSONArray("elements");
            if (elements == null) return null;
            kotlin.Triple bestCandidate = null;
            for (int i = 0; i < elements.length(); i++) {
                final JSONObject way = elements.getJSONObject(i);
                final JSONObject tags = way.optJSONObject("tags");
                if (tags == null) continue;
                final String highway = tags.optString("highway");
                // The highway value must match the DRIVABLE_HIGHWAY pattern in full, not just in
                // part.
                if (!OverpassApi.DRIVABLE_HIGHWAY.toPattern().matcher(highway).matches()) continue;
                // Ways whose access is "no" or "private" are skipped.
                if (kotlin.collections.SetsKt.setOf(new String[]{"no", "private"}).contains(tags.optString("access"))) continue;
                final JSONArray geom = way.optJSONArray("geometry");
                if (geom == null) continue;
                final List<RoutePoint> nodes = new ArrayList<>(geom.length());
                for (int j = 0; j < geom.length(); j++) {
                    final JSONObject point = geom.getJSONObject(j);
                    nodes.add(new RoutePoint(point.getDouble("lat"), point.getDouble("lon")));
                }
                // At least two nodes are needed, because the bearing reads the segment start and
                // the node after it.
                if (nodes.size() < 2) continue;
                // The first value is used as the index of the nearest segment's start, and the
                // second is added to the score as a distance.
                final kotlin.Pair nearest = TileMath.nearestPoint(nodes, lat, lon, 0);
                final int segment = ((Number) nearest.getFirst()).intValue();
                final double distM = ((Number) nearest.getSecond()).doubleValue();
                final float wayBearing = MapHelium.nativeBearing(
                    nodes.get(segment).lat, nodes.get(segment).lon,
                    nodes.get(segment + 1).lat, nodes.get(segment + 1).lon);
                // Folds the angle gap into 0..180. For example, heading 350 against bearing 10
                // gives (350 − 10 + 540) % 360 = 160, then 160 − 180 = −20, so the gap is 20.
                // Without a heading the gap is null.
                final Float headingDiff = heading != null
                    ? Math.abs((heading.floatValue() - wayBearing + 540.0F) % 360.0F - 180.0F) : null;
                final boolean isOneway = kotlin.collections.SetsKt.setOf(new String[]{"yes", "1", "-1"})
                    .contains(tags.optString("oneway"))
                    || kotlin.jvm.internal.Intrinsics.areEqual(tags.optString("junction"), "roundabout")
                    || tags.optString("highway").startsWith("motorway");
                final Boolean heading0 = headingDiff != null ? headingDiff < 90.0F : null;
                final double wrongMatch;
                if (headingDiff != null) {
                    // The 40 penalty applies to a one-way driven against its allowed direction:
                    // "-1" while heading along the geometry, or any other one-way value while
                    // heading against it. A crossing way at 60–120° gets 25 instead.
                    if (isOneway && kotlin.jvm.internal.Intrinsics.areEqual(tags.optString("oneway"), "-1") == kotlin.jvm.internal.Intrinsics.areEqual(heading0, Boolean.TRUE))
                        wrongMatch = 40;
                    else
                        wrongMatch = headingDiff >= 60.0F && headingDiff <= 120.0F ? 25 : 0;
                } else {
                    wrongMatch = 0;
                }
                // Directional maxspeed keys refer to the way's geometry, even on reversed one-ways.
                final Boolean dir = heading0;
                Integer speedMph = null;
                // The directional key is tried first, forward when the heading lies within 90° of
                // the geometry direction. Then plain maxspeed is tried. With no heading, only
                // maxspeed is read.
                for (String key : new String[]{dir != null ? (dir ? "maxspeed:forward" : "maxspeed:backward") : null,
                        "maxspeed"}) {
                    if (key == null) continue;
                    final String raw = tags.optString(key);
                    if (kotlin.text.StringsKt.isBlank(raw)) continue;
                    // Only the value before the first ';' is used, trimmed and lowercased.
                    final String speedValue = kotlin.text.StringsKt.trim((String) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(raw, new char[]{';'}, false, 0)))
                        .toString().toLowerCase(Locale.US);
                    // A named value found in IMPLICIT_SPEED_LIMITS is taken as the mph limit as it
                    // is.
                    final Integer directLimit = (Integer) OverpassApi.IMPLICIT_SPEED_LIMITS.get(speedValue);
                    if (directLimit != null) { speedMph = directLimit; break; }
                    final kotlin.text.MatchResult numMatch = (new kotlin.text.Regex("^\\d+(\\.\\d+)?")).find(speedValue, 0);
                    final Double numVal = numMatch != null ? kotlin.text.StringsKt.toDoubleOrNull(numMatch.getValue()) : null;
                    if (numVal != null && numVal > 0) {
                        double mph = numVal;
                        // A number with no "mph" is taken as knots when the text says "knot",
                        // otherwise as km/h. For example, "50" gives 31.07, which rounds to 31,
                        // while "30 mph" stays 30. A value of 0 or a non-number moves on to the
                        // next key.
                        if (!kotlin.text.StringsKt.contains(speedValue, "mph", false)) mph *= kotlin.text.StringsKt.contains(speedValue, "knot", false) ? 1.15078 : 0.621371;
                        speedMph = kotlin.math.MathKt.roundToInt(mph);
                        break;
                    }
                }
                String road = tags.optString("name");
                // When the name is blank, ref is used instead.
                if (kotlin.text.StringsKt.isBlank(road)) road = tags.optString("ref");
                // A lower score is better. A one-way 5 m away driven the wrong way scores 45 and
                // loses to an aligned way 20 m away.
                final Double score = distM + wrongMatch;
                final kotlin.Triple candidate = new kotlin.Triple(speedMph, road, score);
                // The comparison is strict, so on a tie the earlier way wins.
                if (bestCandidate == null
                        || Double.compare(((Number) bestCandidate.getThird()).doubleValue(), score.doubleValue()) > 0)
                    bestCandidate = candidate;
            }

            if (bestCandidate == null) return null;
            final Integer limit = (Integer) bestCandidate.getFirst();
            final String name = (String) bestCandidate.getSecond();
            // If the best way has no readable limit, the result is null, even when another way had
            // one.
            if (limit == null) return null;
            return new SpeedLimit(limit.intValue(), name);
        } catch (Throwable thrown) {
            // Any failure, JSON errors included, is rethrown unchecked to the coroutine.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
