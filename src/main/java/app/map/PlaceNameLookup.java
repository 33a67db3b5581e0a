/*
 * Coroutine body that turns a map position into a place name, checking a shared in-memory cache
 * before a reverse-geocoding HTTP request. It rounds the position to a grid to form the cache key
 * and returns the cached name when present. Otherwise it reads the response's address object and
 * takes the first non-blank of city, town, village, hamlet or suburb. Only found names are cached,
 * and every access to PlaceSearch2.nameCache is synchronized on the map itself. The result is null
 * when nothing is found or the request fails.
 */
package app.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.maplibre.android.geometry.LatLng;

public final class PlaceNameLookup extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ LatLng $location;

    public PlaceNameLookup(LatLng latLng, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$location = latLng;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlaceNameLookup) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PlaceNameLookup(this.$location, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        double latitude = this.$location.getLatitude();
        double longitude = this.$location.getLongitude();
        // Example: lat 52.52 and lon 13.405 round to 2626 and 670, giving key 262600670; positions
        // in the same grid cell share one key.
        double gridScale = 50;
        // Cache key: the position rounded to a 1/50 degree grid.
        long key = kotlin.math.MathKt.roundToInt(latitude * gridScale) * 100000L + kotlin.math.MathKt.roundToInt(gridScale * longitude);
        String name;
        // The read is locked on the same map as the write below, so concurrent lookups see a
        // consistent cache.
        synchronized (PlaceSearch2.nameCache) {
            name = PlaceSearch2.nameCache.get(key);
        }
        if (name == null) {
            name = null;
            Object result;
            try {
                Map headers = AuthStore.jsonHeaders;
                String body = AppUiUtils.httpGetWithDefaults(4000, 12,
                        "https://geo-proxy.example/nominatim/reverse?lat=" + latitude + "&lon=" + longitude
                        + "&zoom=14&format=json", null);
                // A body that is not JSON makes the JSONObject constructor throw, which the catch
                // below turns into a null name.
                JSONObject address = new JSONObject(body).optJSONObject("address");
                if (address != null) {
                    // First non-blank value among these address fields.
                    Iterable fields = kotlin.collections.CollectionsKt.listOf(new String[]{"city", "town", "village", "hamlet", "suburb"});
                    int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(fields, 10);
                    ArrayList values = new ArrayList<>(size);
                    for (String field : (Iterable<String>) fields) {
                        values.add(address.optString(field));
                    }
                    Object found = null;
                    for (Object value : values) {
                        // optString yields an empty string for a missing field, so absent fields
                        // count as blank and are skipped.
                        if (!kotlin.text.StringsKt.isBlank((String) value)) {
                            found = value;
                            break;
                        }
                    }
                    result = (String) found;
                } else {
                    result = null;
                }
            } catch (Throwable e) {
                // A failure is kept as the result; the next line maps Failure values to null.
                result = kotlin.ResultKt.createFailure(e);
            }
            String placeName = (String) (result instanceof kotlin.Result.Failure ? null : result);
            // Misses and failures are not cached, so the same cell is requested again on the next
            // call.
            if (placeName != null) {
                HashMap cache = PlaceSearch2.nameCache;
                synchronized (cache) {
                    cache.put(key, placeName);
                    name = placeName;
                }
            }
        }
        return name;
    }
}
