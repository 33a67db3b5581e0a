package app.map;

import android.content.Context;

import java.util.List;

/**
 * Coroutine body that saves the route with the last step index. The save result, or the caught
 * failure, is wrapped in j2.j.
 */
public final class RouteLoadContinuation extends p2.i_2 implements w2.e_2 {
    public final Context context;
    public final String destination;

    public final List spans;
    public Object scope;
    public final Route route;

    public final String origin;

    public RouteLoadContinuation(Context context, Route route, List spans, String origin, String destination, n2.d_2 completion) {
        super(2, completion);
        this.context = context;
        this.route = route;
        this.spans = spans;
        this.origin = origin;
        this.destination = destination;
    }

    @Override
    public final Object g(Object launchScope, Object continuation) {
        return ((RouteLoadContinuation) i((G2.z_2) launchScope, (n2.d_2) continuation)).k(j2.o_2.a);
    }

    @Override
    public final n2.d_2 i(Object value, n2.d_2 completion) {
        // Each launch gets a fresh instance holding its own scope.
        RouteLoadContinuation routeLoadContinuation = new RouteLoadContinuation(this.context, this.route, this.spans, this.origin, this.destination, completion);
        routeLoadContinuation.scope = value;
        return routeLoadContinuation;
    }

    @Override
    public final Object k(Object result) {
        o2.a_2 coroutineSuspended = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(result);
        G2.z_2 launchScope = (G2.z_2) this.scope;
        Object saved;
        try {
            sync instance = sync.instance;
            AppState appState = AppState.instance;
            saved = sync.saveRoute(AppState.lastStepIndex(this.context), this.route, this.spans, this.origin, this.destination);
        } catch (Throwable th) {
            // Any failure from saveRoute is caught here and returned instead of thrown.
            saved = Q1.a_2.q(th);
        }
        return new j2.j(saved);
    }
}
