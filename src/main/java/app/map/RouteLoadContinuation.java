/*
 * Coroutine body that saves a route, with its color spans and its origin and destination strings,
 * into the routes directory for the given Context. invoke makes a fresh instance through create,
 * which binds the launch scope, and runs it at once. The body never suspends, so it finishes in
 * one call.
 */
package app.map;

import android.content.Context;

import java.util.List;

public final class RouteLoadContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final String destination;

    public final List spans;
    public Object scope;
    public final Route route;

    public final String origin;

    public RouteLoadContinuation(Context context, Route route, List spans, String origin, String destination, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
        this.route = route;
        this.spans = spans;
        this.origin = origin;
        this.destination = destination;
    }

    @Override
    public final Object invoke(Object launchScope, Object continuation) {
        return ((RouteLoadContinuation) create((kotlinx.coroutines.CoroutineScope) launchScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        RouteLoadContinuation routeLoadContinuation = new RouteLoadContinuation(this.context, this.route, this.spans, this.origin, this.destination, completion);
        routeLoadContinuation.scope = value;
        return routeLoadContinuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope launchScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        Object saved;
        try {
            // Any Throwable from resolving the directory or saving is caught and kept as a Result
            // failure, so the coroutine completes instead of throwing.
            saved = RouteStore.saveRoute(NavigationController.routesDir(this.context), this.route.route, this.spans, this.origin, this.destination);
        } catch (Throwable th) {
            saved = kotlin.ResultKt.createFailure(th);
        }
        // The saved value or the failure is returned wrapped in j2.j.
        return new j2.j(saved);
    }
}
