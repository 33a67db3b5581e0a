/*
 * Turns a chosen point-of-interest category into a background search. It reads the current
 * location from NavigationController and, when one is known, launches a coroutine that runs
 * searchRefreshTask. The task gets that category, the location, and the state objects this handler
 * was built with. Both mode branches do the same work, so the mode value does not change the
 * outcome. invoke returns Unit at once, and the search runs later in the given scope and reports
 * its results through the shared states.
 */
package app.map;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.Density;
import androidx.compose.runtime.MutableState;

public final class LocationHandler implements Function1 {

    public final CoroutineScope scope;
    public final MutableState centerState;
    public final MutableState zoomState;
    public final MutableState pinsState;
    /**
     * Passed through unchanged to the search task, as the sixth argument.
     */
    public final MapCameraState mapOwner;
    public final MutableState selectionState;
    /**
     * Passed to searchRefreshTask between the selection state and the filter state.
     */
    public final Density repository;
    public final MutableState filterState;
    /**
     * Branch selector. Both branches behave the same, so any value gives the same result.
     */
    public final int mode;

    public LocationHandler(CoroutineScope launchScope, MutableState center, MutableState zoom,
                           MutableState pins, MapCameraState camera, MutableState selection,
                           Density binding, MutableState filter, int i) {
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
                PoiCategory category = (PoiCategory) p1;
                Intrinsics.checkNotNullParameter(category, "c");
                CoroutineScope launchScope = scope;
                MutableState state = centerState;
                MutableState item = zoomState;
                MutableState value = pinsState;
                MapCameraState mapView = mapOwner;
                MutableState pathState = selectionState;
                // While getLatLng returns null the pick is ignored: no coroutine starts and no
                // state changes.
                RoutePoint currentLocation = NavigationController.getLatLng();
                if (currentLocation != null) {
                    // The lambda captures the location read at this moment, so the search uses the
                    // position from the time of the pick even if the location changes before the
                    // coroutine runs. The scope argument s is ignored.
                    kotlin.jvm.functions.Function2 task = (s, c) -> SearchRefreshTaskKt.searchRefreshTask(category,
                            currentLocation, state, item, value, mapView,
                            pathState, repository, filterState, (kotlin.coroutines.Continuation) c);
                    // With DEFAULT start the coroutine is scheduled right away in the scope. The
                    // returned Job is discarded, so the search can only be cancelled through the
                    // scope itself.
                    BuildersKt.launch(launchScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
                }
                return Unit.INSTANCE;
            }
            default -> {
                PoiCategory cat = (PoiCategory) p1;
                Intrinsics.checkNotNullParameter(cat, "c");
                CoroutineScope scopeRef = scope;
                MutableState cState = centerState;
                MutableState zState = zoomState;
                MutableState pState = pinsState;
                MapCameraState mOwner = mapOwner;
                MutableState sState = selectionState;
                RoutePoint currentLoc = NavigationController.getLatLng();
                if (currentLoc != null) {
                    kotlin.jvm.functions.Function2 refreshTask = (s, c) -> SearchRefreshTaskKt.searchRefreshTask(cat,
                            currentLoc, cState, zState, pState, mOwner,
                            sState, repository, filterState, (kotlin.coroutines.Continuation) c);
                    BuildersKt.launch(scopeRef, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, refreshTask);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
