/*
 * Immutable value type for a look entry with value equality: equals and hashCode both use all five
 * fields in the same order, so two Looks with equal id, name, accuracy, pro flag and switches
 * compare equal and hash alike.
 */
package app.map;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

// A look entry: id, name, accuracy, pro flag and switches.
public final class Look {
    public final String lookId;
    public final String lookName;
    public final long accuracy;
    public final boolean pro;
    public final List switches;

    public Look(String lookId, String lookName, long accuracy, boolean pro, List switches) {
        // Only id and name are null-checked; hashCode calls switches.hashCode(), so it needs a
        // non-null switches list.
        Intrinsics.checkNotNullParameter(lookId, "id");
        Intrinsics.checkNotNullParameter(lookName, "name");
        this.lookId = lookId;
        this.lookName = lookName;
        this.accuracy = accuracy;
        this.pro = pro;
        this.switches = switches;
    }

    @Override
    public String toString() {
        return "Look(id=" + this.lookId + ", name=" + this.lookName + ", acc=" + this.accuracy + ", pro=" + this.pro + ", sw=" + this.switches + ")";
    }

    @Override
    public int hashCode() {
        // Each field folds in as result = 31 * result + hash, so a change in any one field usually
        // changes the result.
        var result = this.lookId.hashCode();
        result = 31 * result + this.lookName.hashCode();
        result = 31 * result + Long.hashCode(this.accuracy);
        result = 31 * result + Boolean.hashCode(this.pro);
        result = 31 * result + this.switches.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Look)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(this.lookId, ((Look) other).lookId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lookName, ((Look) other).lookName)) {
            return false;
        }
        // Accuracy must match exactly as a long.
        if (this.accuracy != ((Look) other).accuracy) {
            return false;
        }
        if (this.pro != ((Look) other).pro) {
            return false;
        }
        if (!Intrinsics.areEqual(this.switches, ((Look) other).switches)) {
            return false;
        }
        return true;
    }
}
