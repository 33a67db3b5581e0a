/*
 * An immutable value type for one parsed rule: an optional month set, date list and day set, a
 * public-holiday flag, a list of spans and an add flag. Equality, hashing and the text form all
 * cover the same six fields, so two rules built from equal parts compare equal and hash alike.
 */
package app.map;

import java.util.List;
import java.util.Set;

public final class OhRule {
    public final Set months;
    public final List dates;
    public final Set days;
    public final boolean publicHolidays;
    public final List spans;
    public final boolean add;

    public OhRule(Set months, List dates, Set days, boolean publicHolidays, List spans, boolean add) {
        this.months = months;
        this.dates = dates;
        this.days = days;
        this.publicHolidays = publicHolidays;
        this.spans = spans;
        this.add = add;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OhRule)) return false;
        OhRule other = (OhRule) obj;
        Set months = other.months;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.months, months)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dates, other.dates)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.days, other.days)) {
            return false;
        }
        if (this.publicHolidays != other.publicHolidays) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.spans, other.spans)) {
            return false;
        }
        return this.add == other.add;
    }

    @Override
    public final int hashCode() {
        int daysHash = 0;
        Set set = this.months;
        // Fields are folded as hash = (hash + fieldHash) * 31, and null months, dates or days
        // count as 0. Spans is not null-checked, so hashCode needs it non-null. Example: the three
        // optional fields null, both flags false (Boolean hash 1237) and empty spans (hash 1) give
        // 1237*31 = 38347, then 38348*31 = 1188788, then plus 1237 = 1190025.
        int hash = (set == null ? 0 : set.hashCode()) * 31;
        List list = this.dates;
        hash = (hash + (list == null ? 0 : list.hashCode())) * 31;
        Set days = this.days;
        if (days != null) {
            daysHash = days.hashCode();
        }
        hash = (hash + daysHash) * 31;
        hash = (hash + Boolean.hashCode(this.publicHolidays)) * 31;
        hash = (hash + this.spans.hashCode()) * 31;
        return hash + Boolean.hashCode(this.add);
    }

    @Override
    public final String toString() {
        // The publicHolidays field is printed under the short label ph.
        return "OhRule(months=" + this.months + ", dates=" + this.dates + ", days=" + this.days + ", ph=" + this.publicHolidays + ", spans=" + this.spans + ", add=" + this.add + ')';
    }
}
