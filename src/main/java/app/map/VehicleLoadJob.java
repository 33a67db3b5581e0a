package app.map;

import android.util.Log;

public final class VehicleLoadJob extends p2.i_2 implements w2.e_2 {
    public final /* synthetic */ Skin $modifier;
    public final /* synthetic */ VehicleRenderer $scope;
    public Object L$0;

    public VehicleLoadJob(VehicleRenderer vehicleRenderer, Skin skin, n2.d_2 completion) {
        super(2, completion);
        this.$scope = vehicleRenderer;
        this.$modifier = skin;
    }

    /**
     * Does nothing when no renderer is given. Otherwise it loads the requested skin and falls back
     * to VehicleCatalog.defaultSkin only if that load returns false.
     */
    @Override
    public final Object k(Object obj) {
        Object result;
        o2.a_2 coroutineState = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(obj);
        G2.z_2 launchScope = (G2.z_2) this.L$0;
        VehicleRenderer vehicleRenderer = this.$scope;
        if (vehicleRenderer != null) {
            Skin skin = this.$modifier;
            try {
                result = Boolean.valueOf(vehicleRenderer.loadSkin(skin) || vehicleRenderer.loadSkin(VehicleCatalog.defaultSkin));
            } catch (Throwable th) {
                result = Q1.a_2.q(th);
            }
            // Only a thrown error is logged, tagged with the skin id. Two false results pass
            // silently, and the job completes either way.
            Throwable error = j2.j.a(result);
            if (error != null) {
                Log.w("NaviApp", "vehicle load " + skin.skinId, error);
            }
        }
        return j2.o_2.a;
    }

    @Override // w2.e_2
    public final Object g(Object obj, Object obj2) {
        VehicleLoadJob vehicleLoadJob = (VehicleLoadJob) i((G2.z_2) obj, (n2.d_2) obj2);
        j2.o_2 unit = j2.o_2.a;
        vehicleLoadJob.k(unit);
        return unit;
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 completion) {
        VehicleLoadJob vehicleLoadJob = new VehicleLoadJob(this.$scope, this.$modifier, completion);
        vehicleLoadJob.L$0 = obj;
        return vehicleLoadJob;
    }
}
