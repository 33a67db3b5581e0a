/*
 * Runs one of six car-screen click actions: pinning a point as a favorite, opening or removing a
 * favorite, reporting an issue, recentering the map, adding a search result as a stop or
 * destination, or choosing a vehicle skin. kind picks the branch, and mode and item hold the
 * screen and the clicked data, cast to the types that branch expects. Each branch ends with a
 * toast, a template invalidate or a screen pop.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.car.app.model.OnClickListener;
import androidx.car.app.CarContext;
import androidx.car.app.CarToast;
import androidx.car.app.Screen;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickAction2 implements OnClickListener {
    /**
     * Kinds 0 to 4 pick the matching case; every other value runs the vehicle-skin branch.
     */
    public final int kind;
    public final Object mode;
    public final Object item;

    public ClickAction2(FavoritesScreen dialogState, SavedPlace item) {
        this.kind = 1;
        this.mode = dialogState;
        this.item = item;
    }

    /**
     * The first argument is stored in item and the third in mode. onClick casts both for the given
     * kind, so passing them in the wrong order or with the wrong types raises ClassCastException.
     */
    public ClickAction2(Object obj, int i, Object obj2) {
        this.kind = i;
        this.item = obj;
        this.mode = obj2;
    }

    @Override
    public final void onClick() {
        Object obj = this.mode;
        Object obj2 = this.item;
        switch (this.kind) {
            case 0:
                // Locale.US keeps a dot as the decimal separator whatever the device locale. For
                // example, lat 48.85837 and lon 2.29448 give "48.8584, 2.2945".
                Locale locale = Locale.US;
                RoutePoint geoPoint = (RoutePoint) obj2;
                String coords = String.format(locale, "%.4f, %.4f", Arrays.copyOf(new Object[]{Double.valueOf(geoPoint.lat), Double.valueOf(geoPoint.lon)}, 2));
                Place place = new Place("Pinned Place", coords, geoPoint.lat, geoPoint.lon, "");
                FavoritesScreen state = (FavoritesScreen) obj;
                CarContext ctx = state.getCarContext();
                // The result of saveFavorite chooses the toast text; the pro flag is passed so the
                // save can apply its own limit.
                CarToast.makeText(ctx, NavigationController.saveFavorite(place, BillingManager.isProActive()) ? "Saved current location" : "Favorites are full", CarToast.LENGTH_SHORT).show();
                state.invalidate();
                return;
            case 1:
                FavoritesScreen favoritesScreen = (FavoritesScreen) obj;
                // removeMode is toggled by SettingsAction kind 0 and decides whether tapping a
                // favorite removes it or navigates to it.
                boolean removeMode = favoritesScreen.removeMode;
                SavedPlace fav = (SavedPlace) obj2;
                CarContext ctx2 = favoritesScreen.getCarContext();
                if (removeMode) {
                    String id = fav.id;
                    // Home and work are cleared through setSavedPlace with null; every other id
                    // goes through removeFavorite.
                    if (Intrinsics.areEqual(id, "home")) {
                        NavigationController.setSavedPlace(null, "home");
                    } else if (Intrinsics.areEqual(id, "work")) {
                        NavigationController.setSavedPlace(null, "work");
                    } else {
                        NavigationController.removeFavorite(id);
                    }
                    CarToast.makeText(ctx2, "Removed ".concat(fav.label), CarToast.LENGTH_SHORT).show();
                    favoritesScreen.invalidate();
                    return;
                }
                NavigationController navigationController5 = NavigationController.INSTANCE;
                // Navigating needs a current location fix; without one the click only shows a
                // toast and leaves the screen as it is.
                if (NavigationController.getLatLng() == null) {
                    CarToast.makeText(ctx2, "Waiting for GPS", CarToast.LENGTH_SHORT).show();
                    return;
                }
                navigationController5.setDestination(fav.place, true);
                favoritesScreen.getScreenManager().popToRoot();
                return;
            case 2:
                NavigationController navigationController6 = NavigationController.INSTANCE;
                ReportKind kind = (ReportKind) obj2;
                // The report is sent with an empty second argument; afterwards only the report
                // screen is popped, not the whole stack.
                navigationController6.reportIssue(kind.id, "");
                Screen reportScreen = (SettingsPageScreen) obj;
                CarToast.makeText(reportScreen.getCarContext(), kind.label.concat(" reported"), CarToast.LENGTH_SHORT).show();
                reportScreen.getScreenManager().pop();
                return;
            case 3:
                // Turns map tracking back on, then runs the callback held in mode.
                CarMapHost.mapRenderer.setTracking(true);
                CarToast.makeText((CarContext) obj2, "Recentered", CarToast.LENGTH_SHORT).show();
                ((Function0) obj).invoke();
                return;
            case 4:
                SearchScreen searchScreen = (SearchScreen) obj2;
                searchScreen.getClass();
                RoutePoint location = NavigationController.getLatLng();
                CarContext ctx3 = searchScreen.getCarContext();
                if (location == null) {
                    CarToast.makeText(ctx3, "Waiting for GPS", CarToast.LENGTH_SHORT).show();
                    return;
                }
                Place place2 = (Place) obj;
                // When adding a stop, the place is appended to the active route's flattened legs,
                // or to the plain target list if no route exists, and the result replaces the
                // targets. For example, legs [A, B] plus C become [A, B, C].
                if (searchScreen.addingStop) {
                    Route route = NavigationController.getRouteState();
                    NavigationController.setTargets(CollectionsKt.plus((Collection) (route != null ? route.flatLegs() : NavigationController.getTargets()), place2));
                    CarToast.makeText(ctx3, "Added " + place2.name, CarToast.LENGTH_SHORT).show();
                    searchScreen.getScreenManager().pop();
                    return;
                } else {
                    // Otherwise the place becomes a fresh destination and the stack returns to the
                    // map root.
                    NavigationController.navigateTo(place2, null, false, null);
                    searchScreen.getScreenManager().popToRoot();
                    return;
                }
            default:
                Skin skin = (Skin) obj2;
                String skinId = skin.skinId;
                // The skin id is both pushed to the live vehicleType state and saved under
                // "vehicle" in the same "joy" preferences file that AuthStore uses, so the choice
                // survives a restart.
                CarMapHost.vehicleType.setValue(skinId);
                Screen settingsPageScreen = (SettingsPageScreen) obj;
                Context context = settingsPageScreen.getCarContext();
                Map<String, String> updates = MapsKt.mapOf(new Pair<>("vehicle", skinId));
                SharedPreferences.Editor apply = context.getSharedPreferences("joy", Context.MODE_PRIVATE).edit();
                for (Map.Entry<String, String> next : updates.entrySet()) {
                    apply.putString(next.getKey(), next.getValue());
                }
                apply.apply();
                CarToast.makeText(settingsPageScreen.getCarContext(), "Vehicle: " + skin.label, CarToast.LENGTH_SHORT).show();
                settingsPageScreen.getScreenManager().popToRoot();
                return;
        }
    }
}
