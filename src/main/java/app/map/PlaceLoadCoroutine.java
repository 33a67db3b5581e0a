/*
 * A coroutine body that reads a stored route for a RouteHead from the directory
 * NavigationController.routesDir derives from the context, and returns what RouteStore.readRoute
 * yields as the coroutine result. It runs in one step without suspending. create copies place and
 * context into a fresh instance bound to the given continuation.
 */
package app.map;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PlaceLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final RouteHead place;

    public PlaceLoadCoroutine(RouteHead place, Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.place = place;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaceLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaceLoadCoroutine(this.place, this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object uncheckedResult) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(uncheckedResult);
        RouteStore placesRepository = RouteStore.INSTANCE;
        NavigationController appState = NavigationController.INSTANCE;
        // The routes directory is recomputed from the stored context on each run, then passed to
        // readRoute together with the place.
        return placesRepository.readRoute(NavigationController.routesDir(this.context), this.place);
    }
}
