package app.map;

import android.content.Context;

import continuation.Continuation;
import errors.ErrorReporter;
import functions.Function2;
import lambdas.ContinuationImpl;
import scope.LaunchScope;
import stdlib.Unit;
import suspension.CoroutineState;

/**
 * Loads the stored route for one saved place from the app's route file. Nothing suspends, so a
 * single invokeSuspend call finishes the work.
 */
public final class PlaceLoadCoroutine extends ContinuationImpl implements Function2 {
    public final Context context;
    public final CachedRoute place;

    public PlaceLoadCoroutine(CachedRoute place, Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.place = place;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaceLoadCoroutine) create((LaunchScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaceLoadCoroutine(this.place, this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object uncheckedResult) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ErrorReporter.throwOnFailure(uncheckedResult);
        PlacesRepository placesRepository = PlacesRepository.INSTANCE;
        AppState appState = AppState.instance;
        // Returns the result of readRoute to the caller unchanged.
        return placesRepository.readRoute(AppState.routeFile(this.context), this.place);
    }
}
