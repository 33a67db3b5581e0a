/*
 * One Comparator that serves several orderings chosen by sortKey, with each branch casting both
 * arguments to the type it expects; other types throw ClassCastException. Keys 0 to 3 and 5 to 7
 * sort ascending. Key 4, key 8 and any unlisted key sort descending by swapping the arguments.
 * compareValues puts nulls first, so the swapped keys put them last.
 */
package app.map;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

public final class SortComparator implements Comparator {
    public final int sortKey;

    public SortComparator(int i) {
        this.sortKey = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.sortKey) {
            case 0:
                // Ascending by used; key 8 and the default branch give the reverse order.
                return kotlin.comparisons.ComparisonsKt.compareValues(((RouteHead) obj).used, ((RouteHead) obj2).used);
            case 1:
                // Keys 1 and 2 give the same order, with the smallest aheadMeters first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((RoadPit) obj).aheadMeters, ((RoadPit) obj2).aheadMeters);
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(((RoadPit) obj).aheadMeters, ((RoadPit) obj2).aheadMeters);
            case 3:
                // Keys 3 and 7 sort pairs by their first and second component respectively, each
                // read as a Double.
                return kotlin.comparisons.ComparisonsKt.compareValues((Double) ((Pair) obj).getFirst(), (Double) ((Pair) obj2).getFirst());
            case 4:
                // The arguments are swapped, so larger made values come first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((Area) obj2).made, ((Area) obj).made);
            case 5:
                return kotlin.comparisons.ComparisonsKt.compareValues(((SpanRange) obj).start, ((SpanRange) obj2).start);
            case 6:
                return kotlin.comparisons.ComparisonsKt.compareValues(((RouteResult) obj).durationS, ((RouteResult) obj2).durationS);
            case 7:
                return kotlin.comparisons.ComparisonsKt.compareValues((Double) ((Pair) obj).getSecond(), (Double) ((Pair) obj2).getSecond());
            case 8:
                return kotlin.comparisons.ComparisonsKt.compareValues(((RouteHead) obj2).used, ((RouteHead) obj).used);
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((RouteHead) obj2).used, ((RouteHead) obj).used);
        }
    }
}
