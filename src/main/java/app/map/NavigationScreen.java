/*
 * Drives the car navigation surface from shared navigation state. The constructor fetches the
 * NavigationManager, registers a RouteUtils callback, adds a lifecycle observer and launches a
 * CarStatePoller in the screen's lifecycle scope. Each onGetTemplate call then reads
 * NavigationController, CarMapHost and the isNavigating flag to pick a branch and fill it. The
 * checks run in this order: location permission, arrival, active route, then browse, so missing
 * permission hides even an active route. During active navigation with isNavigating set, the same
 * pass also pushes a Trip to the NavigationManager.
 */
package app.map;

import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.car.app.model.DateTimeWithZone;
import androidx.car.app.model.Distance;
import androidx.car.app.navigation.model.Destination;
import androidx.car.app.navigation.model.MessageInfo;
import androidx.car.app.navigation.model.RoutingInfo;
import androidx.car.app.navigation.model.Step;
import androidx.car.app.navigation.model.TravelEstimate;

import java.util.Arrays;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Car screen that rebuilds a NavigationTemplate on each onGetTemplate() call. It shows one of four states: a
 * location prompt, an arrival message, an active-route panel, or browse actions.
 */
public final class NavigationScreen extends androidx.car.app.Screen {
    /**
     * Fetched once from the CarContext and used for two things: registering the callback, and
     * calling updateTrip during active navigation.
     */
    public final androidx.car.app.navigation.NavigationManager navigationManager;

    /**
     * In onGetTemplate this gates the Trip update: when it is false, nothing is sent to the
     * manager even while the route panel is shown.
     */
    public boolean isNavigating;

