/*
 * Takes a route and an optional progress, cuts the point list at the progress segment, and hands
 * the remainder to TileCache.prefetchTiles in one call, with no suspension.
 */
package app.map;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Prefetches map tiles along the part of the route that starts at the
// current segment.
public final class TrailTrimmer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RouteResult route;
    public final RouteProgress offset;
    public TrailTrimmer(RouteResult route, RouteProgress offset,
                        Continuation completion) {
        super(2, completion); this.route = route; this.offset = offset;
    }

    @Override public final Object invoke(Object s, Object c) {
        TrailTrimmer fn = (TrailTrimmer) create((CoroutineScope) s, (Continuation) c);
        Unit u = Unit.INSTANCE;
        fn.invokeSuspend(u); return u;
    }
    @Override public final Continuation create(Object value,
                                               Continuation completion) {
        return new TrailTrimmer(route, offset, completion);
    }

    @Override public final Object invokeSuspend(Object arg) {
        kotlin.ResultKt.throwOnFailure(arg);
        Unit u = Unit.INSTANCE;
        TileCache c = TileCache.INSTANCE;
        List points = this.route.points;
        RouteProgress offset = this.offset;
        // Without progress, the whole route is used from index 0.
        int startSegment = offset != null ? offset.segment : 0;
        // The start is clamped into the list: with 50 points, a segment of 70 becomes 49 and
        // leaves one point, and a negative segment becomes 0.
        int from = kotlin.ranges.RangesKt.coerceIn(startSegment, 0, Math.max(0, points.size() - 1));
        // subList is a view over route.points, not a copy, so prefetchTiles sees the route's own
        // list.
        List ahead = points.subList(from, this.route.points.size());
        c.prefetchTiles(ahead, 15_000.0);
        return u;
    }
}
