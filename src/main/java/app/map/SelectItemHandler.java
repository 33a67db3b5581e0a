package app.map;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs when a place is chosen. It clears the map busy state and the search UI, stores the place,
 * then launches CameraFocusCoroutine with it.
 */
public final class SelectItemHandler implements Function1 {
    public final int variant;
    public final l0.i_2 mapInsets;
    public final U.X_2 mapBusy;
    public final U.X_2 menuOpen;
    public final U.X_2 searchText;
    public final U.X_2 searchResults;
    public final U.X_2 searchActive;
    public final CoroutineScope scope;
    public final MapCameraState cameraState;
    public final U.X_2 selectedItem;
    public final Z0.b_2 navigator;
    public final U.X_2 followState;

    public SelectItemHandler(l0.i_2 mapInsets, U.X_2 mapBusy, U.X_2 menuOpen, U.X_2 searchText, U.X_2 searchResults, U.X_2 searchActive, CoroutineScope launchScope, MapCameraState cameraState, U.X_2 selectedItem, Z0.b_2 navigator, U.X_2 followState, int variant) {
        this.variant = variant;
        this.mapInsets = mapInsets;
        this.mapBusy = mapBusy;
        this.menuOpen = menuOpen;
        this.searchText = searchText;
        this.searchResults = searchResults;
        this.searchActive = searchActive;
        this.scope = launchScope;
        this.cameraState = cameraState;
        this.selectedItem = selectedItem;
        this.navigator = navigator;
        this.followState = followState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // This variant writes shifted value types: menuOpen gets "", searchText the empty
            // list, searchResults false and searchActive the place. Callers using variant 0 must
            // pass holders matching those types.
            case 0: {
                Place selectedItem = (Place) obj;
                Intrinsics.checkNotNullParameter(selectedItem, "it");
                l0.i_2.a(this.mapInsets);
                AppUiUtils.setVisibleState(this.mapBusy, false);
                this.menuOpen.setValue("");
                EmptyList emptyList = EmptyList.INSTANCE;
                this.searchText.setValue(emptyList);
                this.searchResults.setValue(Boolean.FALSE);
                this.searchActive.setValue(selectedItem);
                U.X_2 selectionState = this.selectedItem;
                CameraFocusCoroutine focusJob = new CameraFocusCoroutine(this.cameraState, selectedItem, selectionState, this.navigator, this.followState, null);
                // The focus job is created only after the UI state writes above, and receives the
                // selectedItem, navigator and followState holders.
                G2.D_2.t(this.scope, null, null, focusJob, 3);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 lands here. searchActive again receives the chosen place.
            default: {
                Place selectedItem = (Place) obj;
                Intrinsics.checkNotNullParameter(selectedItem, "it");
                l0.i_2.a(this.mapInsets);
                AppUiUtils.setVisibleState(this.mapBusy, false);
                AppUiUtils.setToggleState(this.menuOpen, false);
                this.searchText.setValue("");
                EmptyList emptyList = EmptyList.INSTANCE;
                this.searchResults.setValue(emptyList);
                this.searchActive.setValue(selectedItem);
                U.X_2 selectionState = this.selectedItem;
                CameraFocusCoroutine focusJob = new CameraFocusCoroutine(this.cameraState, selectedItem, selectionState, this.navigator, this.followState, null);
                G2.D_2.t(this.scope, null, null, focusJob, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
