/*
 * Immutable bundle of a route head, its route result and its target list, compared and hashed by
 * all three values.
 */
package app.map;

import java.util.ArrayList;

public final class RoutePack {
    public final RouteHead head;
    public final RouteResult route;
    public final ArrayList targets;

    public RoutePack(RouteHead head, RouteResult route, ArrayList ways) {
        this.head = head;
        this.route = route;
        this.targets = ways;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoutePack)) {
            return false;
        }
        RoutePack other2 = (RoutePack)other;
        // Packs are equal only when all three fields are equal, which hashCode mirrors so that
        // equal packs share a hash.
        return head.equals(other2.head) && route.equals(other2.route) && targets.equals(other2.targets);
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes with multiplier 31 in head, route, targets order: (head * 31 +
        // route) * 31 + targets.
        int iHashCode = head.hashCode() * 31;
        int iHashCode2 = (route.hashCode() + iHashCode) * 31;
        return targets.hashCode() + iHashCode2;
    }

    @Override
    public final String toString() {
        return "Pack(head=" + head + ", route=" + route + ", targets=" + this.targets + ")";
    }
}
