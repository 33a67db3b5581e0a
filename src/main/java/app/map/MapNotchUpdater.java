/*
 * Rebuilds the GeoJSON of the "amni-notch" map source from the current route and the distance
 * already travelled. It takes the RouteResult from the Pair in $st and gets its NotchZone segments
 * from ColorFormat.computeNotches, keeping only those still ahead. For each kept segment it emits
 * a "thru" line along the route, an optional "shift" line pushed sideways by
 * ColorFormat.notchOffsetAt, and up to three "chev" chevrons, each tagged with string property k.
 * A missing source leaves the map untouched. A null pair or no segments ahead replaces the old
 * data with an empty collection. invokeSuspend has no suspension point.
 */
package app.map;

import com.renvovo.map.MapHelium;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;

public final class MapNotchUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState $styleState;
    public final androidx.compose.runtime.MutableState $st;
    /**
     * This is compared directly with NotchZone.startAlong, endAlong and holdAlong, so it must be
     * in the same along-route units.
     */
    public final double $traveledM;

    public MapNotchUpdater(androidx.compose.runtime.MutableState styleState, androidx.compose.runtime.MutableState st, double traveledM, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$styleState = styleState;
        this.$st = st;
        this.$traveledM = traveledM;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is made through create and run at once. Whatever invokeSuspend returns
        // is discarded, and the call always answers Unit.
        MapNotchUpdater call = (MapNotchUpdater) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        call.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        androidx.compose.runtime.MutableState st = this.$st;
        double traveledM = this.$traveledM;
        // The scope argument obj is not kept. Only the two states and the distance are copied into
        // the new instance.
        return new MapNotchUpdater(this.$styleState, st, traveledM, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutinestate = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // When no such source is found, nothing below runs and the source keeps whatever it last
        // showed.
        GeoJsonSource source = MapOverlays.findSource(this.$styleState, "amni-notch");
        if (source != null) {
            // A null value here leads to the empty-collection branch further down, which clears
            // the layer.
            kotlin.Pair pair = (kotlin.Pair) this.$st.getValue();
            kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
            FeatureCollection collection;
            if (pair != null) {
                RouteResult route = (RouteResult) pair.getFirst();
                Set keys = ColorFormat.skippedManeuvers;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(route, "r");
                Iterable segments = ColorFormat.computeNotches(route);
                ArrayList ahead = new ArrayList<>();
                Iterator iterator = segments.iterator();
                double traveled;
                // keep only the segments that end past the travelled distance
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    traveled = this.$traveledM;
                    if (!hasNext) {
                        break;
                    }
                    Object next = iterator.next();
                    // The test is strict, so a segment whose endAlong equals the travelled
                    // distance is dropped. For example, endAlong 100 with traveled 100 is not
                    // drawn.
                    if (((NotchZone) next).endAlong > traveled) {
                        ahead.add(next);
                    }
                }
                if (ahead.isEmpty()) {
                    collection = FeatureCollection.fromFeatures(emptyList);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(collection, "fromFeatures(...)");
                } else {
                    // One sampler serves every segment. locate returns a Triple whose first
                    // element is the RoutePoint and whose second is the bearing in degrees.
                    RouteGeometry sampler = new RouteGeometry(route);
                    ArrayList<Feature> features = new ArrayList<>();
                    for (NotchZone segment : (ArrayList<NotchZone>) ahead) {
                        // Clamping to traveled means a partly passed segment is drawn only from
                        // the current position. For example, start 50, end 200 and traveled 80
                        // give from 80 and length 120.
                        double from = Math.max(segment.startAlong, traveled);
                        double end = segment.endAlong;
                        double length = end - from;
                        // The step count is ceil(length / 14) bounded by 2 and 24 through
                        // RangesKt.coerceIn. For example, a length of 100 gives ceil(7.14) = 8.
                        int steps = kotlin.ranges.RangesKt.coerceIn((int) Math.ceil(length / 14.0), 2, 24);
                        // IntRange is inclusive, so steps + 1 points are sampled at i * length /
                        // steps + from, covering both from and end. For example, length 100 with 8
                        // steps samples every 12.5.
                        kotlin.ranges.IntProgression range = new kotlin.ranges.IntRange(0, steps);
                        ArrayList thruPoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
                        Iterator rangeIterator = range.iterator();
                        while (((kotlin.collections.IntIterator) rangeIterator).hasNext()) {
                            thruPoints.add((RoutePoint) sampler.locate(((kotlin.collections.IntIterator) rangeIterator).nextInt() * length / steps + from).getFirst());
                        }
                        Feature thru = ColorFormat.toLineFeature(thruPoints);
                        thru.addStringProperty("k", "thru");
                        features.add(thru);
                        double pivot = segment.holdAlong;
                        // The shift line stops 24 past the pivot or at the segment end, whichever
                        // comes first. It is drawn only if that reaches more than 4 beyond from.
                        // For example, from 80, pivot 90 and end 200 give shiftEnd 114 and length
                        // 34, so ceil(34 / 7) = 5 steps and 6 points.
                        double shiftEnd = Math.min(end, 24.0 + pivot);
                        if (shiftEnd > from + 4.0) {
                            double shiftLength = shiftEnd - from;
                            int shiftSteps = kotlin.ranges.RangesKt.coerceIn((int) Math.ceil(shiftLength / 7.0), 4, 24);
                            kotlin.ranges.IntProgression shiftRange = new kotlin.ranges.IntRange(0, shiftSteps);
                            ArrayList shiftPoints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(shiftRange, 10));
                            Iterator shiftIterator = shiftRange.iterator();
                            while (((kotlin.collections.IntIterator) shiftIterator).hasNext()) {
                                double at = ((kotlin.collections.IntIterator) shiftIterator).nextInt() * shiftLength / shiftSteps + from;
                                kotlin.Triple sample = sampler.locate(at);
                                RoutePoint point = (RoutePoint) sample.getFirst();
                                float bearing = ((Number) sample.getSecond()).floatValue();
                                // The offset is looked up in the whole list of segments ahead, not
                                // only in the current one, so neighbouring zones can contribute at
                                // this distance.
                                double offset = ColorFormat.notchOffsetAt(ahead, at);
                                // Offsets within 0.02 of zero leave the point on the route line.
                                // Larger ones move it by offset at bearing + 90 degrees.
                                if (Math.abs(offset) > 0.02) {
                                    double lat = point.lat;
                                    point = MapHelium.INSTANCE.geoOffset(lat, point.lon, bearing + 90.0, offset);
                                }
                                shiftPoints.add(point);
                            }
                            Feature shift = ColorFormat.toLineFeature(shiftPoints);
                            shift.addStringProperty("k", "shift");
                            features.add(shift);
                        }
                        double start = segment.startAlong;
                        // span is derived from pivot - start and 12 through RangesKt.coerceAtLeast. Chevrons sit
                        // at 0.28, 0.56 and 0.84 of it past start, so a span of 50 from start 0
                        // gives 14, 28 and 42.
                        double span = kotlin.ranges.RangesKt.coerceAtLeast(pivot - start, 12.0);
                        // A latM of exactly zero counts as positive, so the chevrons tilt the same
                        // way as for a positive latM.
                        double side = segment.latM >= 0.0 ? 1.0 : -1.0;
                        // up to three chevrons spaced along the segment
                        for (int n = 0; n < 3; n++) {
                            double at = (n * 0.28 + 0.28) * span + start;
                            // A chevron is skipped when it is already behind the traveller or
                            // within 4 of the segment end. For example, span 50 from start 0 with
                            // traveled 20 and end 60 skips 14 and draws 28 and 42.
                            if (!(at < traveled) && !(at >= end - 4.0)) {
                                RoutePoint[] chevron = new RoutePoint[3];
                                kotlin.Triple sample = sampler.locate(at);
                                RoutePoint point = (RoutePoint) sample.getFirst();
                                float bearing = ((Number) sample.getSecond()).floatValue();
                                double offset = ColorFormat.notchOffsetAt(ahead, at);
                                double lat = point.lat;
                                double heading = bearing;
                                MapHelium helium = MapHelium.INSTANCE;
                                // Unlike the shift line, the tip is always offset, with no 0.02
                                // threshold.
                                RoutePoint tip = helium.geoOffset(lat, point.lon, heading + 90.0, offset);
                                // The arms lie 4.2 from the tip at tilt plus and minus 142
                                // degrees, ordered arm, tip, arm so the line forms a V. For
                                // example, heading 0 and side 1 give tilt 22, and the arms point
                                // at 164 and -120 degrees.
                                double tilt = 22.0 * side + heading;
                                chevron[0] = helium.geoOffset(tip.lat, tip.lon, tilt + 142.0, 4.2);
                                double tipLat = tip.lat;
                                double tipLon = tip.lon;
                                chevron[1] = tip;
                                chevron[2] = helium.geoOffset(tipLat, tipLon, tilt - 142.0, 4.2);
                                Feature chev = ColorFormat.toLineFeature(kotlin.collections.CollectionsKt.listOf(chevron));
                                chev.addStringProperty("k", "chev");
                                features.add(chev);
                            }
                        }
                    }
                    // For each segment in turn, the features are ordered thru, then shift if
                    // drawn, then its chevrons.
                    collection = FeatureCollection.fromFeatures(features);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(collection, "fromFeatures(...)");
                }
            } else {
                collection = FeatureCollection.fromFeatures(emptyList);
            }
            // setGeoJson replaces the whole source content, so features from an earlier run do not
            // linger.
            source.setGeoJson(collection);
        }
        return kotlin.Unit.INSTANCE;
    }
}
