package app.map;

import java.util.List;

/**
 * Prefetches map tiles around the points of a planned route.
 */
public final class CameraMoveJob extends p2.i_2 implements w2.e_2 {
    public final List items;

    public CameraMoveJob(List list, n2.d_2 continuation) {
        super(2, continuation);
        this.items = list;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        CameraMoveJob cameraMoveJob = (CameraMoveJob) i((G2.z_2) obj, (n2.d_2) obj2);
        j2.o_2 unit = j2.o_2.a;
        cameraMoveJob.k(unit);
        return unit;
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 continuation) {
        return new CameraMoveJob(this.items, continuation);
    }

    @Override
    public final Object k(Object obj) {
        o2.a_2 coroutineState = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(obj);
        TileCache tileCache = TileCache.instance;
        // items must hold RoutePlanner2 values or the cast fails; only one item's points are
        // prefetched, with an extent of 40000.0.
        TileCache.prefetchTiles(((RoutePlanner2) k2.l_2.X(this.items)).points, 40000.0);
        return j2.o_2.a;
    }
}
