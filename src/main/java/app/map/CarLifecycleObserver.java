package app.map;

/**
 * Marks the "car" mode inactive or active as the car session's lifecycle changes.
 */
public final class CarLifecycleObserver implements androidx.lifecycle.e_2 {
    /**
     * The car context is read from the host on each change rather than captured at construction.
     */
    public final NavigationIntentHandler host;

    public CarLifecycleObserver(NavigationIntentHandler host) {
        this.host = host;
    }

    @Override
    public final void g(androidx.lifecycle.x_2 owner) {
        AppState.instance.setModeActive("car", false, host.carContext);
    }

    @Override
    public final void h(androidx.lifecycle.x_2 owner) {
        AppState.instance.setModeActive("car", true, host.carContext);
    }
}
