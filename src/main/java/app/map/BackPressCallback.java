package app.map;

import androidx.car.app.ScreenManager;

public final class BackPressCallback extends c.u_2 {
    public final int id;
    public final Object target;

    public BackPressCallback(RouteListScreen owner) {
        // The callback starts enabled.
        super(true);
        this.id = 0;
        this.target = owner;
    }

    public BackPressCallback(boolean isEnabled, d1.a_2 value) {
        super(isEnabled);
        this.id = 1;
        this.target = value;
    }

    @Override
    public final void b() {
        switch (this.id) {
            case 0:
                NavigationController nav = NavigationController.instance;
                // Navigation is reset before this screen is popped.
                nav.resetNavigation();
                ScreenManager screenManager = ((RouteListScreen) target).getScreenManager();
                screenManager.pop();
                return;
            default:
                ((d1.a_2) target).h(this);
                return;
        }
    }
}
