/*
 * Runs one of two actions chosen by id. Id 0 toggles NavigationController's current place as a
 * favourite from a RouteListScreen: with enabled true it removes the first saved place within 60
 * m, otherwise it saves the place, then it shows a CarToast and invalidates the screen. Other ids
 * write "home" into a Compose MutableState when enabled is false and null when it is true.
 */
package app.map;

import androidx.car.app.CarContext;
import androidx.car.app.CarToast;

import com.renvovo.map.MapHelium;

public final class FavoriteToggleTask implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final boolean enabled;
    public final Object payload;

    public FavoriteToggleTask(int id, Object payload, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj = payload;
        boolean z = enabled;
        switch (id) {
            case 0:
                NavigationController nav = NavigationController.INSTANCE;
                Place place = nav.getCurrentPlace();
                if (place == null) {
                    // Without a current place nothing changes, no toast is shown and the screen is
                    // not invalidated.
                    return unit;
                }
                RouteListScreen receiver = (RouteListScreen) obj;

                if (z) {
                    Object match = null;
                    // A saved place within 60 m counts as the current one
                    for (Object candidate : nav.getFavorites()) {
                        Place saved = ((SavedPlace) candidate).place;
                        if (MapHelium.nativeHaversine(saved.lat, saved.lon, place.lat, place.lon) < 60.0) {
                            match = candidate;
                            break;
                        }
                    }
                    SavedPlace favorite = (SavedPlace) match;
                    if (favorite != null) {
                        NavigationController nav2 = NavigationController.INSTANCE;
                        nav2.removeFavorite(favorite.id);
                    }
                    // The removal toast is shown even when no saved place matched within 60 m.
                    CarToast.makeText(receiver.getCarContext(), "Removed from Favorites", CarToast.LENGTH_SHORT).show();
                } else {
                    CarContext toastContext = receiver.getCarContext();
                    BillingManager billing = BillingManager.INSTANCE;
                    boolean isProActive = billing.isProActive();
                    // The pro flag is handed to saveFavorite, whose false result is reported as
                    // the favourites being full.
                    boolean saved = nav.saveFavorite(place, isProActive);
                    CarToast.makeText(toastContext,
                            saved ? "Saved to Favorites" : "Favorites are full", CarToast.LENGTH_SHORT).show();
                }
                // Invalidating makes the car host ask the screen for a fresh template, so its
                // favourite state is redrawn.
                receiver.invalidate();
                return unit;
            default:
                String home = !z ? "home" : null;
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) obj;
                state.setValue(home);
                return unit;
        }
    }
}
