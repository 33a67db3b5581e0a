package app.map;

import coroutines.CoroutineLaunchers;
import coroutines.LaunchScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import mapview.MapBinding;
import state.ValueState;

/**
 * Both modes do the same work: start a search refresh for the chosen category around the current
 * location.
 */
public final class LocationHandler implements Function1 {

    public final LaunchScope scope;
    public final ValueState centerState;
    public final ValueState zoomState;
    public final ValueState pinsState;
    public final MapCameraState mapOwner;
    public final ValueState selectionState;
    public final MapBinding repository;
    public final ValueState filterState;
    public final int mode;

    public LocationHandler(LaunchScope launchScope, ValueState center, ValueState zoom,
                           ValueState pins, MapCameraState camera, ValueState selection,
                           MapBinding binding, ValueState filter, int i) {
        this.mode = i;
        this.scope = launchScope;
        this.centerState = center;
        this.zoomState = zoom;
        this.pinsState = pins;
        this.mapOwner = camera;
        this.selectionState = selection;
        this.repository = binding;
        this.filterState = filter;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0 -> {
                Category category = (Category) p1;
                Intrinsics.checkNotNullParameter(category, "c");
                LaunchScope launchScope = scope;
                ValueState state = centerState;
                ValueState item = zoomState;
                ValueState value = pinsState;
                MapCameraState mapView = mapOwner;
                ValueState pathState = selectionState;
                // With no known current location nothing is launched and the call is a no-op.
                RoutePoint currentLocation = NavigationController.getLatLng();
                if (currentLocation != null) {
                    SearchRefreshTask task = new SearchRefreshTask(category,
                            currentLocation, state, item, value, mapView,
                            pathState, repository, filterState, null);
                    // Each call launches a new task in the scope; it does not cancel earlier ones.
                    CoroutineLaunchers.launch(launchScope, null, null, task, 3);
                }
                return Unit.INSTANCE;
            }
            default -> {
                // Identical to mode 0.
                Category cat = (Category) p1;
                Intrinsics.checkNotNullParameter(cat, "c");
                LaunchScope scopeRef = scope;
                ValueState cState = centerState;
                ValueState zState = zoomState;
                ValueState pState = pinsState;
                MapCameraState mOwner = mapOwner;
                ValueState sState = selectionState;
                RoutePoint currentLoc = NavigationController.getLatLng();
                if (currentLoc != null) {
                    SearchRefreshTask refreshTask = new SearchRefreshTask(cat,
                            currentLoc, cState, zState, pState, mOwner,
                            sState, repository, filterState, null);
                    CoroutineLaunchers.launch(scopeRef, null, null, refreshTask, 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
