/*
 * Holds one release record: a numeric code, version, download url, sha256 value and notes. equals
 * and hashCode cover all five fields, so two records are equal only when every field matches, and
 * toString prints them under the label "MapRel".
 */
package app.map;

import androidx.annotation.NonNull;


public final class MapRelease {
    public final long   code;
    public final String ver, url, sha256, notes;
    public MapRelease(long code, @NonNull String ver, @NonNull String url,
               @NonNull String sha256, @NonNull String notes) {
        this.code = code; this.ver = ver; this.url = url;
        this.sha256 = sha256; this.notes = notes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MapRelease)) return false;
        MapRelease other = (MapRelease) o;
        if (code != other.code) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(ver, other.ver)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(url, other.url)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sha256, other.sha256)) return false;
        return kotlin.jvm.internal.Intrinsics.areEqual(notes, other.notes);
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the same order as equals, multiplying by 31 at each step, so
        // equal records give equal hashes.
        int result = Long.hashCode(code);
        result = result * 31 + (ver == null ? 0 : ver.hashCode());
        result = result * 31 + (url == null ? 0 : url.hashCode());
        result = result * 31 + (sha256 == null ? 0 : sha256.hashCode());
        result = result * 31 + notes.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("MapRel(code=").append(code).append(", ver=").append(ver)
                .append(", url=").append(url).append(", sha256=").append(sha256).append(", notes=").append(notes).append(")").toString();
    }
}
