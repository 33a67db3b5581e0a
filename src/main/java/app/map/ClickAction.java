/*
 * Handles a car-app menu click by pushing a new screen onto the ScreenManager of the
 * NavigationScreen it was built with, choosing the screen from the fixed actionIndex. Index 0
 * pushes a SettingsPageScreen with argument 3, 1 pushes a SearchScreen with false, 2 pushes a
 * FavoritesScreen, and any other value pushes a SettingsPageScreen with argument 1.
 */
package app.map;

import androidx.car.app.CarContext;
import androidx.car.app.ScreenManager;
import androidx.car.app.model.OnClickListener;
import kotlin.jvm.internal.Intrinsics;

// Menu button handler; actionIndex selects which screen is pushed.
public final class ClickAction implements OnClickListener {
    /**
     * Set once in the constructor with no range check, so any value outside 0 to 2, negatives
     * included, takes the default branch.
     */
    public final int actionIndex;
    public final NavigationScreen screen;

    public ClickAction(NavigationScreen sc, int actionIndexParam) {
        this.actionIndex = actionIndexParam;
        this.screen = sc;
    }

    @Override
    public final void onClick() {
        switch (this.actionIndex) {
            case 0: {
                NavigationScreen screen = this.screen;
                ScreenManager screenManager = screen.getScreenManager();
                CarContext carContext = screen.getCarContext();
                // A null CarContext fails here with an exception, before anything is pushed; the
                // same check guards every branch.
                Intrinsics.checkNotNullExpressionValue(carContext, "getCarContext(...)");
                screenManager.push(new SettingsPageScreen(carContext, 3));
                return;
            }
            case 1: {
                NavigationScreen screen = this.screen;
                ScreenManager screenManager = screen.getScreenManager();
                CarContext carContext = screen.getCarContext();
                Intrinsics.checkNotNullExpressionValue(carContext, "getCarContext(...)");
                screenManager.push(new SearchScreen(carContext, false));
                return;
            }
            case 2: {
                NavigationScreen screen = this.screen;
                ScreenManager screenManager = screen.getScreenManager();
                CarContext carContext = screen.getCarContext();
                Intrinsics.checkNotNullExpressionValue(carContext, "getCarContext(...)");
                screenManager.push(new FavoritesScreen(carContext));
                return;
            }
            // Reached for, e.g., actionIndex 7 or -1.
            default: {
                NavigationScreen screen = this.screen;
                ScreenManager screenManager = screen.getScreenManager();
                CarContext carContext = screen.getCarContext();
                Intrinsics.checkNotNullExpressionValue(carContext, "getCarContext(...)");
                screenManager.push(new SettingsPageScreen(carContext, 1));
                return;
            }
        }
    }
}
