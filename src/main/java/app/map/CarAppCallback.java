package app.map;

import java.util.ArrayList;
import java.util.List;

/**
 * kind decides how target is cast. onRequestPermissionsResult treats it as NavigationScreen for kind 0 and as
 * SearchScreen otherwise, and onStopRecording as androidx.car.app.media.CarAudioRecord.
 * A mismatch throws ClassCastException.
 */
public final class CarAppCallback implements androidx.car.app.OnRequestPermissionsListener, androidx.car.app.model.ItemList.OnSelectedListener, androidx.car.app.media.CarAudioCallback {
    public final int kind;
    public final Object target;

    // The library's snapshot apply-observer constructor (Compose runtime); nothing here creates it.

    public CarAppCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onRequestPermissionsResult(List list, List rejected) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNull(list);
                Object obj = this.target;
                // For kind 0, invalidate() runs even when the list is empty; only setModeActive needs a
                // non-empty list.
                if (!list.isEmpty()) {
                    NavigationController.INSTANCE.setModeActive("car", true, ((NavigationScreen) obj).getCarContext());
                }
                ((NavigationScreen) obj).invalidate();
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNull(list);
                Object obj2 = this.target;
                // For other kinds an empty list does nothing.
                if (!list.isEmpty()) {
                    SearchScreen searchScreen = (SearchScreen) obj2;
                    searchScreen.speech.start2(searchScreen.getCarContext());
                    searchScreen.invalidate();
                    break;
                }
                break;
        }
    }

    /**
     * The route preview list (kind 1, target RouteListScreen): the chosen row becomes the selected
     * route, as a tap on its line on the map does, and the preview is rebuilt.
     */
    @Override
    public final void onSelected(int index) {
        NavigationController.pickRoute(index);
        NavigationController.routePicked = true;
        ((RouteListScreen) this.target).invalidate();
    }

    // The library's apply-observer unregister body (Compose runtime Snapshot.registerApplyObserver); nothing here creates it.

    @Override
    public final void onStopRecording() {
        ((androidx.car.app.media.CarAudioRecord) this.target).stopRecording();
    }
}
