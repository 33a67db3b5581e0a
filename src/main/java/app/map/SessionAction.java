/*
 * Runs one action for a navigation screen, chosen by the caseId fixed at construction. Case 0
 * brings the navigating flag in line with whether a route exists, reports the change to the car
 * NavigationManager and may open the route list. Cases 1 to 6 reset navigation, refresh, request
 * location permission, switch to the faster route or open settings, and any other id toggles mute.
 * Cases 1, 2, 4, 5 and the mute toggle end with invalidate() so the screen rebuilds.
 */
package app.map;

import java.util.Collection;

public final class SessionAction implements kotlin.jvm.functions.Function0 {
    public final int caseId;
    public final NavigationScreen session;

    public SessionAction(NavigationScreen navigationSession, int caseId) {
        this.caseId = caseId;
        this.session = navigationSession;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit;
        switch (this.caseId) {
            case 0:
                RouteResult route = NavigationController.getRoute();
                NavigationScreen navigationSession = this.session;
                // Acts only when the flag disagrees with whether a route exists, so repeated calls
                // with no change send nothing to the manager. Example: a new route with
                // isNavigating false flips the flag to true, turns on map tracking and calls
                // navigationStarted.
                if ((route != null) != navigationSession.isNavigating) {
                    navigationSession.isNavigating = !navigationSession.isNavigating;
                    if (navigationSession.isNavigating) {
                        CarMapHost.mapRenderer.setTracking(true);
                    }
                    // A failure from the manager is caught and dropped, and the flag stays
                    // flipped.
                    try {
                        boolean isNavigating = navigationSession.isNavigating;
                        androidx.car.app.navigation.NavigationManager navigationManager = navigationSession.navigationManager;
                        if (isNavigating) {
                            navigationManager.navigationStarted();
                        } else {
                            // navigationEnded is sent once per started session; the manager clears
                            // its navigating flag before the call.
                            navigationManager.navigationEnded();
                        }
                    } catch (Throwable th) {
                        kotlin.ResultKt.createFailure(th);
                    }
                }
                // With no route but either listed routes or voice on, StartScreen is pushed only
                // when the top screen is this session.
                if (NavigationController.getRoute() == null && (!((Collection) NavigationController.getRouteList()).isEmpty() || NavigationController.isLoadingRoute())) {
                    NavigationScreen navigationSession2 = this.session;
                    // After the push the list screen is on top, so later calls push no second one
                    // while it stays there.
                    if (navigationSession2.getScreenManager().getTop() == navigationSession2) {
                        androidx.car.app.ScreenManager screenManager = this.session.getScreenManager();
                        androidx.car.app.CarContext carContext = this.session.getCarContext();
                        RouteListScreen startScreen = new RouteListScreen(carContext);
                        BackPressCallback backCallback = new BackPressCallback(startScreen);
                        // The back callback and the poller are both bound to startScreen's
                        // lifecycle, and the poller is launched before the screen is pushed.
                        carContext.getOnBackPressedDispatcher().addCallback(startScreen, backCallback);
                        RefreshTask startAction = new RefreshTask(startScreen, 0);
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(startScreen), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                (kotlin.jvm.functions.Function2) (s, c) -> new CarStatePoller(startScreen, startAction).run((kotlinx.coroutines.CoroutineScope) s, (kotlin.coroutines.Continuation) c));
                        screenManager.push(startScreen);
                    }
                }
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 1:
                // Cases 1 and 4 do the same work: clear the navigation state, then rebuild the
                // screen.
                NavigationController.resetNavigation();
                this.session.invalidate();
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 2:
                this.session.invalidate();
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 3:
                // Fine and coarse location are requested together, and CarAppCallback receives the
                // result along with this session.
                this.session.getCarContext().requestPermissions(kotlin.collections.CollectionsKt.listOf(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}),
                        new CarAppCallback(0, this.session));
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 4:
                NavigationController.resetNavigation();
                this.session.invalidate();
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 5:
                NavigationController.switchToFasterRoute();
                this.session.invalidate();
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 6:
                androidx.car.app.ScreenManager screenManager2 = this.session.getScreenManager();
                androidx.car.app.CarContext settingsContext = this.session.getCarContext();
                // Settings are pushed on top without invalidating this screen.
                screenManager2.push(new SettingsPageScreen(settingsContext, 0));
                unit = kotlin.Unit.INSTANCE;
                return unit;
            default:
                // The muted flag is flipped (setMuted(!isMuted())) and saved before invalidate().
                NavigationController.setMuted(!NavigationController.isMuted());
                NavigationController.saveSettings();
                this.session.invalidate();
                unit = kotlin.Unit.INSTANCE;
                return unit;
        }
    }
}
