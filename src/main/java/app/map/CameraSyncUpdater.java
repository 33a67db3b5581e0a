/*
 * Coroutine block that runs RoadOutliner.buildFromVector on captured lists, a type string, the
 * camera zoom, a geometry string and a colour map. It returns that call's result, or an empty list
 * if the call throws. invoke goes through create, so every run uses a fresh instance that shares
 * the captured references and stores the scope argument.
 */
package app.map;

import java.util.LinkedHashMap;
import java.util.List;

import org.maplibre.android.camera.CameraPosition;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CameraSyncUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final List primary;
    public final List geoms;
    public final String type;
    public final CameraPosition position;
    public final String geometries;
    public final LinkedHashMap colors;

    public CameraSyncUpdater(List primary, List geoms, String type, CameraPosition position, String geometries, LinkedHashMap colors, Continuation continuation) {
        super(2, continuation);
        this.primary = primary;
        this.geoms = geoms;
        this.type = type;
        this.position = position;
        this.geometries = geometries;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CameraSyncUpdater) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        CameraSyncUpdater localObject = new CameraSyncUpdater(this.primary, this.geoms, this.type, this.position, this.geometries, this.colors, continuation);
        localObject.scope = p1;
        return (Continuation) localObject;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the block was resumed with a failure. The body has no suspension points, so
        // this check applies only to the first resume.
        ResultKt.throwOnFailure(result);
        Object poly;
        try {
            // Only position.zoom is read from the camera. A null position throws inside the try
            // and so ends in the empty list.
            poly = RoadOutliner.buildFromVector(this.primary, this.geoms, this.type, this.position.zoom, this.geometries, this.colors);
        } catch (Throwable t) {
            poly = ResultKt.createFailure(t);
        }

        // Every Throwable, errors included, becomes a Result failure and then EmptyList. A caller
        // cannot tell a failed build from one that produced nothing.
        return poly instanceof Result.Failure ? EmptyList.INSTANCE : poly;
    }
}
