/*
 * Holds a saved place with its id, emoji and label as a value type with field-wise equality, a
 * matching hash and a string form.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class SavedPlace {
    public final String id;
    public final String emoji;
    public final String label;
    public final Place place;

    public SavedPlace(String id, String emoji, String label, Place place) {
        this.id = id; this.emoji = emoji; this.label = label; this.place = place;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SavedPlace)) return false;
        SavedPlace o = (SavedPlace) other;
        return Intrinsics.areEqual(id, o.id) && Intrinsics.areEqual(emoji, o.emoji)
            && Intrinsics.areEqual(label, o.label) && Intrinsics.areEqual(place, o.place);
    }

    @Override public final int hashCode() {
        // hashCode calls id and place directly, so both must be non-null here even though equals
        // accepts nulls. emoji and label hash to 0 when null.
        int h = id.hashCode();
        h = h * 31 + (emoji == null ? 0 : emoji.hashCode());
        h = h * 31 + (label == null ? 0 : label.hashCode());
        return h * 31 + place.hashCode();
    }

    @Override public final String toString() {
        // The string form starts with "Saved(", not with the class name.
        return "Saved(id=" + id + ", emoji=" + emoji
            + ", label=" + label + ", place=" + place + ")";
    }
}
