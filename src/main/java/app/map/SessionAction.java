package app.map;

import java.util.Collection;

/**
 * A single action class where caseId picks the behavior. Cases 1 and 4 do the same thing.
 */
public final class SessionAction implements w2.a_2 {
    public final int caseId;
    public final NavigationSession session;

    public SessionAction(NavigationSession navigationSession, int caseId) {
        this.caseId = caseId;
        this.session = navigationSession;
    }

    @Override
    public final Object a() {
        j2.o_2 unit;
        switch (this.caseId) {
            case 0:
                AppState appState = AppState.instance;
                Route route = AppState.getRoute();
                NavigationSession navigationSession = this.session;
                // The flag changes only when it disagrees with whether a route exists, so repeated
                // calls do nothing.
                if ((route != null) != navigationSession.isNavigating) {
                    navigationSession.isNavigating = !navigationSession.isNavigating;
                    if (navigationSession.isNavigating) {
                        // The map state is set on start only; this case never clears it.
                        MapHost.state.setNavigating(true);
                    }
                    try {
                        boolean isNavigating = navigationSession.isNavigating;
                        androidx.car.app.navigation.d_2 navigationManager = navigationSession.navigationManager;
                        if (isNavigating) {
                            navigationManager.a();
                        } else {
                            androidx.car.app.utils.k_2.a();
                            // navigationEnded is sent once per started session, and f is cleared
                            // before the call.
                            if (navigationManager.f) {
                                navigationManager.f = false;
                                A.B_2 endedCall = new A.B_2(17);
                                navigationManager.c.a("navigation", "navigationEnded", endedCall);
                            }
                        }
                    } catch (Throwable th) {
                        // Failures from the navigation manager are dropped so the start screen
                        // check below still runs.
                        Q1.a_2.q(th);
                    }
                }
                AppState appState2 = AppState.instance;
                // With no route but either listed routes or voice on, StartScreen is pushed only
                // when c().a() is this session.
                if (AppState.getRoute() == null && (!((Collection) AppState.getRouteList()).isEmpty() || AppState.isVoiceEnabled())) {
                    NavigationSession navigationSession2 = this.session;
                    if (navigationSession2.c().a() == navigationSession2) {
                        androidx.car.app.A_2 screenManager = this.session.c();
                        androidx.car.app.o_2 carContext = this.session.e;
                        StartScreen startScreen = new StartScreen(carContext);
                        StartScreenBackCallback backCallback = new StartScreenBackCallback(startScreen);
                        // The back callback is registered before the screen is pushed.
                        carContext.a.a(startScreen, backCallback);
                        StartScreenAction startAction = new StartScreenAction(startScreen, 0);
                        G2.D_2.t(androidx.lifecycle.P.g(startScreen), null, null,
                                new StartScreenLoader(startScreen, startAction, null), 3);
                        screenManager.e(startScreen);
                    }
                }
                unit = j2.o_2.a;
                return unit;
            case 1:
                AppState.instance.reset();
                this.session.d();
                unit = j2.o_2.a;
                return unit;
            case 2:
                this.session.d();
                unit = j2.o_2.a;
                return unit;
            case 3:
                this.session.e.d(k2.m_2.H(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}),
                        new CarAppCallback(0, this.session));
                unit = j2.o_2.a;
                return unit;
            case 4:
                AppState.instance.reset();
                this.session.d();
                unit = j2.o_2.a;
                return unit;
            case 5:
                AppState appState5 = AppState.instance;
                AppState.switchToFasterRoute();
                this.session.d();
                unit = j2.o_2.a;
                return unit;
            case 6:
                androidx.car.app.A_2 screenManager2 = this.session.c();
                androidx.car.app.o_2 settingsContext = this.session.e;
                screenManager2.e(new SettingsPageScreen(settingsContext, 0));
                unit = j2.o_2.a;
                return unit;
            default:
                AppState appState6 = AppState.instance;
                // Speaking is set to the opposite of the current TTS setting and saved before d().
                AppState.setSpeaking(!AppState.isTtsEnabled());
                AppState.saveSettings();
                this.session.d();
                unit = j2.o_2.a;
                return unit;
        }
    }
}
