/*
 * Starts map setup. The coroutine body builds a MapSetupCallback from the stored context,
 * location, camera options, zoom, states and handlers, and hands it to MapView.getMapAsync. The
 * body does not wait for the map: it returns Unit at once, and the callback runs later when
 * MapLibre delivers the map. invoke creates a fresh copy through create and runs it immediately.
 */
package app.map;

import android.content.Context;
import android.location.Location;

import org.maplibre.android.maps.MapView;

public final class MapLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MapView mapView;
    public final Context context;
    public final Location location;
    public final MapCameraState options;
    /**
     * Boxed, so it may be null, and passed unchanged to MapSetupCallback.
     */
    public final Float zoomLevel;
    public final androidx.compose.runtime.MutableState mapState;
    public final kotlin.jvm.functions.Function2 callback;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function0 onTap;
    public final androidx.compose.runtime.MutableState selected;

    public MapLoadCoroutine(MapView mapView, Context context, Location location, MapCameraState options, Float zoomLevel, androidx.compose.runtime.MutableState mapState, kotlin.jvm.functions.Function2 callback, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onDismiss, kotlin.jvm.functions.Function0 onTap, androidx.compose.runtime.MutableState selected, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.mapView = mapView;
        this.context = context;
        this.location = location;
        this.options = options;
        this.zoomLevel = zoomLevel;
        this.mapState = mapState;
        this.callback = callback;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onTap = onTap;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        MapLoadCoroutine task = (MapLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
        // Copies every captured field, so each run works from the same inputs.
        return new MapLoadCoroutine(this.mapView, this.context, this.location, this.options, this.zoomLevel, this.mapState, this.callback, this.onSelect, this.onDismiss, this.onTap, this.selected, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resumption before the map view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        MapSetupCallback mapSetupCallback = new MapSetupCallback(this.context, this.location, this.options, this.zoomLevel, this.mapState, this.callback, this.onSelect, this.onDismiss, this.onTap, this.selected);
        // getMapAsync returns at once, and all map configuration happens inside the callback.
        this.mapView.getMapAsync(mapSetupCallback);
        return kotlin.Unit.INSTANCE;
    }
}
