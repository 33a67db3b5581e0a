/*
 * Turns a coordinate into a Place inside a coroutine. create copies lat and lon into a fresh
 * instance bound to the launch scope, and invoke creates that instance and runs it. invokeSuspend
 * finishes in one pass with no suspension point: it waits on an HTTP GET to the reverse-lookup
 * endpoint, reads the JSON address, and builds a title and a subtitle.
 */
package app.map;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

// Reverse-geocodes a coordinate into a Place; falls back to a dropped pin on failure.
public final class ReverseGeocoder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final double lat;
    public final double lon;

    public ReverseGeocoder(double d, double d2, Continuation continuation) {
        super(2, continuation);
        this.lat = d;
        this.lon = d2;
    }

    @Override
    public final Object invoke(Object launchScope, Object continuation) {
        return ((ReverseGeocoder) create((CoroutineScope) launchScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReverseGeocoder geocoder = new ReverseGeocoder(this.lat, this.lon, continuation);
        geocoder.scope = obj;
        return geocoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming resume value is a failure; otherwise that value is ignored.
        ResultKt.throwOnFailure(obj);
        CoroutineScope launchScope = (CoroutineScope) this.scope;
        final double lat = this.lat;
        final double lon = this.lon;
        Object result;
        try {
            Map defaultHeaders = AuthStore.jsonHeaders;
            // The call returns the response as a String, so the coroutine's thread waits for the
            // whole request.
            String response = AppUiUtils.httpGetWithDefaults(
                    4000,
                    12,
                    "https://service-proxy.example/nominatim/reverse?lat=" + lat + "&lon=" + lon + "&format=json",
                    null);
            JSONObject json = new JSONObject(response);
            JSONObject address = json.optJSONObject("address");

            String road = address != null ? address.optString("road") : null;
            if (road == null || StringsKt.isBlank(road)) {
                road = null;
            }
            String houseNumber = address != null ? address.optString("house_number") : null;
            if (houseNumber == null || StringsKt.isBlank(houseNumber)) {
                houseNumber = null;
            }
            String city = address != null ? address.optString("city") : null;
            if (city == null || StringsKt.isBlank(city)) {
                city = null;
            }
            // City falls back to town, then to village; each blank or missing value becomes null
            // so that filterNotNull below drops it.
            if (city == null) {
                city = address != null ? address.optString("town") : null;
                if (city == null || StringsKt.isBlank(city)) {
                    city = null;
                }
            }
            if (city == null) {
                city = address != null ? address.optString("village") : null;
                if (city == null || StringsKt.isBlank(city)) {
                    city = null;
                }
            }
            // The title joins house number and road with a space, so house_number 12 and road Main
            // St give 12 Main St. With neither, the name field is used, then the coordinates.
            String title = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{houseNumber, road}), " ", "", "", -1, "...", null);
            if (StringsKt.isBlank(title)) {
                title = json.optString("name");
                if (StringsKt.isBlank(title)) {
                    // Locale.US keeps a dot as the decimal separator, so 52.52 and 13.405 give
                    // 52.52000, 13.40500.
                    title = String.format(Locale.US, "%.5f, %.5f", Arrays.copyOf(new Object[]{new Double(lat), new Double(lon)}, 2));
                }
            }
            // Road is left out of the subtitle when it already is the title, so road Main St alone
            // with city Springfield gives title Main St and subtitle Springfield. With neither
            // road nor city, display_name is used.
            String subtitle = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{!Intrinsics.areEqual(road, title) ? road : null, city}), ", ", "", "", -1, "...", null);
            if (StringsKt.isBlank(subtitle)) {
                subtitle = json.optString("display_name");
            }
            Intrinsics.checkNotNull(subtitle);
            result = new Place(title, subtitle, lat, lon, "");
        } catch (Throwable th) {
            // Any exception from the request or from JSON parsing is caught here and held as a
            // failure value.
            result = ResultKt.createFailure(th);
        }
        // When the check on result yields a non-null value, the result is replaced by a Dropped
        // pin Place whose subtitle is the coordinates to five decimals.
        if (j2.j.a(result) != null) {
            double pinLat = this.lat;
            double pinLon = this.lon;
            String coordinates = String.format(Locale.US, "%.5f, %.5f", Arrays.copyOf(new Object[]{new Double(pinLat), new Double(pinLon)}, 2));
            result = new Place("Dropped pin", coordinates, pinLat, pinLon, "");
        }
        return result;
    }
}
