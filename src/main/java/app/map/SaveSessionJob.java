package app.map;

import base.Unit;
import continuation.Continuation;
import coroutine.ContinuationImpl;
import errors.ErrorReporter;
import functions.Function2;
import launch.LaunchScope;
import suspend.CoroutineState;

/**
 * Saves the session without suspending. A null store makes it do nothing.
 */
public final class SaveSessionJob extends ContinuationImpl implements Function2 {
    public final Long sessionId;
    public final VehicleRenderer sessionStore;
    public Object scope;

    public SaveSessionJob(VehicleRenderer vehicleRenderer, Long l, Continuation continuation) {
        super(2, continuation);
        this.sessionStore = vehicleRenderer;
        this.sessionId = l;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SaveSessionJob job = (SaveSessionJob) create((LaunchScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body on a fresh copy and always returns Unit, discarding what invokeSuspend
        // returns.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own copy holding the store, the id and its scope.
        SaveSessionJob job = new SaveSessionJob(this.sessionStore, this.sessionId, continuation);
        job.scope = obj;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineState aState = CoroutineState.COROUTINE_SUSPENDED;
        ErrorReporter.throwOnFailure(obj);
        LaunchScope scope = (LaunchScope) this.scope;
        Long sessionId = this.sessionId;
        VehicleRenderer sessionStore = this.sessionStore;
        // A null sessionId is passed through unchanged.
        if (sessionStore != null) {
            // Failures are swallowed
            try {
                sessionStore.saveSession(sessionId, false);
            } catch (Throwable e) {
                // The failure value is discarded: nothing is rethrown or returned.
                ErrorReporter.createFailure(e);
            }
        }
        return Unit.INSTANCE;
    }
}
