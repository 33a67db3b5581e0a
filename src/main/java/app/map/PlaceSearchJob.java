/*
 * Coroutine job that looks up fuel stations, cafes and rest areas ahead on the current route and
 * returns the nearest one of each kind. It samples route points from progress.along onward using
 * OffsetAdder, DistanceFilter and MapCallback, adds the point 25 km ahead and removes repeats. It
 * then sends one Overpass query for places within 300 m of those points. An element becomes a
 * RoadPit when it maps to a kind, has coordinates and snaps onto the route within 300 m and more
 * than 50 m ahead. A missing response or elements array yields an empty list.
 */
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

public final class PlaceSearchJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RouteGeometry geometry;
    public final RouteProgress progress;

    public PlaceSearchJob(RouteGeometry routeGeometry, RouteProgress routeProgress, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.geometry = routeGeometry;
        this.progress = routeProgress;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given continuation and returns what invokeSuspend
        // produces, the list of found places.
        return ((PlaceSearchJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PlaceSearchJob(this.geometry, this.progress, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            List list2 = OverpassApi.CATEGORIES;
            Object[] objArr = new Object[1];
            RouteProgress routeProgress = this.progress;
            RouteGeometry routeGeometry = this.geometry;
            // along is the current distance along the route and is the base for every offset, the
            // snap window and the ahead distances below.
            double along = routeProgress.along;
            // Sample route positions every kilometre ahead, then add the point 25 km ahead
            kotlin.sequences.Sequence offsets = kotlin.sequences.SequencesKt.generateSequence(along, new OffsetAdder(1000.0));
            DistanceFilter distanceFilter = new DistanceFilter(routeGeometry, along);
            kotlin.sequences.Sequence limitedOffsets = kotlin.sequences.SequencesKt.takeWhile(offsets, distanceFilter);
            MapCallback mapCallback = new MapCallback(0, routeGeometry);
            kotlin.sequences.Sequence sampledPoints = kotlin.sequences.SequencesKt.map(limitedOffsets, mapCallback);
            // Clamped to the route's end: with along 90000 and a total of 100000, this locates
            // 100000 rather than 115000. getFirst takes the first component of what locate
            // returns.
            objArr[0] = routeGeometry.locate(Math.min(routeGeometry.totalDistance(), along + 25000.0)).getFirst();
            kotlin.sequences.Sequence[] parts = {sampledPoints, kotlin.sequences.SequencesKt.sequenceOf(objArr)};
            kotlin.sequences.Sequence merged = kotlin.sequences.SequencesKt.sequenceOf(parts);
            kotlin.sequences.Sequence flattened = kotlin.sequences.SequencesKt.flatten(merged);
            // distinct drops any point equal to an earlier one, such as the 25 km point coinciding
            // with a sampled one.
            Iterator iterator = kotlin.sequences.SequencesKt.distinct(flattened).iterator();
            boolean hasNext = iterator.hasNext();
            List result = kotlin.collections.EmptyList.INSTANCE;
            List list3;
            // The points are copied into a list: none gives the shared empty list, one gives a
            // single-item list, and more give an ArrayList.
            if (!hasNext) {
                list3 = result;
            } else {
                Object first = iterator.next();
                if (!iterator.hasNext()) {
                    list3 = kotlin.collections.CollectionsKt.listOf(first);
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
                    + kotlin.collections.CollectionsKt.joinToString(list3, ",", "", "", -1, "...", new LabelFormatter(5))
                    + ")[~\"^(amenity|highway)$\"~\"^(fuel|cafe|rest_area|services)$\"];out center 80;");
            // A null response, like a missing elements array, leaves result as the empty list.
            if (response != null) {
                JSONArray optJSONArray = response.optJSONArray("elements");
                if (optJSONArray != null) {
                    kotlin.ranges.IntProgression indices = kotlin.ranges.RangesKt.until(0, optJSONArray.length());
                    ArrayList list = new ArrayList<>();
                    Iterator indexIterator = indices.iterator();
                    while (((kotlin.collections.IntIterator) indexIterator).hasNext()) {
                        JSONObject jSONObject = optJSONArray.getJSONObject(((kotlin.collections.IntIterator) indexIterator).nextInt());
                        JSONObject optJSONObject = jSONObject.optJSONObject("tags");
                        RoadPit roadPit;
                        element: {
                            if (optJSONObject != null) {
                                String str;
                                // amenity is tested before highway, so an element tagged
                                // amenity=fuel and highway=services counts as gas.
                                if (kotlin.jvm.internal.Intrinsics.areEqual(optJSONObject.optString("amenity"), "fuel")) {
                                    str = "gas";
                                } else if (kotlin.jvm.internal.Intrinsics.areEqual(optJSONObject.optString("amenity"), "cafe")) {
                                    str = "coffee";
                                } else if (kotlin.collections.SetsKt.setOf(new String[]{"rest_area", "services"})
                                        .contains(optJSONObject.optString("highway"))) {
                                    str = "rest";
                                } else {
                                    str = null;
                                }
                                if (str != null) {
                                    JSONObject optJSONObject2 = jSONObject.optJSONObject("center");
                                    double lat;
                                    // Nodes carry lat and lon directly; ways and relations rely on
                                    // the center object, and an element with neither is skipped.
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
                                    // The snap search is limited to segments between the current
                                    // position and 25 km ahead, the same stretch that was queried.
                                    RouteSnap c = routeGeometry.snapToRoute(lat, lon, routeGeometry.segmentIndexAt(along),
                                            routeGeometry.segmentIndexAt(along + 25000.0), null);
                                    // Only places close to the route and more than 50 m ahead
                                    if (!(c.off <= 300.0) || !(c.along - along > 50.0)) {
                                        c = null;
                                    }
                                    if (c != null) {
                                        // Falls back to brand when name is blank; optString gives
                                        // an empty string for a missing key, so the label can
                                        // still end up empty.
                                        String optString = optJSONObject.optString("name");
                                        if (kotlin.text.StringsKt.isBlank(optString)) {
                                            optString = optJSONObject.optString("brand");
                                        }
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(optString, "ifBlank(...)");
                                        // Distance along the route from the current position: a
                                        // snap at 12400 with along 10000 gives 2400.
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
                    // Groups places by kind, keeping kinds in first-seen order.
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
                        // A group's list is only created when a place is added to it, so every
                        // group here holds at least one place.
                        if (!it2.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        Object next2 = it2.next();
                        if (it2.hasNext()) {
                            // Linear search for the smallest aheadMeters. The strict comparison
                            // keeps the earliest on ties, so gas places at 800, 400 and 400 m keep
                            // the first 400 m one.
                            double d2 = ((RoadPit) next2).aheadMeters;
                            do {
                                Object next3 = it2.next();
                                double d3 = ((RoadPit) next3).aheadMeters;
                                if (Double.compare(d2, d3) > 0) {
                                    next2 = next3;
                                    d2 = d3;
                                }
                            } while (it2.hasNext());
                        }
                        arrayList.add((RoadPit) next2);
                    }
                    // The nearest-per-kind list is ordered by SortComparator(1) and replaces the
                    // empty default.
                    result = kotlin.collections.CollectionsKt.sortedWith(arrayList, new SortComparator(1));
                }
            }
            return result;
        } catch (Throwable e) {
            // Any failure, including JSON errors from getJSONObject or getDouble, propagates to
            // the caller unchanged.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
