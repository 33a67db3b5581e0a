/*
 * Coroutine body that loads a vehicle skin into a VehicleRenderer, falls back to
 * VehicleCatalog.defaultSkin, and logs a warning tagged NaviApp with the skin id. A null renderer
 * makes it do nothing. invoke runs a fresh copy made through create and returns Unit.
 */
package app.map;

import android.util.Log;

public final class VehicleLoadJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Despite its name, this field holds the Skin to load; $scope holds the renderer.
     */
    public final /* synthetic */ Skin $modifier;
    public final /* synthetic */ VehicleRenderer $scope;
    public Object L$0;

    public VehicleLoadJob(VehicleRenderer vehicleRenderer, Skin skin, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$scope = vehicleRenderer;
        this.$modifier = skin;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope launchScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        VehicleRenderer vehicleRenderer = this.$scope;
        if (vehicleRenderer != null) {
            Skin skin = this.$modifier;
            try {
                // The default skin is tried only when the first loadSkin returns false. If the
                // first call throws, the error is captured and no fallback is tried.
                result = Boolean.valueOf(vehicleRenderer.loadSkin(skin) || vehicleRenderer.loadSkin(VehicleCatalog.defaultSkin));
            } catch (Throwable th) {
                result = kotlin.ResultKt.createFailure(th);
            }
            Throwable error = j2.j.a(result);
            if (error != null) {
                // The log names the requested skin, even when the default skin was the one being
                // loaded.
                Log.w("NaviApp", "vehicle load " + skin.skinId, error);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        VehicleLoadJob vehicleLoadJob = (VehicleLoadJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        vehicleLoadJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        VehicleLoadJob vehicleLoadJob = new VehicleLoadJob(this.$scope, this.$modifier, completion);
        // L$0 carries the CoroutineScope into the copy.
        vehicleLoadJob.L$0 = obj;
        return vehicleLoadJob;
    }
}
