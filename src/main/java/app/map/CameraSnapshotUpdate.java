/*
 * Coroutine body that copies the current MapLibre camera into a shared six-slot double array and
 * then signals the change through two Compose state holders. It reads the map from $seq$delegate.
 * It stops without writing when there is no map, no camera position, or the camera state is not
 * tracking. Otherwise it fills latitude and longitude (only with a target), zoom, bearing, tilt
 * and a target-present flag. It then sets $mapRef and bumps the $follow counter. invoke makes a
 * fresh copy through create and runs it once.
 */
package app.map;

import java.util.LinkedHashMap;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

public final class CameraSnapshotUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ double[] $out;
    public final /* synthetic */ androidx.compose.runtime.MutableState $seq$delegate;
    public final /* synthetic */ androidx.compose.runtime.MutableIntState $follow;
    public final /* synthetic */ androidx.compose.runtime.MutableLongState $mapRef;
    public final /* synthetic */ MapCameraState $initialFollow;

    /**
     * The third argument is stored as $initialFollow, the fourth as $mapRef and the fifth as
     * $follow, not in field declaration order.
     */
    public CameraSnapshotUpdate(double[] dArr, androidx.compose.runtime.MutableState counterFlow, MapCameraState kArr2, androidx.compose.runtime.MutableLongState j, androidx.compose.runtime.MutableIntState u, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$out = dArr;
        this.$seq$delegate = counterFlow;
        this.$initialFollow = kArr2;
        this.$mapRef = j;
        this.$follow = u;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance bound to the given continuation and runs its body at
        // once, returning Unit whatever the body returns.
        CameraSnapshotUpdate nVar = (CameraSnapshotUpdate) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        nVar.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CameraSnapshotUpdate( this.$out, this.$seq$delegate, this.$initialFollow, this.$mapRef, this.$follow , continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        LinkedHashMap linkedHashMap = MapOverlays.ICON_COLORS;
        MapLibreMap mapLibreMap = (MapLibreMap) this.$seq$delegate.getValue();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (mapLibreMap == null) {
            return unit;
        }
        CameraPosition cameraPosition = mapLibreMap.getCameraPosition();
        if (cameraPosition == null) {
            return unit;
        }
        // A non-tracking camera state discards the position, so snapshots are taken only while
        // tracking.
        if (!this.$initialFollow.isTracking()) {
            cameraPosition = null;
        }
        if (cameraPosition == null) {
            return unit;
        }
        LatLng latLng = cameraPosition.target;
        // With a null target, slots 0 and 1 keep whatever the previous snapshot wrote.
        if (latLng != null) {
            double latitude = latLng.getLatitude();
            double[] dArr = this.$out;
            dArr[0] = latitude;
            dArr[1] = latLng.getLongitude();
        }
        double[] dArr2 = this.$out;
        dArr2[2] = cameraPosition.zoom;
        dArr2[3] = cameraPosition.bearing;
        dArr2[4] = cameraPosition.tilt;
    
        // Slot 5 tells readers whether slots 0 and 1 were refreshed in this pass: 1 with a target,
        // 0 without.
        if(cameraPosition.target != null){
            dArr2[5] = 1;
        } else {
            dArr2[5] = 0;
        }
        // Both state writes come after $out is fully written, so anything reacting to them reads a
        // complete snapshot.
        this.$mapRef.setLongValue(-2L);
        // The counter rises on every snapshot, for example from 4 to 5, so observers see an update
        // even when the camera did not move.
        this.$follow.setIntValue(this.$follow.getIntValue() + 1);
        return unit;
    }
}
