/*
 * Handles a back press on a RouteListScreen by resetting NavigationController's navigation and
 * then popping that screen from its car ScreenManager.
 */
package app.map;

import androidx.car.app.ScreenManager;

public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {
    public final int id;
    public final Object target;

    public BackPressCallback(RouteListScreen owner) {
        // Passing true registers the callback enabled; the only constructor fixes id at 0.
        super(true);
        this.id = 0;
        this.target = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.id) {
            case 0:
                NavigationController nav = NavigationController.INSTANCE;
                nav.resetNavigation();
                ScreenManager screenManager = ((RouteListScreen) target).getScreenManager();
                screenManager.pop();
                return;
            default:
                return;
        }
    }
}
