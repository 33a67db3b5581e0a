/*
 * Drives routing and guidance end to end through NavigationController's static API. Fixes are fed
 * through the shadowed LocationManager, and routes, reports and map layers come from
 * StandInServer, which is started once per class. phone() grants location, turns the phone mode on
 * and puts the user at ORIGIN. reset() ends navigation, unmutes, turns the mode off, empties both
 * report lists, drains the main looper and clears AuthStore.primaryCache, so each test starts from
 * the same shared state. The helpers build on each other: fix delivers one location, fixAlong
 * turns a distance along the running trip into a fix, routesTo waits for a settled route list, and
 * startTrip starts navigation to MOTEL without picking a route.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import androidx.test.core.app.ApplicationProvider;
import com.renvovo.map.MainActivity;
import com.renvovo.map.NavService;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import stubs.server.StandInServer;

/**
 * Routing and guidance through NavigationController as the phone joins it: the phone mode started,
 * fixes from the device's location manager, routes from the stand-in router over the town's roads.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutingJobsTest {
    /** South-west corner of the town, on the Prairie Turnpike, and the motel in the north-east. */
    static final double[] ORIGIN = {40.0901, -98.2148};
    /**
     * startTrip always drives here, and the arrival announcement must name this place.
     */
    static final Place MOTEL = new Place("Elmford Motel", "510 Ridge Road", 40.1095, -98.188, "N306");

    Application app;

    @BeforeClass
    public static void servers() throws Exception {
        StandInServer.start();
    }

    @Before
    public void phone() {
        app = ApplicationProvider.getApplicationContext();
        // Fine and coarse are both granted because the tests feed GPS fixes as well as
        // network-provider fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NavigationController.setModeActive("phone", true, app);
        // Speed 0: the user stands at ORIGIN, the start of every trip planned here.
        fix(ORIGIN[0], ORIGIN[1], 0f);
    }

    @After
    public void reset() {
        NavigationController.resetNavigation();
        // Unmuted because guidanceIsSpokenAndMutingStopsIt leaves the controller muted; otherwise
        // later tests' spoken() checks would see nothing.
        NavigationController.setMuted(false);
        NavigationController.setModeActive("phone", false, app);
        // Emptied so the report placed ahead in aReportAheadIsAskedAboutOnce doesn't come up
        // during the next test's trip.
        NavigationController.myReports.setValue(List.of());
        NavigationController.nearbyReports.setValue(List.of());
        // Runs whatever the steps above posted to the main looper now, rather than inside the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so a cached traffic cell, such as one loaded while the closure report was up,
        // isn't reused by the next test.
        AuthStore.primaryCache.clear();
    }

    void fix(double lat, double lon, float speed) {
        // Uses the GPS provider, stamped with the current wall-clock time.
        fix(LocationManager.GPS_PROVIDER, lat, lon, speed, System.currentTimeMillis());
    }

    /**
     * Builds a Location with 5 m accuracy and delivers it through the shadowed LocationManager, so
     * it reaches the app by its own listener. It then idles the looper so the fix is handled
     * before this method returns. The time parameter lets a test stamp a fix apart from now, as
     * the network-fix test does.
     */
    void fix(String provider, double lat, double lon, float speed, long time) {
        // The app asks for one fix a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5f);
        l.setSpeed(speed);
        l.setTime(time);
        // Elapsed realtime comes from Robolectric's clock, which the one-second idle above has
        // just moved forward.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fix at [metres] along the running trip's line. */
    void fixAlong(double metres) {
        // locate returns a pair whose first part is the point that distance along the trip's
        // summary line. The fix there reports 12 m/s, as if driving.
        RoutePoint p = NavigationController.getActiveTrip().summary.locate(metres).getFirst();
        fix(p.lat, p.lon, 12f);
    }

    /** Runs the main looper (its clock kept with real time) until [done] holds, at most [ms]. */
    static void until(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Each round advances the looper 20 ms and sleeps 20 ms, so network replies on other
        // threads can arrive while main-thread work keeps running. The final check fails the test
        // with the waited time.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("waited " + ms + " ms", done.getAsBoolean());
    }

    List<RouteResult> routesTo(Place place) throws InterruptedException {
        NavigationController.setDestination(place, false);
        // Waits for both conditions, because the list can be non-empty while a new request is
        // still loading.
        until(() -> !NavigationController.getRouteList().isEmpty() && !NavigationController.isLoadingRoute(), 20_000);
        return NavigationController.getRouteList();
    }

    RouteResult startTrip() throws InterruptedException {
        routesTo(MOTEL);
        assertTrue(NavigationController.startNavigation(false));
        // Returns the route now being followed. Later tests compare its point list by identity to
        // tell whether a reroute happened.
        return NavigationController.getRoute();
    }

    static String spoken() {
        // The last text handed to the controller's TextToSpeech, or null if nothing was said since
        // it was last cleared.
        return shadowOf(NavigationController.tts).getLastSpokenText();
    }

    // ---- routes to a destination, with alternatives ----

    @Test(timeout = 40_000)
    public void routesComeFromTheRouterWithAlternativesAndOneStarts() throws Exception {
        List<RouteResult> routes = routesTo(MOTEL);
        assertTrue("alternatives for a two-point drive", routes.size() >= 2);
        for (RouteResult r : routes) {
            // Each route must be over 2 km and 60 s long and end with an arrive step. Its last
            // point must be within 0.001 degrees of 40.11, -98.189, not MOTEL's own 40.1095,
            // -98.188.
            assertTrue(r.distanceM > 2000 && r.durationS > 60);
            assertEquals("arrive", r.steps.get(r.steps.size() - 1).type);
            RoutePoint end = r.points.get(r.points.size() - 1);
            assertEquals(40.11, end.lat, 0.001);
            assertEquals(-98.189, end.lon, 0.001);
        }
        assertEquals(MOTEL, NavigationController.getDestination());

        // Picks the second route, so the identity check below shows that the chosen alternative is
        // the one followed, not simply the first.
        NavigationController.pickRoute(1);
        assertTrue(NavigationController.startNavigation(false));
        assertTrue(NavigationController.isActive());
        assertSame(routes.get(1).points, NavigationController.getRoute().points);
        assertTrue("the route list closes", NavigationController.getRouteList().isEmpty());
        // Starting navigation starts NavService, which the application shadow records as the next
        // started service.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(NavService.class.getName(), service.getComponent().getClassName());
    }

    /**
     * Lets the tests call assertSame unqualified with plain Objects.
     */
    static void assertSame(Object a, Object b) {
        org.junit.Assert.assertSame(a, b);
    }

    // ---- guidance along the route and arrival ----

    @Test(timeout = 40_000)
    public void fixesAlongTheRouteAdvanceTheStepAndTheLastOneArrives() throws Exception {
        RouteResult route = startTrip();
        double total = NavigationController.getActiveTrip().summary.totalDistance();
        // Starts at MAX_VALUE so the first fix always passes the falling-distance check.
        double lastRemain = Double.MAX_VALUE;
        int lastStep = 0;
        // Fixes every 150 m from 50 m, stopping more than 40 m short of the end so that none
        // counts as arrival. For a 3000 m line that is 50, 200, … 2900.
        for (double d = 50; d < total - 40; d += 150) {
            fixAlong(d);
            RouteProgress p = NavigationController.getProgress();
            // The remaining distance must strictly fall and the step index must never go back.
            assertTrue(p.remainMeters + " after " + lastRemain, p.remainMeters < lastRemain);
            assertTrue(p.step >= lastStep);
            lastRemain = p.remainMeters;
            lastStep = p.step;
            assertFalse(NavigationController.hasArrived());
        }
        assertTrue("passed a turn", lastStep >= 1);
        // The banner shows that step with its distance counted down to the maneuver.
        RouteStep shown = NavigationController.smoothedStep.getValue();
        assertEquals(route.steps.get(lastStep).name, shown.name);
        assertEquals(NavigationController.getProgress().toStep, shown.distanceM, 1e-6);

        // A fix at the very end is the arrival: the spoken text names the motel and the navigation
        // service is stopped.
        fixAlong(total);
        assertTrue(NavigationController.hasArrived());
        assertEquals("You have arrived at Elmford Motel.", spoken());
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull("the navigation notification ends", stopped);
        // The trip is over: the next fix changes nothing.
        RouteProgress last = NavigationController.getProgress();
        fixAlong(total / 2);
        // Same object, not just equal values: no new progress is computed once the trip has ended.
        assertSame(last, NavigationController.getProgress());
    }

    // ---- off-route reroute ----

    @Test(timeout = 40_000)
    public void aFixFarOffTheRouteBringsANewRouteFromThere() throws Exception {
        RouteResult first = startTrip();
        // West Street at Oak Avenue, far from the turnpike and East Street.
        fix(40.105, -98.2149, 10f);
        // Waits for a point list that is a different object with no reroute still running. The new
        // line must then start at the off-route fix, keep MOTEL as destination and stay active.
        until(() -> NavigationController.getRoute().points != first.points && !NavigationController.isRerouting(), 20_000);
        RouteResult again = NavigationController.getRoute();
        assertEquals(40.105, again.points.get(0).lat, 0.001);
        assertEquals(-98.215, again.points.get(0).lon, 0.001);
        assertEquals(MOTEL, NavigationController.getDestination());
        assertTrue(NavigationController.isActive());
        // The banner counts down to the new route's next maneuver from here.
        assertEquals(NavigationController.getProgress().toStep, NavigationController.smoothedStep.getValue().distanceM, 1.0);
    }

    @Test(timeout = 40_000)
    public void oneFixSlightlyOffTheRouteKeepsIt() throws Exception {
        RouteResult first = startTrip();
        // Two fixes 100 m north of the start: off the route, but under the one-fix limit of 300 m.
        fix(ORIGIN[0] + 0.0009, ORIGIN[1], 10f);
        // 0.0009 degrees of latitude is about 100 m; this fix also moves 0.0002 degrees west,
        // about 17 m at this latitude.
        fix(ORIGIN[0] + 0.0009, ORIGIN[1] - 0.0002, 10f);
        // No reroute started, and the followed point list is still the very same object.
        assertFalse(NavigationController.isRerouting());
        assertSame(first.points, NavigationController.getRoute().points);
    }

    // The phone listens to GPS and network fixes: a coarse network fix between GPS fixes is dropped, one after
    // 10 s without GPS is taken.
    @Test(timeout = 40_000)
    public void aNetworkFixBetweenGpsFixesIsDropped() throws Exception {
        RouteResult first = startTrip();
        // Time of the latest GPS fix; the network fixes below are stamped relative to it.
        long gps = NavigationController.lastLocation.getTime();
        // Stamped 1 s after that GPS fix and placed off the route at West Street. It must be
        // dropped, so it neither becomes lastLocation nor starts a reroute.
        fix(LocationManager.NETWORK_PROVIDER, 40.105, -98.2149, 0f, gps + 1_000);
        assertEquals(LocationManager.GPS_PROVIDER, NavigationController.lastLocation.getProvider());
        assertFalse(NavigationController.isRerouting());
        assertSame(first.points, NavigationController.getRoute().points);
        // Stamped 20 s after the GPS fix, past the 10 s gap named above, and placed back at
        // ORIGIN. This one must become lastLocation.
        fix(LocationManager.NETWORK_PROVIDER, ORIGIN[0], ORIGIN[1], 0f, gps + 20_000);
        assertEquals(LocationManager.NETWORK_PROVIDER, NavigationController.lastLocation.getProvider());
    }

    // A report someone else filed just ahead is asked about once; once answered it is not asked again.
    @Test(timeout = 40_000)
    public void aReportAheadIsAskedAboutOnce() throws Exception {
        startTrip();
        // The point 400 m along the line, where the report is placed.
        RoutePoint at = NavigationController.getActiveTrip().summary.locate(400).getFirst();
        TrafficReport r = new TrafficReport("j48", "police", "visible", at.lat, at.lon, System.currentTimeMillis(), 1, 0, false);
        // Kept locally too, so a refresh of the nearby feed keeps it.
        NavigationController.myReports.setValue(List.of(r));
        NavigationController.nearbyReports.setValue(List.of(r));
        // At 100 m, 300 m short of the report, it must be the pending question, as the same
        // object.
        fixAlong(100);
        assertSame(r, NavigationController.pendingTrafficReport.getValue());
        NavigationController.answerReport(r, true);
        // Answered, then 50 m further on nothing is pending, so the same report is not asked about
        // twice.
        fixAlong(150);
        assertNull(NavigationController.pendingTrafficReport.getValue());
    }

    // ---- spoken guidance and mute ----

    @Test(timeout = 40_000)
    public void guidanceIsSpokenAndMutingStopsIt() throws Exception {
        startTrip();
        ShadowTextToSpeech tts = shadowOf(NavigationController.tts);
        double total = NavigationController.getActiveTrip().summary.totalDistance();
        double d = 50;
        // Steps 100 m at a time from 50 m until something is spoken, giving up halfway. d keeps
        // its value for the loop after muting.
        for (; spoken() == null && d < total / 2; d += 100) fixAlong(d);
        assertNotNull("the coming turn is announced", spoken());

        NavigationController.setMuted(true);
        assertTrue(NavigationController.isMuted());
        assertTrue("muting stops what is being said", tts.isStopped());
        // Cleared so the null check at the end shows that nothing at all was said after muting,
        // arrival included.
        tts.clearLastSpokenText();
        for (; d <= total; d += 100) fixAlong(d);
        // One extra fix at exactly total, because the 100 m steps above may stop short of the end.
        fixAlong(total);
        assertTrue(NavigationController.hasArrived());
        assertNull("nothing is said while muted", spoken());
    }

    // The far prompt for a turn 350 m ahead gives its distance in tenths of a mile, as the banner does.
    @Test(timeout = 40_000)
    public void aTurn350MetresAheadIsAnnouncedAs0Point2Miles() throws Exception {
        startTrip();
        // A fix at the start first, so toStep is then the distance from the start to the first
        // maneuver.
        fixAlong(0);
        // Moves to 350 m before that maneuver. 350 m is about 0.217 mi, which the prompt rounds to
        // 0.2.
        fixAlong(NavigationController.getProgress().toStep - 350);
        assertTrue(spoken(), spoken().startsWith("In 0.2 miles, "));
    }

    // ---- stops ----

    @Test(timeout = 40_000)
    public void aStopBeforeTheDestinationMakesTwoLegs() throws Exception {
        Place cafe = new Place("Bean There Cafe", "115 2nd Street", 40.1027, -98.2024, null);
        // Targets in order: the cafe becomes a stop and the motel the destination, as getStops and
        // the two legs show.
        NavigationController.setTargets(java.util.Arrays.asList(cafe, MOTEL));
        until(() -> !NavigationController.getRouteList().isEmpty() && !NavigationController.isLoadingRoute(), 20_000);
        assertEquals(java.util.Collections.singletonList(cafe), NavigationController.getStops());
        assertTrue(NavigationController.startNavigation(false));
        assertEquals(2, NavigationController.getRoute().legs.size());
        // The first step flagged as a stop must read as the arrival at the cafe.
        RouteStep atStop = (RouteStep) NavigationController.getRoute().steps.stream().filter(s -> ((RouteStep) s).stop).findFirst().get();
        assertTrue(AppUiUtils.describeInstruction(atStop).startsWith("Arrive at Bean There Cafe"));
        // legPairs gives each remaining target with a distance. Both must be positive, and the
        // motel's must exceed the cafe's.
        List<kotlin.Pair<Place, Double>> legs = NavigationController.legPairs(NavigationController.getActiveTrip());
        assertEquals(cafe, legs.get(0).getFirst());
        assertEquals(MOTEL, legs.get(1).getFirst());
        assertTrue(legs.get(0).getSecond() > 0 && legs.get(1).getSecond() > legs.get(0).getSecond());
        // Past the stop: the destination is the one target left.
        fixAlong(NavigationController.getActiveTrip().summary.pointDistances[0] + 100);
        assertTrue(NavigationController.getStops().isEmpty());
        assertEquals(1, NavigationController.legPairs(NavigationController.getActiveTrip()).size());
    }

    @Test(timeout = 40_000)
    public void aStopTheRouteTurnsBackFromStillLeadsOnToTheDestination() throws Exception {
        // The way to Farmers Bank goes up 2nd Street, and the way on to Elm Donuts comes back down it.
        fix(40.0905, -98.2140, 0f);
        NavigationController.setTargets(java.util.Arrays.asList(new Place("Farmers Bank", "250 Main Street", 40.0996, -98.205, null),
                new Place("Elm Donuts", "320 Elm Street", 40.0953, -98.199, null)));
        // Both targets are routed together from the fix just set, and the wait holds until that
        // list settles.
        until(() -> !NavigationController.getRouteList().isEmpty() && !NavigationController.isLoadingRoute(), 20_000);
        assertTrue(NavigationController.startNavigation(false));
        RouteGeometry line = NavigationController.getActiveTrip().summary;
        // The destination's step lies at the end of the line, past the stop, not on the way up.
        assertEquals(line.totalDistance(), line.stopDistances[line.stopDistances.length - 1], 1.0);
    }

    // ---- travel mode and avoid options ----

    @Test(timeout = 60_000)
    public void avoidingHighwaysPlansAgainOffTheExpresswayAndWalkingUsesFoot() throws Exception {
        List<RouteResult> first = routesTo(MOTEL);
        // The unfiltered list must include an expressway route, or the check after avoiding
        // highways would prove nothing.
        assertTrue("a listed way takes the expressway", first.stream().anyMatch(RoutingJobsTest::usesExpressway));
        NavigationController.setAvoidOptions(true, false);
        assertTrue(NavigationController.isAvoidHighways());
        // Waits for a list that is a new object, so the old list with the expressway can't satisfy
        // the wait.
        until(() -> NavigationController.getRouteList() != first && !NavigationController.getRouteList().isEmpty()
                && !NavigationController.isLoadingRoute(), 20_000);
        for (RouteResult r : NavigationController.getRouteList()) assertFalse(usesExpressway(r));

        // Walk mode switches the profile to foot. The mode and the avoid-highways flag are both
        // stored in the "joy" preferences, the flag as the string "1".
        NavigationController.setTravelMode("walk");
        assertEquals("foot", NavigationController.getProfile());
        assertEquals("walk", app.getSharedPreferences("joy", 0).getString("travel", null));
        assertEquals("1", app.getSharedPreferences("joy", 0).getString("noHw", null));
    }

    static boolean usesExpressway(RouteResult r) {
        // A route uses the expressway if any point lies within 1e-6 degrees of longitude -98.222.
        return r.points.stream().anyMatch(p -> Math.abs(p.lon + 98.222) < 1e-6);
    }

    // ---- saved routes ----

    @Test(timeout = 40_000)
    public void aStartedRouteIsSavedForNextTime() throws Exception {
        startTrip();
        // Waits for the saved-trip counter to reach one, then expects exactly one .rpx file in
        // routesDir.
        until(() -> NavigationController.savedTripCount.getIntValue() == 1, 20_000);
        java.io.File[] files = NavigationController.routesDir(app).listFiles((dir, name) -> name.endsWith(".rpx"));
        assertEquals(1, files.length);
    }

    // ---- demo drive ----

    @Test(timeout = 40_000)
    public void theDemoDriveFollowsTheRouteToArrival() throws Exception {
        routesTo(MOTEL);
        // true starts a demo drive that moves the user along the route without device fixes.
        assertTrue(NavigationController.startNavigation(true));
        assertTrue(NavigationController.isDemoDrive());
        // After five seconds of looper time the location comes from the demo provider and progress
        // is past 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("demo", NavigationController.getLocation().getProvider());
        assertTrue(NavigationController.getProgress().along > 10);
        // Device fixes are ignored while it plays.
        fix(ORIGIN[0], ORIGIN[1], 0f);
        assertEquals("demo", NavigationController.getLocation().getProvider());
        // At most 120 rounds of 10 s, twenty minutes of looper time, ending as soon as arrival is
        // reached.
        for (int i = 0; i < 120 && !NavigationController.hasArrived(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertTrue(NavigationController.hasArrived());
        // Arrival ends the demo, and the location goes back to the device's GPS fix.
        assertFalse(NavigationController.isDemoDrive());
        assertEquals("the device's fix again", LocationManager.GPS_PROVIDER, NavigationController.getLocation().getProvider());
    }

    // ---- a faster route during the trip ----

    static boolean upload(TrafficReport r) throws InterruptedException {
        // Runs ReportUploadCheck in a blocking coroutine from Java and returns its Boolean result.
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ReportUploadCheck(r, null));
    }

    static boolean usesEastStreet(RouteResult r) {
        // A route uses East Street if any point lies within 1e-6 degrees of longitude -98.189 and
        // latitude 40.095.
        return r.points.stream().anyMatch(p -> Math.abs(p.lon + 98.189) < 1e-6 && Math.abs(p.lat - 40.095) < 1e-6);
    }

    @Test(timeout = 90_000)
    public void aClosureAheadOffersAFasterRouteThatCanBeTaken() throws Exception {
        // Another driver reported East Street closed at Main Street, on the fastest way to the motel.
        TrafficReport closed = new TrafficReport("closed-" + UUID.randomUUID(), "closure", "", 40.1, -98.189,
                System.currentTimeMillis(), 1, 0, false);
        AuthStore.primaryCache.clear(); // the town's traffic cell is loaded afresh
        // The id includes a random UUID, so each run files a new report instead of meeting one
        // from an earlier run.
        assertTrue(upload(closed));
        // try/finally: the report below is uploaded again even if an assertion here fails, so
        // later tests don't meet the closure.
        try {
            List<RouteResult> routes = routesTo(MOTEL);
            RouteResult east = routes.stream().filter(RoutingJobsTest::usesEastStreet).findFirst().get();
            NavigationController.pickRoute(routes.indexOf(east)); // the driver takes the way up East Street
            assertTrue(NavigationController.startNavigation(false));
            // The trip's first traffic refresh finds the closure ahead and looks for a way around it.
            until(() -> NavigationController.getFasterRoute() != null, 30_000);
            RouteResult faster = NavigationController.getFasterRoute();
            assertFalse(usesEastStreet(faster));
            // The offer must save at least 120, and it must be announced aloud.
            assertTrue(NavigationController.fasterRouteSavings.getValue() >= 120);
            assertTrue(spoken(), spoken().startsWith("There's a faster route. It saves "));
            new ActionHandler(15).invoke(); // the banner's "Take it"
            // Taking the offer makes its point list the followed one and clears the offer.
            assertSame(faster.points, NavigationController.getRoute().points);
            assertNull(NavigationController.getFasterRoute());
        } finally {
            upload(new TrafficReport(closed.id, "closure", "", 40.1, -98.189, closed.timestamp, 1, 9, false)); // voted away
        }
    }

    // ---- the route's lines on the phone's map ----

    static MapView mapView(View v) {
        // Depth-first search of the view tree for the first MapView; returns null when there is
        // none.
        if (v instanceof MapView) return (MapView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                MapView m = mapView(((ViewGroup) v).getChildAt(i));
                if (m != null) return m;
            }
        }
        return null;
    }

    /** The phone's map, once its style carries the app's own layers. */
    static MapLibreMap map(Activity a) throws InterruptedException {
        // Waits for the MapView, asks for its map asynchronously, then waits for a loaded style
        // holding amni-pins. The one-element array lets the callback hand the map out.
        until(() -> mapView(a.getWindow().getDecorView()) != null, 30_000);
        MapLibreMap[] map = {null};
        mapView(a.getWindow().getDecorView()).getMapAsync(m -> map[0] = m);
        until(() -> map[0] != null && map[0].getStyle() != null && map[0].getStyle().getLayer("amni-pins") != null, 30_000);
        return map[0];
    }

    static List<Feature> features(MapLibreMap map, String source) {
        GeoJsonSource s = map.getStyle().getSourceAs(source);
        // A missing source gives an empty list, so the waits can poll before the layers exist. A
        // null filter returns every feature.
        return s == null ? List.of() : s.querySourceFeatures(null);
    }

    /** The first feature's line in [source]. */
    static List<Point> coords(MapLibreMap map, String source) {
        // Throws on an empty source, so callers check features first, as the waits below do.
        return ((LineString) features(map, source).get(0).geometry()).coordinates();
    }

    static boolean at(Point p, RoutePoint q) {
        // Two points match when both latitude and longitude agree within 1e-6 degrees.
        return Math.abs(p.latitude() - q.lat) < 1e-6 && Math.abs(p.longitude() - q.lon) < 1e-6;
    }

    @SuppressWarnings("unchecked")
    @Test(timeout = 120_000)
    public void theMapDrawsTheAlternativesThenTheTripsColouredLineWithLaneNotches() throws Exception {
        // The phone's network has internet (Robolectric's default network has none).
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(),
                new NetworkCapabilities.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build());
        // setup runs the activity through create, start and resume, so its map view gets built.
        ActivityController<MainActivity> phone = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MapLibreMap map = map(phone.get());
            int listed = routesTo(MOTEL).size();
            // Before starting, the alternatives layer holds every listed route but one, and the
            // route layer isn't empty.
            until(() -> features(map, "amni-alts").size() == listed - 1 && !features(map, "amni-route").isEmpty(), 30_000);
            assertTrue(NavigationController.startNavigation(false));
            // After starting, the alternatives are gone and lane notches are drawn.
            until(() -> features(map, "amni-alts").isEmpty() && !features(map, "amni-notch").isEmpty(), 30_000);
            // Every route feature's c property must be a six-digit hex colour.
            for (Feature f : features(map, "amni-route")) assertTrue(f.getStringProperty("c").matches("#[0-9A-Fa-f]{6}"));
            List<String> kinds = features(map, "amni-notch").stream().map(f -> f.getStringProperty("k")).toList();
            assertTrue(kinds.toString(), kinds.containsAll(List.of("thru", "shift", "chev")));
            assertFalse("the line ahead of the car", features(map, "amni-ahead").isEmpty());

            // Driven into a lane shift past the start: the driven part runs from the start to the car's place on the
            // line, and the notches start there.
            RouteGeometry line = NavigationController.getActiveTrip().summary;
            // Takes the first notch zone that starts beyond 50 m, so the trip can be driven into
            // it.
            NotchZone zone = ((List<NotchZone>) ColorFormat.computeNotches(line.route)).stream().filter(z -> z.startAlong > 50).findFirst().get();
            // For example, a zone from 600 m to 800 m gives into = 700.
            double into = (zone.startAlong + zone.endAlong) / 2;
            // Fixes every 150 m lead up to the zone, so progress advances as on a normal drive.
            for (double d = 50; d < into; d += 150) fixAlong(d);
            fixAlong(into);
            // The car's place is the point at progress.along on the line, not the raw fix.
            RoutePoint car = line.locate(NavigationController.getProgress().along).getFirst();
            // Waits until the traveled line ends at the car's place; its first point must then be
            // the line's start.
            until(() -> !features(map, "amni-traveled").isEmpty() && at(coords(map, "amni-traveled").get(coords(map, "amni-traveled").size() - 1), car), 30_000);
            assertTrue(at(coords(map, "amni-traveled").get(0), line.points.get(0)));
            // The notches must then begin at the car's place.
            until(() -> !features(map, "amni-notch").isEmpty() && at(coords(map, "amni-notch").get(0), car), 30_000);
        } finally {
            // The activity is paused, stopped and destroyed even if a wait fails, so it doesn't
            // outlive the test.
            phone.pause().stop().destroy();
        }
    }
}
