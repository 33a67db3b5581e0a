/*
 * A two-argument suspend lambda that copies itself for each run with the same context, start
 * point, stop list and force flag, then runs its body once without suspending. The body looks up
 * the routes directory, routing profile and avoid parameter from NavigationController and passes
 * them, together with the captured values, to RouteStore.findRoute.
 */
package app.map;

import android.content.Context;

import java.io.File;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs the route lookup as a coroutine; yields null if it fails.
 */
public final class ExportRoutesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Context $context;
    public final RoutePoint $fromPt;
    public final List $stops;
    public final boolean $force;

    public ExportRoutesJob(Context context, RoutePoint geoPoint, List list, boolean force, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$fromPt = geoPoint;
        this.$stops = list;
        this.$force = force;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke always goes through create, so each run gets its own instance with L$0 set to the
        // scope.
        return ((ExportRoutesJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ExportRoutesJob ioScope = new ExportRoutesJob(this.$context, this.$fromPt, this.$stops, this.$force, continuation);
        // Stores the scope so that invokeSuspend can read it back.
        ioScope.L$0 = obj;
        return ioScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke resumes with Unit, so this rethrows only if a failure result is passed in
        // directly.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope ioScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        Object route;
        try {
            File file = NavigationController.routesDir(this.$context);
            String profile = NavigationController.getProfile();
            String options = NavigationController.getAvoidParam();
            route = RouteStore.findRoute(file, this.$fromPt, this.$stops, profile, options, this.$force);
        } catch (Throwable error) {
            // Any Throwable, including one from reading the NavigationController settings, becomes
            // a Result.Failure. The check below then maps it to null instead of letting it
            // propagate.
            route = kotlin.ResultKt.createFailure(error);
        }
        return route instanceof Result.Failure ? null : route;
    }
}
