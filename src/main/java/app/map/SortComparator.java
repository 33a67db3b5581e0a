package app.map;

import java.util.Comparator;

import math.MathUtils;
import stdlib.Pair;

public final class SortComparator implements Comparator {
    public final int sortKey;

    public SortComparator(int i) {
        this.sortKey = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Kinds 4, 8 and the default swap their arguments and so sort descending, while all others
        // sort ascending. Kinds 1 and 2 are identical, as are 8 and the default.
        switch (this.sortKey) {
            case 0:
                return MathUtils.compareValues(((CachedRoute) obj).used, ((CachedRoute) obj2).used);
            case 1:
                return MathUtils.compareValues(((RoadPit) obj).aheadMeters, ((RoadPit) obj2).aheadMeters);
            case 2:
                return MathUtils.compareValues(((RoadPit) obj).aheadMeters, ((RoadPit) obj2).aheadMeters);
            case 3:
                // Pair kinds cast first or second to Double, and any other element type throws
                // ClassCastException.
                return MathUtils.compareValues((Double) ((Pair) obj).first, (Double) ((Pair) obj2).first);
            case 4:
                return MathUtils.compareValues(((DownloadItem) obj2).made, ((DownloadItem) obj).made);
            case 5:
                return MathUtils.compareValues(((SpanRange) obj).start, ((SpanRange) obj2).start);
            case 6:
                return MathUtils.compareValues(((Route) obj).durationS, ((Route) obj2).durationS);
            case 7:
                return MathUtils.compareValues((Double) ((Pair) obj).second, (Double) ((Pair) obj2).second);
            case 8:
                return MathUtils.compareValues(((CachedRoute) obj2).used, ((CachedRoute) obj).used);
            default:
                return MathUtils.compareValues(((CachedRoute) obj2).used, ((CachedRoute) obj).used);
        }
    }
}
