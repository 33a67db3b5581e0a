/*
 * Builds the Android for Cars list screens for trip control and settings, choosing one template
 * from the page number fixed at construction. Each onGetTemplate call reads current values from
 * the static state in CarMapHost, NavigationController, BillingManager, MapStyles and
 * VehicleCatalog, so a rebuilt template shows that state as it is at that moment. Rows carry
 * listener objects built with this screen plus an integer selector or an item, which tells the
 * listener which row fired. Pro status from BillingManager decides which looks and vehicle skins
 * are offered on the map settings and vehicle pages.
 */
package app.map;

import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarText;
import androidx.car.app.model.Toggle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class SettingsPageScreen extends androidx.car.app.Screen {
    /**
     * Set once in the constructor and only read in onGetTemplate, so showing another page needs
     * another screen instance.
     */
    public final int page;

    public SettingsPageScreen(androidx.car.app.CarContext carContext, int page) {
        super(carContext);
        this.page = page;
    }

    // Page 0: report kinds, 1: map settings, 2: stops, 3: trip menu, any other: vehicle models
    @Override // androidx.car.app.Screen
    public final androidx.car.app.model.Template onGetTemplate() {
        // Shared fallback text. Page 3 keeps it when the trip has no stops. Page 1 overwrites it
        // with the voice label before use. Page 2 sets the same words separately as its empty-list
        // message.
        String str = "No stops yet";
        switch (this.page) {
        case 0: {
            androidx.car.app.model.ItemList.Builder items = new androidx.car.app.model.ItemList.Builder();
            // Only the first six report kinds get a row, in list order; a shorter list yields one
            // row per kind.
            Iterator it = kotlin.collections.CollectionsKt.take(ReportKinds.KINDS, 6).iterator();
            while (it.hasNext()) {
                ReportKind reportKind = (ReportKind) it.next();
                androidx.car.app.model.Row.Builder row = new androidx.car.app.model.Row.Builder();
                row.setTitle(reportKind.label);
                // Selector 2 together with the kind tells ClickAction2 what to do; the vehicle
                // page uses the same class with selector 5.
                row.setOnClickListener(new ClickAction2(reportKind, 2, this));
                items.addItem(row.build());
            }
            androidx.car.app.model.ListTemplate.Builder template = new androidx.car.app.model.ListTemplate.Builder();
            template.setTitle("Report");
            template.setHeaderAction(Action.BACK);
            template.setSingleList(items.build());
            return template.build();
        }
        case 1: {
            androidx.car.app.model.ItemList.Builder items = new androidx.car.app.model.ItemList.Builder();
            ArrayList arrayList = new ArrayList();
            Iterator it2 = MapStyles.looks.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                // Offered looks keep the order of MapStyles.looks but drop pro looks unless pro is
                // active. This filtered list drives both the fallback check below and cycling.
                if (((Look) next).pro) {
                    if (!BillingManager.isProActive()) {
                        continue;
                    }
                }
                arrayList.add(next);
            }
            Look look = MapStyles.defaultLook;
            // The stored uiMode value is mapped to a look. If that look is not offered, for
            // example a pro look after pro status ends, the row shows defaultLook and cycles from
            // it instead.
            Look currentLook = MapStyles.find(CarMapHost.uiMode.getValue());
            if (!arrayList.contains(currentLook)) {
                currentLook = MapStyles.defaultLook;
            }
            androidx.car.app.model.Row.Builder themeRow = new androidx.car.app.model.Row.Builder();
            themeRow.setTitle("Map Theme");
            themeRow.addText("Current: " + currentLook.lookName + " (Tap to cycle)");
            // LookCycleAction receives the filtered list and the resolved look, so cycling can
            // only reach looks offered here.
            themeRow.setOnClickListener(new LookCycleAction(arrayList, currentLook, this));
            items.addItem(themeRow.build());
            androidx.car.app.model.Row.Builder vehicleRow = new androidx.car.app.model.Row.Builder();
            vehicleRow.setTitle("Vehicle Model");
            String vehicleType = CarMapHost.vehicleType.getValue();
            // The label comes from resolveSkin, which is given pro status along with the stored
            // type.
            vehicleRow.addText("Current: " + VehicleCatalog.resolveSkin(vehicleType, BillingManager.isProActive()).label + " (Tap to change)");
            vehicleRow.setOnClickListener(new ToggleAction(this, 0));
            items.addItem(vehicleRow.build());
            // A status-only row with no click listener, shown only while pro is active.
            if (BillingManager.isProActive()) {
                androidx.car.app.model.Row.Builder proRow = new androidx.car.app.model.Row.Builder();
                proRow.setTitle("Roadly Pro is on");
                proRow.addText("Skins and themes are unlocked");
                items.addItem(proRow.build());
            }
            androidx.car.app.model.Row.Builder trafficRow = new androidx.car.app.model.Row.Builder();
            trafficRow.setTitle("Traffic");
            trafficRow.addText("Roadly driver speeds and open road data");
            // PreferenceToggleListener selectors 0 to 4 stand for Traffic, 3D Buildings, Terrain,
            // Avoid Highways and Avoid Tolls, in that order.
            androidx.car.app.model.Toggle.Builder trafficToggle = new androidx.car.app.model.Toggle.Builder(new PreferenceToggleListener(this, 0));
            MapCameraState mapCameraState = CarMapHost.mapRenderer;
            // Checked states are read from the renderer when the template is built. 3D Buildings
            // reads isRouteVisibleState, and Terrain reads isSatellite.
            boolean isTrafficState = mapCameraState.isTrafficState();
            trafficToggle.setChecked(isTrafficState);
            trafficRow.setToggle(trafficToggle.build());
            items.addItem(trafficRow.build());
            androidx.car.app.model.Row.Builder buildingsRow = new androidx.car.app.model.Row.Builder();
            buildingsRow.setTitle("3D Buildings");
            androidx.car.app.model.Toggle.Builder buildingsToggle = new androidx.car.app.model.Toggle.Builder(new PreferenceToggleListener(this, 1));
            boolean isRouteVisibleState = mapCameraState.isRouteVisibleState();
            buildingsToggle.setChecked(isRouteVisibleState);
            buildingsRow.setToggle(buildingsToggle.build());
            items.addItem(buildingsRow.build());
            androidx.car.app.model.Row.Builder terrainRow = new androidx.car.app.model.Row.Builder();
            terrainRow.setTitle("Terrain Hillshading");
            androidx.car.app.model.Toggle.Builder terrainToggle = new androidx.car.app.model.Toggle.Builder(new PreferenceToggleListener(this, 2));
            boolean isSatellite = mapCameraState.isSatellite();
            terrainToggle.setChecked(isSatellite);
            terrainRow.setToggle(terrainToggle.build());
            items.addItem(terrainRow.build());
            androidx.car.app.model.Row.Builder mapViewRow = new androidx.car.app.model.Row.Builder();
            mapViewRow.setTitle("Map view");
            // When isTraffic() is true the current view is labelled North Up; when false it is
            // labelled Heading Up.
            mapViewRow.addText(mapCameraState.isTraffic() ? "North Up (Tap for Heading Up)" : "Heading Up (Tap for North Up)");
            mapViewRow.setOnClickListener(new ToggleAction(this, 1));
            items.addItem(mapViewRow.build());
            androidx.car.app.model.Row.Builder voiceRow = new androidx.car.app.model.Row.Builder();
            voiceRow.setTitle("Voice guidance");
            // When muted, the row offers to turn voice on. Otherwise the label comes from the
            // first promptOptions pair whose first value equals the current mode.
            if (NavigationController.isMuted()) {
                str = "Off · tap to turn on";
            } else {
                // The current voice mode must match a key in VoiceOptions.promptOptions. If none
                // does, building this page throws NoSuchElementException.
                Iterator it3 = ((Iterable) VoiceOptions.promptOptions).iterator();
                while (true) {
                    if (it3.hasNext()) {
                        kotlin.Pair pair = (kotlin.Pair) it3.next();
                        Object obj = pair.getFirst();
                        // getVoiceSettings() is called again on each pass. The matching pair's
                        // second value followed by " · tap to change" becomes the row text.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(obj, NavigationController.getVoiceSettings().mode)) {
                            str = pair.getSecond() + " · tap to change";
                            break;
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
            }
            voiceRow.addText(str);
            // ToggleAction selectors 0, 1 and 2 belong to the vehicle, map view and voice rows.
            voiceRow.setOnClickListener(new ToggleAction(this, 2));
            items.addItem(voiceRow.build());
            androidx.car.app.model.Row.Builder highwaysRow = new androidx.car.app.model.Row.Builder();
            highwaysRow.setTitle("Avoid Highways");
            androidx.car.app.model.Toggle.Builder highwaysToggle = new androidx.car.app.model.Toggle.Builder(new PreferenceToggleListener(this, 3));
            boolean avoidHighways = NavigationController.isAvoidHighways();
            highwaysToggle.setChecked(avoidHighways);
            highwaysRow.setToggle(highwaysToggle.build());
            items.addItem(highwaysRow.build());
            androidx.car.app.model.Row.Builder tollsRow = new androidx.car.app.model.Row.Builder();
            tollsRow.setTitle("Avoid Tolls");
            androidx.car.app.model.Toggle.Builder tollsToggle = new androidx.car.app.model.Toggle.Builder(new PreferenceToggleListener(this, 4));
            boolean isTollFree = NavigationController.isTollFree();
            tollsToggle.setChecked(isTollFree);
            tollsRow.setToggle(tollsToggle.build());
            items.addItem(tollsRow.build());
            androidx.car.app.model.ListTemplate.Builder template = new androidx.car.app.model.ListTemplate.Builder();
            template.setTitle("Map Settings");
            template.setHeaderAction(Action.BACK);
            template.setSingleList(items.build());
            return template.build();
        }
        case 2: {
            androidx.car.app.model.ItemList.Builder items = new androidx.car.app.model.ItemList.Builder();
            items.setNoItemsMessage("No stops yet");
            Route routeState = NavigationController.getRouteState();
            // With an active route the stops are its flattened legs; without one they are the
            // targets held by NavigationController.
            List list = routeState != null ? routeState.flatLegs() : NavigationController.getTargets();
            ArrayList arrayList2 = new ArrayList();
            // Arrival times exist only when there is a route: one double per leg pair, taken from
            // the pair's second value and matched to stops by list position.
            if (routeState != null) {
                for (kotlin.Pair pair : (Iterable<kotlin.Pair>) (java.util.List) NavigationController.legPairs(routeState)) {
                    arrayList2.add(Double.valueOf(((Number) pair.getSecond()).doubleValue()));
                }
            }
            int index = 0;
            for (Object obj2 : list) {
                // position is the 1-based number shown in the title, so index 0 gives "1. " plus
                // the place name. The negative check catches int wraparound of the counter.
                int position = index + 1;
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Place place = (Place) obj2;
                androidx.car.app.model.Row.Builder stopRow = new androidx.car.app.model.Row.Builder();
                stopRow.setTitle(position + ". " + place.name);
                // getOrNull gives null when there are fewer times than stops, or no times at all
                // without a route. For example, three stops with two leg pairs leave the third
                // stop without an Arrive line.
                Double d = (Double) kotlin.collections.CollectionsKt.getOrNull(arrayList2, index);
                if (d != null) {
                    double arrival = d.doubleValue();
                    stopRow.addText("Arrive ".concat(AppUiUtils.formatArrivalTime(arrival)));
                }
                // RemoveItemAction gets the place, the whole list the rows were built from and
                // this row's index.
                stopRow.setOnClickListener(new RemoveItemAction(this, place, list, index));
                items.addItem(stopRow.build());
                index = position;
            }
            androidx.car.app.model.ListTemplate.Builder template = new androidx.car.app.model.ListTemplate.Builder();
            template.setTitle("Stops");
            template.setHeaderAction(Action.BACK);
            template.setSingleList(items.build());
            // The Add action is shown even when the list is empty.
            ActionStrip actionStrip = AppUiUtils.actionStrip(AppUiUtils.textAction("Add", new ActionCallable(0, this)));
            template.setActionStrip(actionStrip);
            return template.build();
        }
        case 3: {
            androidx.car.app.model.ItemList.Builder items = new androidx.car.app.model.ItemList.Builder();
            Route routeState = NavigationController.getRouteState();
            // Stops are counted from the same source as page 2, so the two pages agree. A count of
            // 0 keeps "No stops yet", and 3 gives "3 on this trip".
            int size = (routeState != null ? routeState.flatLegs() : NavigationController.getTargets()).size();
            androidx.car.app.model.Row.Builder stopsRow = new androidx.car.app.model.Row.Builder();
            stopsRow.setTitle("Stops");
            if (size != 0) {
                str = size + " on this trip";
            }
            stopsRow.addText(str);
            // CarMenuClick selectors 0 to 4 go to Stops, Add a stop, Report, Route overview and
            // Settings. All of these rows except Route overview are marked browsable.
            stopsRow.setOnClickListener(new CarMenuClick(this, 0));
            stopsRow.setBrowsable(true);
            items.addItem(stopsRow.build());
            androidx.car.app.model.Row.Builder addStopRow = new androidx.car.app.model.Row.Builder();
            addStopRow.setTitle("Add a stop");
            addStopRow.addText("Say or search a place on the way");
            addStopRow.setOnClickListener(new CarMenuClick(this, 1));
            addStopRow.setBrowsable(true);
            items.addItem(addStopRow.build());
            androidx.car.app.model.Row.Builder reportRow = new androidx.car.app.model.Row.Builder();
            reportRow.setTitle("Report");
            reportRow.addText("Traffic, police, crash, hazard");
            reportRow.setOnClickListener(new CarMenuClick(this, 2));
            reportRow.setBrowsable(true);
            items.addItem(reportRow.build());
            androidx.car.app.model.Row.Builder overviewRow = new androidx.car.app.model.Row.Builder();
            overviewRow.setTitle("Route overview");
            overviewRow.setOnClickListener(new CarMenuClick(this, 3));
            items.addItem(overviewRow.build());
            androidx.car.app.model.Row.Builder highwaysRow = new androidx.car.app.model.Row.Builder();
            highwaysRow.setTitle("Avoid highways");
            // This page drives the two avoid settings with SwitchToggleListener 0 and 1, while
            // page 1 uses PreferenceToggleListener 3 and 4. Both pages read the same
            // NavigationController flags.
            androidx.car.app.model.Toggle.Builder highwaysToggle = new androidx.car.app.model.Toggle.Builder(new SwitchToggleListener(this, 0));
            boolean avoidHighways = NavigationController.isAvoidHighways();
            highwaysToggle.setChecked(avoidHighways);
            highwaysRow.setToggle(highwaysToggle.build());
            items.addItem(highwaysRow.build());
            androidx.car.app.model.Row.Builder tollsRow = new androidx.car.app.model.Row.Builder();
            tollsRow.setTitle("Avoid tolls");
            androidx.car.app.model.Toggle.Builder tollsToggle = new androidx.car.app.model.Toggle.Builder(new SwitchToggleListener(this, 1));
            boolean isTollFree = NavigationController.isTollFree();
            tollsToggle.setChecked(isTollFree);
            tollsRow.setToggle(tollsToggle.build());
            items.addItem(tollsRow.build());
            androidx.car.app.model.Row.Builder settingsRow = new androidx.car.app.model.Row.Builder();
            settingsRow.setTitle("Settings");
            settingsRow.setOnClickListener(new CarMenuClick(this, 4));
            settingsRow.setBrowsable(true);
            items.addItem(settingsRow.build());
            androidx.car.app.model.ListTemplate.Builder template = new androidx.car.app.model.ListTemplate.Builder();
            template.setTitle("Trip");
            template.setHeaderAction(Action.BACK);
            template.setSingleList(items.build());
            return template.build();
        }
        default: {
            androidx.car.app.model.ItemList.Builder items = new androidx.car.app.model.ItemList.Builder();
            // Without pro, the selected type is forced to "sedan", so the sedan skin is marked
            // active whatever type is stored. With pro, the stored vehicle type is used.
            boolean isProActive = BillingManager.isProActive();
            String selectedType = "sedan";
            if (isProActive) {
                selectedType = CarMapHost.vehicleType.getValue();
            }
            Iterable<Skin> iterable = VehicleCatalog.skins;
            ArrayList<Skin> availableSkins = new ArrayList<>();
            for (Skin skin : iterable) {
                // A skin is offered when it is not pro-only or when pro is active.
                if (!skin.pro || isProActive) {
                    availableSkins.add(skin);
                }
            }
            for (Skin skin : availableSkins) {
                androidx.car.app.model.Row.Builder skinRow = new androidx.car.app.model.Row.Builder();
                skinRow.setTitle(skin.label);
                // A row reads Currently active only when its skinId equals the selected type; no
                // row does if no offered skin matches.
                skinRow.addText(kotlin.jvm.internal.Intrinsics.areEqual(skin.skinId, selectedType) ? "Currently active" : "Tap to select");
                skinRow.setOnClickListener(new ClickAction2(skin, 5, this));
                items.addItem(skinRow.build());
            }
            androidx.car.app.model.ListTemplate.Builder template = new androidx.car.app.model.ListTemplate.Builder();
            template.setTitle("Vehicle Model");
            template.setHeaderAction(Action.BACK);
            template.setSingleList(items.build());
            return template.build();
        }
        }
    }
}
