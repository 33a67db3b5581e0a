/*
 * Static catalogue of report kinds, plus helpers that read TrafficReport values against it.
 * findKind resolves a report's kind id, mapping unknown ids to the hazard entry. describe,
 * isActive and toJson build on it to give a display label, an expiry and vote check, and a JSON
 * form. KINDS and BARE_KIND_IDS are shared constants that the helpers read and never change.
 */
package app.map;

import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/** Report kinds and helpers for reports. */
public abstract class ReportKinds {
    /**
     * Lifetimes range from 45 minutes for traffic to 43200 minutes, which is 30 days, for cameras.
     */
    public static final List KINDS = kotlin.collections.CollectionsKt.listOf(new ReportKind[]{
            new ReportKind("jam", "Traffic", "\ud83d\ude97", 0xFFFFB454L, 45,
                    kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                            new kotlin.Pair("moderate", "Moderate"),
                            new kotlin.Pair("heavy", "Heavy"),
                            new kotlin.Pair("standstill", "Standstill")})),
            new ReportKind("police", "Police", "\ud83d\ude93", 0xFF7EC8FFL, 60,
                    kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                            new kotlin.Pair("visible", "Visible"),
                            new kotlin.Pair("hidden", "Hidden")})),
            new ReportKind("crash", "Crash", "\ud83d\udca5", 0xFFFF3B6BL, 120,
                    kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                            new kotlin.Pair("minor", "Minor"),
                            new kotlin.Pair("major", "Major")})),
            new ReportKind("hazard", "Hazard", "\u26a0\ufe0f", 0xFFFFC857L, 240,
                    kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                            new kotlin.Pair("object", "Object on road"),
                            new kotlin.Pair("pothole", "Pothole"),
                            new kotlin.Pair("stopped", "Stopped car"),
                            new kotlin.Pair("animal", "Animal on road"),
                            new kotlin.Pair("construction", "Construction")})),
            new ReportKind("closure", "Closure", "\ud83d\udea7", 0xFFFF3B6BL, 720,
                    kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                            new kotlin.Pair("lane", "Lane closed"),
                            new kotlin.Pair("road", "Road closed")})),
            new ReportKind("camera", "Camera", "\ud83d\udcf8", 0xFFFF5A5FL, 43200,
                    kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                            new kotlin.Pair("speed", "Speed"),
                            new kotlin.Pair("red_light", "Red light")})),
            new ReportKind("weather", "Weather", "\ud83c\udf27\ufe0f", 0xFF9BB1FFL, 180,
                    kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{
                            new kotlin.Pair("fog", "Fog"),
                            new kotlin.Pair("ice", "Ice"),
                            new kotlin.Pair("flood", "Flooding"),
                            new kotlin.Pair("snow", "Snow")}))
    });

    /** Kinds whose sub-kind label is shown on its own, without the kind label. */
    public static final Set BARE_KIND_IDS = kotlin.collections.SetsKt.setOf(new String[]{"hazard", "closure", "weather"});

    /** The kind with this id; unknown ids fall back to the hazard kind. */
    public static ReportKind findKind(String id) {
        // The first pass returns an exact match; only when none exists does the second pass look
        // for hazard.
        for (Object o : KINDS) {
            ReportKind k = (ReportKind) o;
            if (k.id.equals(id)) {
                return k;
            }
        }
        for (Object o : KINDS) {
            ReportKind k = (ReportKind) o;
            if (k.id.equals("hazard")) {
                return k;
            }
        }
        // Reached only if hazard is no longer in KINDS.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /** Human label: the sub-kind label, followed by the lower-cased kind label unless the kind is bare;
        the kind label when the sub-kind is unknown. */
    public static String describe(TrafficReport r) {
        ReportKind k = findKind(r.reportKind);
        kotlin.Pair sub = null;
        // areEqual accepts a null subKind, which matches no pair and leaves sub null.
        for (Object o : k.subs) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(((kotlin.Pair) o).getFirst(), r.subKind)) {
                sub = (kotlin.Pair) o;
                break;
            }
        }
        // Examples: jam with heavy gives "Heavy traffic", hazard with pothole gives "Pothole", and
        // jam with an unknown sub-kind gives "Traffic".
        String label = k.label;
        if (sub != null) {
            String subLabel = (String) sub.getSecond();
            if (subLabel != null) {
                if (!BARE_KIND_IDS.contains(k.id)) {
                    subLabel = subLabel + " " + label.toLowerCase(Locale.ROOT);
                }
                label = subLabel;
            }
        }
        return label;
    }

    /**
     * A report is active while younger than its kind's lifetime and not outvoted; equal up and
     * down votes keep it active. Example: a police report (60 minutes) checked 3,599,999 ms after
     * its timestamp with 2 up and 2 down votes is active, but at 3,600,000 ms it has expired. An
     * unknown kind uses the hazard lifetime.
     */
    public static boolean isActive(TrafficReport r, long now) {
        return now - r.timestamp < findKind(r.reportKind).ttlMin * 60_000L
                && r.downVotes <= r.upVotes;
    }

    /**
     * The keys are the short names kind, sub, at, up and down; org.json's put drops a key whose
     * value is null, so a null subKind leaves out "sub".
     */
    public static JSONObject toJson(TrafficReport r) throws JSONException {
        return new JSONObject()
                .put("id", r.id)
                .put("kind", r.reportKind)
                .put("sub", r.subKind)
                .put("lat", r.lat)
                .put("lon", r.lon)
                .put("at", r.timestamp)
                .put("up", r.upVotes)
                .put("down", r.downVotes);
    }
}
