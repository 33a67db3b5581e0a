package app.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.maplibre.android.geometry.LatLng;

/**
 * Looks up a place name for $location and caches it per grid cell, so nearby positions share one
 * lookup.
 */
public final class PlaceNameLookup extends p2.i_2 implements w2.e_2 {
    public final /* synthetic */ LatLng $location;

    public PlaceNameLookup(LatLng latLng, n2.d_2 continuation) {
        super(2, continuation);
        this.$location = latLng;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((PlaceNameLookup) i((G2.z_2) scope, (n2.d_2) continuation)).k(j2.o_2.a);
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 continuation) {
        return new PlaceNameLookup(this.$location, continuation);
    }

    @Override
    public final Object k(Object obj) {
        o2.a_2 coroutineState = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(obj);
        PlaceSearch2 placeSearch = PlaceSearch2.instance;
        double latitude = this.$location.getLatitude();
        double longitude = this.$location.getLongitude();
        double gridScale = 50;
        // Cache key: the position rounded to a 1/50 degree grid.
        long key = z2.b_2.E(latitude * gridScale) * 100000L + z2.b_2.E(gridScale * longitude);
        // A cache hit skips the network request entirely.
        String name = (String) PlaceSearch2.nameCache.get(key);
        if (name == null) {
            name = null;
            Object result;
            try {
                Map headers = HttpClient.defaultHeaders;
                // Any exception from the request or from JSON parsing is caught below, and the
                // name then stays null.
                String body = AppUiUtils.httpGet(4000, 12,
                        "https://geo-proxy.example/nominatim/reverse?lat=" + latitude + "&lon=" + longitude
                        + "&zoom=14&format=json", null);
                JSONObject address = new JSONObject(body).optJSONObject("address");
                // A response without an "address" object gives a null name.
                if (address != null) {
                    // First non-blank value among these address fields.
                    Iterable fields = (Iterable) k2.m_2.H(new String[]{"city", "town", "village", "hamlet", "suburb"});
                    int size = k2.n_2.N(fields);
                    ArrayList values = new ArrayList<>(size);
                    for (String field : (Iterable<String>) fields) {
                        values.add(address.optString(field));
                    }
                    Object found = null;
                    for (Object value : values) {
                        if (!F2.h_2.a0((String) value)) {
                            found = value;
                            break;
                        }
                    }
                    result = (String) found;
                } else {
                    result = null;
                }
            } catch (Throwable e) {
                // A failure is kept as the result; the next line maps j2.i_2 values to null.
                result = Q1.a_2.q(e);
            }
            String placeName = (String) (result instanceof j2.i_2 ? null : result);
            // Only found names are cached, so misses and failures are retried on the next call for
            // that cell.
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
