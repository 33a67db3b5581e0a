package app.map;

import java.util.Comparator;

/**
 * Compares RouteHead values by their RouteStore.scoreRoute score for sortKey.
 */
public final class SortKeyComparator implements Comparator {
    public final int sortKey;

    public SortKeyComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be RouteHead, or the casts throw.
        RouteHead routeHead = (RouteHead) obj2;
        // The second item's score goes first, which reverses the order
        return kotlin.comparisons.ComparisonsKt.compareValues(RouteStore.scoreRoute(routeHead, this.sortKey), RouteStore.scoreRoute((RouteHead) obj, this.sortKey));
    }
}
