/*
 * A coroutine body that fetches the speed_camera nodes inside a latitude/longitude box from an
 * Overpass query and turns them into Camera2 values. The query is built from the four bounds and
 * sent through OverpassApi.queryOverpass. The returned elements are then filtered to those with
 * both coordinates and mapped to a position plus an optional direction. A null response or a
 * missing elements array yields an empty list rather than an error. create and invoke follow the
 * SuspendLambda pattern: each start copies the bounds into a fresh instance and runs invokeSuspend
 * once.
 */
package app.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;

public final class SpeedCameraFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The bounds are kept in the Overpass bounding-box order south, west, north, east. The
     * constructor takes them as a, b, c, d in that same order.
     */
    public final double south;
    public final double west;
    public final double north;
    public final double east;

    public SpeedCameraFetcher(double a, double b, double c, double d, Continuation co) {
        super(2, co);
        south = a;
        west = b;
        north = c;
        east = d;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        Object res;
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Throws if the resume value carries a failure, before any query is sent.
            ResultKt.throwOnFailure(p1);
            List list = OverpassApi.CATEGORIES;
            // The bounds are concatenated using Java's default double text. The query's own
            // timeout setting is 20, in seconds.
            String str = "[out:json][timeout:20];node[\"highway\"=\"speed_camera\"]("
                    + south + "," + west + "," + north + "," + east + ");"
                    + "out;";
            // Passed as the first argument to queryOverpass, separately from the 20 written into
            // the query text.
            int timeout = 22000;
            JSONObject obj = OverpassApi.queryOverpass(timeout, str);
            res = EmptyList.INSTANCE;
            if (obj != null) {
                JSONArray arr = obj.optJSONArray("elements");
                if (arr != null) {
                    int total = arr.length();
                    // The range covers indices 0 to total-1, so an empty array gives an empty
                    // range and an empty result list.
                    IntRange rng = RangesKt.until(0, total);
                    Collection destList = new ArrayList(CollectionsKt.collectionSizeOrDefault(rng, 10));
                    Iterator iterator = rng.iterator();
                    while (((IntIterator) iterator).hasNext()) {
                        JSONObject element = arr.getJSONObject(((IntIterator) iterator).nextInt());
                        destList.add(element);
                    }
                    Collection validList = new ArrayList();
                    for (Object item : destList) {
                        JSONObject je = (JSONObject) item;
                        // Elements lacking either coordinate are dropped here, so the getDouble
                        // calls below never meet a missing lat or lon key.
                        if (je.has("lat") && je.has("lon")) {
                            validList.add(item);
                        }
                    }
                    Iterable iterable = validList;
                    Collection finalRes = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Object item : iterable) {
                        JSONObject je = (JSONObject) item;
                        double lat = je.getDouble("lat");
                        double lon = je.getDouble("lon");
                        JSONObject tagsObj = je.optJSONObject("tags");
                        Integer dir = null;
                        if (tagsObj != null) {
                            // optString returns an empty string when the tag is absent.
                            // toIntOrNull turns that, or text such as "NE", into a null direction,
                            // while "90" becomes 90.
                            String dirStr = tagsObj.optString("direction");
                            if (dirStr != null) {
                                dir = StringsKt.toIntOrNull(dirStr);
                            }
                        }
                        Camera2 cam = new Camera2(lat, lon, dir);
                        finalRes.add(cam);
                    }
                    res = finalRes;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, from the query or from JSON parsing, reaches the caller as the same
            // throwable.
            throw rethrow(thrown);
        }
        return res;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies the bounds into a new instance tied to the given completion. The value argument
        // is not used.
        return new SpeedCameraFetcher(south, west, north, east, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance on each call and runs its body at once, with Unit as the resume
        // value. The body has no suspension point, so the camera list comes back directly.
        return ((SpeedCameraFetcher) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
