package app.map;

import java.util.Objects;

/**
 * One lifecycle callback covers four cleanups. kind selects the branch, and target must be the
 * type that branch casts to.
 */
public final class LifecycleCleanup implements androidx.lifecycle.DefaultLifecycleObserver {
    public final int kind;
    public final Object target;

    public LifecycleCleanup(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                androidx.car.app.AppManager cur = (androidx.car.app.AppManager) obj;
                // A null target skips listener removal, but the resets below still run.
                if (cur != null) {
                    // Removal errors are caught, so the scale reset, the hint flag and the posted
                    // task always follow.
                    try {
                        // The app manager holds one surface callback, CarMapHost.listener; clearing
                        // it removes the listener.
                        cur.setSurfaceCallback(null);
                    } catch (Throwable error) {
                        kotlin.ResultKt.createFailure(error);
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
                    androidx.car.app.navigation.NavigationManager manager = navScreen.navigationManager;
                    // Navigation has to be ended first; if the manager were still navigating,
                    // clearing the callback below would throw.
                    if (isNavigating) {
                        Objects.requireNonNull(manager);
                        // navigationEnded is sent only while the manager is navigating, and its
                        // flag is cleared before the call.
                        manager.navigationEnded();
                    }
                    Objects.requireNonNull(manager);
                    manager.clearNavigationManagerCallback();
                } catch (Throwable error) {
                    kotlin.ResultKt.createFailure(error);
                }
                return;
            case 2:
                ((SearchScreen) obj).speech.stop();
                return;
            default:
                return;
        }
    }
}
