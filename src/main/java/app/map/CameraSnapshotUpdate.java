package app.map;

import java.util.LinkedHashMap;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

/**
 * Copies the camera of the map held in $seq$delegate into $out while $initialFollow is tracking.
 */
public final class CameraSnapshotUpdate extends p2.i_2 implements w2.e_2 {
    public final /* synthetic */ double[] $out;
    public final /* synthetic */ U.X_2 $seq$delegate;
    public final /* synthetic */ U.c0_2 $follow;
    public final /* synthetic */ U.d0_2 $mapRef;
    public final /* synthetic */ MapCameraState $initialFollow;

    public CameraSnapshotUpdate(double[] dArr, U.X_2 counterFlow, MapCameraState kArr2, U.d0_2 j, U.c0_2 u, n2.d_2 continuation) {
        super(2, continuation);
        this.$out = dArr;
        this.$seq$delegate = counterFlow;
        this.$initialFollow = kArr2;
        this.$mapRef = j;
        this.$follow = u;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // The result of k is ignored; this always returns unit.
        CameraSnapshotUpdate nVar = (CameraSnapshotUpdate) i((G2.z_2) obj, (n2.d_2) obj2);
        j2.o_2 unit = j2.o_2.a;
        nVar.k(unit);
        return unit;
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 continuation) {
        return new CameraSnapshotUpdate( this.$out, this.$seq$delegate, this.$initialFollow, this.$mapRef, this.$follow , continuation);
    }

    @Override
    public final Object k(Object obj) {
        o2.a_2 coroutineState = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(obj);
        LinkedHashMap linkedHashMap = MapOverlays.ICON_COLORS;
        MapLibreMap mapLibreMap = (MapLibreMap) this.$seq$delegate.getValue();
        j2.o_2 unit = j2.o_2.a;
        if (mapLibreMap == null) {
            return unit;
        }
        CameraPosition cameraPosition = mapLibreMap.getCameraPosition();
        if (cameraPosition == null) {
            return unit;
        }
        // When not tracking, nothing is written and neither counter changes.
        if (!this.$initialFollow.isTracking()) {
            cameraPosition = null;
        }
        if (cameraPosition == null) {
            return unit;
        }
        LatLng latLng = cameraPosition.target;
        // With no target, slots 0 and 1 keep their previous values, and slot 5 is set to 0 to say
        // so.
        if (latLng != null) {
            double latitude = latLng.getLatitude();
            double[] dArr = this.$out;
            dArr[0] = latitude;
            dArr[1] = latLng.getLongitude();
        }
        // $out needs at least six slots: lat, lon, zoom, bearing, tilt, and a has-target flag (1
        // or 0).
        double[] dArr2 = this.$out;
        dArr2[2] = cameraPosition.zoom;
        dArr2[3] = cameraPosition.bearing;
        dArr2[4] = cameraPosition.tilt;
    
        if(cameraPosition.target != null){
            dArr2[5] = 1;
        } else {
            dArr2[5] = 0;
        }
        // Runs only after a complete snapshot write: $mapRef is set to -2 and $follow goes up by
        // one.
        this.$mapRef.h(-2L);
        this.$follow.h(this.$follow.g() + 1);
        return unit;
    }
}
