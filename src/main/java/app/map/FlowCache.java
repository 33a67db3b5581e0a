/*
 * Learns and estimates per-segment traffic speeds from spatial cells keyed by position and
 * heading, and persists the learned data in a binary file. segmentCell turns each route segment
 * into cell indices, which estimateSpeed, speedEstimates and estimate pack into long keys.
 * estimate first uses recent samples, then hourly aggregates from the local and remote maps.
 * loadRemote fills the remote maps, and save writes the local aggregates and observations in the
 * layout that readSnapshot reads back. The static maps are shared state guarded by the monitor of
 * instance, which both the synchronized methods and estimateSpeed's block take.
 */
package app.map;

import android.content.Context;

import com.renvovo.map.MapHelium;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// A cell key packs latIndex << 22 | lonIndex << 3 | heading bucket; hourly keys append the hour of week in the low 8 bits.
public final class FlowCache {
    /**
     * Its monitor is the lock that the synchronized methods and estimateSpeed's block share for
     * the static maps below.
     */
    public static final FlowCache instance = new FlowCache();
    // Locally learned aggregates by hourly key; this is what save() writes.
    public static final HashMap aggregates = new HashMap<>();
    // Aggregates handed to loadRemote, by hourly key.
    public static final HashMap serverAggregates = new HashMap<>();
    // Speed samples by cell key.
    public static final HashMap samples = new HashMap<>();
    // (speed, count) pairs by cell key.
    public static final HashMap baselines = new HashMap<>();
    /**
     * Written by save after the aggregates; readSnapshot returns its own list of this shape rather
     * than filling this one.
     */
    public static final ArrayList observations = new ArrayList<>();

    // Midpoint of a segment at 0.001 degree resolution plus its 45 degree heading bucket.
    public static kotlin.Triple segmentCell(RouteResult route, int index) {
        List points = route.points;
        RoutePoint from = (RoutePoint) points.get(index);
        RoutePoint to = (RoutePoint) points.get(index + 1);
        // The offsets of 90 and 180 keep indices non-negative: a midpoint at latitude 10.0,
        // longitude 20.0 gives latIndex 100000 and lonIndex 200000, which fits the 19 bits between
        // the heading bits and bit 22.
        Integer latIndex = (int) Math.floor(((from.lat + to.lat) / 2.0 + 90.0) * 1000.0);
        Integer lonIndex = (int) Math.floor(((from.lon + to.lon) / 2.0 + 180.0) * 1000.0);
        // The double modulo maps negative bearings into range, and the 22.5 shift centres each
        // bucket on its heading: bearing -10 becomes 12.5 and bucket 0, bearing 90 becomes 112.5
        // and bucket 2, so buckets run 0 to 7.
        Integer heading = (int) ((MapHelium.nativeBearing(from.lat, from.lon, to.lat, to.lon) % 360.0 + 360.0 + 22.5) % 360.0 / 45.0);
        return new kotlin.Triple(latIndex, lonIndex, heading);
    }

    /**
     * Great-circle distance between points index and index + 1, so index must be below
     * points.size() - 1.
     */
    public static double segmentLength(RouteResult route, int index) {
        List points = route.points;
        RoutePoint from = (RoutePoint) points.get(index);
        RoutePoint to = (RoutePoint) points.get(index + 1);
        return MapHelium.nativeHaversine(from.lat, from.lon, to.lat, to.lon);
    }

    /**
     * Parses the layout that write produces and returns the aggregates in file order together with
     * the observation list; a truncated stream ends in an IOException from the DataInputStream
     * reads.
     */
    public static kotlin.Pair readSnapshot(DataInputStream stream) throws IOException {
        int aggregateCount = stream.readInt();
        Map map = new LinkedHashMap<>();
        for (int n = 0; n < aggregateCount; n++) {
            // Java evaluates constructor arguments left to right, so the inline reads consume the
            // fields in the order write stored them.
            map.put(stream.readLong(),
                    new TrafficAggregate(stream.readInt(), stream.readInt(), stream.readInt(), stream.readShort(),
                    stream.readShort(), stream.readShort(), stream.readInt(), stream.readInt()));
        }
        int observationCount = stream.readInt();
        ArrayList list = new ArrayList<>();
        for (int n = 0; n < observationCount; n++) {
            int firstInt = stream.readInt();
            int secondInt = stream.readInt();
            // high six bits and low two bits share one byte
            int packed = stream.readUnsignedByte();
            // packed >> 2 restores headingDeg and packed & 3 restores kind, the inverse of write's
            // headingDeg * 4 + kind.
            list.add(new Observation(firstInt, secondInt, packed >> 2, stream.readUnsignedByte(), stream.readShort(),
                    stream.readUnsignedByte(), stream.readShort(), packed & 3, stream.readInt()));
        }
        return new kotlin.Pair(map, list);
    }

