package app.map;

import android.text.SpannableString;

import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarText;
import androidx.car.app.model.DistanceSpan;
import androidx.car.app.model.DurationSpan;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.OnSelectedDelegateImpl;
import androidx.car.app.model.Row;

import com.renvovo.map.MapHelium;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class RouteListScreen extends androidx.car.app.y_2 {

    public List entries;

    public RouteListScreen(androidx.car.app.o_2 carContext) {
        super(carContext);
    }

    /**
     * Rebuilds the whole template on each call from the current NavigationController state.
     */
    @Override
    public final androidx.car.app.model.d0_2 e() {
        NavigationController companion = NavigationController.Companion;
        List<Route> routeList = NavigationController.getRouteList();
        Place currentPlace = NavigationController.getCurrentPlace();
        // The current place counts as saved when a favorite lies within a distance of 60 of it.
        boolean saved = false;
        if (currentPlace != null) {
            Iterable favorites = (Iterable) NavigationController.getFavorites();
            // An empty Collection skips creating an iterator. Other Iterables are always iterated.
            if (!(favorites instanceof Collection) || !((Collection) favorites).isEmpty()) {
                Iterator iterator = favorites.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Place place = ((Favorite) iterator.next()).place;
                    x2.l_2.e(place, "a");
                    if (MapHelium.nativeHaversine(place.lat, place.lon, currentPlace.lat, currentPlace.lon) < 60.0d) {
                        saved = true;
                        break;
                    }
                }
            }
        }
        Action saveAction = AppUiUtils.carAction(saved ? "Saved" : "Save", new FavoriteToggleTask(0, this, saved));
        androidx.car.app.navigation.model.m_2 builder = new androidx.car.app.navigation.model.m_2();
        NavigationController companion2 = NavigationController.Companion;
        Place currentPlace2 = NavigationController.getCurrentPlace();
        String title;
        // Falls back to "Route" when there is no current place or its name is null. An empty name
        // is kept as is.
        if (currentPlace2 == null || (title = currentPlace2.name) == null) {
            title = "Route";
        }
        CarText titleText = CarText.create(title);
        r.f_2.e.b(titleText);
        builder.a = titleText;
        Action backAction = Action.BACK;
        Objects.requireNonNull(backAction);
        r.c_2.l.a(Collections.singletonList(backAction));
        builder.e = backAction;
        androidx.car.app.o_2 carContext = this.e;
        x2.l_2.d(carContext, "getCarContext(...)");
        ActionStrip mapStrip = AppUiUtils.mapActionStrip(carContext, new RefreshTask(this, 1));
        r.c_2.p.a(mapStrip.getActions());
        builder.g = mapStrip;
        Action[] actions = (Action[]) k2.k_2.Y(new Action[]{saveAction, AppUiUtils.carAction("Stops", new RefreshTask(this, 2)), null})
                .toArray(new Action[0]);
        ActionStrip actionStrip = AppUiUtils.actionStrip(Arrays.copyOf(actions, actions.length));
        r.c_2.o.a(actionStrip.getActions());
        builder.f = actionStrip;
        // With voice enabled or no routes, only builder.b is set. No list and no Go action are
        // built, so the list code below never sees an empty routeList.
        if (NavigationController.isVoiceEnabled() || routeList.isEmpty()) {
            builder.b = true;
        } else {
            androidx.car.app.model.r_2 listBuilder = new androidx.car.app.model.r_2();
            listBuilder.c = OnSelectedDelegateImpl.create(new CarAppCallback(1, this));
            int index = z2.b_2.m(NavigationController.selectedIndex.g(), 0, k2.m_2.G(routeList));
            if (index < 0) {
                throw new IllegalArgumentException("The item index must be larger than or equal to 0");
            }
            listBuilder.b = index;
            for (Route route : routeList) {
                androidx.car.app.model.N_2 rowBuilder = new androidx.car.app.model.N_2();
                NavigationController companion3 = NavigationController.Companion;
                DurationSpan durationSpan = DurationSpan.create((long) NavigationController.durationOf(route));
                x2.l_2.d(durationSpan, "create(...)");
                // The span covers the single space at index 0 to 1. Text after it, such as "via
                // ...", carries no span.
                SpannableString durationText = new SpannableString(" ");
                durationText.setSpan(durationSpan, 0, 1, 18);
                rowBuilder.c(durationText);
                List steps = ManeuverStepFactory.DEFAULT_STEPS;
                DistanceSpan distanceSpan = DistanceSpan.create(ManeuverStepFactory.toDistance(route.distance));
                x2.l_2.d(distanceSpan, "create(...)");
                String via = route.via;
                // A blank via adds nothing after the leading space.
                String viaText = F2.h_2.a0(via) ? "" : "via ".concat(via);
                SpannableString distanceText = new SpannableString(A.S_2.m(" ", viaText));
                distanceText.setSpan(distanceSpan, 0, 1, 18);
                rowBuilder.a(distanceText);
                String[] details = new String[2];
                String trafficLabel = TrafficRoutes.trafficLabel(route);
                details[0] = route.label;
                details[1] = trafficLabel;
                // Keeps only non-blank entries, label first and traffic label second, so a missing
                // part leaves no empty slot in the joined text.
                ArrayList nonBlankDetails = new ArrayList();
                for (Object detail : (Iterable) k2.m_2.H(details)) {
                    if (!F2.h_2.a0((String) detail)) {
                        nonBlankDetails.add(detail);
                    }
                }
                rowBuilder.a(k2.l_2.c0(nonBlankDetails, " \u00b7 ", null, null, null, 62));
                Row row = rowBuilder.b();
                listBuilder.a.add(row);
            }
            ItemList itemList = listBuilder.a();
            r.j.e.a(itemList);
            // Every row must be a Row with a distance or duration span. Each row built above gets
            // both, so this throws only if row building changes.
            Iterator<androidx.car.app.model.q_2> items = itemList.getItems().iterator();
            while (true) {
                if (!items.hasNext()) {
                    break;
                }
                androidx.car.app.model.q_2 item = items.next();
                if (!(item instanceof Row)) {
                    throw new IllegalArgumentException("Item in the list is not a Row");
                }
                Row row = (Row) item;
                if (!X2.d_2.i(row, DistanceSpan.class) && !X2.d_2.i(row, DurationSpan.class)) {
                    throw new IllegalArgumentException("All rows must have either a distance or duration span attached to either its title or texts");
                }
            }
            Iterator<androidx.car.app.model.q_2> imageItems = itemList.getItems().iterator();
            while (true) {
                boolean hasNext = imageItems.hasNext();
                if (!hasNext) {
                    break;
                }
                androidx.car.app.model.q_2 imageItem = imageItems.next();
                if (!(imageItem instanceof Row)) {
                    throw new IllegalArgumentException("Item in the list is not a Row");
                }
                Row imageRow = (Row) imageItem;
                // Rows with an image of type 2 are rejected.
                if (imageRow.getImage() != null && imageRow.getRowImageType() == 2) {
                    throw new IllegalArgumentException("Rows must only use small-sized images");
                }
            }
            // A non-empty list needs the selection delegate set on listBuilder.c above.
            if (!itemList.getItems().isEmpty() && itemList.getOnSelectedDelegate() == null) {
                throw new IllegalArgumentException("The OnSelectedListener must be set for the route list");
            }
            builder.d = itemList;
            androidx.car.app.model.a_2 actionBuilder = new androidx.car.app.model.a_2();
            actionBuilder.a = CarText.create("Go");
            actionBuilder.c = OnClickDelegateImpl.create(new SettingsAction(this, 1));
            Action goAction = actionBuilder.a();
            // The literal "Go" keeps this check passing. The else branch matters only if the title
            // changes.
            if (!CarText.isNullOrEmpty(goAction.getTitle())) {
                builder.c = goAction;
            } else {
                throw new IllegalArgumentException("The Action's title cannot be null or empty");
            }
        }
        return builder.a();
    }
}
