/*
 * Effect choices as pairs of stored id and shown label in menu order, plus a map from retired ids
 * to current ones.
 */
package app.map;

import java.util.List;

public abstract class EffectOptions {
    /**
     * Ids and labels can differ: id "pixels" is shown as "Pillars" and "waves" as "Wavy route".
     */
    public static final List choices = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("off", "Off"), new kotlin.Pair("breathe", "Breathe"),
            new kotlin.Pair("sky", "Sky"), new kotlin.Pair("pulse", "Pulse"), new kotlin.Pair("pixels", "Pillars"),
            new kotlin.Pair("waves", "Wavy route")});
    // Older effect ids mapped to their current ones
    public static final Object legacyIds = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("road", "waves"), new kotlin.Pair("blocks", "pixels"));
}