    /**
     * Returns a learned km/h speed when at least 5 observations back it; otherwise it derives a
     * speed from the route's own limit or measured speed and scales it by road type. It returns
     * null when none of these sources exists.
     */
    public static Double estimateSpeed(RouteResult route, int index) {
        kotlin.Triple cell = segmentCell(route, index);
        int lat = ((Number) cell.getFirst()).intValue();
        int lon = ((Number) cell.getSecond()).intValue();
        int heading = ((Number) cell.getThird()).intValue();
        long cellKey = (long) lon << 3 | (long) lat << 22 | heading;
        Double learned;
        // Locks instance so these reads see the maps consistently with the synchronized methods
        // that write them.
        synchronized (instance) {
            // hours of the week from 22:00 to 06:00
            ArrayList nightHours = new ArrayList<>();
            // Keeps hours whose hour of day is 22, 23 or 0 to 5, giving 8 hours on each of 7 days,
            // 56 keys in all.
            for (int hour = 0; hour < 168; hour++) {
                int hourOfDay = hour % 24;
                if (hourOfDay < 22 && hourOfDay >= 6) {
                    continue;
                }
                nightHours.add(hour);
            }
            ArrayList candidates = new ArrayList<>();
            for (Object hour : nightHours) {
                // Only the locally learned map is read here, with the hour of week in the low 8
                // bits; kmhSum / count is the mean speed of that hour.
                TrafficAggregate aggregate = (TrafficAggregate) aggregates.get(cellKey << 8 | ((Number) hour).intValue());
                if (aggregate != null && aggregate.count > 0) {
                    Double speed = (double) aggregate.kmhSum / aggregate.count;
                    Integer count = aggregate.count;
                    candidates.add(new kotlin.Pair(speed, count));
                }
            }
            kotlin.Pair baseline = (kotlin.Pair) baselines.get(cellKey);
            if (baseline != null) {
                // The baseline enters as one more (speed, count) candidate, so its count weighs
                // alongside the hourly counts.
                Double speed = (double) ((Number) baseline.getFirst()).intValue();
                candidates.add(new kotlin.Pair(speed, baseline.getSecond()));
            }
            int seen = 0;
            for (Object candidate : candidates) {
                seen += ((Number) ((kotlin.Pair) candidate).getSecond()).intValue();
            }
            // Fewer than 5 counted observations across all candidates counts as not learned; for
            // example, two night hours with counts 2 and 2 give 4 and fall back to the route data.
            learned = seen < 5 ? null : AppUiUtils.weightedMean(candidates);
        }
        if (learned != null) {
            return learned;
        }
        Double speed = null;
        List maxSpeeds = route.segmentLimits;
        // Out-of-range indices read as null, so short per-segment lists fall through to the next
        // source.
        Double maxSpeed = index >= 0 && index < maxSpeeds.size() ? (Double) maxSpeeds.get(index) : null;
        if (maxSpeed != null && maxSpeed.doubleValue() > 0.0) {
            speed = maxSpeed;
        } else {
            List speeds = route.segmentSpeeds;
            Double measured = index >= 0 && index < speeds.size() ? (Double) speeds.get(index) : null;
            // Speeds of 0.5 or less are ignored; 10 m/s gives 36 km/h, divided by 0.8 that is 45.
            if (measured != null && measured.doubleValue() > 0.5) {
                // m/s to km/h
                speed = measured.doubleValue() * 3.6 / 0.8;
            }
        }
        if (speed == null) {
            return null;
        }
        double value = speed.doubleValue();
        List roadTypes = route.roads;
        // Missing road entries count as type 0.
        int roadType = ((Number) (index >= 0 && index < roadTypes.size() ? roadTypes.get(index) : Integer.valueOf(0))).intValue();
        // Type 1 roads are raised 5 percent; other roads are cut by 5, 10 or 15 percent by speed
        // band, so a limit of 100 gives 95 and the 45 above gives 38.25.
        return value * (roadType == 1 ? 1.05 : value >= 80.0 ? 0.95 : value >= 50.0 ? 0.9 : 0.85);
    }

