/*
 * A predicate on distances. It accepts a value only if it does not pass the route's total distance
 * and is no more than 25000 beyond the captured distance, both in the same units as the inputs.
 */
package app.map;

import kotlin.jvm.functions.Function1;

public final class DistanceFilter implements Function1 {
    public final RouteGeometry $route;
    public final double $rawDist;

    public DistanceFilter(RouteGeometry routeGeometry, double d) {
        this.$route = routeGeometry;
        this.$rawDist = d;
    }

    @Override
    public final Object invoke(Object obj) {
        double raw = (Double) obj;
        // Example: with a total of 30000 and a captured distance of 10000, the limit is min(30000,
        // 35000) = 30000, so 29000 passes and 31000 fails.
        return Boolean.valueOf(raw <= Math.min(this.$route.totalDistance(), this.$rawDist + 25000.0));
    }
}
