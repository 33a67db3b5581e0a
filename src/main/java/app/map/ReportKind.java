/*
 * Value type for a report category, with equality and hashing over all six fields and a readable
 * toString. equals calls equals on this instance's id, label and emoji, and hashCode calls it on
 * id and subs. Those fields must therefore be non-null for equality and hashing to work.
 */
package app.map;

import java.util.List;

/* Describes a report category. The sub-kinds are (id to label) pairs. */
public final class ReportKind {
    /**
     * ReportKinds.describe searches these pairs by sub-kind id to find the label to show.
     */
    public final List subs;
    public final String id;
    public final String label;
    public final String emoji;

    public final long color;
    /**
     * Lifetime in minutes: ReportKinds.isActive multiplies it by 60000 to compare against an age
     * in milliseconds.
     */
    public final int ttlMin;

    public ReportKind(String id, String label, String emoji, long color, int ttlMin, List subs) {
        this.id = id;
        this.label = label;
        this.emoji = emoji;
        this.color = color;
        this.ttlMin = ttlMin;
        this.subs = subs;

    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportKind)) {
            return false;
        }
        ReportKind other1 = (ReportKind) other;
        String str = other1.id;
        if (!this.id.equals(str)) {
            return false;
        };
        if (!this.label.equals(other1.label)) {
            return false;
        }
        if (!this.emoji.equals(other1.emoji)) {
            return false;
        }
        if (this.color != other1.color) {
            return false;
        }
        if (this.ttlMin != other1.ttlMin) {
            return false;
        }
        // List equality compares the pairs in order, so the same pairs in another order make the
        // kinds unequal.
        return this.subs.equals(other1.subs);
    }

    public final int hashCode() {
        int result = this.id.hashCode();
        // Fields are mixed with 31 in the same order equals checks them, so equal kinds always
        // hash alike.
        result = result * 31 + (this.label == null ? 0 : this.label.hashCode());
        result = result * 31 + (this.emoji == null ? 0 : this.emoji.hashCode());
        result = result * 31 + Long.hashCode(this.color);
        result = result * 31 + Integer.hashCode(ttlMin);
        result = result * 31 + this.subs.hashCode();
        return result;
    }

    public final String toString() {
        return "ReportKind(id=" + this.id + ", label=" + this.label + ", emoji=" + this.emoji + ", color=" + this.color + ", ttlMin=" + this.ttlMin + ", subs=" + this.subs + ")";
    }
}
