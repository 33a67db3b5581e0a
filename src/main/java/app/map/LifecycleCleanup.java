package app.map;

import java.util.Objects;

/**
 * One lifecycle callback covers four cleanups. kind selects the branch, and target must be the
 * type that branch casts to.
 */
public final class LifecycleCleanup implements androidx.lifecycle.e_2 {
    public final int kind;
    public final Object target;

    public LifecycleCleanup(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(androidx.lifecycle.x_2 owner) {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                o.a_2 cur = (o.a_2) obj;
                // A null target skips listener removal, but the resets below still run.
                if (cur != null) {
                    // Removal errors are caught, so the scale reset, the hint flag and the posted
                    // task always follow.
                    try {
                        CarMapListener listener = CarMapHost.listener;
                        o.h_2 host = (o.h_2) cur;
                        host.a.removeListener(listener);
                    } catch (Throwable error) {
                        Q1.a_2.q(error);
                    }
                }
                CarMapHost.lastScale = null;
                CarMapHost.showRouteHints.setValue(Boolean.FALSE);
                CarMapHost.mainHandler.post(new DashMessageTask(1));
                return;
            }
            case 1:
                NavigationScreen navScreen = (NavigationScreen) obj;
                boolean isNavigating = false;
                try {
                    isNavigating = navScreen.isNavigating;
                    androidx.car.app.navigation.d_2 manager = navScreen.navigationManager;
                    // Navigation has to be ended first; if manager.f were still set, the check
                    // below would throw while removing the callbacks.
                    if (isNavigating) {
                        Objects.requireNonNull(manager);
                        androidx.car.app.utils.k_2.a();
                        // navigationEnded is sent only when manager.f was set, and the flag is
                        // cleared before the call.
                        if (manager.f) {
                            manager.f = false;
                            A.B_2 hostCall = new A.B_2(17);
                            manager.c.a("navigation", "navigationEnded", hostCall);
                        }
                    }
                    Objects.requireNonNull(manager);
                    androidx.car.app.utils.k_2.a();
                    if (!manager.f) {
                        manager.e = null;
                        manager.d = null;
                    } else {
                        throw new IllegalStateException("Removing callback while navigating");
                    }
                } catch (Throwable error) {
                    Q1.a_2.q(error);
                }
                return;
            case 2:
                ((SearchScreen) obj).controller.release();
                return;
            default:
                // Only this branch also unregisters this observer from the owner's lifecycle,
                // after clearing the picker's fields.
                androidx.car.app.t_2 picker = (androidx.car.app.t_2) obj;
                androidx.car.app.utils.k_2.a();
                picker.a = null;
                picker.b = null;
                picker.d = null;
                owner.getLifecycle().b(this);
                return;
        }
    }
}
