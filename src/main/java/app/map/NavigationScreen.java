package app.map;

import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarColor;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.car.app.model.DateTimeWithZone;
import androidx.car.app.model.Distance;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.Toggle;
import androidx.car.app.navigation.model.Destination;
import androidx.car.app.navigation.model.MessageInfo;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.PanModeDelegateImpl;
import androidx.car.app.navigation.model.RoutingInfo;
import androidx.car.app.navigation.model.Step;
import androidx.car.app.navigation.model.TravelEstimate;

import java.util.Arrays;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Executor;

/**
 * Car screen that rebuilds a NavigationTemplate on each e() call. It shows one of four states: a
 * location prompt, an arrival message, an active-route panel, or browse actions.
 */
public final class NavigationScreen extends androidx.car.app.y_2 {
    public final androidx.car.app.navigation.d_2 navigationManager;

    public boolean isNavigating;

    public NavigationScreen(androidx.car.app.o_2 carContext) {
        super(carContext);
        this.navigationManager = (androidx.car.app.navigation.d_2) carContext.b(androidx.car.app.navigation.d_2.class);

        final RouteUtils routeUtils = new RouteUtils();

        // Register the navigation manager callback
        androidx.car.app.utils.k_2.a();
        // The executor and callback are stored on the manager before b() runs, so when g is
        // already set, b() sees both in place.
        Executor executor = X2.d_2.s(this.navigationManager.a);
        androidx.car.app.utils.k_2.a();
        this.navigationManager.e = executor;
        this.navigationManager.d = routeUtils;
        if (this.navigationManager.g) {
            this.navigationManager.b();
        }

        // Observe the screen's lifecycle
        f.a(new LifecycleCleanup(1, this));

        // Start collecting navigation state in the screen's lifecycle scope.
        SessionAction onNavState = new SessionAction(this, 0);
        G2.D_2.t(androidx.lifecycle.P.g(this), null, null,
                new CarStatePoller(this, onNavState, null), 3);
    }

