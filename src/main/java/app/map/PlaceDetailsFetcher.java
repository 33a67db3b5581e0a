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

public final class PlaceDetailsFetcher extends p2.i_2 implements w2.e_2 {
    public Object scope;
    public final Context context;
    public final Place place;

    public PlaceDetailsFetcher(Context context, Place place, n2.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.place = place;
    }

    @Override
    public final Object g(Object launchScope, Object continuation) {
        return ((PlaceDetailsFetcher) i((G2.z_2) launchScope, (n2.d_2) continuation)).k(j2.o_2.a);
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 continuation) {
        PlaceDetailsFetcher placeDetailsFetcher = new PlaceDetailsFetcher(this.context, this.place, continuation);
        placeDetailsFetcher.scope = obj;
        return placeDetailsFetcher;
    }

    @Override
    public final Object k(Object result) {
        try {
            o2.a_2 suspended = o2.a_2.COROUTINE_SUSPENDED;
            Q1.a_2.E(result);
            G2.z_2 coroutineScope = (G2.z_2) this.scope;
            File dir = this.context.getCacheDir();
            File detailsDir = new File(dir, "details");
            detailsDir.mkdirs();
            String cacheKey = F2.h_2.a0(this.place.osm) ? String.format(Locale.US, "", Arrays.copyOf(new Object[]{Double.valueOf(this.place.lat), Double.valueOf(this.place.lon)}, 2)) : this.place.osm;
            File detailParts = new File(detailsDir, cacheKey.concat(".json"));
            PlaceCache cache = OsmPlaceUtils.cache;
            JSONObject fullPlace;
            synchronized (cache) {
                fullPlace = (JSONObject) cache.get(cacheKey);
            }
            if (fullPlace == null) {
                // Cached details on disk are used for seven days.
                File diskFile;
                if (detailParts.exists() && System.currentTimeMillis() - detailParts.lastModified() < 604800000L) {
                    diskFile = detailParts;
                } else {
                    diskFile = null;
                }
                if (diskFile != null) {
                    Object parsed;
                    try {
                        parsed = new JSONObject(u2.c_2.W(diskFile));
                    } catch (Throwable e) {
                        parsed = Q1.a_2.q(e);
                    }
                    fullPlace = (JSONObject) (parsed instanceof j2.i_2 ? null : parsed);
                    if (fullPlace != null) {
                        OsmPlaceUtils.cachePlace(cacheKey, fullPlace);
                    }
                }
                if (fullPlace == null) {
                    String ql;
                    if (!F2.h_2.a0(this.place.osm)) {
                        Map types = k2.x_2.E(new j2.g_2[]{new j2.g_2('n', "node"), new j2.g_2('w', "way"), new j2.g_2('r', "")});
                        String osm = this.place.osm;
                        ql = "[out:json][timeout:10];" + types.get(osm.charAt(0)) + "(" + F2.h_2.S(1, osm) + ");out tags center;";
                    } else {
                        ql = String.format(Locale.US,
                                "[out:json][timeout:10];nwr(around:60,%.6f,%.6f)[\"name\"];out tags center 8;",
                                Arrays.copyOf(new Object[]{Double.valueOf(this.place.lat), Double.valueOf(this.place.lon)}, 2));
                    }
                    JSONObject response = OverpassApi.queryOverpass(12000, ql);
                    JSONObject fromOsm = null;
                    if (response != null) {
                        String osm = this.place.osm;
                        JSONArray elementArray = response.optJSONArray("elements");
                        j2.g_2 bestPair;
                        if (elementArray == null) {
                            bestPair = null;
                        } else {
                            C2.b_2 indices = z2.b_2.N(0, elementArray.length());
                            ArrayList elements = new ArrayList<>(k2.n_2.N(indices));
                            Iterator iterator = indices.iterator();
                            while (((C2.c_2) iterator).g) {
                                elements.add(elementArray.getJSONObject(((C2.c_2) iterator).a()));
                            }
                            ArrayList candidates = new ArrayList<>();
                            for (JSONObject element : (ArrayList<JSONObject>) elements) {
                                JSONObject tags = element.optJSONObject("tags");
                                j2.m_2 candidate;
                                if (tags != null) {
                                    String ref = OsmPlaceUtils.osmRef(element.optString("type"), element.optLong(""));
                                    Double lat;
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
                                    candidate = new j2.m_2(ref, tags, new j2.g_2(lat, lon));
                                } else {
                                    candidate = null;
                                }
                                if (candidate != null) {
                                    candidates.add(candidate);
                                }
                            }
                            ArrayList matches = new ArrayList<>();
                            for (Object next : candidates) {
                                j2.m_2 candidate = (j2.m_2) next;
                                String ref = (String) candidate.e;
                                JSONObject tags = (JSONObject) candidate.f;
                                if (!F2.h_2.a0(ref) && (x2.l_2.a(osm, ref) || !F2.h_2.a0(tags.optString("name")))) {
                                    matches.add(next);
                                }
                            }
                            // Lowest score wins: the requested element first, then name matches, then the nearest.
                            Iterator matchIterator = matches.iterator();
                            Object best;
                            if (!matchIterator.hasNext()) {
                                best = null;
                            } else {
                                best = matchIterator.next();
                                if (matchIterator.hasNext()) {
                                    j2.m_2 first = (j2.m_2) best;
                                    double bestScore;
                                    if (x2.l_2.a(first.e, osm)) {
                                        bestScore = -1.0;
                                    } else {
                                        double nameScore = F2.o_2.G(((JSONObject) first.f).optString("name"), this.place.name) ? 0.0 : 1000.0;
                                        j2.g_2 position = (j2.g_2) first.g;
                                        Double latitude = (Double) position.e;
                                        double distance;
                                        if (latitude != null) {
                                            Double longitude = (Double) position.f;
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
                                    do {
                                        Object next = matchIterator.next();
                                        j2.m_2 candidate = (j2.m_2) next;
                                        double score;
                                        if (x2.l_2.a(candidate.e, osm)) {
                                            score = -1.0;
                                        } else {
                                            double nameScore = F2.o_2.G(((JSONObject) candidate.f).optString("name"), this.place.name) ? 0.0 : 1000.0;
                                            j2.g_2 position = (j2.g_2) candidate.g;
                                            Double latitude = (Double) position.e;
                                            double distance;
                                            if (latitude != null) {
                                                Double longitude = (Double) position.f;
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
                                        if (Double.compare(bestScore, score) > 0) {
                                            bestScore = score;
                                            best = next;
                                        }
                                    } while (matchIterator.hasNext());
                                }
                            }
                            j2.m_2 bestMatch = (j2.m_2) best;
                            bestPair = bestMatch == null ? null : new j2.g_2(bestMatch.e, bestMatch.f);
                        }
                        fromOsm = (JSONObject) (bestPair != null ? bestPair.f : null);
                    }
                    if (fromOsm == null) {
                        String osm = this.place.osm;
                        if (!F2.h_2.a0(osm)) {
                            Object lookup;
                            try {
                                String ids = osm.toUpperCase(Locale.US);
                                lookup = OsmPlaceUtils.parseLookup(HttpRequests.get(10000, 12,
                                        "https://gateway.example/nominatim/lookup?osm_ids=".concat(ids), null));
                            } catch (Throwable e) {
                                lookup = Q1.a_2.q(e);
                            }
                            fromOsm = (JSONObject) (lookup instanceof j2.i_2 ? null : lookup);
                        }
                    }
                    fullPlace = fromOsm;
                    if (fullPlace != null) {
                        OsmPlaceUtils.cachePlace(cacheKey, fullPlace);
                        try {
                            u2.c_2.Y(detailParts, fullPlace.toString());
                        } catch (Throwable e) {
                            Q1.a_2.q(e);
                        }
                    }
                }
            }
            Business business;
            if (fullPlace != null) {
                Place place = this.place;
                String name = fullPlace.optString("name");
                if (F2.h_2.a0(name)) {
                    name = fullPlace.optString("brand");
                }
                String displayName = F2.h_2.a0(name) ? place.name : name;
                String describePlace = OsmPlaceUtils.describePlace(fullPlace);
                Iterable streetKeys = (Iterable) k2.m_2.H(new String[]{"addr:housenumber", "addr:street"});
                ArrayList streetValues = new ArrayList<>(k2.n_2.N(streetKeys));
                for (String key : (Iterable<String>) streetKeys) {
                    streetValues.add(fullPlace.optString(key));
                }
                ArrayList streetParts = new ArrayList<>();
                for (Object value : streetValues) {
                    if (!F2.h_2.a0((String) value)) {
                        streetParts.add(value);
                    }
                }
                String street = k2.l_2.c0(streetParts, " ", null, null, null, 62);
                String city = fullPlace.optString("addr:city");
                Iterable regionKeys = (Iterable) k2.m_2.H(new String[]{"addr:state", "addr:postcode"});
                ArrayList regionValues = new ArrayList<>(k2.n_2.N(regionKeys));
                for (String key : (Iterable<String>) regionKeys) {
                    regionValues.add(fullPlace.optString(key));
                }
                ArrayList regionParts = new ArrayList<>();
                for (Object value : regionValues) {
                    if (!F2.h_2.a0((String) value)) {
                        regionParts.add(value);
                    }
                }
                Iterable addressValues = (Iterable) k2.m_2.H(new String[]{street, city,
                        k2.l_2.c0(regionParts, " ", null, null, null, 62)});
                ArrayList addressParts = new ArrayList<>();
                for (Object value : addressValues) {
                    if (!F2.h_2.a0((String) value)) {
                        addressParts.add(value);
                    }
                }
                String address = k2.l_2.c0(addressParts, ", ", null, null, null, 62);
                if (F2.h_2.a0(address)) {
                    address = place.detail;
                }
                String phoneValue = fullPlace.optString("phone");
                if (F2.h_2.a0(phoneValue)) {
                    phoneValue = fullPlace.optString("contact:phone");
                }
                String phone = F2.h_2.q0((String) k2.l_2.X(F2.h_2.j0(phoneValue, new char[0]))).toString();
                String websiteValue = fullPlace.optString("website");
                if (F2.h_2.a0(websiteValue)) {
                    websiteValue = fullPlace.optString("contact:website");
                }
                if (F2.h_2.a0(websiteValue)) {
                    websiteValue = fullPlace.optString("url");
                }
                String website = F2.h_2.q0((String) k2.l_2.X(F2.h_2.j0(websiteValue, new char[0]))).toString();
                if (!F2.h_2.a0(website) && !F2.o_2.M(website, "http://", false) && !F2.o_2.M(website, "https://", false)) {
                    website = "https://".concat(website);
                }
                String hours = fullPlace.optString("opening_hours");
                business = new Business(displayName, describePlace, address, phone, website, hours, place.osm);
            } else {
                business = null;
            }
            return business;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
