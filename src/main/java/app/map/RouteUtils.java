package app.map;

/**
 * The car's navigation manager callback (NavigationScreen registers one): the car can end the
 * trip, and a host's auto drive starts the demo drive along the listed route. Also builds the
 * events that MainActivity.events carries.
 */
public final class RouteUtils implements androidx.car.app.navigation.NavigationManagerCallback {

    /** One event for the phone screen: kind says what happened, flag qualifies it. */
    public static final class Event {
        public final int kind;
        public final boolean flag;

        public Event(int kind, boolean flag) {
            this.kind = kind;
            this.flag = flag;
        }
    }

    public static Event event(int kind, boolean flag) {
        return new Event(kind, flag);
    }

    /** The car asked to stop: the trip ends as with the End button. */
    @Override
    public final void onStopNavigation() {
        NavigationController.INSTANCE.resetNavigation();
    }

    /**
     * The host turned auto drive on (a test or demo head unit): start the listed route as a demo
     * drive and let the car map follow it. With no route to start, nothing happens.
     */
    @Override
    public final void onAutoDriveEnabled() {
        if (NavigationController.INSTANCE.startNavigation(true)) {
            CarMapHost.mapRenderer.setTracking(true);
        }
    }
}
