package app.map;

/**
 * Returns RouteUtils.buildFlows for $source with $delayMs. Copies made by i() carry both captured
 * values.
 */
public final class MapRefreshSuspend extends p2.i_2 implements w2.e_2 {
    public final /* synthetic */ int $delayMs;
    public final /* synthetic */ RouteResult $source;

    public MapRefreshSuspend(RouteResult r, int i2, n2.d_2 continuation) {
        super(2, continuation);
        this.$source = r;
        this.$delayMs = i2;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((MapRefreshSuspend) i((G2.z_2) scope, (n2.d_2) continuation)).k(j2.o_2.a);
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 continuation) {
        return new  MapRefreshSuspend (this.$source, this.$delayMs, continuation);
    }

    @Override
    public final Object k(Object obj) {
        o2.a_2 coroutineState = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(obj);
        return RouteUtils.buildFlows(this.$source, this.$delayMs);
    }
}
