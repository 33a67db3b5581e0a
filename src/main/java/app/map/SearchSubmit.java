package app.map;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchSubmit implements Function1 {
    public final Context context;
    public final MapState map;
    public final U.X_2 mapStyleState;
    public final U.X_2 mapCameraState;
    public final U.X_2 routeState;
    public final U.X_2 routeLineState;
    public final U.X_2 routeInfoState;
    public final U.X_2 routeStepState;
    public final U.X_2 routeAlertState;
    public final U.X_2 routeSheetState;

    public SearchSubmit(Context context, MapState map, U.X_2 mapStyleState, U.X_2 mapCameraState, U.X_2 routeState,
            U.X_2 routeLineState, U.X_2 routeInfoState, U.X_2 routeStepState, U.X_2 routeAlertState,
            U.X_2 routeSheetState) {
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
        String mode = (String)object;
        AppState.setMode(mode);
        U.X_2 styleState = this.mapStyleState;
        U.X_2 cameraState = this.mapCameraState;
        Context context = this.context;
        MapState map = this.map;
        AppUiUtils.applyMode(context, map, styleState, cameraState);
        Trip trip = AppState.getTrip();
        if (trip != null) {
            AppUiUtils.refreshRoute(map, this.routeState, this.routeLineState, this.routeInfoState,
                    this.routeStepState, this.routeAlertState, this.routeSheetState, trip);
        }
        return Unit.INSTANCE;}}
