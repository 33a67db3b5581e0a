/*
 * Suspend lambda that turns off camera tracking on the shared MapCameraState. When a map is
 * attached, it then animates the camera over 700 ms to bearing 0 and tilt 0, with the zoom capped
 * at 10.
 */
package app.map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.maps.MapLibreMap;

public final class ResetCameraTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapCameraState navState;

    public ResetCameraTask(MapCameraState navState, Continuation continuation) {
        super(2, continuation);
        this.navState = navState;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each run goes through create, which builds a fresh instance holding the same state.
        return ((ResetCameraTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetCameraTask(this.navState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons entryState = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MapCameraState mState = this.navState;
        mState.setTracking(false);
        MapLibreMap lMap = mState.map;
        if (lMap != null) {
            CameraPosition current = lMap.getCameraPosition();
            // The builder starts from the current position, so the target is kept. For example,
            // zoom 14.5 becomes 10, while zoom 8 stays 8.
            CameraPosition north = new CameraPosition.Builder(current).tilt(0.0d).bearing(0.0d).zoom(Math.min(lMap.getCameraPosition().zoom, 10.0d)).build();
            lMap.animateCamera(CameraUpdateFactory.newCameraPosition(north), 700);
        }
        return Unit.INSTANCE;
    }
}
