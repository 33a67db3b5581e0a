package app.map;

/**
 * Marks the "car" mode inactive or active as the car session's lifecycle changes.
 */
public final class CarLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    /**
     * The car context is read from the host on each change rather than captured at construction.
     */
    public final NavigationIntentHandler host;

    public CarLifecycleObserver(NavigationIntentHandler host) {
        this.host = host;
    }

    @Override
    public final void onStop(androidx.lifecycle.LifecycleOwner owner) {
        NavigationController.INSTANCE.setModeActive("car", false, host.getCarContext());
    }

    @Override
    public final void onStart(androidx.lifecycle.LifecycleOwner owner) {
        NavigationController.INSTANCE.setModeActive("car", true, host.getCarContext());
    }
}
