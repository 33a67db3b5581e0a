package app.map;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.car.app.model.OnClickListener;
import androidx.car.app.o_2;
import androidx.car.app.p_2;
import androidx.car.app.y_2;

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
    public final int kind;
    public final Object mode;
    public final Object item;

    public ClickAction2(FavoritesScreen dialogState, Favorite item) {
        this.kind = 1;
        this.mode = dialogState;
        this.item = item;
    }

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
                Locale locale = Locale.US;
                GeoPoint geoPoint = (GeoPoint) obj2;
                String coords = String.format(locale, "%.4f, %.4f", Arrays.copyOf(new Object[]{Double.valueOf(geoPoint.lat), Double.valueOf(geoPoint.lon)}, 2));
                Place place = new Place("Pinned Place", coords, geoPoint.lat, geoPoint.lon, "");
                FavoritesScreen state = (FavoritesScreen) obj;
                o_2 ctx = state.e;
                NavigationController navigationController = NavigationController.instance;
                BillingManager billingManager = BillingManager.INSTANCE;
                p_2.o(ctx, NavigationController.saveFavorite(place, BillingManager.isProActive()) ? "Saved current location" : "Favorites are full").p();
                state.d();
                return;
            case 1:
                FavoritesScreen favoritesScreen = (FavoritesScreen) obj;
                boolean removeMode = favoritesScreen.removeMode;
                Favorite fav = (Favorite) obj2;
                o_2 ctx2 = favoritesScreen.e;
                if (removeMode) {
                    String id = fav.id;
                    if (Intrinsics.areEqual(id, "home")) {
                        NavigationController navigationController2 = NavigationController.instance;
                        NavigationController.setSavedPlace(null, "home");
                    } else if (Intrinsics.areEqual(id, "work")) {
                        NavigationController navigationController3 = NavigationController.instance;
                        NavigationController.setSavedPlace(null, "work");
                    } else {
                        NavigationController navigationController4 = NavigationController.instance;
                        NavigationController.removeFavorite(id);
                    }
                    p_2.o(ctx2, "Removed ".concat(fav.label)).p();
                    favoritesScreen.d();
                    return;
                }
                NavigationController navigationController5 = NavigationController.instance;
                if (NavigationController.getLatLng() == null) {
                    p_2.o(ctx2, "Waiting for GPS").p();
                    return;
                }
                navigationController5.setDestination(fav.place, true);
                favoritesScreen.c().b();
                return;
            case 2:
                NavigationController navigationController6 = NavigationController.instance;
                ReportKind kind = (ReportKind) obj2;
                navigationController6.reportIssue(kind.id, "");
                y_2 reportScreen = (SettingsPageScreen) obj;
                p_2.o(reportScreen.e, kind.label.concat(" reported")).p();
                reportScreen.c().d();
                return;
            case 3:
                CarMapHost.mapRenderer.setFollowing(true);
                p_2.o((o_2) obj2, "Recentered").p();
                ((Function0) obj).invoke();
                return;
            case 4:
                SearchScreen searchScreen = (SearchScreen) obj2;
                searchScreen.getClass();
                NavigationController navigationController7 = NavigationController.instance;
                GeoPoint location = NavigationController.getLatLng();
                o_2 ctx3 = searchScreen.e;
                if (location == null) {
                    p_2.o(ctx3, "Waiting for GPS").p();
                    return;
                }
                Place place2 = (Place) obj;
                if (searchScreen.addMode) {
                    Route route = NavigationController.getRouteState();
                    NavigationController.setStops(CollectionsKt.plus((Collection) (route != null ? route.flatLegs() : NavigationController.getRecent()), place2));
                    p_2.o(ctx3, "Added " + place2.name).p();
                    searchScreen.c().d();
                    return;
                } else {
                    NavigationController.navigateTo$default(navigationController7, place2, null, false, null, 14);
                    searchScreen.c().b();
                    return;
                }
            default:
                CarMapHost host = CarMapHost.instance;
                Skin skin = (Skin) obj2;
                String skinId = skin.skinId;
                CarMapHost.vehicleType.setValue(skinId);
                y_2 settingsPageScreen = (SettingsPageScreen) obj;
                Context context = settingsPageScreen.e;
                Map<String, String> updates = MapsKt.mapOf(new Pair<>("vehicle", skinId));
                SharedPreferences.Editor apply = context.getSharedPreferences("joy", 0).edit();
                for (Map.Entry<String, String> next : updates.entrySet()) {
                    apply.putString(next.getKey(), next.getValue());
                }
                apply.apply();
                p_2.o(settingsPageScreen.e, "Vehicle: " + skin.label).p();
                settingsPageScreen.c().b();
                return;
        }
    }
}
