/*
 * Immutable record of a name, an optional detail and a link, with field-by-field equality, a
 * matching hash code and a readable text form.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class Credit {
    public final String name;
    public final String detail;
    public final String link;

    public Credit(String name, String detail, String link) {
        this.name = name;
        this.detail = detail;
        this.link = link;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Credit)) {
            return false;
        }
        Credit credit = (Credit) other;
        // Intrinsics.areEqual treats two nulls as equal, so two credits match only when all three
        // fields match, nulls included.
        if (!Intrinsics.areEqual(this.name, credit.name) || !Intrinsics.areEqual(this.detail, credit.detail) || !Intrinsics.areEqual(this.link, credit.link)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31; a null detail adds 0, but name and link are
        // dereferenced, so hashing needs both to be non-null.
        int result = this.name.hashCode();
        result = result * 31 + (this.detail == null ? 0 : this.detail.hashCode());
        result = result * 31 + this.link.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Credit(name=");
        sb.append(this.name);
        sb.append(", detail=");
        sb.append(this.detail);
        sb.append(", link=");
        sb.append(this.link);
        sb.append(")");
        return sb.toString();
    }
}
