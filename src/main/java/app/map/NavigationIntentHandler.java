package app.map;

import android.content.Intent;
import android.net.Uri;

/**
 * Starts a location lookup for the query carried by an androidx.car.app NAVIGATE intent.
 */
public final class NavigationIntentHandler extends androidx.car.app.Session {
    /**
     * The session's start: car mode follows the session's lifecycle, the car surface goes to the
     * car map, and a NAVIGATE intent that started the session is looked up. The root screen is the
     * navigation screen.
     */
    @Override
    public androidx.car.app.Screen onCreateScreen(Intent intent) {
        androidx.car.app.CarContext carContext = getCarContext();
        CarMapHost.carContext = carContext;
        androidx.lifecycle.Lifecycle lifecycle = getLifecycle();
        lifecycle.addObserver(new CarLifecycleObserver(this));
        androidx.car.app.AppManager appManager = carContext.getCarService(androidx.car.app.AppManager.class);
        appManager.setSurfaceCallback(CarMapHost.listener);
        // On destroy the surface callback is cleared, the car map dismissed and the car context
        // dropped.
        lifecycle.addObserver(new LifecycleCleanup(0, appManager));
        handleNavigateIntent(intent);
        return new NavigationScreen(carContext);
    }

    /**
     * A NAVIGATE intent sent to the running session.
     */
    @Override
    public void onNewIntent(Intent intent) {
        handleNavigateIntent(intent);
    }

    public static void handleNavigateIntent(final Intent intent) {
        // Any other action is ignored. Missing data or a missing scheme-specific part also ends
        // without a lookup.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(intent.getAction(), "androidx.car.app.action.NAVIGATE")) return;
        final Uri data = intent.getData();
        if (data == null) return;
        final String schemeSpecificPart = data.getSchemeSpecificPart();
        if (schemeSpecificPart == null) return;
        // The query is the scheme-specific part with "q=" dropped. The full scheme-specific part
        // is passed alongside it.
        final String query = kotlin.text.StringsKt.trim(kotlin.text.StringsKt.substringAfter(schemeSpecificPart, "q=", "")).toString();
        kotlinx.coroutines.BuildersKt.launch(NavigationController.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
            (kotlin.jvm.functions.Function2) (s, c) -> new LocationLookup(schemeSpecificPart, query).run((kotlin.coroutines.Continuation) c));
    }
}
