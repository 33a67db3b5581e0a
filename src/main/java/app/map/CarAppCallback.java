package app.map;

import java.util.ArrayList;
import java.util.List;

/**
 * kind decides how target is cast. onRequestPermissionsResult treats it as NavigationScreen for kind 0 and as
 * SearchScreen otherwise, unregister as Lambda, and onStopRecording as androidx.car.app.media.CarAudioRecord.
 * A mismatch throws ClassCastException.
 */
public final class CarAppCallback implements androidx.car.app.OnRequestPermissionsListener, androidx.car.app.model.ItemList.OnSelectedListener, androidx.car.app.media.CarAudioCallback {
    public final int kind;
    public final Object target;

    public CarAppCallback(kotlin.jvm.functions.Function2 function2) {
        this.kind = 4;
        // The cast fails at construction if function2 is not a Lambda.
        this.target = (kotlin.jvm.internal.Lambda) function2;
    }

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
                    NavigationController.instance.setModeActive("car", true, ((NavigationScreen) obj).getCarContext());
                }
                ((NavigationScreen) obj).invalidate();
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNull(list);
                Object obj2 = this.target;
                // For other kinds an empty list does nothing.
                if (!list.isEmpty()) {
                    SearchScreen searchScreen = (SearchScreen) obj2;
                    searchScreen.permissionHandler.onGranted(searchScreen.getCarContext());
                    searchScreen.invalidate();
                    break;
                }
                break;
        }
    }

    // Drops the first entry equal to the stored observer from the shared observer list.
    public final void unregister() {
        kotlin.jvm.internal.Lambda observer = (kotlin.jvm.internal.Lambda) this.target;
        // Copy-on-write under the e0.o_2.b lock: a new list replaces g and the old list object is
        // never modified.
        synchronized (e0.o_2.b) {
            Iterable subscribers = (List) e0.o_2.g;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribers, "<this>");
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(subscribers, 10));
            boolean removed = false;
            for (Object obj : subscribers) {
                // The flag lets later duplicates of the observer stay in the list.
                if (!removed && kotlin.jvm.internal.Intrinsics.areEqual(obj, observer)) {
                    removed = true;
                } else {
                    arrayList.add(obj);
                }
            }
            e0.o_2.g = arrayList;
        }
    }

    @Override
    public final void onStopRecording() {
        ((androidx.car.app.media.CarAudioRecord) this.target).stopRecording();
    }
}