    public NavigationScreen(androidx.car.app.CarContext carContext) {
        super(carContext);
        this.navigationManager = carContext.getCarService(androidx.car.app.navigation.NavigationManager.class);

        final RouteUtils routeUtils = new RouteUtils();

        // Register the navigation manager callback
        // The main executor and callback are stored on the manager before onAutoDriveEnabled()
        // runs, so when auto drive is already enabled, the callback sees both in place.
        this.navigationManager.setNavigationManagerCallback(routeUtils);

        // Observe the screen's lifecycle
        getLifecycle().addObserver(new LifecycleCleanup(1, this));

        // Start collecting navigation state in the screen's lifecycle scope.
        SessionAction onNavState = new SessionAction(this, 0);
        // lifecycleScope cancels this coroutine when the screen's lifecycle is destroyed, so the
        // poller does not outlive the screen. The lambda fits the Function2 shape the launch
        // helper expects and passes the scope and continuation straight to CarStatePoller.run,
        // together with onNavState (SessionAction kind 0).
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2) (s, c) -> new CarStatePoller(this, onNavState).run((kotlinx.coroutines.CoroutineScope) s, (kotlin.coroutines.Continuation) c));
    }

    /**
     * Nothing is cached between calls: each call rereads route, progress and safe-area width and
     * builds a fresh template.
     */
    @Override
    public final androidx.car.app.model.Template onGetTemplate() {
        // Route and progress are read once here, and the branches below use these snapshots. Some
        // steps still read NavigationController again, such as getRouteState and getDestination.
        RouteResult routeResult = NavigationController.getRoute();
        RouteProgress routeProgress = NavigationController.getProgress();

        // A width of 0, as from an empty safe-area rect, counts as not compact, so the next step
        // stays visible. Widths 1 to 750 are compact, and 751 and up are wide.
        int screenWidth = CarMapHost.INSTANCE.getSafeAreaRect().width();
        // Narrow screens leave out the following maneuver.
        boolean compactScreen = 1 <= screenWidth && screenWidth < 751;

        androidx.car.app.navigation.model.NavigationTemplate.Builder b = new androidx.car.app.navigation.model.NavigationTemplate.Builder();

        // The light and dark values are the same colour, so the background does not follow the
        // host's day or night mode.
        CarColor azulGoogleCarro = CarColor.createCustom(0xFF14171F, 0xFF14171F);
        Objects.requireNonNull(azulGoogleCarro);
        b.setBackgroundColor(azulGoogleCarro);

        // The map action strip and the pan listener are set before the branch, so all four states
        // share them.
        ActionStrip mapStrip = AppUiUtils.mapActionStrip(getCarContext(), new SessionAction(this, 2));
        b.setMapActionStrip(mapStrip);

        app.motion.AppHostAdapter panListener = new app.motion.AppHostAdapter(5);
        b.setPanModeListener(panListener);

        // Location gate — without location access there is nothing to
        // navigate, so show one clear prompt instead of a maneuver card.
        if (!NavigationController.hasLocationPermission(getCarContext())) {
            // In this branch the maneuver panel and travel estimate stay unset. The only action is
            // Allow, handled by SessionAction kind 3.
            androidx.car.app.navigation.model.MessageInfo.Builder msgInfoBuilder =
                    new androidx.car.app.navigation.model.MessageInfo.Builder("Location is off");
            msgInfoBuilder.setText(CarText.create(
                    "Allow location for Waypoint on your phone"));
            MessageInfo locationMsg = msgInfoBuilder.build();
            b.setNavigationInfo(locationMsg);
            b.setActionStrip(AppUiUtils.actionStrip(
                    AppUiUtils.textAction("Allow", new SessionAction(this, 3))));

        } else if (routeResult != null && NavigationController.hasArrived()) {
            // ── Arrived at destination ──────────────────────────
            androidx.car.app.navigation.model.MessageInfo.Builder arrivalMsg =
                    new androidx.car.app.navigation.model.MessageInfo.Builder("You made it");
            Place dest = NavigationController.getDestination();
            // Falls back to the literal Destination when there is no destination or it has no
            // name.
            String destName = dest != null && dest.name != null ? dest.name : "Destination";
            CarText destName2 = CarText.create(destName);
            arrivalMsg.setText(destName2);
            CarIcon checkIcon = CarIconCache.createModifierIcon("arrive", "");
            arrivalMsg.setImage(checkIcon);
            MessageInfo msgInfo = arrivalMsg.build();
            b.setNavigationInfo(msgInfo);
            // Done is handled by SessionAction kind 4 and is the only action in the arrival state.
            b.setActionStrip(AppUiUtils.actionStrip(
                    AppUiUtils.textAction("Done", new SessionAction(this, 4))));

        } else if (routeResult != null) {
            // ── Active navigation: maneuver panel ───────────────
            RouteStep currentStep = NavigationController.stepFor(NavigationController.getRouteState());
            // When stepFor yields nothing, the step is taken by index from the route's step list.
            // An index past the end gives null rather than throwing.
            if (currentStep == null && routeProgress != null) {
                currentStep = kotlin.collections.CollectionsKt.getOrNull(routeResult.steps, routeProgress.step);
            }
            Double trafficDuration = NavigationController.getRemainingDuration();
            // The traffic-aware remaining duration wins, and only a null falls back to the route's
            // static durationS. This one value feeds all three ETAs below.
            double remainingSec = trafficDuration != null ? trafficDuration : routeResult.durationS;

            RoutingInfo navMessage;
            // The maneuver card needs both progress and a current step. Without either of them, a
            // loading RoutingInfo fills the panel instead.
            if (routeProgress != null && currentStep != null) {
                androidx.car.app.navigation.model.RoutingInfo.Builder maneuverBuilder =
                        new androidx.car.app.navigation.model.RoutingInfo.Builder();

                // Current maneuver
                Integer curManType = kotlin.collections.CollectionsKt.getOrNull(
                        routeResult.maneuverTypes, routeProgress.step);
                // maneuverTypes is indexed with the same step index as steps. A missing entry, or
                // any type other than 1, passes false.
                boolean isRoundabout = curManType != null && curManType == 1;
                Step curStep = ManeuverStepFactory.toStep(currentStep, isRoundabout);
                RouteStep upcoming = kotlin.collections.CollectionsKt.getOrNull(
                        routeResult.steps, routeProgress.step + 1);
                RouteStep raw = NavigationController.smoothedStep.getValue();
                // The smoothed step's distanceM is preferred over raw progress.toStep for the
                // distance shown. The smoothed value is read fresh on every build.
                double smoothDist = raw != null ? raw.distanceM : routeProgress.toStep;
                Distance curDist = ManeuverStepFactory.toDistance(smoothDist);
                maneuverBuilder.setCurrentStep(curStep, curDist);

                // For example, on a screen 700 wide, or on a step whose type is arrive, only the
                // current step is shown.
                if (!compactScreen && upcoming != null && !kotlin.jvm.internal.Intrinsics.areEqual(currentStep.type, "arrive")) {
                    maneuverBuilder.setNextStep(ManeuverStepFactory.toStep(upcoming, false));
                }
                navMessage = maneuverBuilder.build();
            } else {
                androidx.car.app.navigation.model.RoutingInfo.Builder nm = new androidx.car.app.navigation.model.RoutingInfo.Builder();
                nm.setLoading(true);
                navMessage = nm.build();
            }
            b.setNavigationInfo(navMessage);

            // Remaining distance/time in nav bar.
            double remainingDist = kotlin.ranges.RangesKt.coerceAtLeast(
                    routeProgress != null ? routeProgress.remainMeters : routeResult.distanceM, 0.0);
            // Remaining distance is clamped to at least 0 m. Without progress, the whole route
            // distanceM is shown.
            Distance distToDest = ManeuverStepFactory.toDistance(remainingDist);
            // Example: remainingSec 90.5 gives an arrival time of now + 90500 ms, while the
            // remaining-seconds field truncates to 90.
            long arriveTimeMs = System.currentTimeMillis() +
                    (long) (remainingSec * 1000.0);
            DateTimeWithZone etaDtz = DateTimeWithZone.create(
                    arriveTimeMs, TimeZone.getDefault());
            androidx.car.app.navigation.model.TravelEstimate.Builder etaBuilder =
                    new androidx.car.app.navigation.model.TravelEstimate.Builder(
                            distToDest, etaDtz);
            etaBuilder.setRemainingTimeSeconds(kotlin.ranges.RangesKt.coerceAtLeast((long) remainingSec, 0L));
            TravelEstimate eta = etaBuilder.build();
            b.setDestinationTravelEstimate(eta);

            // Trip details go to the navigation manager only while isNavigating is set. Any
            // Throwable inside the try is passed to ResultKt.createFailure, so the template is still returned.
            if (isNavigating && routeProgress != null) {
                // distMeters is the distance to the next maneuver, while distanceLeft below is the
                // distance to the end of the route.
                double distMeters = routeProgress.toStep;
                if (currentStep != null) {
                    double distanceLeft = routeProgress.remainMeters;
                    try {
                        double distRatio = kotlin.ranges.RangesKt.coerceAtLeast(distanceLeft, 1.0);
                        // The step's time is its share of the remaining distance multiplied by the
                        // remaining time, with the divisor floored at 1 m so it never divides by
                        // zero. Example: toStep 500, remainMeters 5000 and remainingSec 600 give
                        // 500 / 5000 × 600 = 60 s.
                        double estimatedTripSec = distMeters / distRatio * remainingSec;
                        // The Trip step passes false as the second toStep argument, whatever the
                        // current maneuver type is.
                        Step maneuverStep = ManeuverStepFactory.toStep(currentStep, false);
                        Distance stepDist = ManeuverStepFactory.toDistance(distMeters);
                        long etaResult = System.currentTimeMillis() +
                                (long) (estimatedTripSec * 1000.0);
                        DateTimeWithZone etaDtz2 = DateTimeWithZone.create(
                                etaResult, TimeZone.getDefault());
                        androidx.car.app.navigation.model.TravelEstimate.Builder stepEtaBuilder =
                                new androidx.car.app.navigation.model.TravelEstimate.Builder(
                                        stepDist, etaDtz2);
                        stepEtaBuilder.setRemainingTimeSeconds(kotlin.ranges.RangesKt.coerceAtLeast(
                                (long) estimatedTripSec, 0L));
                        TravelEstimate tm = stepEtaBuilder.build();
                        androidx.car.app.navigation.model.Trip.Builder ntb =
                                new androidx.car.app.navigation.model.Trip.Builder();
                        ntb.addStep(maneuverStep, tm);
                        androidx.car.app.navigation.model.Destination.Builder dm =
                                new androidx.car.app.navigation.model.Destination.Builder();
                        Route rs3 = NavigationController.getRouteState();
                        Place dest2 = null;
                        String gmapsStyleAddr;
                        if (rs3 != null) {
                            // The destination is the entry at legIndex after all leg places are
                            // flattened into one list. An out-of-range index gives null.
                            dest2 = (Place) kotlin.collections.CollectionsKt.getOrNull(
                                    kotlin.collections.CollectionsKt.flatten(rs3.legs), rs3.legIndex);
                        }
                        // Otherwise the overall destination's name is used, and then the literal
                        // Destination. A destination whose name is null leaves the name null, so
                        // requireNonNull throws and the catch drops this Trip update.
                        if (dest2 == null || dest2.name == null) {
                            Place dest3 = NavigationController.getDestination();
                            gmapsStyleAddr = dest3 != null
                                    ? dest3.name : "Destination";
                        } else {
                            gmapsStyleAddr = dest2.name;
                        }
                        Objects.requireNonNull(gmapsStyleAddr);
                        dm.setName(gmapsStyleAddr);

                        String addr;
                        Route rs5 = NavigationController.getRouteState();
                        if (rs5 != null) {
                            // The address comes from the same flattened leg entry's detail. A null
                            // or blank detail, or the value recent, becomes an empty string.
                            Place p5 = (Place) kotlin.collections.CollectionsKt.getOrNull(
                                    kotlin.collections.CollectionsKt.flatten(rs5.legs), rs5.legIndex);
                            addr = p5 != null && p5.detail != null
                                    && !kotlin.text.StringsKt.isBlank(p5.detail)
                                    && !p5.detail.equals("recent")
                                    ? p5.detail : "";
                        } else {
                            addr = "";
                        }
                        dm.setAddress(addr);
                        // A Destination needs a non-empty name or a non-empty address. If both are
                        // empty, build() throws inside the try.
                        Destination dest4 = dm.build();
                        // The destination estimate uses the whole remaining distance, clamped at
                        // 0, and the same remainingSec as the nav-bar ETA, so the two agree.
                        Distance distBuilt = ManeuverStepFactory.toDistance(
                                kotlin.ranges.RangesKt.coerceAtLeast(distanceLeft, 0.0));
                        long etaMs = System.currentTimeMillis() +
                                (long) (remainingSec * 1000.0);
                        DateTimeWithZone etaDtz3 = DateTimeWithZone.create(
                                etaMs, TimeZone.getDefault());
                        androidx.car.app.navigation.model.TravelEstimate.Builder destEtaBuilder =
                                new androidx.car.app.navigation.model.TravelEstimate.Builder(
                                        distBuilt, etaDtz3);
                        destEtaBuilder.setRemainingTimeSeconds(kotlin.ranges.RangesKt.coerceAtLeast((long) remainingSec, 0L));
                        TravelEstimate destEta = destEtaBuilder.build();
                        ntb.addDestination(dest4, destEta);

                                // The current road comes from the step before the current one:
                                // step 3 reads step 2, and step 0 reads step 0 itself. A null
                                // result falls back to currentStep.
                                RouteStep prev = kotlin.collections.CollectionsKt.getOrNull(
                                        routeResult.steps, Math.max(0, routeProgress.step - 1));
                                if (prev == null) prev = currentStep;
                                String roadName = prev.name;
                                String finalRoadName = roadName;
                                // Name "Main St" with ref "A1" gives "Main St (A1)". The ref is
                                // appended only when both are non-blank and StringsKt.contains(name, ref) is
                                // false. A blank name uses the ref alone.
                                if (!kotlin.text.StringsKt.isBlank(roadName) && !kotlin.text.StringsKt.isBlank(prev.ref) && !kotlin.text.StringsKt.contains(roadName, prev.ref, false)) {
                                    finalRoadName = roadName + " (" + prev.ref + ")";
                                } else if (kotlin.text.StringsKt.isBlank(roadName)) {
                                    finalRoadName = prev.ref;
                                }
                                // A null road name throws here into the catch, and then no Trip is
                                // sent.
                                Objects.requireNonNull(finalRoadName);
                                ntb.setCurrentRoad(finalRoadName);
                                // updateTrip is reached only after every builder above has
                                // succeeded, so a Trip is sent whole or not at all.
                                this.navigationManager.updateTrip(ntb.build());
                            } catch (Throwable t) {
                        // The failure value is not kept, and building carries on with the action
                        // strip.
                        kotlin.ResultKt.createFailure(t);
                    }
                }
            }

            // Action strip: Faster or Report, Mute/Unmute, More, End
            String label;
            SessionAction onClick;
            // A pending faster route replaces Report (SessionAction kind 6) with Faster (kind 5)
            // as the first action.
            if (NavigationController.getFasterRoute() != null) {
                label = "Faster";
                onClick = new SessionAction(this, 5);
            } else {
                label = "Report";
                onClick = new SessionAction(this, 6);
            }
            Action spotBtn = AppUiUtils.textAction(label, onClick);

            boolean muted = NavigationController.isMuted();
            // The label names what a tap does: Unmute while muted, Mute otherwise.
            String muteLabel = muted ? "Unmute" : "Mute";

            Action moreBtn;
            {
                androidx.car.app.model.Action.Builder moreBuilder =
                        new androidx.car.app.model.Action.Builder();
                // More uses the same settings icon and MapIconDrawer kind 1 as the browse grid's
                // Settings action.
                CarIcon moreIcon = CarIconCache.createIcon("settings", true, new MapIconDrawer(1));
                moreBuilder.setIcon(moreIcon);
                moreBuilder.setTitle(CarText.create("More"));
                moreBuilder.setOnClickListener(new ClickAction(this, 0));
                moreBtn = moreBuilder.build();
            }

            // The strip order is the first action, then mute, More and End. End is handled by
            // SessionAction kind 1.
            b.setActionStrip(AppUiUtils.actionStrip(
                    spotBtn,
                    AppUiUtils.textAction(muteLabel, new SessionAction(this, 7)),
                    moreBtn,
                    AppUiUtils.textAction("End", new SessionAction(this, 1))));

        } else {
            // ── No active route: browse grid ────────────────────
            Action[] actions = new Action[3];
            {
                androidx.car.app.model.Action.Builder searchBuilder =
                        new androidx.car.app.model.Action.Builder();
                CarIcon searchIcon = CarIconCache.createIcon("search", true, new MapIconDrawer(2));
                searchBuilder.setIcon(searchIcon);
                searchBuilder.setTitle(CarText.create("Search"));
                searchBuilder.setOnClickListener(new ClickAction(this, 1));
                actions[0] = searchBuilder.build();
            }
            {
                androidx.car.app.model.Action.Builder favoritesBuilder =
                        new androidx.car.app.model.Action.Builder();
                CarIcon starIcon = CarIconCache.createIcon("star", true, new MapIconDrawer(0));
                favoritesBuilder.setIcon(starIcon);
                favoritesBuilder.setTitle(CarText.create("Favorites"));
                favoritesBuilder.setOnClickListener(new ClickAction(this, 2));
                actions[1] = favoritesBuilder.build();
            }
            {
                androidx.car.app.model.Action.Builder settingsBuilder =
                        new androidx.car.app.model.Action.Builder();
                CarIcon settingsIcon = CarIconCache.createIcon("settings", true, new MapIconDrawer(1));
                settingsBuilder.setIcon(settingsIcon);
                settingsBuilder.setTitle(CarText.create("Settings"));
                settingsBuilder.setOnClickListener(new ClickAction(this, 3));
                actions[2] = settingsBuilder.build();
            }
            // filterNotNull drops unset slots. All three are filled above, so the strip receives
            // Search, Favorites and Settings in that order.
            Action[] actions2 = kotlin.collections.ArraysKt.filterNotNull(actions).toArray(new Action[0]);
            b.setActionStrip(AppUiUtils.actionStrip(Arrays.copyOf(actions2, actions2.length)));
        }

        // Each branch sets an action strip. If none is set, build() fails.
        return b.build();
    }

}
