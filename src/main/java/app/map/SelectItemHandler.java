/*
 * Click handler that takes a chosen Place, clears focus and resets several pieces of search and
 * menu state, then launches cameraFocusCoroutine in the given scope. The two variants share the
 * same steps and differ only in the values written to menuOpen, searchText and searchResults.
 * invoke returns as soon as the coroutine is scheduled.
 */
package app.map;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SelectItemHandler implements Function1 {
    /**
     * 0 selects the first branch; any other value takes the default branch.
     */
    public final int variant;
    /**
     * Despite the names, mapInsets holds a FocusManager and navigator holds a Density; both are
     * passed along as given.
     */
    public final androidx.compose.ui.focus.FocusManager mapInsets;
    public final androidx.compose.runtime.MutableState mapBusy;
    public final androidx.compose.runtime.MutableState menuOpen;
    public final androidx.compose.runtime.MutableState searchText;
    public final androidx.compose.runtime.MutableState searchResults;
    public final androidx.compose.runtime.MutableState searchActive;
    public final CoroutineScope scope;
    public final MapCameraState cameraState;
    public final androidx.compose.runtime.MutableState selectedItem;
    public final androidx.compose.ui.unit.Density navigator;
    public final androidx.compose.runtime.MutableState followState;

    public SelectItemHandler(androidx.compose.ui.focus.FocusManager mapInsets, androidx.compose.runtime.MutableState mapBusy, androidx.compose.runtime.MutableState menuOpen, androidx.compose.runtime.MutableState searchText, androidx.compose.runtime.MutableState searchResults, androidx.compose.runtime.MutableState searchActive, CoroutineScope launchScope, MapCameraState cameraState, androidx.compose.runtime.MutableState selectedItem, androidx.compose.ui.unit.Density navigator, androidx.compose.runtime.MutableState followState, int variant) {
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
            case 0: {
                Place selectedItem = (Place) obj;
                // A null Place throws here, before any state is touched.
                Intrinsics.checkNotNullParameter(selectedItem, "it");
                // clearFocus(false) is the non-forced clear.
                this.mapInsets.clearFocus(false);
                AppUiUtils.setVisibleState(this.mapBusy, false);
                // This branch stores "" in menuOpen, an empty list in searchText and false in
                // searchResults, and the chosen Place in searchActive.
                this.menuOpen.setValue("");
                EmptyList emptyList = EmptyList.INSTANCE;
                this.searchText.setValue(emptyList);
                this.searchResults.setValue(Boolean.FALSE);
                this.searchActive.setValue(selectedItem);
                // The state writes happen before the launch, so the coroutine starts after the UI
                // state has already been reset.
                androidx.compose.runtime.MutableState selectionState = this.selectedItem;
                kotlin.jvm.functions.Function2 focusJob = (s, c) -> CameraFocusCoroutineKt.cameraFocusCoroutine(this.cameraState, selectedItem, selectionState, this.navigator, this.followState, (kotlin.coroutines.Continuation) c);
                // DEFAULT start with an empty context schedules the job right away in the scope's
                // own context; the Job is not kept, so nothing here can cancel it.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, focusJob);
                return Unit.INSTANCE;
            }
            default: {
                Place selectedItem = (Place) obj;
                Intrinsics.checkNotNullParameter(selectedItem, "it");
                this.mapInsets.clearFocus(false);
                AppUiUtils.setVisibleState(this.mapBusy, false);
                // Here menuOpen is hidden through setVisibleState, searchText gets "" and
                // searchResults an empty list, and the Place again goes to searchActive.
                AppUiUtils.setVisibleState(this.menuOpen, false);
                this.searchText.setValue("");
                EmptyList emptyList = EmptyList.INSTANCE;
                this.searchResults.setValue(emptyList);
                this.searchActive.setValue(selectedItem);
                androidx.compose.runtime.MutableState selectionState = this.selectedItem;
                kotlin.jvm.functions.Function2 focusJob = (s, c) -> CameraFocusCoroutineKt.cameraFocusCoroutine(this.cameraState, selectedItem, selectionState, this.navigator, this.followState, (kotlin.coroutines.Continuation) c);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, focusJob);
                return Unit.INSTANCE;
            }
        }
    }
}
