package app.map;

import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarText;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.Toggle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Car screen that builds a list template for the page number it was created with.
 */
public final class SettingsPageScreen extends androidx.car.app.y_2 {
    public final int page;

    public SettingsPageScreen(androidx.car.app.o_2 carContext, int page) {
        super(carContext);
        this.page = page;
    }

    // Page 0: report kinds, 1: map settings, 2: stops, 3: trip menu, any other: vehicle models
    @Override // androidx.car.app.y_2
    public final androidx.car.app.model.d0_2 e() {
        // Default subtitle text. The trip page keeps it when there are no stops. The voice row
        // always overwrites it.
        String str = "No stops yet";
        switch (this.page) {
        case 0: {
            androidx.car.app.model.r_2 items = new androidx.car.app.model.r_2();
            Iterator it = k2.l_2.n0((Iterable) ReportKinds.KINDS, 6).iterator();
            while (it.hasNext()) {
                ReportKind reportKind = (ReportKind) it.next();
                androidx.car.app.model.N_2 row = new androidx.car.app.model.N_2();
                row.c(reportKind.label);
                row.f = OnClickDelegateImpl.create(new ClickAction2(reportKind, 2, this));
                items.a.add(row.b());
            }
            androidx.car.app.model.u_2 template = new androidx.car.app.model.u_2();
            template.c("Report");
            template.b(Action.BACK);
            template.b = items.a();
            template.c.clear();
            return template.a();
        }
        case 1: {
            androidx.car.app.model.r_2 items = new androidx.car.app.model.r_2();
            // Pro styles are left out unless Pro is active, so the theme row only cycles through
            // styles the user can pick.
            ArrayList arrayList = new ArrayList();
            Iterator it2 = MapStyles.styles.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (((Look) next).pro) {
                    BillingManager billingManager = BillingManager.INSTANCE;
                    if (!BillingManager.isProActive()) {
                        continue;
                    }
                }
                arrayList.add(next);
            }
            Look look = MapStyles.defaultStyle;
            CarMapHost carMapHost = CarMapHost.INSTANCE;
            Look currentLook = MapStyles.findStyle((String) CarMapHost.uiMode.getValue());
            // A stored style that is not in the allowed list, such as a Pro style after Pro ends,
            // is shown as the default. Cycling then starts from there.
            if (!arrayList.contains(currentLook)) {
                currentLook = MapStyles.defaultStyle;
            }
            androidx.car.app.model.N_2 themeRow = new androidx.car.app.model.N_2();
            themeRow.c("Map Theme");
            themeRow.a("Current: " + currentLook.lookName + " (Tap to cycle)");
            themeRow.f = OnClickDelegateImpl.create(new LookCycleAction(arrayList, currentLook, this));
            items.a.add(themeRow.b());
            androidx.car.app.model.N_2 vehicleRow = new androidx.car.app.model.N_2();
            vehicleRow.c("Vehicle Model");
            String vehicleType = (String) CarMapHost.vehicleType.getValue();
            BillingManager billingManager2 = BillingManager.INSTANCE;
            // The skin lookup gets the Pro state, so the subtitle names the skin that is actually
            // allowed.
            vehicleRow.a("Current: " + VehicleCatalog.findSkin(vehicleType, BillingManager.isProActive()).label + " (Tap to change)");
            vehicleRow.f = OnClickDelegateImpl.create(new ToggleAction(this, 0));
            items.a.add(vehicleRow.b());
            if (BillingManager.isProActive()) {
                androidx.car.app.model.N_2 proRow = new androidx.car.app.model.N_2();
                proRow.c("Roadly Pro is on");
                proRow.a("Skins and themes are unlocked");
                items.a.add(proRow.b());
            }
            androidx.car.app.model.N_2 trafficRow = new androidx.car.app.model.N_2();
            trafficRow.c("Traffic");
            trafficRow.a("Roadly driver speeds and open road data");
            // Each toggle's initial state is read once when the page is built. A changed setting
            // shows only after the template is rebuilt.
            androidx.car.app.model.e0_2 trafficToggle = new androidx.car.app.model.e0_2(new PreferenceToggleListener(this, 0));
            MapCameraState mapCameraState = CarMapHost.mapRenderer;
            boolean isTrafficState = mapCameraState.isTrafficState();
            trafficToggle.b = isTrafficState;
            trafficRow.e = new Toggle(trafficToggle);
            items.a.add(trafficRow.b());
            androidx.car.app.model.N_2 buildingsRow = new androidx.car.app.model.N_2();
            buildingsRow.c("3D Buildings");
            androidx.car.app.model.e0_2 buildingsToggle = new androidx.car.app.model.e0_2(new PreferenceToggleListener(this, 1));
            boolean isRouteVisibleState = mapCameraState.isRouteVisibleState();
            buildingsToggle.b = isRouteVisibleState;
            buildingsRow.e = new Toggle(buildingsToggle);
            items.a.add(buildingsRow.b());
            androidx.car.app.model.N_2 terrainRow = new androidx.car.app.model.N_2();
            terrainRow.c("Terrain Hillshading");
            androidx.car.app.model.e0_2 terrainToggle = new androidx.car.app.model.e0_2(new PreferenceToggleListener(this, 2));
            boolean isSatellite = mapCameraState.isSatellite();
            terrainToggle.b = isSatellite;
            terrainRow.e = new Toggle(terrainToggle);
            items.a.add(terrainRow.b());
            androidx.car.app.model.N_2 mapViewRow = new androidx.car.app.model.N_2();
            mapViewRow.c("Map view");
            // The subtitle names the current mode and the one a tap switches to.
            mapViewRow.a(mapCameraState.isTraffic() ? "North Up (Tap for Heading Up)" : "Heading Up (Tap for North Up)");
            mapViewRow.f = OnClickDelegateImpl.create(new ToggleAction(this, 1));
            items.a.add(mapViewRow.b());
            androidx.car.app.model.N_2 voiceRow = new androidx.car.app.model.N_2();
            voiceRow.c("Voice guidance");
            NavigationController navigationController = NavigationController.INSTANCE;
            if (NavigationController.isTtsEnabled()) {
                str = "Off · tap to turn on";
            } else {
                // The current voiceId must match a key in VoiceOptions.promptOptions. If none
                // does, building this page throws NoSuchElementException.
                Iterator it3 = ((Iterable) VoiceOptions.promptOptions).iterator();
                while (true) {
                    if (it3.hasNext()) {
                        j2.g_2 pair = (j2.g_2) it3.next();
                        Object obj = pair.e;
                        if (x2.l_2.a(obj, NavigationController.getVoiceSettings().voiceId)) {
                            str = pair.f + " · tap to change";
                            break;
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
            }
            voiceRow.a(str);
            voiceRow.f = OnClickDelegateImpl.create(new ToggleAction(this, 2));
            items.a.add(voiceRow.b());
            androidx.car.app.model.N_2 highwaysRow = new androidx.car.app.model.N_2();
            highwaysRow.c("Avoid Highways");
            androidx.car.app.model.e0_2 highwaysToggle = new androidx.car.app.model.e0_2(new PreferenceToggleListener(this, 3));
            boolean isNoHardware = NavigationController.isNoHardware();
            highwaysToggle.b = isNoHardware;
            highwaysRow.e = new Toggle(highwaysToggle);
            items.a.add(highwaysRow.b());
            androidx.car.app.model.N_2 tollsRow = new androidx.car.app.model.N_2();
            tollsRow.c("Avoid Tolls");
            androidx.car.app.model.e0_2 tollsToggle = new androidx.car.app.model.e0_2(new PreferenceToggleListener(this, 4));
            boolean isTollFree = NavigationController.isTollFree();
            tollsToggle.b = isTollFree;
            tollsRow.e = new Toggle(tollsToggle);
            items.a.add(tollsRow.b());
            androidx.car.app.model.u_2 template = new androidx.car.app.model.u_2();
            template.c("Map Settings");
            template.b(Action.BACK);
            template.b = items.a();
            template.c.clear();
            return template.a();
        }
        case 2: {
            androidx.car.app.model.r_2 items = new androidx.car.app.model.r_2();
            // This text is shown when the list has no rows.
            items.e = CarText.create("No stops yet");
            NavigationController navigationController = NavigationController.INSTANCE;
            Route routeState = NavigationController.getRouteState();
            // During a route the page lists its stops. Otherwise it lists recent places, which get
            // no arrival times.
            List list = routeState != null ? routeState.getStops() : NavigationController.getRecent();
            ArrayList arrayList2 = new ArrayList();
            if (routeState != null) {
                for (j2.g_2 pair : (Iterable<j2.g_2>) NavigationController.stopArrivals(routeState)) {
                    arrayList2.add(Double.valueOf(((Number) pair.f).doubleValue()));
                }
            }
            int index = 0;
            for (Object obj2 : list) {
                int position = index + 1;
                // The index only goes negative after int overflow; the loop then stops by
                // throwing.
                if (index < 0) {
                    k2.m_2.M();
                    throw null;
                }
                Place place = (Place) obj2;
                androidx.car.app.model.N_2 stopRow = new androidx.car.app.model.N_2();
                stopRow.c(position + ". " + place.name);
                // Arrival times match stops by position. A stop whose lookup gives null gets no
                // subtitle.
                Double d = (Double) k2.l_2.Z(arrayList2, index);
                if (d != null) {
                    double arrival = d.doubleValue();
                    stopRow.a("Arrive ".concat(AppUiUtils.formatArrivalTime(arrival)));
                }
                // The remove action gets the same list and position shown here, so a tap refers to
                // the list as it was when the page was built.
                stopRow.f = OnClickDelegateImpl.create(new RemoveItemAction(this, place, list, index));
                items.a.add(stopRow.b());
                index = position;
            }
            androidx.car.app.model.u_2 template = new androidx.car.app.model.u_2();
            template.c("Stops");
            template.b(Action.BACK);
            template.b = items.a();
            template.c.clear();
            ActionStrip actionStrip = AppUiUtils.actionStripOf(AppUiUtils.textAction("Add", new ActionCallable(0, this)));
            r.c_2.n.a(actionStrip.getActions());
            template.f = actionStrip;
            return template.a();
        }
        case 3: {
            androidx.car.app.model.r_2 items = new androidx.car.app.model.r_2();
            NavigationController navigationController = NavigationController.INSTANCE;
            Route routeState = NavigationController.getRouteState();
            // This counts recent places when no route is active, so the subtitle can show a count
            // without a trip.
            int size = (routeState != null ? routeState.getStops() : NavigationController.getRecent()).size();
            androidx.car.app.model.N_2 stopsRow = new androidx.car.app.model.N_2();
            stopsRow.c("Stops");
            // Zero keeps "No stops yet". For example, 3 stops give "3 on this trip".
            if (size != 0) {
                str = size + " on this trip";
            }
            stopsRow.a(str);
            // The number passed to CarMenuClick selects which menu action a row runs: 0 to 4, in
            // row order.
            stopsRow.f = OnClickDelegateImpl.create(new CarMenuClick(this, 0));
            stopsRow.h = true;
            items.a.add(stopsRow.b());
            androidx.car.app.model.N_2 addStopRow = new androidx.car.app.model.N_2();
            addStopRow.c("Add a stop");
            addStopRow.a("Say or search a place on the way");
            addStopRow.f = OnClickDelegateImpl.create(new CarMenuClick(this, 1));
            addStopRow.h = true;
            items.a.add(addStopRow.b());
            androidx.car.app.model.N_2 reportRow = new androidx.car.app.model.N_2();
            reportRow.c("Report");
            reportRow.a("Traffic, police, crash, hazard");
            reportRow.f = OnClickDelegateImpl.create(new CarMenuClick(this, 2));
            reportRow.h = true;
            items.a.add(reportRow.b());
            androidx.car.app.model.N_2 overviewRow = new androidx.car.app.model.N_2();
            overviewRow.c("Route overview");
            overviewRow.f = OnClickDelegateImpl.create(new CarMenuClick(this, 3));
            items.a.add(overviewRow.b());
            androidx.car.app.model.N_2 highwaysRow = new androidx.car.app.model.N_2();
            highwaysRow.c("Avoid highways");
            // The trip page uses SwitchToggleListener for these two settings, while the map
            // settings page uses PreferenceToggleListener.
            androidx.car.app.model.e0_2 highwaysToggle = new androidx.car.app.model.e0_2(new SwitchToggleListener(this, 0));
            boolean isNoHardware = NavigationController.isNoHardware();
            highwaysToggle.b = isNoHardware;
            highwaysRow.e = new Toggle(highwaysToggle);
            items.a.add(highwaysRow.b());
            androidx.car.app.model.N_2 tollsRow = new androidx.car.app.model.N_2();
            tollsRow.c("Avoid tolls");
            androidx.car.app.model.e0_2 tollsToggle = new androidx.car.app.model.e0_2(new SwitchToggleListener(this, 1));
            boolean isTollFree = NavigationController.isTollFree();
            tollsToggle.b = isTollFree;
            tollsRow.e = new Toggle(tollsToggle);
            items.a.add(tollsRow.b());
            androidx.car.app.model.N_2 settingsRow = new androidx.car.app.model.N_2();
            settingsRow.c("Settings");
            settingsRow.f = OnClickDelegateImpl.create(new CarMenuClick(this, 4));
            settingsRow.h = true;
            items.a.add(settingsRow.b());
            androidx.car.app.model.u_2 template = new androidx.car.app.model.u_2();
            template.c("Trip");
            template.b(Action.BACK);
            template.b = items.a();
            template.c.clear();
            return template.a();
        }
        default: {
            androidx.car.app.model.r_2 items = new androidx.car.app.model.r_2();
            BillingManager billingManager = BillingManager.INSTANCE;
            boolean isProActive = BillingManager.isProActive();
            // Without Pro the selected type is always "sedan", whatever vehicle type is stored.
            // Only that row is marked active.
            String selectedType = "sedan";
            if (isProActive) {
                CarMapHost carMapHost = CarMapHost.INSTANCE;
                selectedType = (String) CarMapHost.vehicleType.getValue();
            }
            Iterable<Skin> iterable = (Iterable) VehicleCatalog.skins;
            ArrayList<Skin> availableSkins = new ArrayList<>();
            for (Skin skin : iterable) {
                // Pro skins are listed only while Pro is active.
                if (!skin.pro || isProActive) {
                    availableSkins.add(skin);
                }
            }
            for (Skin skin : availableSkins) {
                androidx.car.app.model.N_2 skinRow = new androidx.car.app.model.N_2();
                skinRow.c(skin.label);
                skinRow.a(x2.l_2.a(skin.skinId, selectedType) ? "Currently active" : "Tap to select");
                skinRow.f = OnClickDelegateImpl.create(new ClickAction2(skin, 5, this));
                items.a.add(skinRow.b());
            }
            androidx.car.app.model.u_2 template = new androidx.car.app.model.u_2();
            template.c("Vehicle Model");
            template.b(Action.BACK);
            template.b = items.a();
            template.c.clear();
            return template.a();
        }
        }
    }
}
