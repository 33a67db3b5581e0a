package app.map;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Route {
    public static final AtomicLong nextId = new AtomicLong();
    public final RouteResult route;
    public final RouteGeometry summary;
    public final List legs;
    public final int legIndex;
    public final RouteProgress stops;
    public final Pace options;
    public final long timestamp;

    /**
     * legIndex counts the legs to skip in visibleLegs; timestamp is carried unchanged through
     * withRoute.
     */
    public Route(RouteResult rawRoute, RouteGeometry summary, List legs, int legIndex, RouteProgress stops, Pace opts, long timestamp) {
        this.route = rawRoute;
        this.summary = summary;
        this.legs = legs;
        this.legIndex = legIndex;
        this.stops = stops;
        this.options = opts;
        this.timestamp = timestamp;
    }

    // Only the legs from the current leg index onward.
    public final List visibleLegs() {
        // With three legs and legIndex 1, the last two remain.
        int n = this.legIndex;
        List list = this.legs;
        return CollectionsKt.drop(list, n);
    }

    /** Remaining legs, flattened into one list. */
    public final List flatLegs() {
        // Each leg is a list; the remaining legs are joined in order into one list.
        return CollectionsKt.flatten(visibleLegs());
    }

    /**
     * The driven part of the line: its points up to the matched segment, then the matched point
     * (the progress's along); empty before the first fix is matched.
     */
    public final List<RoutePoint> traveled() {
        RouteProgress progress = this.stops;
        if (progress == null) return CollectionsKt.emptyList();
        List<RoutePoint> driven = new java.util.ArrayList<>(this.summary.points.subList(0, progress.segment + 1));
        driven.add(this.summary.locate(progress.along).getFirst());
        return driven;
    }

    public final RouteGeometry getSummary() {
        return this.summary;
    }

    // Builds a new trip for the given stops with a copy of this pace.
    public final Route reroute(RouteResult routeResult, Double el, Double bd, List stops) {
        Intrinsics.checkNotNullParameter(stops, "next");
        Pace bearing = this.options;
        bearing.getClass();
        // This Route is left unchanged; only a copy of its Pace goes into the new trip.
        return AppUiUtils.createTripSearch(routeResult, stops, el, bd, Pace.copy(bearing, -1.0d, 0L, 30));
    }

    /**
     * Identity of what the trip draws: its id (timestamp), the current leg and the route result's
     * points list, so a new plan, a passed stop or a new route each give a new signature.
     */
    public final String signature() {
        return this.timestamp + ":" + this.legIndex + ":" + System.identityHashCode(this.route.points);
    }

    // Adopts the new route result only when it shares this route's points list; otherwise returns this.
    public final Route withRoute(RouteResult route) {
        Intrinsics.checkNotNullParameter(route, "r");
        List oldPoints = this.route.points;
        // Compares by reference, so an equal but separate points list still returns this.
        if (route.points != oldPoints) return this;
        Pace pace = this.options;
        long timestamp = this.timestamp;
        // Keeps the old timestamp, summary, legs and progress; only the route result changes.
        return new Route(route, summary, legs, legIndex, stops, pace, timestamp);
    }
}
