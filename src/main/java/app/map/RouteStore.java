/*
 * Stores recorded routes as .rpx files, one per id, in a given directory and finds remembered
 * routes for new trips. loadAll reads the headers of each directory once into the shared static
 * cache, and saveRoute updates that cache in place after writing a file and evicting routes past
 * the size limits. findRoute and findCached narrow headers with filterCandidates and isNear, then
 * decode full packs through readRoute. The methods that touch the cache lock the singleton, while
 * dedupeRoutes, scoreRoute and buildRejoinStep use no stored state.
 */
package app.map;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptyList;
import com.renvovo.map.MapHelium;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import app.map.SortKeyComparator;
import kotlin.ResultKt;
import kotlin.Result.Failure;
import kotlin.Pair;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class RouteStore {
    public static final RouteStore INSTANCE = new RouteStore();
    /**
     * Maps a directory path to a mutable id-to-header map that loadAll fills and saveRoute edits
     * in place.
     */
    public static final HashMap cache = new HashMap();

    /**
     * Returns the headers of every readable .rpx file in the directory, reading files only on the
     * first call for that path and serving the cached map afterwards.
     */
    public final synchronized List loadAll(File file) {
        String path = file.getPath();
        Object obj = cache.get(path);
        if (obj == null) {
            File[] listFiles = file.listFiles(new RpxFileFilter());
            // A missing or unlistable directory yields no files, and the resulting empty map is
            // cached like any other.
            if (listFiles == null) {
                listFiles = new File[0];
            }
            ArrayList arrayList = new ArrayList();
            for (File file2 : listFiles) {
                Object header;
                try {
                    byte[] bytes = FilesKt.readBytes(file2);
                    String name = file2.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    // The header id is the file name without its .rpx suffix, so "a1.rpx" gives
                    // "a1".
                    header = RouteCodec.readHeader(bytes, StringsKt.removeSuffix(name, ".rpx"));
                } catch (Throwable th) {
                    header = ResultKt.createFailure(th);
                }
                // A file that cannot be read or parsed is skipped rather than failing the whole
                // load.
                if (header instanceof Failure) {
                    header = null;
                }
                RouteHead routeHead = (RouteHead) header;
                if (routeHead != null) {
                    arrayList.add(routeHead);
                }
            }
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            for (Object obj2 : arrayList) {
                // If two files yield the same id, the later one replaces the earlier value but
                // keeps the earlier position.
                linkedHashMap.put(((RouteHead) obj2).id, obj2);
            }
            // Kept mutable: saveRoute puts new headers into this cache entry.
            Map headsById = linkedHashMap;
            cache.put(path, headsById);
            obj = headsById;
        }
        // Returns a new list of the values in insertion order, so callers cannot change the cached
        // map through it.
        return CollectionsKt.toList(((Map) obj).values());
    }

    /**
     * Decodes the full pack for a header from <id>.rpx in the directory, returning null when
     * reading or decoding throws.
     */
    public final synchronized RoutePack readRoute(File file, RouteHead routeHead) {
        Object result;
        Intrinsics.checkNotNullParameter(routeHead, "h");
        try {
            result = RouteCodec.decode(FilesKt.readBytes(new File(file, routeHead.id + ".rpx")), routeHead.id);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Failure) {
            return null;
        }
        return (RoutePack) result;
    }

    /**
     * Runs under the singleton's lock and returns null without writing when the route has fewer
     * than two points or there are no targets; otherwise it returns the header of the stored
     * route.
     */
    public static RouteHead saveRoute(File file, RouteResult routeResult, List list, String str, String str2) throws IOException {
        RouteStore store = INSTANCE;
        long now = System.currentTimeMillis();
        RouteHead saved;
        synchronized (store) {
            Intrinsics.checkNotNullParameter(routeResult, "r");
            Intrinsics.checkNotNullParameter(list, "targets");
            if (routeResult.points.size() < 2 || list.isEmpty()) {
                saved = null;
            } else {
                file.mkdirs();
                // A similar route already stored keeps its id, so the new file overwrites it and
                // its use count carries over.
                RouteHead existing = store.findCached(file, routeResult, list, str, str2);
                String id;
                if (existing != null) {
                    id = existing.id;
                } else {
                    Collection start = CollectionsKt.listOf(CollectionsKt.first(routeResult.points));
                    List list2 = list;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                    for (Object obj : list2) {
                        Place place = (Place) obj;
                        arrayList.add(new RoutePoint(place.lat, place.lon));
                    }
                    // A new id hashes profile, avoid setting, route start and target points, XORs
                    // in the current millis and prints the result as 16 zero-padded hex digits, so
                    // a value of 255 gives "00000000000000ff".
                    id = String.format("%016x", Arrays.copyOf(new Object[]{Long.valueOf(RouteCodec.checksum(str, str2, (ArrayList) CollectionsKt.plus(start, arrayList)) ^ now)}, 1));
                }
                // The stored use count is one more than the existing route's, or 1 for a new id,
                // and the current time fills both timestamp arguments.
                String str4 = routeResult.tag;
                // the "usual"/"saved" labels are not stored with the route
                byte[] encoded = RouteCodec.encode(RouteResult.copy(routeResult, null, null, 0.0d, 0.0d, null, null, null, null, null, ((Intrinsics.areEqual(str4, "Your usual route") || Intrinsics.areEqual(str4, "Saved route")) ? 1 : 0) != 0 ? "" : routeResult.tag, null, 15231), list, str, str2, now, now, 1 + (existing != null ? existing.uses : 0));
                // Writes to <id>.tmp first and renames it into place; if the rename fails, the
                // final file is written directly and the temp file is removed.
                File tmpFile = new File(file, id + ".tmp");
                FilesKt.writeBytes(tmpFile, encoded);
                if (!tmpFile.renameTo(pageFile(file, id))) {
                    FilesKt.writeBytes(pageFile(file, id), encoded);
                    tmpFile.delete();
                }
                // Parsing the header from the encoded bytes gives the same header a later loadAll
                // would read from disk.
                saved = RouteCodec.readHeader(encoded, id);
                // Ensures the directory's cache entry exists before the new header is put into it.
                store.loadAll(file);
                Map map = (Map) cache.get(file.getPath());
                if (map != null) {
                    map.put(id, saved);
                }
                // in sorted order, every route past the 500th or past 50 MiB in total is removed
                Iterable ranked = CollectionsKt.sortedWith(store.loadAll(file), new SortComparator(8));
                ArrayList evicted = new ArrayList();
                int i = 0;
                long j = 0;
                // Counts and byte totals build up in ranked order, so once either limit is passed,
                // every later route is evicted too; with headers of 20, 20 and 15 MiB, the third
                // crosses 50 MiB and is removed.
                for (Object obj2 : ranked) {
                    RouteHead routeHead = (RouteHead) obj2;
                    i++;
                    j += (long) routeHead.bytes;
                    if (i > 500 || j > 52428800L) {
                        evicted.add(obj2);
                    }
                }
                Iterator it = evicted.iterator();
                while (it.hasNext()) {
                    String str5 = ((RouteHead) it.next()).id;
                    RouteStore routeStore = INSTANCE;
                    synchronized (routeStore) {
                        pageFile(file, str5).delete();
                        Map map2 = (Map) cache.get(file.getPath());
                        if (map2 != null) {
                            map2.remove(str5);
                        }
                    }
                }
            }
        }
        return saved;
    }

    /**
     * Finds a stored route that the given one would duplicate: candidates come from
     * filterCandidates with minute 0 and the start-distance check on, and the first one passing
     * every test below wins, otherwise null.
     */
    public final RouteHead findCached(File file, RouteResult routeResult, List list, String str, String str2) {
        Intrinsics.checkNotNullParameter(routeResult, "r");
        Intrinsics.checkNotNullParameter(list, "targets");
        Iterator it = ((Iterable) filterCandidates(loadAll(file), CollectionsKt.first(routeResult.points), list, str, str2, 0, true)).iterator();
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object next = it.next();
            RouteHead routeHead = (RouteHead) next;
            // Lengths must agree within the larger of 200 and 3% of the new distance; for a
            // distanceM of 10000 the tolerance is 300.
            if (Math.abs(routeHead.distanceM - routeResult.distanceM) <= Math.max(200.0d, routeResult.distanceM * 0.03d)) {
                // Only candidates passing the cheap length test are decoded from disk, and the
                // pack must then match every target and be similar by RouteParser.
                RoutePack routePack = INSTANCE.readRoute(file, routeHead);
                if (routePack != null && matchesTargets(routePack, list)) {
                    if (RouteParser.isSimilarRoute(routePack.route, routeResult)) {
                        match = next;
                        break;
                    }
                }
            }
        }
        return (RouteHead) match;
    }

    /**
     * Returns the best stored route for a trip, relabelled, or null; candidates are ranked for the
     * current minute of the week, and z turns on the start-distance filter.
     */
    public static RouteResult findRoute(File file, RoutePoint routePoint, List list, String str, String str2, boolean z) {
        String tag;
        RouteStore routeStore = INSTANCE;
        long now = System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(routePoint, "from");
        Intrinsics.checkNotNullParameter(list, "targets");
        Iterable candidates = filterCandidates(routeStore.loadAll(file), routePoint, list, str, str2, RouteCodec.minuteOfWeek(now), z);
        // The sequence is lazy, so RouteMapper runs on candidates in rank order only until one
        // yields a pack.
        RoutePack routePack = (RoutePack) SequencesKt.firstOrNull(SequencesKt.mapNotNull(CollectionsKt.asSequence(candidates), new RouteMapper(file, list, z, routePoint)));
        RouteResult result;
        if (routePack != null) {
            // Two or more recorded uses earn "Your usual route", and a single use gets "Saved
            // route".
            tag = routePack.head.uses >= 2 ? "Your usual route" : "Saved route";
            result = RouteResult.copy(routePack.route, null, null, 0.0d, 0.0d, null, null, null, null, null, tag, null, 15359);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * True when both target lists have the same length and each stored target lies within 50, by
     * nativeHaversine, of the target at the same index; two empty lists match.
     */
    public static boolean matchesTargets(RoutePack routePack, List list) {
        Intrinsics.checkNotNullParameter(list, "targets");
        if (routePack.targets.size() != list.size()) {
            return false;
        }
        Iterable pairs = CollectionsKt.zip(routePack.targets, list);
        if ((pairs instanceof Collection) && ((Collection) pairs).isEmpty()) {
            return true;
        }
        Iterator it = pairs.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            Place place = (Place) pair.getFirst();
            Place place2 = (Place) pair.getSecond();
            if (!(MapHelium.nativeHaversine(place.lat, place.lon, place2.lat, place2.lon) <= 50.0d)) {
                return false;
            }
        }
        return true;
    }

    public static List filterCandidates(List list, RoutePoint routePoint, List list2, String str, String str2, int i, boolean z) {
        List list3;
        Intrinsics.checkNotNullParameter(routePoint, "from");
        Intrinsics.checkNotNullParameter(list2, "targets");
        // Without targets there is no destination to match, so no header is a candidate.
        Place place = (Place) CollectionsKt.lastOrNull(list2);
        if (place != null) {
            Iterable iterable = list;
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                RouteHead routeHead = (RouteHead) obj;
                // A header qualifies only with equal profile and avoid strings, one fewer stop
                // than targets (two stops for three targets), and a destination near the last
                // target.
                if (routeHead.profile.equals(str) && routeHead.avoid.equals(str2) && routeHead.stops == list2.size() - 1 && isNear(routeHead, place)) {
                    if (z) {
                        RoutePoint start = routeHead.from;
                        Intrinsics.checkNotNullParameter(start, "a");
                        // With z set, the stored start must also lie within 150 of the query's
                        // start point.
                        if (MapHelium.nativeHaversine(start.lat, start.lon, routePoint.lat, routePoint.lon) <= 150.0d) {
                            arrayList.add(obj);
                        }
                    } else {
                        arrayList.add(obj);
                    }
                }
            }
            list3 = CollectionsKt.sortedWith(arrayList, new SortKeyComparator(i));
        } else {
            list3 = EmptyList.INSTANCE;
        }
        return list3;
    }

    /**
     * Destination test in three tiers: within 50 always matches, a shared non-blank osm value
     * matches at any distance, and a case-insensitive name match counts only within 250. So a
     * header 180 away with the same name matches, while one 300 away needs the osm match.
     */
    public static boolean isNear(RouteHead routeHead, Place place) {
        RoutePoint to = routeHead.to;
        Intrinsics.checkNotNullParameter(to, "a");
        double distance = MapHelium.nativeHaversine(to.lat, to.lon, place.lat, place.lon);
        if (distance <= 50.0d) {
            return true;
        }
        String str = place.osm;
        if (!StringsKt.isBlank(str) && routeHead.osm.equals(str)) {
            return true;
        }
        String str2 = place.name;
        return (StringsKt.isBlank(str2) || !routeHead.routeName.equalsIgnoreCase(str2) || !(distance <= 250.0d)) ? false : true;
    }

    /**
     * Orders alternative routes by the key function1 returns. If no route carries a remembered
     * label, all are sorted with KeyComparator kind 0; otherwise the first labelled one is taken
     * out by identity, and the rest are sorted and placed around it.
     */
    public static List dedupeRoutes(List list, Function1 function1) {
        Object found;
        List sorted;
        Intrinsics.checkNotNullParameter(list, "list");
        Iterable iterable = list;
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            Object next = it.next();
            RouteResult candidate = (RouteResult) next;
            Intrinsics.checkNotNullParameter(candidate, "r");
            String str = candidate.tag;
            if (Intrinsics.areEqual(str, "Your usual route") || Intrinsics.areEqual(str, "Saved route")) {
                found = next;
                break;
            }
        }
        RouteResult routeResult = (RouteResult) found;
        if (routeResult != null) {
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                if (((RouteResult) obj) != routeResult) {
                    arrayList.add(obj);
                }
            }
            // The others are sorted with KeyComparator kind 1; if the remembered key is 1800 and
            // the best other's is 1600, the gap of 200 reaches max(120, 144), so the remembered
            // route goes last.
            List others = CollectionsKt.sortedWith(arrayList, new KeyComparator(1, function1));
            Collection collection = others;
            // the remembered route stays first unless it is clearly longer than the best alternative
            sorted = (collection.isEmpty() || !isSignificantlyLonger(((Number) function1.invoke(routeResult)).doubleValue(), ((Number) function1.invoke(CollectionsKt.first(others))).doubleValue())) ? CollectionsKt.plus(CollectionsKt.listOf(routeResult), others) : CollectionsKt.plus(collection, routeResult);
        } else {
            sorted = CollectionsKt.sortedWith(iterable, new KeyComparator(0, function1));
        }
        return sorted;
    }

    /**
     * Adds the use count, then 2 when the stored and given minutes fall within 90 of each other on
     * the 1440-minute clock with wraparound, then 1 when both day indexes sit on the same side of
     * 5. For 3 uses, week 1430 and i 1450, the circular gap is 20, giving 3 + 2 + 1 = 6.
     */
    public static double scoreRoute(RouteHead routeHead, int i) {
        Intrinsics.checkNotNullParameter(routeHead, "h");
        double d = routeHead.uses;
        int i2 = routeHead.week;
        int diff = Math.abs((i2 % 1440) - (i % 1440));
        return d + (Math.min(diff, 1440 - diff) <= 90 ? 2.0d : 0.0d) + (i2 / 1440 >= 5 == i / 1440 >= 5 ? 1.0d : 0.0d);
    }

    /**
     * True when d exceeds d2 by at least 120 or by 8% of d, whichever is larger; for d 1000 the
     * margin is 120, and for d 3000 it is 240.
     */
    public static boolean isSignificantlyLonger(double d, double d2) {
        return d - d2 >= Math.max(120.0d, d * 0.08d);
    }

    public static final File pageFile(File file, String str) {
        return new File(file, str.concat(".rpx"));
    }

    /**
     * Builds a step leading back onto the route from the position (d, d2). Its target is the route
     * point 40 past the current progress, its name and ref come from the previous step or else the
     * first step, and its direction comes from heading f.
     */
    public static RouteStep buildRejoinStep(RouteGeometry routeGeometry, RouteProgress routeProgress, double d, double d2, Float f) {
        String name;
        String ref;
        Intrinsics.checkNotNullParameter(routeProgress, "p");
        RoutePoint routePoint = routeGeometry.locate(routeProgress.along + 40.0d).getFirst();
        RouteResult routeResult = routeGeometry.route;
        RouteStep routeStep = CollectionsKt.getOrNull(routeResult.steps, routeProgress.step - 1);
        if (routeStep == null) {
            routeStep = CollectionsKt.firstOrNull(routeResult.steps);
        }
        // turn angle between the heading and the rejoin point, in [-180, 180)
        float turn = 0.0f;
        if (f != null) {
            float heading = f.floatValue();
            // With a bearing of 100 and a heading of 10, (90 + 540) mod 360 is 270, and
            // subtracting 180 gives 90, a right turn; a null heading leaves 0, straight.
            turn = ((((MapHelium.nativeBearing(d, d2, routePoint.lat, routePoint.lon) - heading) + 540.0f) % 360.0f) + 360.0f) % 360.0f;
            turn = turn - 180.0f;
        }
        // Thresholds are checked in order, so anything beyond 150 either way is a U-turn before
        // left or right is tested.
        String direction = Math.abs(turn) > 150.0f ? "uturn" : turn < -60.0f ? "left" : turn > 60.0f ? "right" : turn < -20.0f ? "slight left" : turn > 20.0f ? "slight right" : "straight";
        String str2 = (routeStep == null || (name = routeStep.name) == null) ? "" : name;
        double lat = routePoint.lat;
        double lon = routePoint.lon;
        double distance = MapHelium.nativeHaversine(d, d2, lat, lon);
        String str3 = (routeStep == null || (ref = routeStep.ref) == null) ? "" : ref;
        return new RouteStep("rejoin", direction, str2, lat, lon, distance, str3, null, null, 0, null, 3968);
    }
}