    /**
     * Prefers the route's positive stored duration; otherwise it divides segment length by the
     * measured speed if that is above 0.5, else by 13.0.
     */
    public static double segmentDuration(RouteResult route, int index) {
        List durations = route.segmentDurations;
        Double duration = index >= 0 && index < durations.size() ? (Double) durations.get(index) : null;
        if (duration != null && duration.doubleValue() > 0.0) {
            return duration;
        }
        double length = segmentLength(route, index);
        List speeds = route.segmentSpeeds;
        Double speed = index >= 0 && index < speeds.size() ? (Double) speeds.get(index) : null;
        double divisor = speed != null && speed.doubleValue() > 0.5 ? speed.doubleValue() : 13.0;
        return length / divisor;
    }

    /**
     * Yields one entry per segment from start to the last segment, each a SpeedSample or null from
     * estimate; hour and time reach estimate unchanged in its own argument order.
     */
    public static ArrayList speedEstimates(RouteResult route, int start, int time, int hour) {
        ArrayList list = new ArrayList<>();
        for (int index = start; index < route.points.size() - 1; index++) {
            FlowCache cache = FlowCache.instance;
            kotlin.Triple cell = segmentCell(route, index);
            list.add(cache.estimate(((Number) cell.getFirst()).intValue(), ((Number) cell.getSecond()).intValue(), ((Number) cell.getThird()).intValue(), hour, time));
        }
        return list;
    }

    /**
     * Writes the layout that readSnapshot parses, so the field order here and there must change
     * together.
     */
    public static void write(DataOutputStream stream, HashMap aggs, ArrayList obs) throws IOException {
        stream.writeInt(aggs.size());
        for (Object item : aggs.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            long key = ((Number) entry.getKey()).longValue();
            TrafficAggregate value = (TrafficAggregate) entry.getValue();
            stream.writeLong(key);
            stream.writeInt(value.count);
            stream.writeInt(value.ratioSum);
            stream.writeInt(value.kmhSum);
            // The three counters are capped at 32767, so larger values are stored as 32767 rather
            // than wrapping to a negative number on read.
            stream.writeShort(Math.min(value.slowCount, 32767));
            stream.writeShort(Math.min(value.jamCount, 32767));
            stream.writeShort(Math.min(value.stopCount, 32767));
            stream.writeInt(value.stopSeconds);
            stream.writeInt(value.lastValue);
        }
        stream.writeInt(obs.size());
        for (Object item : obs) {
            Observation observation = (Observation) item;
            stream.writeInt(observation.latIndex);
            stream.writeInt(observation.lonIndex);
            // Heading and kind share one byte; this round-trips only while kind stays within 0 to
            // 3 and headingDeg below 64.
            stream.writeByte(observation.headingDeg * 4 + observation.kind);
            stream.writeByte(observation.howFar);
            stream.writeShort(observation.ratio);
            stream.writeByte(observation.speedKmh);
            stream.writeShort(observation.stopSeconds);
            stream.writeInt(observation.atMinute);
        }
    }

    /**
     * Prefers the weighted mean of the cell's recent samples, flagged true, when their weights sum
     * to at least 3. Otherwise it averages the local and remote aggregates for the hour and its
     * two neighbours, flagged false. It returns null when those aggregates hold fewer than 3
     * observations.
     */
    public final synchronized SpeedSample estimate(int lat, int lon, int heading, int hour, int time) {
        List recent = recentSamples(lat, lon, heading, time);
        int weight = 0;
        for (Object item : recent) {
            weight += ((SegmentSample) item).weight;
        }
        if (weight >= 3) {
            int weighted = 0;
            for (Object item : recent) {
                SegmentSample sample = (SegmentSample) item;
                // Example: speed 40 with weight 2 and speed 60 with weight 1 give 140 / 3, about
                // 46.7.
                weighted += sample.speed * sample.weight;
            }
            return new SpeedSample((double) weighted / weight, true, weight);
        }
        // otherwise the aggregates of this hour and its two neighbours
        ArrayList found = new ArrayList<>();
        for (int offset = -1; offset <= 1; offset++) {
            // Adding 168 wraps the hour of week, so hour 0 looks at 167, 0 and 1, and hour 167
            // looks at 166, 167 and 0.
            long key = ((long) lat << 22 | (long) lon << 3 | heading) << 8 | (offset + hour + 168) % 168;
            TrafficAggregate local = (TrafficAggregate) aggregates.get(key);
            if (local != null) {
                found.add(local);
            }
            TrafficAggregate remote = (TrafficAggregate) serverAggregates.get(key);
            // A key present in both maps contributes both aggregates, so the local and remote
            // counts add up.
            if (remote != null) {
                found.add(remote);
            }
        }
        int count = 0;
        for (Object item : found) {
            count += ((TrafficAggregate) item).count;
        }
        if (count < 3) {
            return null;
        }
        int speedTotal = 0;
        for (Object item : found) {
            speedTotal += ((TrafficAggregate) item).kmhSum;
        }
        // Dividing total by total gives the mean: two aggregates of count 2 with kmhSum 100 and
        // 120 give 220 / 4 = 55.
        return new SpeedSample((double) speedTotal / count, false, count);
    }

