/*
 * Callback that takes a travel mode string and sets it on NavigationController. It then saves the
 * map settings from the current style and camera state. When a trip is active, it refreshes that
 * trip's route through the stored route state holders. Context, map and all eight state holders
 * are captured at construction and only read.
 */
package app.map;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchSubmit implements Function1 {
    public final Context context;
    public final MapCameraState map;
    public final androidx.compose.runtime.MutableState mapStyleState;
    public final androidx.compose.runtime.MutableState mapCameraState;
    public final androidx.compose.runtime.MutableState routeState;
    public final androidx.compose.runtime.MutableState routeLineState;
    public final androidx.compose.runtime.MutableState routeInfoState;
    public final androidx.compose.runtime.MutableState routeStepState;
    public final androidx.compose.runtime.MutableState routeAlertState;
    public final androidx.compose.runtime.MutableState routeSheetState;

    public SearchSubmit(Context context, MapCameraState map, androidx.compose.runtime.MutableState mapStyleState, androidx.compose.runtime.MutableState mapCameraState, androidx.compose.runtime.MutableState routeState,
            androidx.compose.runtime.MutableState routeLineState, androidx.compose.runtime.MutableState routeInfoState, androidx.compose.runtime.MutableState routeStepState, androidx.compose.runtime.MutableState routeAlertState,
            androidx.compose.runtime.MutableState routeSheetState) {
        this.context = context;
        this.map = map;
        this.mapStyleState = mapStyleState;
        this.mapCameraState = mapCameraState;
        this.routeState = routeState;
        this.routeLineState = routeLineState;
        this.routeInfoState = routeInfoState;
        this.routeStepState = routeStepState;
        this.routeAlertState = routeAlertState;
        this.routeSheetState = routeSheetState;}

    @Override
    public final Object invoke(Object object) {
        // The argument must be a String; anything else fails the cast.
        String mode = (String)object;
        // The mode changes first, so saving and any route refresh both run after it.
        NavigationController.setTravelMode(mode);
        androidx.compose.runtime.MutableState styleState = this.mapStyleState;
        androidx.compose.runtime.MutableState cameraState = this.mapCameraState;
        Context context = this.context;
        MapCameraState map = this.map;
        AppUiUtils.saveMapSettings(context, map, styleState, cameraState);
        Route trip = NavigationController.getActiveTrip();
        // With no active trip, only the mode and settings change.
        if (trip != null) {
            // All six route state holders are passed along with the active trip.
            AppUiUtils.refreshRoute(map, this.routeState, this.routeLineState, this.routeInfoState,
                    this.routeStepState, this.routeAlertState, this.routeSheetState, trip);
        }
        return Unit.INSTANCE;}}
