/*
 * Runs one of three actions on a RouteListScreen, chosen by id. Id 0 syncs the screen with
 * NavigationController: a new route list is stored and the car map is fitted to it, and the screen
 * is popped once it is no longer needed. Id 1 only invalidates the screen, and other ids push a
 * SettingsPageScreen.
 */
package app.map;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.ScreenManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RefreshTask implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final RouteListScreen navigator;

    public RefreshTask(RouteListScreen navigator, int id) {
        this.id = id;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        RouteListScreen receiver = navigator;
        switch (id) {
            case 0:
                NavigationController nav = NavigationController.INSTANCE;
                // The identity check means fitting runs once per new list object handed out by the
                // controller, not on every refresh.
                if (!((Collection) nav.getRouteList()).isEmpty() && receiver.entries != nav.getRouteList()) {
                    receiver.entries = nav.getRouteList();
                    CarMapHost navigator = CarMapHost.INSTANCE;
                    Iterable routeList = nav.getRouteList();
                    ArrayList points = new ArrayList<>();
                    for (RouteResult route : (Iterable<RouteResult>) routeList) {
                        kotlin.collections.CollectionsKt.addAll(points, route.points);
                    }
                    NavigationController nav3 = NavigationController.INSTANCE;
                    // The current position is added so the fitted view covers both the user and
                    // every route point.
                    List fitPoints = kotlin.collections.CollectionsKt.plus(points, kotlin.collections.CollectionsKt.listOf(nav3.getLatLng()));
                    CarMapHost.fitRouteToScreen(fitPoints);
                }
                NavigationController nav2 = NavigationController.INSTANCE;
                // Leave this screen once a route is active or there is nothing left to pick from
                if (nav2.getRoute() != null || nav2.getRouteList().isEmpty() && !nav2.isLoadingRoute()) {
                    ScreenManager screenManager = receiver.getScreenManager();
                    Screen topScreen = screenManager.getTop();
                    // Popping only when this screen is on top leaves any screen pushed above it in
                    // place.
                    if (topScreen == receiver) {
                        ScreenManager screenManager2 = receiver.getScreenManager();
                        screenManager2.pop();
                    }
                }
                return unit;
            case 1:
                receiver.invalidate();
                return unit;
            default:
                ScreenManager screenManager3 = receiver.getScreenManager();
                CarContext carContext = receiver.getCarContext();
                SettingsPageScreen it = new SettingsPageScreen(carContext, 2);
                screenManager3.push(it);
                return unit;
        }
    }
}