    /**
     * Merges rows into the remote maps by key, and entries whose keys do not appear in these rows
     * are kept. A cell's sample list, however, is replaced whole by the rows given for it.
     */
    public final synchronized void loadRemote(ArrayList aggregateRows, ArrayList sampleRows, ArrayList baselineRows) {
        for (Object row : aggregateRows) {
            int[] values = (int[]) row;
            // Aggregate rows hold lat, lon, heading, hour and count, then averages and counters;
            // count 4 with kmh 50 stores kmhSum 200, which estimate turns back into 50.
            int count = values[4];
            // per-row averages become totals over the row's count
            serverAggregates.put((values[2] | ((long) values[1] << 3 | (long) values[0] << 22)) << 8 | values[3],
                    new TrafficAggregate(count, values[5] * count, values[6] * count, values[7], values[8], values[9], values[10] * count, 0));
        }
        // Groups sample rows by cell key in first-seen order, so each cell's list is built once.
        LinkedHashMap grouped = new LinkedHashMap<>();
        for (Object row : sampleRows) {
            int[] values = (int[]) row;
            Long key = (long) values[0] << 22 | (long) values[1] << 3 | values[2];
            List group = (List) grouped.get(key);
            if (group == null) {
                group = new ArrayList<>();
                grouped.put(key, group);
            }
            group.add(row);
        }
        for (Object item : grouped.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            Long key = ((Number) entry.getKey()).longValue();
            ArrayList cellSamples = new ArrayList<>();
            for (Object row : (List) entry.getValue()) {
                int[] values = (int[]) row;
                // An optional eighth value is the weight; when it is missing or below 1 it becomes
                // 1, so every sample counts in estimate's weight sum.
                int weight = 7 < values.length ? values[7] : 1;
                cellSamples.add(new SegmentSample(values[3], values[4], values[5], values[6], weight < 1 ? 1 : weight));
            }
            samples.put(key, cellSamples);
        }
        for (Object row : baselineRows) {
            int[] values = (int[]) row;
            // Uses the same key packing as samples, so estimateSpeed finds the baseline by its
            // cell key.
            Long key = (long) values[0] << 22 | (long) values[1] << 3 | values[2];
            Integer speed = values[3];
            Integer count = values[4];
            baselines.put(key, new kotlin.Pair(speed, count));
        }
    }

    // Writes to a temporary file first and renames it over flow.bin once complete.
    public final synchronized void save(Context ctx) {
        try {
            File tmp = new File(ctx.getFilesDir(), "flow.bin.tmp");
            try (DataOutputStream stream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp), 8192))) {
                write(stream, aggregates, observations);
            }
            // The rename runs after try-with-resources has closed and flushed the stream, so
            // flow.bin is replaced only by a fully written file.
            tmp.renameTo(new File(ctx.getFilesDir(), "flow.bin"));
        } catch (Throwable e) {
            // Failures are wrapped into a Result failure value and dropped, so save does not throw
            // to its caller.
            kotlin.ResultKt.createFailure(e);
        }
    }

    // Samples of the cell taken within the 16 time units up to the given time.
    public final synchronized List recentSamples(int lat, int lon, int heading, int time) {
        // Uses the same cell key as loadRemote's sample grouping.
        List list = (List) samples.get((long) lon << 3 | (long) lat << 22 | heading);
        if (list == null) {
            // Returns a shared empty list when the cell has no samples, so callers must not add to
            // it.
            return Collections.emptyList();
        }
        ArrayList result = new ArrayList<>();
        for (Object item : list) {
            // Samples stamped after the given time (negative age) and those 16 or more units old
            // are excluded; with time 100, sample times 85 to 100 pass.
            int age = time - ((SegmentSample) item).time;
            if (age >= 0 && age < 16) {
                result.add(item);
            }
        }
        return result;
    }
}
