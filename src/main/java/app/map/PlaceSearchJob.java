package app.map;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds gas, coffee and rest places in the next 25 km of the route and returns at most one per
 * kind, the one least far ahead, ordered by SortComparator(1).
 */
public final class PlaceSearchJob extends p2.i_2 implements w2.e_2 {
    public final RouteGeometry geometry;
    public final RouteProgress progress;

    public PlaceSearchJob(RouteGeometry routeGeometry, RouteProgress routeProgress, n2.d_2 continuation) {
        super(2, continuation);
        this.geometry = routeGeometry;
        this.progress = routeProgress;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((PlaceSearchJob) i((G2.z_2) obj, (n2.d_2) obj2)).k(j2.o_2.a);
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 continuation) {
        return new PlaceSearchJob(this.geometry, this.progress, continuation);
    }

    @Override
    public final Object k(Object obj) {
        // Any throwable, including checked JSON exceptions from getJSONObject or getDouble, leaves
        // through sneakyThrow unchanged.
        try {
            o2.a_2 coroutineState = o2.a_2.COROUTINE_SUSPENDED;
            Q1.a_2.E(obj);
            List list2 = OverpassApi.CATEGORIES;
            CopilotAdvisor advisor = CopilotAdvisor.instance;
            Object[] objArr = new Object[1];
            RouteProgress routeProgress = this.progress;
            RouteGeometry routeGeometry = this.geometry;
            double along = routeProgress.along;
            // Sample route positions every kilometre ahead, then add the point 25 km ahead
            E2.k_2 offsets = E2.m_2.F(along, new OffsetAdder(1000.0));
            DistanceFilter distanceFilter = new DistanceFilter(routeGeometry, along);
            E2.i_2 limitedOffsets = new E2.i_2(offsets, distanceFilter, 2);
            MapCallback mapCallback = new MapCallback(0, routeGeometry);
            E2.r_2 sampledPoints = new E2.r_2(limitedOffsets, mapCallback);
            // Clamped to totalDistance so that a route shorter than 25 km still adds its last
            // point instead of locating past the end.
            objArr[0] = routeGeometry.locate(Math.min(routeGeometry.totalDistance(), along + 25000.0)).segment;
            E2.k_2[] parts = {sampledPoints, new E2.h_2(2, objArr)};
            E2.h_2 merged = new E2.h_2(2, parts);
            E2.i_2 flattened = new E2.i_2(merged, E2.o_2.h, 0);
            Iterator iterator = new E2.b_2(new E2.g_2(flattened));
            boolean hasNext = iterator.hasNext();
            // Stays the returned value when the response or its elements array is missing.
            List result = k2.t_2.e;
            List list3;
            // Copies the sampled points into a list, with separate paths for zero, one and many
            // points.
            if (!hasNext) {
                list3 = result;
            } else {
                Object first = iterator.next();
                if (!iterator.hasNext()) {
                    list3 = h1.d_2.v(first);
                } else {
                    ArrayList allPoints = new ArrayList<>();
                    allPoints.add(first);
                    while (iterator.hasNext()) {
                        allPoints.add(iterator.next());
                    }
                    list3 = allPoints;
                }
            }
            // Fuel stations, cafes and rest areas within 300 m of the sampled points
            JSONObject response = OverpassApi.queryOverpass(9000,
                    "[out:json][timeout:10];nwr(around:300,"
                    + k2.l_2.c0((Iterable) list3, ",", null, null, new LabelFormatter(5), 30)
                    + ")[~\"^(amenity|highway)$\"~\"^(fuel|cafe|rest_area|services)$\"];out center 80;");
            if (response != null) {
                JSONArray optJSONArray = response.optJSONArray("elements");
                if (optJSONArray != null) {
                    C2.b_2 indices = z2.b_2.N(0, optJSONArray.length());
                    ArrayList list = new ArrayList<>();
                    Iterator indexIterator = indices.iterator();
                    while (((C2.c_2) indexIterator).g) {
                        JSONObject jSONObject = optJSONArray.getJSONObject(((C2.c_2) indexIterator).a());
                        JSONObject optJSONObject = jSONObject.optJSONObject("tags");
                        RoadPit roadPit;
                        element: {
                            if (optJSONObject != null) {
                                String str;
                                // Precedence is fuel, then cafe, then highway rest_area or
                                // services; an element with none of these tags is dropped.
                                if (x2.l_2.a(optJSONObject.optString("amenity"), "fuel")) {
                                    str = "gas";
                                } else if (x2.l_2.a(optJSONObject.optString("amenity"), "cafe")) {
                                    str = "coffee";
                                } else if (k2.A_2.Q(new String[]{"rest_area", "services"})
                                        .contains(optJSONObject.optString("highway"))) {
                                    str = "rest";
                                } else {
                                    str = null;
                                }
                                if (str != null) {
                                    JSONObject optJSONObject2 = jSONObject.optJSONObject("center");
                                    double lat;
                                    // Nodes carry lat and lon themselves, while ways and relations
                                    // only have them under center; an element with neither is
                                    // skipped.
                                    if (jSONObject.has("lat")) {
                                        lat = jSONObject.getDouble("lat");
                                    } else {
                                        if (optJSONObject2 == null) {
                                            roadPit = null;
                                            break element;
                                        }
                                        lat = optJSONObject2.optDouble("lat");
                                    }
                                    double lon;
                                    if (jSONObject.has("lon")) {
                                        lon = jSONObject.getDouble("lon");
                                    } else {
                                        if (optJSONObject2 == null) {
                                            roadPit = null;
                                            break element;
                                        }
                                        lon = optJSONObject2.optDouble("lon");
                                    }
                                    // Snapping is limited to the segments from the current
                                    // position to 25 km ahead, the same window that was sampled.
                                    RouteSnap c = routeGeometry.snapToRoute(lat, lon, routeGeometry.segmentIndexAt(along),
                                            routeGeometry.segmentIndexAt(along + 25000.0), null);
                                    // Only places close to the route and more than 50 m ahead
                                    if (!(c.off <= 300.0) || !(c.along - along > 50.0)) {
                                        c = null;
                                    }
                                    if (c != null) {
                                        String optString = optJSONObject.optString("name");
                                        // A blank name falls back to the brand; optString returns
                                        // "" for a missing key, so the label can still be empty.
                                        if (F2.h_2.a0(optString)) {
                                            optString = optJSONObject.optString("brand");
                                        }
                                        x2.l_2.d(optString, "ifBlank(...)");
                                        // With along 12000 and a snap at 13250, the place is 1250
                                        // m ahead.
                                        double aheadMeters = c.along - along;
                                        roadPit = new RoadPit(aheadMeters, str, optString);
                                    } else {
                                        roadPit = null;
                                    }
                                } else {
                                    roadPit = null;
                                }
                            } else {
                                roadPit = null;
                            }
                        }
                        if (roadPit != null) {
                            list.add(roadPit);
                        }
                    }
                    // Keep the nearest place of each kind
                    LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                    for (Object next : list) {
                        String str2 = ((RoadPit) next).kind;
                        Object obj2 = linkedHashMap.get(str2);
                        if (obj2 == null) {
                            obj2 = new ArrayList<>();
                            linkedHashMap.put(str2, obj2);
                        }
                        ((List) obj2).add(next);
                    }
                    ArrayList arrayList = new ArrayList<>(linkedHashMap.size());
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        Iterator it2 = ((Iterable) entry.getValue()).iterator();
                        // Every group holds at least one place, since a list is only created when
                        // a place is added.
                        if (!it2.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        Object next2 = it2.next();
                        if (it2.hasNext()) {
                            double d2 = ((RoadPit) next2).aheadMeters;
                            do {
                                Object next3 = it2.next();
                                double d3 = ((RoadPit) next3).aheadMeters;
                                // Strict comparison keeps the earliest of places with equal
                                // distance.
                                if (Double.compare(d2, d3) > 0) {
                                    next2 = next3;
                                    d2 = d3;
                                }
                            } while (it2.hasNext());
                        }
                        arrayList.add((RoadPit) next2);
                    }
                    result = k2.l_2.l0(arrayList, new SortComparator(1));
                }
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast never fails at run time; the RuntimeException return type only lets
        // callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
