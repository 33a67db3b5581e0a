/*
 * An immutable value holding an arrow list and a validity flag; equality, hash and text form are
 * all built from both fields.
 */
package app.map;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** One lane: its arrows and whether it is valid. */
public final class Lane2 {
    public final List arrows;
    public final boolean valid;

    public Lane2(List arrows, boolean valid) {
        this.arrows = arrows;
        this.valid = valid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Lane2)) {
            return false;
        }
        Lane2 that = (Lane2) other;
        if (!Intrinsics.areEqual(arrows, that.arrows)) {
            return false;
        }
        return valid == that.valid;
    }

    @Override
    public final int hashCode() {
        int result = arrows.hashCode();
        // The hash is the list hash times 31 plus the Boolean hash, so equal lanes always hash
        // alike.
        return Boolean.hashCode(valid) + (result * 31);
    }

    @Override
    public final String toString() {
        return "Lane(arrows=" + arrows + ", valid=" + valid + ")";
    }
}
