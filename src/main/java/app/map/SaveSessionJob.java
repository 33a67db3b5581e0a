/*
 * Coroutine body that applies a session's paint through a VehicleRenderer. invoke creates a fresh
 * instance holding the scope, runs invokeSuspend and returns Unit, discarding the body's result.
 * invokeSuspend calls applyPaint(sessionId, false) only when a renderer is present.
 */
package app.map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SaveSessionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Can be null; it is handed to applyPaint as is.
     */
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
        SaveSessionJob job = (SaveSessionJob) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveSessionJob job = new SaveSessionJob(this.sessionStore, this.sessionId, continuation);
        job.scope = obj;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons aState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before applyPaint runs.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        Long sessionId = this.sessionId;
        VehicleRenderer sessionStore = this.sessionStore;
        // With no renderer the job does nothing and still returns Unit.
        if (sessionStore != null) {
            // Failures are swallowed
            try {
                sessionStore.applyPaint(sessionId, false);
            } catch (Throwable e) {
                ResultKt.createFailure(e);
            }
        }
        return Unit.INSTANCE;
    }
}