    @Override
    public final androidx.car.app.model.d0_2 e() {
        NavigationController nc = NavigationController.INSTANCE;
        RouteResult routeResult = NavigationController.getRoute();
        RouteProgress routeProgress = NavigationController.getCurrentStep();

        // A width of 0 or less is not treated as compact, so the following maneuver still shows.
        // Widths 1 to 750 are compact, and 751 and up are not.
        int screenWidth = CarMapHost.INSTANCE.getSafeAreaRect().width();
        // Narrow screens leave out the following maneuver.
        boolean compactScreen = 1 <= screenWidth && screenWidth < 751;

        androidx.car.app.navigation.model.g_2 b = new androidx.car.app.navigation.model.g_2();

        // The same colour is passed for the light and dark variants, so the background does not
        // change with the car's theme.
        CarColor azulGoogleCarro = CarColor.createCustom(0xFF14171F, 0xFF14171F);
        Objects.requireNonNull(azulGoogleCarro);
        r.d_2.b.a(azulGoogleCarro);
        b.b = azulGoogleCarro;

        ActionStrip mapStrip = AppUiUtils.mapActionStrip(e, new SessionAction(this, 2));
        r.c_2.p.a(mapStrip.getActions());
        b.e = mapStrip;

        A.B_2 panListener = new A.B_2(5);
        PanModeDelegateImpl panDelegate = PanModeDelegateImpl.create(panListener);
        Toggle panToggle = new Toggle(new androidx.car.app.model.e0_2(new A.B_2(panListener)));
        b.f = panToggle;
        b.g = panDelegate;

        // Location gate — without location access there is nothing to
        // navigate, so show one clear prompt instead of a maneuver card.
        if (!NavigationController.hasLocationPermission(e)) {
            androidx.car.app.navigation.model.f_2 msgInfoBuilder =
                    new androidx.car.app.navigation.model.f_2("Location is off");
            msgInfoBuilder.b = CarText.create(
                    "Allow location for Waypoint on your phone");
            r.f_2.e.b(msgInfoBuilder.b);
            MessageInfo locationMsg = new MessageInfo(msgInfoBuilder);
            b.a = locationMsg;
            b.a(AppUiUtils.actionStrip(
                    AppUiUtils.textAction("Allow", new SessionAction(this, 3))));

        } else if (routeResult != null && NavigationController.hasArrived()) {
            // ── Arrived at destination ──────────────────────────
            androidx.car.app.navigation.model.f_2 arrivalMsg =
                    new androidx.car.app.navigation.model.f_2("You made it");
            Place dest = NavigationController.getDestination();
            String destName = dest != null && dest.name != null ? dest.name : "Destination";
            CarText destName2 = CarText.create(destName);
            arrivalMsg.b = destName2;
            r.f_2.e.b(arrivalMsg.b);
            CarIcon checkIcon = CarIconCache.maneuverIcon("arrive", "");
            r.e_2.c.b(checkIcon);
            arrivalMsg.c = checkIcon;
            MessageInfo msgInfo = new MessageInfo(arrivalMsg);
            b.a = msgInfo;
            b.a(AppUiUtils.actionStrip(
                    AppUiUtils.textAction("Done", new SessionAction(this, 4))));

        } else if (routeResult != null) {
            // ── Active navigation: maneuver panel ───────────────
            RouteStep currentStep = NavigationController.stepFor(NavigationController.getRouteState());
            // If stepFor yields no step, fall back to the step at the progress index.
            if (currentStep == null && routeProgress != null) {
                currentStep = (RouteStep) k2.l_2.Z(routeResult.steps, routeProgress.stepIndex);
            }
            Double trafficDuration = NavigationController.getTrafficDuration();
            // The traffic duration, when present, replaces the route's own duration. Both are in
            // seconds, since they are multiplied by 1000 to get milliseconds below.
            double remainingSec = trafficDuration != null ? trafficDuration : routeResult.durationSeconds;

            RoutingInfo navMessage;
            if (routeProgress != null && currentStep != null) {
                androidx.car.app.navigation.model.n_2 maneuverBuilder =
                        new androidx.car.app.navigation.model.n_2();

                // Current maneuver
                Integer curManType = (Integer) k2.l_2.Z(
                        routeResult.maneuverTypes, routeProgress.maneuverIndex);
                // Only maneuver type 1 is drawn as a roundabout. A missing type counts as not a
                // roundabout.
                boolean isRoundabout = curManType != null && curManType == 1;
                Step curStep = ManeuverStepFactory.toStep(currentStep, isRoundabout);
                RouteStep upcoming = (RouteStep) k2.l_2.Z(
                        routeResult.steps, routeProgress.stepIndex + 1);
                RouteStep raw = (RouteStep) NavigationController.smoothedStep.getValue();
                // When a smoothed step exists, its distance replaces the raw distance to the step.
                double smoothDist = raw != null ? raw.distance : routeProgress.distanceToStep;
                Distance curDist = ManeuverStepFactory.toDistance(smoothDist);
                maneuverBuilder.a = curStep;
                maneuverBuilder.b = curDist;

                // The next maneuver is added only on wide screens, only when a following step
                // exists, and never while the current maneuver is the arrival.
                if (!compactScreen && upcoming != null && !x2.l_2.a(currentStep.maneuver, "arrive")) {
                    maneuverBuilder.c = ManeuverStepFactory.toStep(upcoming, false);
                }
                navMessage = maneuverBuilder.a();
            } else {
                androidx.car.app.navigation.model.n_2 nm = new androidx.car.app.navigation.model.n_2();
                nm.d = true;
                navMessage = nm.a();
            }
            b.a = navMessage;

            // Remaining distance/time in nav bar.
            double remainingDist = z2.b_2.e(
                    routeProgress != null ? routeProgress.remainingDistance : routeResult.distanceMeters, 0.0);
            Distance distToDest = ManeuverStepFactory.toDistance(remainingDist);
            // ETA is now plus the remaining seconds. For example, 600.7 s becomes 600700 ms, and
            // the cast drops any sub-millisecond part.
            long arriveTimeMs = System.currentTimeMillis() +
                    (long) (remainingSec * 1000.0);
            DateTimeWithZone etaDtz = DateTimeWithZone.create(
                    arriveTimeMs, TimeZone.getDefault());
            androidx.car.app.navigation.model.o_2 etaBuilder =
                    new androidx.car.app.navigation.model.o_2(
                            distToDest, etaDtz);
            etaBuilder.a(z2.b_2.h((long) remainingSec));
            TravelEstimate eta = new TravelEstimate(etaBuilder);
            // Any negative remaining time other than -1 is rejected.
            if (eta.getRemainingTimeSeconds() < 0L && eta.getRemainingTimeSeconds() != -1L) {
                throw new IllegalArgumentException("The destination travel estimate's remaining time must be greater or equal to zero");
            }
            b.c = eta;

            // Trip details go to the navigation manager only while isNavigating is set. Any
            // Throwable inside the try is passed to Q1.a_2.q, so the template is still returned.
            if (isNavigating && routeProgress != null) {
                double distMeters = routeProgress.distanceToStep;
                if (currentStep != null) {
                    double distanceLeft = routeProgress.remainingDistance;
                    try {
                        double distRatio = z2.b_2.e(distanceLeft, 1.0);
                        // Remaining time is scaled by the share of distance up to the step. With
                        // distRatio 2000, 200 m to the step and 600 s left, the step estimate is
                        // 60 s.
                        double estimatedTripSec = distMeters / distRatio * remainingSec;
                        Step maneuverStep = ManeuverStepFactory.toStep(currentStep, false);
                        Distance stepDist = ManeuverStepFactory.toDistance(distMeters);
                        long etaResult = System.currentTimeMillis() +
                                (long) (estimatedTripSec * 1000.0);
                        DateTimeWithZone etaDtz2 = DateTimeWithZone.create(
                                etaResult, TimeZone.getDefault());
                        androidx.car.app.navigation.model.o_2 stepEtaBuilder =
                                new androidx.car.app.navigation.model.o_2(
                                        stepDist, etaDtz2);
                        stepEtaBuilder.a(z2.b_2.h(
                                (long) estimatedTripSec));
                        TravelEstimate tm = new TravelEstimate(stepEtaBuilder);
                        androidx.car.app.navigation.model.p_2 ntb =
                                new androidx.car.app.navigation.model.p_2();
                        ntb.b.add(maneuverStep);
                        ntb.d.add(tm);
                        androidx.car.app.navigation.model.a_2 dm =
                                new androidx.car.app.navigation.model.a_2();
                        Route rs3 = NavigationController.getRouteState();
                        Place dest2 = null;
                        String gmapsStyleAddr;
                        if (rs3 != null) {
                            dest2 = (Place) k2.l_2.Z(
                                    rs3.stops, rs3.stopIndex);
                        }
                        // The name comes from the current stop, then from the route destination,
                        // then falls back to "Destination".
                        if (dest2 == null || dest2.name == null) {
                            Place dest3 = NavigationController.getDestination();
                            gmapsStyleAddr = dest3 != null
                                    ? dest3.name : "Destination";
                        } else {
                            gmapsStyleAddr = dest2.name;
                        }
                        // A destination whose name is null fails here, and the catch below handles
                        // it.
                        Objects.requireNonNull(gmapsStyleAddr);
                        CarText destName = CarText.create(gmapsStyleAddr);
                        dm.a = destName;

                        String addr;
                        Route rs5 = NavigationController.getRouteState();
                        if (rs5 != null) {
                            Place p5 = (Place) k2.l_2.Z(
                                    rs5.stops, rs5.stopIndex);
                            // A blank address, or the literal "recent", becomes an empty address.
                            addr = p5 != null && p5.address != null
                                    && !F2.h_2.a0(p5.address)
                                    && !p5.address.equals("recent")
                                    ? p5.address : "";
                        } else {
                            addr = "";
                        }
                        CarText addrText = CarText.create(addr);
                        dm.b = addrText;
                        CarText nameText = dm.a;
                        // A Destination needs a non-empty name or a non-empty address. If both are
                        // empty, this throws inside the try.
                        if (nameText == null || nameText.isEmpty()) {
                            CarText addressText = dm.b;
                            if (addressText == null || addressText.isEmpty()) {
                                throw new IllegalStateException("Both name and address cannot be null or empty");
                            }
                        }
                        Destination dest4 = new Destination(dm);
                        Distance distBuilt = ManeuverStepFactory.toDistance(
                                z2.b_2.e(distanceLeft, 0.0));
                        long etaMs = System.currentTimeMillis() +
                                (long) (remainingSec * 1000.0);
                        DateTimeWithZone etaDtz3 = DateTimeWithZone.create(
                                etaMs, TimeZone.getDefault());
                        androidx.car.app.navigation.model.o_2 destEtaBuilder =
                                new androidx.car.app.navigation.model.o_2(
                                        distBuilt, etaDtz3);
                        destEtaBuilder.a(z2.b_2.h((long) remainingSec));
                        TravelEstimate destEta = new TravelEstimate(destEtaBuilder);
                        ntb.a.add(dest4);
                        ntb.c.add(destEta);

                                // The road name comes from the step before the current one. The
                                // index is clamped at 0, and the current step is used if that
                                // lookup yields null.
                                RouteStep prev = (RouteStep) k2.l_2.Z(
                                        routeResult.steps, Math.max(0, routeProgress.stepIndex - 1));
                                if (prev == null) prev = currentStep;
                                String roadName = prev.name;
                                String finalRoadName = roadName;
                                // Name "Main St" with ref "A1" gives "Main St (A1)". The ref is
                                // appended only when both are non-blank and F2.h_2.R(name, ref) is
                                // false. A blank name uses the ref alone.
                                if (!F2.h_2.a0(roadName) && !F2.h_2.a0(prev.ref) && !F2.h_2.R(roadName, prev.ref)) {
                                    finalRoadName = roadName + " (" + prev.ref + ")";
                                } else if (F2.h_2.a0(roadName)) {
                                    finalRoadName = prev.ref;
                                }
                                Objects.requireNonNull(finalRoadName);
                                ntb.e = CarText.create(finalRoadName);
                                // The trip is sent only once every part above has been built
                                // without throwing.
                                this.navigationManager.c(ntb.a());
                            } catch (Throwable t) {
                        Q1.a_2.q(t);
                    }
                }
            }

            // Action strip: Faster or Report, Mute/Unmute, More, End
            NavigationController controller = NavigationController.INSTANCE;
            String label;
            SessionAction onClick;
            // "Faster" replaces "Report" whenever a faster route is on offer. The strip order is
            // then this button, Mute, More, End.
            if (NavigationController.getFasterRoute() != null) {
                label = "Faster";
                onClick = new SessionAction(this, 5);
            } else {
                label = "Report";
                onClick = new SessionAction(this, 6);
            }
            Action spotBtn = AppUiUtils.textAction(label, onClick);

            boolean muted = NavigationController.isMuted();
            String muteLabel = muted ? "Unmute" : "Mute";

            Action moreBtn;
            {
                androidx.car.app.model.a_2 moreBuilder =
                        new androidx.car.app.model.a_2();
                CarIcon moreIcon = CarIconCache.icon("settings", true, new MapIconDrawer(1));
                r.e_2.c.b(moreIcon);
                moreBuilder.b = moreIcon;
                moreBuilder.a = CarText.create("More");
                moreBuilder.c = OnClickDelegateImpl.create(new ClickAction(this, 0));
                moreBtn = moreBuilder.a();
            }

            b.a(AppUiUtils.actionStrip(
                    spotBtn,
                    AppUiUtils.textAction(muteLabel, new SessionAction(this, 7)),
                    moreBtn,
                    AppUiUtils.textAction("End", new SessionAction(this, 1))));

        } else {
            // ── No active route: browse grid ────────────────────
            Action[] actions = new Action[3];
            {
                androidx.car.app.model.a_2 searchBuilder =
                        new androidx.car.app.model.a_2();
                CarIcon searchIcon = CarIconCache.icon("search", true, new MapIconDrawer(2));
                r.e_2.c.b(searchIcon);
                searchBuilder.b = searchIcon;
                searchBuilder.a = CarText.create("Search");
                searchBuilder.c = OnClickDelegateImpl.create(new ClickAction(this, 1));
                actions[0] = searchBuilder.a();
            }
            {
                androidx.car.app.model.a_2 favoritesBuilder =
                        new androidx.car.app.model.a_2();
                CarIcon starIcon = CarIconCache.icon("star", true, new MapIconDrawer(0));
                r.e_2.c.b(starIcon);
                favoritesBuilder.b = starIcon;
                favoritesBuilder.a = CarText.create("Favorites");
                favoritesBuilder.c = OnClickDelegateImpl.create(new ClickAction(this, 2));
                actions[1] = favoritesBuilder.a();
            }
            {
                androidx.car.app.model.a_2 settingsBuilder =
                        new androidx.car.app.model.a_2();
                CarIcon settingsIcon = CarIconCache.icon("settings", true, new MapIconDrawer(1));
                r.e_2.c.b(settingsIcon);
                settingsBuilder.b = settingsIcon;
                settingsBuilder.a = CarText.create("Settings");
                settingsBuilder.c = OnClickDelegateImpl.create(new ClickAction(this, 3));
                actions[2] = settingsBuilder.a();
            }
            Action[] actions2 = (Action[]) k2.k_2.Y(actions).toArray(new Action[0]);
            b.a(AppUiUtils.actionStrip(Arrays.copyOf(actions2, actions2.length)));
        }

        // Each branch calls b.a with an action strip. If b.d is still null here, building the
        // template fails.
        if (b.d == null) {
            throw new IllegalStateException("Action strip for this template must be set");
        }
        return new NavigationTemplate(b);
    }

}
