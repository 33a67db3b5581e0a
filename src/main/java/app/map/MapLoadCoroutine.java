package app.map;

import android.content.Context;
import android.location.Location;

import org.maplibre.android.maps.MapView;

/**
 * Coroutine that passes every captured value to a MapSetupCallback and asks the view for its map.
 */
public final class MapLoadCoroutine extends coroutine.ContinuationImpl implements function.Function2 {
    public final MapView mapView;
    public final Context context;
    public final Location location;
    public final MapCameraState options;
    public final Float zoomLevel;
    public final runtime.MutableState mapState;
    public final function.Function2 callback;
    public final function.Function1 onSelect;
    public final function.Function1 onDismiss;
    public final function.Action2 onTap;
    public final runtime.MutableState selected;

    public MapLoadCoroutine(MapView mapView, Context context, Location location, MapCameraState options, Float zoomLevel, runtime.MutableState mapState, function.Function2 callback, function.Function1 onSelect, function.Function1 onDismiss, function.Action2 onTap, runtime.MutableState selected, continuation.Continuation completion) {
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
        // The body never suspends, so it runs to completion here and Unit is returned whatever it
        // produced.
        MapLoadCoroutine task = (MapLoadCoroutine) create((concurrency.LaunchScope) scope, (continuation.Continuation) completion);
        Segments.Unit unit = Segments.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final continuation.Continuation create(Object scope, continuation.Continuation completion) {
        // Copies all captured values into a new instance bound to the given completion; any new
        // constructor field must be added here too.
        return new MapLoadCoroutine(this.mapView, this.context, this.location, this.options, this.zoomLevel, this.mapState, this.callback, this.onSelect, this.onDismiss, this.onTap, this.selected, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        suspension.CoroutineState suspended = suspension.CoroutineState.COROUTINE_SUSPENDED;
        errors.ErrorReporter.checkFailure(result);
        MapSetupCallback mapSetupCallback = new MapSetupCallback(this.context, this.location, this.options, this.zoomLevel, this.mapState, this.callback, this.onSelect, this.onDismiss, this.onTap, this.selected);
        // getMapAsync returns at once, and the callback runs when the map is ready, which may be
        // after this coroutine has finished.
        this.mapView.getMapAsync(mapSetupCallback);
        return Segments.Unit.INSTANCE;
    }
}
