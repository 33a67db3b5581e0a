/*
 * Turns a route result and its stops into a compact byte pack and parses it back. The pack is the
 * magic bytes, a version byte, a deflate flag, a varint header length and an uncompressed header,
 * then a body. The header holds times, count, minute of week, profile, avoid, checksum key, start
 * and end points, destination labels, totals and stop count. The body is a string table followed
 * by indexed strings, delta-coded micro-degree coordinates and per-segment lists. readHeader reads
 * only the header, without inflating anything, and decode reads the header and then the body.
 * Every field that encode writes must stay in the same order as decode and readHeader read it.
 */
package app.map;

import app.elevation.ElevationContourProvider;
import kotlin.collections.CollectionsKt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class RouteCodec {

    /**
     * These three bytes are checked at offsets 0 to 2 by openReader.
     */
    public static final byte[] MAGIC = "RPX".getBytes(kotlin.text.Charsets.UTF_8);

    /** Descodifica um pacote inteiro. Lança se não for RPX. */
    public static RoutePack decode(byte[] data, String id) throws DataFormatException {
        // readHeader validates the magic and version through openReader. A second reader is then
        // opened only to skip past the header.
        RouteHead head = readHeader(data, id);
        ProtoReader pr = openReader(data);
        /* o corpo começa logo após o cabeçalho: deflateado (flag 1) ou cru */
        int bodyStart = (int) pr.readVarint() + pr.position;
        byte[] body;
        // Byte 4 is the deflate flag. encode always writes 1 here, so the raw branch only handles
        // packs written with the flag cleared.
        if (data[4] == 1) {
            // nowrap mode reads raw deflate with no zlib header, matching the Deflater created
            // with nowrap in encode.
            Inflater inf = new Inflater(true);
            inf.setInput(data, bodyStart, data.length - bodyStart);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            try {
                // The loop stops when inflate makes no progress and wants more input or a
                // dictionary. A truncated stream therefore yields the bytes inflated so far
                // instead of spinning forever.
                while (!inf.finished()) { int n = inf.inflate(buf); if (n == 0 && (inf.needsInput() || inf.needsDictionary())) break; bo.write(buf, 0, n); }
            } finally { inf.end(); }
            body = bo.toByteArray();
        } else {
            body = kotlin.collections.ArraysKt.copyOfRange(data, bodyStart, data.length);
        }
        /* tabela de strings precede o corpo e é resolvida via readStringRef */
        ProtoReader br = new ProtoReader(body, 0);
        // Index 0 is reserved for the empty string, so table entry k is resolved by
        // readIndexedString as index k+1.
        String[] strs = {""};
        int n = readCount(br, body.length);
        String[] tb = new String[n];
        for (int i = 0; i < n; i++) tb[i] = br.readString();
        Object[] combined = Arrays.copyOf(strs, 1 + n);
        System.arraycopy(tb, 0, combined, 1, n);
        br.strings = (String[]) combined;
        String tag = br.readIndexedString(); String src = br.readIndexedString(); String via = br.readIndexedString();
        // Distance and duration are stored in tenths, so 12345 decodes to 1234.5.
        double dm = br.readVarint() / 10.0, ds = br.readVarint() / 10.0;
        int backs = (int) br.readVarint();
        int ps = readCount(br, body.length);
        ArrayList<Place> places = new ArrayList<>(ps);
        // Each place stores its coordinates as a difference from the previous place, starting from
        // 0. For example, 38.70 then 38.71 become 38700000 then +10000, and the running sums
        // restore them.
        long acL = 0, acG = 0;
        for (int i = 0; i < ps; i++) {
            String nm = br.readIndexedString(), rf = br.readIndexedString(), os = br.readIndexedString();
            acL += br.readSignedVarint(); acG += br.readSignedVarint();
            places.add(new Place(nm, rf, acL / 1e6, acG / 1e6, os));
        }
        int n2 = readCount(br, body.length);
        long[] plat = new long[n2], plon = new long[n2];
        long ml = 0, mg = 0;
        // The range 0..n2-1 is empty when there are no shape points.
        Iterator<?> pit = new kotlin.ranges.IntRange(0, n2 - 1).iterator();
        while (((kotlin.collections.IntIterator) pit).hasNext()) { int i = ((kotlin.collections.IntIterator) pit).nextInt(); ml += br.readSignedVarint(); mg += br.readSignedVarint(); plat[i] = ml; plon[i] = mg; }
        int dn = readCount(br, body.length);
        ArrayList<Double> segmentDurations = new ArrayList<>(dn);
        for (int i = 0; i < dn; i++) segmentDurations.add(br.readVarint() / 10.0);
        int sn = readCount(br, body.length);
        ArrayList<Double> segmentSpeeds = new ArrayList<>(sn);
        long kph = 0;
        // Speeds are deltas in tenths: 50.0 then 52.5 arrive as 500 then +25, and the running sum
        // gives 525, which becomes 52.5.
        for (int i = 0; i < sn; i++) { kph += br.readSignedVarint(); segmentSpeeds.add(kph / 10.0); }
        /* limites e vias como run-lengths */
        ArrayList<Long> rawLimits = br.readRuns();
        ArrayList<Double> segmentLimits = new ArrayList<>(rawLimits.size());
        for (long v : rawLimits) segmentLimits.add(v / 100.0);
        ArrayList<Integer> roads = new ArrayList<>();
        for (long v : br.readRuns()) roads.add((int) v);
        /* legs: índices da forma em delta */
        int gn = readCount(br, body.length);
        ArrayList<Integer> legs = new ArrayList<>(gn);
        int gi = 0;
        // Legs are delta-coded shape indices: stored 0, 120, 180 rebuild 0, 120, 300.
        for (int i = 0; i < gn; i++) { gi += (int) br.readSignedVarint(); legs.add(gi); }
        int sn2 = readCount(br, body.length);
        ArrayList<RouteStep> steps = new ArrayList<>(sn2);
        int ai = 0;
        for (int i = 0; i < sn2; i++) {
            String typ = br.readIndexedString(), mod = br.readIndexedString(), nm = br.readIndexedString(), ref = br.readIndexedString();
            String signs = br.readIndexedString(), exs = br.readIndexedString();
            int ex = (int) br.readVarint();
            /* l = faixas por '|'; dentro, flechas por ','; '+' no fim = recomendada */
            String l = br.readIndexedString();
            List<Lane2> ln;
            if (l.length() == 0) ln = kotlin.collections.EmptyList.INSTANCE;
            else {
                List<String> lanes = kotlin.text.StringsKt.split(l, new String[]{"|"}, false, 0);
                ArrayList<Lane2> tmp = new ArrayList<>(lanes.size());
                for (String ls2 : lanes) {
                    // dropLast removes the final character of every lane segment unconditionally,
                    // so that character is never read as part of an arrow. Only a trailing '+'
                    // marks the lane as recommended. Empty arrow names are discarded, so
                    // "left,straight+" gives [left, straight], recommended.
                    List<String> dirs = kotlin.text.StringsKt.split(kotlin.text.StringsKt.dropLast(ls2, 1), new String[]{","}, false, 0);
                    ArrayList<String> valid = new ArrayList<>();
                    for (String d : dirs) if (d.length() > 0) valid.add(d);
                    tmp.add(new Lane2(valid, ls2.endsWith("+")));
                }
                ln = tmp;
            }
            // Only the low bit carries the stop flag.
            boolean st = ((int) br.readVarint() & 1) == 1;
            // The anchor index only moves forward by unsigned increments. Its shape vertex is the
            // base for the step's coordinate offsets, and an out-of-range anchor (for example,
            // with no shape) uses base 0.
            ai += (int) br.readVarint();
            long la = (ai >= 0 && ai < n2 ? plat[ai] : 0) + br.readSignedVarint();
            long lo2 = (ai >= 0 && ai < n2 ? plon[ai] : 0) + br.readSignedVarint();
            // The distance varint is read after both coordinate offsets, matching the order in
            // encode.
            steps.add(new RouteStep(typ, mod, nm, la / 1e6, lo2 / 1e6, br.readVarint() / 10.0,
                    ref, signs, exs, ex, ln, st));
        }
        // The shape points are rebuilt from the accumulated micro-degree arrays, dividing each
        // value by 1e6.
        ArrayList<RoutePoint> geo = new ArrayList<>(n2);
        Iterator<?> git = new kotlin.ranges.IntRange(0, n2 - 1).iterator();
        while (((kotlin.collections.IntIterator) git).hasNext()) { int i = ((kotlin.collections.IntIterator) git).nextInt(); geo.add(new RoutePoint(plat[i] / 1e6, plon[i] / 1e6)); }
        RouteResult r = new RouteResult(geo, segmentSpeeds, dm, ds, steps, segmentDurations,
                via, null, legs, roads, tag, backs, segmentLimits, src);
        return new RoutePack(head, r, places);
    }

    /**
     * Codifica uma rota completa (todos os trechos + paradas) em bytes RPX. Tabela de strings
     * no topo (índices compactos) + corpo deflateado; delta/varint em micro-graus. É o formato
     * lido por {@code RouteCodec.decode}.
     */
    public static byte[] encode(RouteResult r, List<Place> places, String savedProfile,
                                String savedAvoid, long at, long ts, int count) throws IOException {
        // The minute of week uses the system default zone.
        int startMin = minuteOfWeek(at);
        Place last = CollectionsKt.lastOrNull(places);
        // r.points must be non-empty: first and last throw on an empty list. With no places, the
        // destination is the final shape point.
        RoutePoint b = last != null
                ? new RoutePoint(last.lat, last.lon)
                : CollectionsKt.last(r.points);
        // The writer's first field holds the output bytes, and its second field holds the string
        // table filled by writeStringIndexed.
        ElevationContourProvider w = new ElevationContourProvider(11);
        // Times are stored in whole seconds and readHeader multiplies them back by 1000, so
        // milliseconds are dropped: 5999 becomes 5, which reads back as 5000.
        w.writeVarint(at / 1000);
        w.writeVarint(ts / 1000);
        w.writeVarint(count);
        w.writeVarint(startMin);
        w.writeStringUtf8(savedProfile);
        w.writeStringUtf8(savedAvoid);
        Collection<RoutePoint> start = (Collection<RoutePoint>) CollectionsKt.listOf(CollectionsKt.first(r.points));
        ArrayList<RoutePoint> stops = new ArrayList<>(places.size());
        for (Place p : places) stops.add(new RoutePoint(p.lat, p.lon));
        // The key covers profile, avoid, the first shape point and every stop, in that order.
        w.writeVarint(checksum(savedProfile, savedAvoid, (ArrayList) CollectionsKt.plus(start, stops)));
        // The start and destination are written as absolute micro-degree values, giving the two
        // points readHeader reads after the key.
        for (RoutePoint x : CollectionsKt.listOf(new RoutePoint[]{CollectionsKt.first(r.points), b})) {
            w.writeSignedVarint(ElevationContourProvider.toMicros(x.lat));
            w.writeSignedVarint(ElevationContourProvider.toMicros(x.lon));
        }
        // The destination name and osm fall back to the empty string when there is no last place
        // or the field is null.
        w.writeStringUtf8(last != null && last.name != null ? last.name : "");
        w.writeStringUtf8(last != null && last.osm != null ? last.osm : "");
        w.writeStringUtf8(r.via);
        w.writeVarint(kotlin.math.MathKt.roundToLong(r.distanceM * 10));
        w.writeVarint(kotlin.math.MathKt.roundToLong(r.durationS * 10));
        // The written value is the place count minus one, clamped at zero: 3 places give 2, and 0
        // places give 0.
        w.writeVarint(Math.max(0, places.size() - 1));
        // The header stays uncompressed so readHeader can parse it straight from the pack bytes.
        byte[] head = ((ByteArrayOutputStream) w.first).toByteArray();
        /* corpo deflateado: tabela de strings no topo, depois o corpo. Floats à décima,
           run-lengths, strings indexadas; cada passo aponta para um índice da forma. */
        ElevationContourProvider body = new ElevationContourProvider(11);
        body.writeStringIndexed(r.tag);
        body.writeStringIndexed(r.src);
        body.writeStringIndexed(r.via);
        body.writeVarint(kotlin.math.MathKt.roundToLong(r.distanceM * 10));
        body.writeVarint(kotlin.math.MathKt.roundToLong(r.durationS * 10));
        body.writeVarint(r.backs);
        body.writeVarint(places.size());
        // Places are delta-coded against the previous place, the first against 0, mirroring
        // decode.
        long blat2 = 0, blon2 = 0;
        for (Place p : places) {
            body.writeStringIndexed(p.name);
            body.writeStringIndexed(p.detail);
            body.writeStringIndexed(p.osm);
            body.writeSignedVarint(ElevationContourProvider.toMicros(p.lat) - blat2);
            body.writeSignedVarint(ElevationContourProvider.toMicros(p.lon) - blon2);
            blat2 = ElevationContourProvider.toMicros(p.lat); blon2 = ElevationContourProvider.toMicros(p.lon);
        }
        // Shape coordinates are converted to micro-degrees once. The arrays are reused both for
        // delta writing and for matching steps to vertices.
        int gn = r.points.size(); long[] gjl = new long[gn], gjg = new long[gn];
        for (int ii = 0; ii < gn; ii++) gjl[ii] = ElevationContourProvider.toMicros(r.points.get(ii).lat);
        for (int ii = 0; ii < gn; ii++) gjg[ii] = ElevationContourProvider.toMicros(r.points.get(ii).lon);
        body.writeVarint(gn);
        Iterator<?> pit = new kotlin.ranges.IntRange(0, gn - 1).iterator();
        while (((kotlin.collections.IntIterator) pit).hasNext()) { int i = ((kotlin.collections.IntIterator) pit).nextInt(); body.writeSignedVarint(gjl[i] - (i > 0 ? gjl[i - 1] : 0L)); body.writeSignedVarint(gjg[i] - (i > 0 ? gjg[i - 1] : 0L)); }
        /* durações (×10), velocidades (×10, delta), limites (×100) e vias em run-lengths,
           legs em delta com sinal. */
        body.writeVarint(r.segmentDurations.size());
        // Durations are clamped at zero because they go out as unsigned varints.
        for (double v : r.segmentDurations) body.writeVarint(kotlin.ranges.RangesKt.coerceAtLeast(kotlin.math.MathKt.roundToLong(v * 10), 0L));
        body.writeVarint(r.segmentSpeeds.size());
        long prevSpeedTenths = 0;
        for (double v : r.segmentSpeeds) {
            long speedTenths = kotlin.math.MathKt.roundToLong(v * 10);
            body.writeSignedVarint(speedTenths - prevSpeedTenths);
            prevSpeedTenths = speedTenths;
        }
        ArrayList<Long> limCs = new ArrayList<>(r.segmentLimits.size());
        // Limits are scaled by 100 and rounded, so 13.89 becomes 1389.
        for (double v : r.segmentLimits) limCs.add(kotlin.math.MathKt.roundToLong(v * 100));
        body.encodeRunLengths(limCs);
        ArrayList<Long> rid = new ArrayList<>(r.roads.size());
        for (int v : r.roads) rid.add((long) v);
        body.encodeRunLengths(rid);
        body.writeVarint(r.legs.size());
        int prevIndex = 0;
        // Signed deltas let a leg index smaller than the previous one still be written.
        for (int leg : r.legs) { body.writeSignedVarint(leg - prevIndex); prevIndex = leg; }
        /* cada passo guarda o índice do vértice da forma igual ao seu ponto (ou o mais
           próximo a partir do anterior) e o resto em delta. */
        body.writeVarint(r.steps.size());
        // ci is the shape index chosen for the previous step. Searching only from ci onward keeps
        // ni - ci non-negative for the unsigned varint written below.
        int ci = 0;
        for (RouteStep s : r.steps) {
            long stepLatMicro = ElevationContourProvider.toMicros(s.lat);
            long stepLonMicro = ElevationContourProvider.toMicros(s.lon);
            Integer matchedIndex = null;
            Iterator<?> it = kotlin.ranges.RangesKt.until(ci, gn).iterator();
            while (((kotlin.collections.IntIterator) it).hasNext()) {
                int i = ((kotlin.collections.IntIterator) it).nextInt();
                if (gjl[i] == stepLatMicro && gjg[i] == stepLonMicro) { matchedIndex = i; break; }
            }
            // When no vertex matches exactly, the nearest vertex from ci onward is picked by the
            // sum of the absolute lat and lon differences in micro-degrees. On a tie, the strict
            // comparison keeps the earliest vertex.
            if (matchedIndex == null) {
                Integer best = null;
                long bestDistance = 0;
                Iterator<?> near = kotlin.ranges.RangesKt.until(ci, gn).iterator();
                while (((kotlin.collections.IntIterator) near).hasNext()) {
                    int i = ((kotlin.collections.IntIterator) near).nextInt();
                    long dist = Math.abs(gjl[i] - stepLatMicro) + Math.abs(gjg[i] - stepLonMicro);
                    if (best == null || dist < bestDistance) { bestDistance = dist; best = i; }
                }
                matchedIndex = best;
            }
            // When ci has reached gn there is nothing to search, best stays null and the anchor
            // stays at ci.
            int ni = matchedIndex != null ? matchedIndex : ci;
            /* faixas: "|" separa faixas, "," as flechas, "+" no fim marca a recomendada */
            body.writeStringIndexed(s.type);
            body.writeStringIndexed(s.modifier);
            body.writeStringIndexed(s.name);
            body.writeStringIndexed(s.ref);
            body.writeStringIndexed(s.signs);
            body.writeStringIndexed(s.exits);
            body.writeVarint(s.exit);
            // Lanes are joined with '|'. decode splits on '|' and treats the last character of
            // each segment as the recommended marker.
            body.writeStringIndexed(CollectionsKt.joinToString(s.lanes, "|", "", "", -1, "...", new LabelFormatter(29)));
            body.writeVarint(s.stop ? 1 : 0);
            // The anchor is stored as an advance over the previous one: ci 10 and ni 14 give 4.
            body.writeVarint(ni - ci);
            // The offset from the anchor vertex is zero on an exact match.
            body.writeSignedVarint(stepLatMicro - (ni >= 0 && ni < gn ? gjl[ni] : stepLatMicro));
            body.writeSignedVarint(stepLonMicro - (ni >= 0 && ni < gjg.length ? gjg[ni] : stepLonMicro));
            body.writeVarint(kotlin.math.MathKt.roundToLong(s.distanceM * 10));
            ci = ni;
        }
        ElevationContourProvider bw = new ElevationContourProvider(11);
        // LinkedHashMap keeps insertion order, so the table strings are written in the order their
        // indices were handed out.
        LinkedHashMap table = (LinkedHashMap) body.second;
        bw.writeVarint(table.size());
        for (String k : (Set<String>) table.keySet()) bw.writeStringUtf8(k);
        byte[] tableBytes = ((ByteArrayOutputStream) bw.first).toByteArray(), bodyBytes = ((ByteArrayOutputStream) body.first).toByteArray();
        // The string table precedes the body inside the compressed block so decode can resolve
        // indices before reading any field.
        byte[] inner = kotlin.collections.ArraysKt.plus(tableBytes, bodyBytes);
        byte[] dfl;
        // The Deflater uses nowrap mode to match the raw Inflater in decode.
        Deflater def = new Deflater(Deflater.BEST_COMPRESSION, true);
        def.setInput(inner); def.finish();
        ByteArrayOutputStream dos = new ByteArrayOutputStream(); byte[] tmp = new byte[8192];
        while (!def.finished()) { int n = def.deflate(tmp); dos.write(tmp, 0, n); }
        def.end(); dfl = dos.toByteArray();
        /* "RPX" + versão 1 + flag deflate 1 + varint(lenHead) + head + corpo deflateado */
        byte[] pre = kotlin.collections.ArraysKt.plus(MAGIC, new byte[]{1, 1});
        ByteArrayOutputStream lb = new ByteArrayOutputStream();
        long value = (long) head.length;
        // The header length is written as an unsigned varint, seven bits per byte with the low
        // group first and the high bit set while more bytes follow: 300 becomes 0xAC 0x02. This is
        // the first varint decode and readHeader read at offset 5.
        do { long b5 = value & 0x7F; value >>>= 7; if (value != 0) b5 |= 0x80; lb.write((int) b5); } while (value != 0);
        byte[] place = kotlin.collections.ArraysKt.plus(kotlin.collections.ArraysKt.plus(pre, lb.toByteArray()), head);

        return kotlin.collections.ArraysKt.plus(place, dfl);
    }

    /** Chave da rota: FNV-1a de 64 bits sobre perfil|avoid|pontos. */
    public static long checksum(String profile, String avoid, ArrayList<RoutePoint> pts) {
        StringBuilder parts = new StringBuilder();
        parts.append(profile).append('|').append(avoid).append('|');
        // The hashed text is "profile|avoid|" followed by the points formatted by ValueMapper and
        // joined with ';'.
        parts.append(CollectionsKt.joinToString(pts, ";", "", "", -1, "...", new ValueMapper(0)));
        String s = parts.toString();
        // These are the standard 64-bit FNV-1a offset basis and prime. Each UTF-16 char, not each
        // UTF-8 byte, is XORed in before the multiply, and the product wraps modulo 2^64.
        long h = 0xcbf29ce484222325L;
        for (int i = 0; i < s.length(); i++) {
            h = (h ^ s.charAt(i)) * 0x100000001b3L;
        }
        return h;
    }

    /** Lê uma contagem; cada item ocupa ao menos um byte do que resta no corpo. */
    private static int readCount(ProtoReader br, int limit) throws DataFormatException {
        // Every item needs at least one byte, so a count larger than the bytes left must be
        // corrupt. For example, with a 100-byte body at position 90 the limit is 10. A negative
        // value comes from a varint too long for a long. Rejecting both stops huge allocations.
        long v = br.readVarint();
        if (v < 0 || v > limit - br.position) throw new DataFormatException("bad count");
        return (int) v;
    }

    /** Lê só o cabeçalho (varints na ordem de encode). */
    public static RouteHead readHeader(byte[] data, String id) {
        // The reader starts at offset 5. The length varint is skipped here because this method
        // reads only the header fields that follow it.
        ProtoReader r = openReader(data);
        r.readVarint();                              // comprimento do cabeçalho
        long at = r.readVarint() * 1000;
        long ts = r.readVarint() * 1000;
        int count = (int) r.readVarint();
        int startMin = (int) r.readVarint();
        String prof = r.readString(), avoid = r.readString();
        long key = r.readVarint();
        ArrayList<RoutePoint> ab = new ArrayList<>(2);
        for (int i = 0; i < 2; i++) ab.add(new RoutePoint(
                r.readSignedVarint() / 1e6, r.readSignedVarint() / 1e6));
        // The last argument records the total pack size in bytes.
        return new RouteHead(id, at, ts, count, startMin, prof, avoid, key,
                ab.get(0), ab.get(1),
                r.readString(), r.readString(), r.readString(),
                r.readVarint() / 10.0, r.readVarint() / 10.0, (int) r.readVarint(), data.length);
    }

    public static ProtoReader openReader(byte[] data) {
        // A pack needs more than 5 bytes, the three magic bytes and version 1. Byte 4, the deflate
        // flag, is left for decode to read.
        if (data.length <= 5 || data[0] != MAGIC[0] || data[1] != MAGIC[1] || data[2] != MAGIC[2])
            throw new IllegalArgumentException("not RPX");

        if (data[3] != 1) throw new IllegalArgumentException("RPX v" + data[3]);

        return new ProtoReader(data, 5);
    }

    /** minuto 0..10079 (dia da semana local × 1440 + hora×60 + minuto); segunda-feira=0. */
    public static int minuteOfWeek(long ms) {
        // getDayOfWeek numbers Monday as 1 and Sunday as 7. Tuesday 08:30 gives 1×1440 + 510 =
        // 1950, and Sunday 23:59 gives the maximum, 10079.
        ZonedDateTime z = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault());
        return (z.getDayOfWeek().getValue() - 1) * 1440 + z.getHour() * 60 + z.getMinute();
    }

}
