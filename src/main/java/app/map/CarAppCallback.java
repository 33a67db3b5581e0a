package app.map;

import java.util.ArrayList;
import java.util.List;

/**
 * kind decides how target is cast. a() treats it as NavigationScreen for kind 0 and as
 * SearchScreen otherwise, unregister as x2.m_2, and onStopRecording as androidx.car.app.media.b_2.
 * A mismatch throws ClassCastException.
 */
public final class CarAppCallback implements androidx.car.app.x_2, androidx.car.app.model.t_2, androidx.car.app.media.a_2 {
    public final int kind;
    public final Object target;

    public CarAppCallback(w2.e_2 function2) {
        this.kind = 4;
        // The cast fails at construction if function2 is not an x2.m_2.
        this.target = (x2.m_2) function2;
    }

    public CarAppCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a(List list) {
        switch (this.kind) {
            case 0:
                x2.l_2.b(list);
                Object obj = this.target;
                // For kind 0, d() runs even when the list is empty; only setModeActive needs a
                // non-empty list.
                if (!list.isEmpty()) {
                    NavigationController.instance.setModeActive("car", true, ((NavigationScreen) obj).e);
                }
                ((NavigationScreen) obj).d();
                break;
            default:
                x2.l_2.b(list);
                Object obj2 = this.target;
                // For other kinds an empty list does nothing.
                if (!list.isEmpty()) {
                    SearchScreen searchScreen = (SearchScreen) obj2;
                    searchScreen.permissionHandler.onGranted(searchScreen.e);
                    searchScreen.d();
                    break;
                }
                break;
        }
    }

    // Drops the first entry equal to the stored observer from the shared observer list.
    public final void unregister() {
        x2.m_2 observer = (x2.m_2) this.target;
        // Copy-on-write under the e0.o_2.b lock: a new list replaces g and the old list object is
        // never modified.
        synchronized (e0.o_2.b) {
            Iterable subscribers = (List) e0.o_2.g;
            x2.l_2.e(subscribers, "<this>");
            ArrayList arrayList = new ArrayList(k2.n_2.N(subscribers));
            boolean removed = false;
            for (Object obj : subscribers) {
                // The flag lets later duplicates of the observer stay in the list.
                if (!removed && x2.l_2.a(obj, observer)) {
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
        androidx.car.app.media.b_2.a((androidx.car.app.media.b_2) this.target);
    }
}
