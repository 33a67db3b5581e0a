/*
 * A value type for a point-of-interest category: a label, an optional emoji and two filter
 * strings, compared, hashed and printed by all four fields. FetchOverpassPlacesCoroutine reads
 * filter and also and skips whichever one is blank.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class PoiCategory {
    public final String label;

    public final String emoji;

    public final String filter;

    public final String also;

    public PoiCategory(String label, String emoji, String str, String also) {
        // Only also is checked at construction, and a null also throws here; emoji and filter may
        // be null.
        Intrinsics.checkNotNullParameter(also, "also");
        this.label = label;
        this.emoji = emoji;
        this.filter = str;
        this.also = also;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PoiCategory)) {
            return false;
        }
        PoiCategory poiCategory = (PoiCategory) obj;
        // areEqual is null-safe, so two null emojis or two null filters count as equal.
        if (!Intrinsics.areEqual(this.label, poiCategory.label) || !Intrinsics.areEqual(this.emoji, poiCategory.emoji) || !Intrinsics.areEqual(this.filter, poiCategory.filter) || !Intrinsics.areEqual(this.also, poiCategory.also)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.label.hashCode();
        // Nullable fields contribute 0 when null, which keeps hashing consistent with the
        // null-safe equals.
        result = result * 31 + (this.emoji == null ? 0 : this.emoji.hashCode());
        result = result * 31 + (this.filter == null ? 0 : this.filter.hashCode());
        result = result * 31 + this.also.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Category(label=");
        sb.append(this.label).append(", emoji=");
        sb.append(this.emoji).append(", filter=");
        sb.append(this.filter);
        sb.append(", also=");
        sb.append(this.also);
        sb.append(")");
        return sb.toString();
    }
}
