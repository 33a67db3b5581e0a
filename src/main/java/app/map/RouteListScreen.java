/*
 * Builds the car route preview from NavigationController state each time the host asks for a
 * template. It checks whether the current place lies near a saved favorite to pick the save label,
 * then sets the title, header action, map strip and action strip. After that it either shows
 * loading or lists each route with its duration, distance, via road and details. Row selection
 * goes to a CarAppCallback and the Go button to a SettingsAction, both built with this screen.
 */
package app.map;

import android.text.SpannableString;

import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarText;
import androidx.car.app.model.DistanceSpan;
import androidx.car.app.model.DurationSpan;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.Row;

import com.renvovo.map.MapHelium;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class RouteListScreen extends androidx.car.app.Screen {

    public List entries;

    public RouteListScreen(androidx.car.app.CarContext carContext) {
        super(carContext);
    }

    @Override
    public final androidx.car.app.model.Template onGetTemplate() {
        // routeList is read once and drives both the loading check and the rows, so the clamp and
        // the loop below see the same list.
        List<RouteResult> routeList = NavigationController.getRouteList();
        Place currentPlace = NavigationController.getCurrentPlace();
        // The current place counts as saved when a favorite lies within a distance of 60 of it.
        boolean saved = false;
        if (currentPlace != null) {
            Iterable favorites = NavigationController.getFavorites();
            // An empty collection skips the scan; other iterables are always walked, and the loop
            // stops at the first favorite in range.
            if (!(favorites instanceof Collection) || !((Collection) favorites).isEmpty()) {
                Iterator iterator = favorites.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Place place = ((SavedPlace) iterator.next()).place;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(place, "a");
                    if (MapHelium.nativeHaversine(place.lat, place.lon, currentPlace.lat, currentPlace.lon) < 60.0d) {
                        saved = true;
                        break;
                    }
                }
            }
        }
        // The task is built with the same saved flag that chose the label.
        Action saveAction = AppUiUtils.textAction(saved ? "Saved" : "Save", new FavoriteToggleTask(0, this, saved));
        androidx.car.app.navigation.model.RoutePreviewNavigationTemplate.Builder builder = new androidx.car.app.navigation.model.RoutePreviewNavigationTemplate.Builder();
        Place currentPlace2 = NavigationController.getCurrentPlace();
        String title;
        // Falls back to "Route" when there is no current place or its name is null; a place named
        // "Home" gives the title "Home".
        if (currentPlace2 == null || (title = currentPlace2.name) == null) {
            title = "Route";
        }
        CarText titleText = CarText.create(title);
        builder.setTitle(titleText);
        Action backAction = Action.BACK;
        Objects.requireNonNull(backAction);
        builder.setHeaderAction(backAction);
        androidx.car.app.CarContext carContext = getCarContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(carContext, "getCarContext(...)");
        ActionStrip mapStrip = AppUiUtils.mapActionStrip(carContext, new RefreshTask(this, 1));
        builder.setMapActionStrip(mapStrip);
        // filterNotNull drops the literal null slot, and any null action, before the array is
        // copied into the strip.
        Action[] actions = kotlin.collections.ArraysKt.filterNotNull(new Action[]{saveAction, AppUiUtils.textAction("Stops", new RefreshTask(this, 2)), null})
                .toArray(new Action[0]);
        ActionStrip actionStrip = AppUiUtils.actionStrip(Arrays.copyOf(actions, actions.length));
        builder.setActionStrip(actionStrip);
        // With voice enabled or no routes, only the loading flag is set. No list and no Go action are
        // built, so the list code below never sees an empty routeList.
        if (NavigationController.isLoadingRoute() || routeList.isEmpty()) {
            builder.setLoading(true);
        } else {
            androidx.car.app.model.ItemList.Builder listBuilder = new androidx.car.app.model.ItemList.Builder();
            listBuilder.setOnSelectedListener(new CarAppCallback(1, this));
            // coerceIn clamps the stored index into the list: with three routes a stored 5 becomes
            // 2 and -1 becomes 0. It would throw on an empty list, where the upper bound is -1,
            // which the branch above rules out.
            int index = kotlin.ranges.RangesKt.coerceIn(NavigationController.selectedIndex.getIntValue(), 0, kotlin.collections.CollectionsKt.getLastIndex(routeList));
            listBuilder.setSelectedIndex(index);
            for (RouteResult route : routeList) {
                androidx.car.app.model.Row.Builder rowBuilder = new androidx.car.app.model.Row.Builder();
                DurationSpan durationSpan = DurationSpan.create((long) NavigationController.durationOf(route));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(durationSpan, "create(...)");
                // The span covers the single space at index 0, the character the host shows the
                // duration in place of.
                SpannableString durationText = new SpannableString(" ");
                durationText.setSpan(durationSpan, 0, 1, android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                rowBuilder.setTitle(durationText);
                List steps = ManeuverStepFactory.indicatorWords;
                DistanceSpan distanceSpan = DistanceSpan.create(ManeuverStepFactory.toDistance(route.distanceM));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(distanceSpan, "create(...)");
                String via = route.via;
                // A blank via yields " " alone, and "A1" yields " via A1"; the leading space is
                // the character the distance span sits on.
                String viaText = kotlin.text.StringsKt.isBlank(via) ? "" : "via ".concat(via);
                SpannableString distanceText = new SpannableString(" " + viaText);
                distanceText.setSpan(distanceSpan, 0, 1, android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                rowBuilder.addText(distanceText);
                String[] details = new String[2];
                String trafficLabel = TrafficRoutes.describeTraffic(route);
                details[0] = route.tag;
                details[1] = trafficLabel;
                // Blank tag or traffic entries are dropped before joining: tag "Fastest" with a
                // blank traffic label gives "Fastest", and two blanks give "".
                ArrayList nonBlankDetails = new ArrayList();
                for (Object detail : (Iterable) kotlin.collections.CollectionsKt.listOf(details)) {
                    if (!kotlin.text.StringsKt.isBlank((String) detail)) {
                        nonBlankDetails.add(detail);
                    }
                }
                // A limit of -1 means no truncation, so the "..." marker is never appended here.
                rowBuilder.addText(kotlin.collections.CollectionsKt.joinToString(nonBlankDetails, " \u00b7 ", "", "", -1, "...", null));
                Row row = rowBuilder.build();
                listBuilder.addItem(row);
            }
            ItemList itemList = listBuilder.build();
            // Every row must be a Row with a distance or duration span and no large image, and a
            // non-empty list needs the selection listener set above; setItemList checks all of it.
            builder.setItemList(itemList);
            androidx.car.app.model.Action.Builder actionBuilder = new androidx.car.app.model.Action.Builder();
            actionBuilder.setTitle(CarText.create("Go"));
            // SettingsAction with 1 is what runs when Go is pressed.
            actionBuilder.setOnClickListener(new SettingsAction(this, 1));
            Action goAction = actionBuilder.build();
            // The literal "Go" keeps the title check of setNavigateAction passing.
            builder.setNavigateAction(goAction);
        }
        // Each branch sets exactly one of the loading flag or the item list, as build() requires.
        return builder.build();
    }
}
