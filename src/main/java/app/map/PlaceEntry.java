/*
 * Immutable value record for a saved place: id, name, category, coordinates, creation time and a
 * note id. Equality, hashing and the string form all cover all seven fields.
 */
package app.map;

public final class PlaceEntry {
    public final String id;
    public final String name;
    public final String category;
    public final double lat;
    public final double lon;
    public final long createdAt;
    public final long osmNoteId;

    public PlaceEntry(String id, String name, String category, double lat, double lon, long createdAt, long osmNoteId) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.lat = lat;
        this.lon = lon;
        this.createdAt = createdAt;
        this.osmNoteId = osmNoteId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceEntry)) {
            return false;
        }
        PlaceEntry entry = (PlaceEntry) obj;
        // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
        // This matches Double.hashCode below, so equal entries always hash alike.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.id, entry.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.name, entry.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.category, entry.category) && Double.compare(this.lat, entry.lat) == 0 && Double.compare(this.lon, entry.lon) == 0 && this.createdAt == entry.createdAt && this.osmNoteId == entry.osmNoteId;
    }

    @Override
    public final int hashCode() {
        // id is dereferenced directly, so a null id throws here. A null name or category counts
        // as 0.
        int result = this.id.hashCode();
        // This is the usual multiply-by-31 chain in field order, so reordering the fields changes
        // every hash value.
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.category == null ? 0 : this.category.hashCode());
        result = result * 31 + Double.hashCode(this.lat);
        result = result * 31 + Double.hashCode(this.lon);
        result = result * 31 + Long.hashCode(this.createdAt);
        result = result * 31 + Long.hashCode(this.osmNoteId);
        return result;
    }

    @Override
    public final String toString() {
        // The label reads Entry rather than PlaceEntry, and any parser of this text must expect
        // that prefix.
        return "Entry(id=" + this.id + ", name=" + this.name + ", category=" + this.category + ", lat=" + this.lat + ", lon=" + this.lon + ", createdAt=" + this.createdAt + ", osmNoteId=" + this.osmNoteId + ")";
    }
}
