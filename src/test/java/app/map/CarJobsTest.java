package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import androidx.car.app.CarContext;
import androidx.car.app.HandshakeInfo;
import androidx.car.app.OnDoneCallback;
import androidx.car.app.Screen;
import androidx.car.app.Session;
import androidx.car.app.SessionInfo;
import androidx.car.app.SurfaceCallback;
import androidx.car.app.SurfaceContainer;
import androidx.car.app.model.Action;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.SearchTemplate;
import androidx.car.app.model.Template;
import androidx.car.app.navigation.model.MessageInfo;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate;
import androidx.car.app.navigation.model.RoutingInfo;
import androidx.car.app.testing.SessionController;
import androidx.car.app.testing.TestAppManager;
import androidx.car.app.testing.TestCarContext;
import androidx.car.app.testing.TestScreenManager;
import androidx.car.app.testing.navigation.TestNavigationManager;
import androidx.car.app.versioning.CarAppApiLevels;
import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ApplicationProvider;
import com.renvovo.map.AmniCarService;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import stubs.server.StandInServer;

/** Android Auto jobs, driven as the head unit drives them: AmniCarService -> session -> screens. */
// Conscrypt off: with it installed first, the JDK's TLS (the stand-in server's side) fails to start.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {
    /**
     * One shared no-op callback for every simulated click; no test checks what it receives.
     */
    private static final OnDoneCallback DONE = new OnDoneCallback() {};
    /**
     * Set by startSession and read by top, toasts and every car-service lookup, so each test must
     * start a session before using them.
     */
    private TestCarContext car;

    @BeforeClass
    public static void servers() throws Exception {
        // Started before any test so the searches, place lookups and route requests made by the
        // screens get answers.
        StandInServer.start();
    }

    @After
    public void reset() {
        // NavigationController state is static and would leak into the next test; favorites are
        // copied first because removing from the live list while iterating it would fail.
        NavigationController.resetNavigation();
        for (SavedPlace p : new ArrayList<SavedPlace>(NavigationController.getFavorites())) {
            NavigationController.removeFavorite(p.id);
        }
        // Clears the home slot, which emptySearchListsTwoPinsOnOneLatitude fills with a pinned
        // place.
        NavigationController.setSavedPlace(null, "home");
        CarMapHost.dismissCarMap();
        // Runs what the reset and map dismissal posted to the main looper before the next test
        // starts.
        idle(0);
    }

    // ---- the head unit's side ----

    private Screen startSession(Intent intent, boolean locationAllowed) {
        // Location permissions are granted on the application's shadow before the service exists,
        // so the session sees them when its root screen is built.
        Application app = ApplicationProvider.getApplicationContext();
        if (locationAllowed) {
            shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        }
        // setupService runs the service's onCreate; its session is then driven by
        // SessionController instead of a real host binding.
        AmniCarService service = Robolectric.setupService(AmniCarService.class);
        Session session = service.onCreateSession(new SessionInfo(SessionInfo.DISPLAY_TYPE_MAIN, "main"));
        car = TestCarContext.createCarContext(app);
        // The host's handshake establishes the Car App API level before the session starts.
        car.updateHandshakeInfo(new HandshakeInfo("com.google.android.projection.gearhead", CarAppApiLevels.getLatest()));
        // Moving the session to RESUMED makes it create its first screen from the intent; idle(0)
        // then runs what that start posted.
        new SessionController(session, car, intent).moveToState(Lifecycle.State.RESUMED);
        idle(0);
        // The test car context's own lifecycle (which its screen manager follows) stays behind the
        // session's; the head unit's would be resumed too, so screens pushed from now on get theirs.
        car.getLifecycleOwner().getRegistry().setCurrentState(Lifecycle.State.RESUMED);
        // After the session starts, the top of the test screen stack is the root screen it made.
        return top();
    }

    private Screen top() {
        return car.getCarService(TestScreenManager.class).getTop();
    }

    private static void idle(long ms) {
        // idleFor runs every main-looper task due within the given span of looper time; 0 runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets background work (Dispatchers.IO, the stand-in servers) and the 600 ms car poller run. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of a 50 ms real sleep plus 650 ms of looper time, so about 15 s of wall
        // time; 650 ms covers one 600 ms poll per round.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(650);
        }
        // Checked once more after the loop so a timeout fails with a message instead of letting
        // the test go on with stale state.
        assertTrue("condition not reached in time", done.getAsBoolean());
    }

    /**
     * A 5 m accurate fix stamped now, passed to NavigationController directly rather than through
     * a location provider, then idled so listeners react.
     */
    private static void fix(double lat, double lon) {
        Location loc = new Location("gps");
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        loc.setAccuracy(5f);
        loc.setTime(System.currentTimeMillis());
        NavigationController.onLocationChanged(loc);
        idle(0);
    }

    private static List<String> titles(List<Action> actions) {
        List<String> out = new ArrayList<>();
        // A missing title becomes an empty string, so the list can be compared with List.of and
        // printed in failures.
        for (Action a : actions) out.add(a.getTitle() == null ? "" : a.getTitle().toString());
        return out;
    }

    /**
     * Clicks the first action whose title matches exactly, then idles so any pushed or popped
     * screen is in place; an unknown title fails and lists the titles there were.
     */
    private static void tap(List<Action> actions, String title) {
        for (Action a : actions) {
            if (a.getTitle() != null && a.getTitle().toString().equals(title)) {
                a.getOnClickDelegate().sendClick(DONE);
                idle(0);
                return;
            }
        }
        throw new AssertionError("no action " + title + " in " + titles(actions));
    }

    /**
     * Matches the first row whose title starts with the given text, so "1. Bean There Cafe" or
     * "Save current location" need not be complete; every item is cast to Row.
     */
    private static Row row(ItemList list, String titleStart) {
        for (Object item : list.getItems()) {
            Row r = (Row) item;
            if (r.getTitle().toString().startsWith(titleStart)) return r;
        }
        throw new AssertionError("no row " + titleStart);
    }

    private static void tap(Row row) {
        row.getOnClickDelegate().sendClick(DONE);
        idle(0);
    }

    private static ItemList list(Screen screen) {
        // Only for screens whose template is a ListTemplate with a single list; the template is
        // rebuilt on each call, so it reflects the latest state.
        return ((ListTemplate) screen.onGetTemplate()).getSingleList();
    }

    private List<CharSequence> toasts() {
        return car.getCarService(TestAppManager.class).getToastsShown();
    }

    /**
     * The car's position in most tests; the other coordinates used below lie close to it.
     */
    private static final double HERE_LAT = 40.0902, HERE_LON = -98.2148;

    // ---- the car's root navigation screen ----

    @Test(timeout = 60_000)
    public void rootScreenWithoutRouteOffersSearchFavoritesSettings() {
        Screen root = startSession(new Intent(), true);
        assertTrue(root instanceof NavigationScreen);
        NavigationTemplate t = (NavigationTemplate) root.onGetTemplate();
        // With no route the root strip holds exactly these three actions in this order; the map
        // controls are in a separate map action strip.
        assertEquals(List.of("Search", "Favorites", "Settings"), titles(t.getActionStrip().getActions()));
        assertNotNull(t.getMapActionStrip());
    }

    @Test(timeout = 60_000)
    public void withoutLocationPermissionTheRootAsksForIt() {
        Screen root = startSession(new Intent(), false);
        NavigationTemplate t = (NavigationTemplate) root.onGetTemplate();
        // With location permission missing, the navigation info is a message instead of routing,
        // and its only action asks for the permission.
        assertEquals("Location is off", ((MessageInfo) t.getNavigationInfo()).getTitle().toString());
        assertEquals(List.of("Allow"), titles(t.getActionStrip().getActions()));
    }

    // ---- search on the car: typed, spoken and empty ----

    @Test(timeout = 60_000)
    public void typedSearchListsPlacesAndAnUnknownNameSaysNothingFound() throws Exception {
        Screen root = startSession(new Intent(), true);
        // A fix is given before searching so the search has a position to search around.
        fix(HERE_LAT, HERE_LON);
        tap(((NavigationTemplate) root.onGetTemplate()).getActionStrip().getActions(), "Search");
        SearchScreen search = (SearchScreen) top();
        SearchTemplate t = (SearchTemplate) search.onGetTemplate();
        assertEquals("Where to?", t.getSearchHint());
        assertEquals(List.of("Speak"), titles(t.getActionStrip().getActions()));

        // sendSearchSubmitted plays the driver submitting text; loading stays set while the lookup
        // runs in the background, so await polls until it clears.
        t.getSearchCallbackDelegate().sendSearchSubmitted("Bean There Cafe", DONE);
        idle(0);
        await(() -> !search.loading);
        SearchTemplate results = (SearchTemplate) search.onGetTemplate();
        // The row's first text line, below the place name, must not be empty.
        assertTrue(row(results.getItemList(), "Bean There Cafe").getTexts().get(0).toString().length() > 0);

        // A blank query starts no search.
        results.getSearchCallbackDelegate().sendSearchSubmitted("   ", DONE);
        idle(0);
        assertFalse(search.loading);

        results.getSearchCallbackDelegate().sendSearchSubmitted("Qwxzv Plaza", DONE);
        idle(0);
        await(() -> !search.loading);
        assertTrue(toasts().toString(), toasts().contains("Nothing found for Qwxzv Plaza"));
    }

    @Test(timeout = 60_000)
    public void voiceWithoutMicrophonePermissionAsksTheCarForIt() {
        startSession(new Intent(), true);
        // The search screen is pushed directly rather than through the root's Search action.
        car.getCarService(TestScreenManager.class).push(new SearchScreen(car, false));
        SearchScreen search = (SearchScreen) top();
        tap(((SearchTemplate) search.onGetTemplate()).getActionStrip().getActions(), "Speak");
        // No RECORD_AUDIO: the speech session does not start, the car is asked for the permission.
        assertFalse(search.speech.active);
        // The template keeps the typed-search hint after the refused tap.
        assertEquals("Where to?", ((SearchTemplate) search.onGetTemplate()).getSearchHint());
    }

    @Test(timeout = 60_000)
    public void voiceWithMicrophoneListensAndSpeakBecomesStop() {
        startSession(new Intent(), true);
        // RECORD_AUDIO is granted after the session starts but before Speak is tapped, which is
        // when speech is started.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions("android.permission.RECORD_AUDIO");
        car.getCarService(TestScreenManager.class).push(new SearchScreen(car, false));
        SearchScreen search = (SearchScreen) top();
        tap(((SearchTemplate) search.onGetTemplate()).getActionStrip().getActions(), "Speak");
        assertTrue(search.speech.active);
        // The recognizer's shadow keeps the intent passed when listening starts, so a non-null
        // intent shows a listening request was made.
        assertNotNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
        // While listening, the single action becomes Stop.
        assertEquals(List.of("Stop"), titles(((SearchTemplate) search.onGetTemplate()).getActionStrip().getActions()));
    }

    @Test(timeout = 60_000)
    public void emptySearchListsTwoPinsOnOneLatitude() {
        startSession(new Intent(), true);
        // Two pins dropped along Main Street, which runs east-west: same name, same latitude.
        NavigationController.setSavedPlace(new Place("Pinned Place", "", 40.1004, -98.211, null), "home");
        NavigationController.saveFavorite(new Place("Pinned Place", "", 40.1004, -98.196, null), false);
        car.getCarService(TestScreenManager.class).push(new SearchScreen(car, false));
        assertEquals(2, ((SearchTemplate) top().onGetTemplate()).getItemList().getItems().size());
    }

    // ---- favorites on the car ----

    @Test(timeout = 60_000)
    public void favoritesSaveCurrentLocationUntilTheFreeListIsFull() {
        Screen root = startSession(new Intent(), true);
        fix(HERE_LAT, HERE_LON);
        tap(((NavigationTemplate) root.onGetTemplate()).getActionStrip().getActions(), "Favorites");
        Screen favorites = top();
        assertTrue(favorites instanceof FavoritesScreen);
        // Saving uses the last fix; the toast confirms it.
        tap(row(list(favorites), "Save current location"));
        assertTrue(toasts().contains("Saved current location"));
        // Next to a saved place there is no save row; the saved one is listed with Manage.
        ListTemplate t = (ListTemplate) favorites.onGetTemplate();
        // The saved place is listed first, and the strip offers only Manage.
        assertEquals("Pinned Place", ((Row) t.getSingleList().getItems().get(0)).getTitle().toString());
        assertEquals(List.of("Manage"), titles(t.getActionStrip().getActions()));

        // Elsewhere, a second place does not fit the free list (billing unavailable = no Pro).
        fix(40.1101, -98.1891);
        tap(row(list(favorites), "Save current location"));
        assertTrue(toasts().contains("Favorites are full"));
        // With billing unavailable Pro stays off, and the free list is full at one favorite, so
        // the count stays at one.
        assertEquals(1, NavigationController.getFavorites().size());

        // Manage -> remove mode; a tap removes.
        tap(((ListTemplate) favorites.onGetTemplate()).getActionStrip().getActions(), "Manage");
        ListTemplate remove = (ListTemplate) favorites.onGetTemplate();
        assertEquals("Remove Favorite", remove.getTitle().toString());
        tap(row(remove.getSingleList(), "Pinned Place"));
        assertTrue(NavigationController.getFavorites().isEmpty());
    }

    // ---- a navigate intent, the route preview and guidance ----

    @Test(timeout = 60_000)
    public void navigateIntentLeadsToRoutePreviewAndGoStartsGuidance() throws Exception {
        // An ACTION_NAVIGATE intent whose geo URI carries a place name in q and 0,0 as its point.
        Intent navigate = new Intent(CarContext.ACTION_NAVIGATE, Uri.parse("geo:0,0?q=Bean There Cafe"));
        Screen root = startSession(navigate, true);
        fix(HERE_LAT, HERE_LON);
        // The lookup and the routing run in the background, so the preview screen and then its
        // routes are each awaited.
        await(() -> top() instanceof RouteListScreen);
        RouteListScreen preview = (RouteListScreen) top();
        await(() -> !NavigationController.getRouteList().isEmpty());
        RoutePreviewNavigationTemplate t = (RoutePreviewNavigationTemplate) preview.onGetTemplate();
        assertEquals("Bean There Cafe", t.getTitle().toString());
        assertFalse(t.getItemList().getItems().isEmpty());
        assertEquals("Go", t.getNavigateAction().getTitle().toString());

        // Go pops the preview back to the root and starts guidance; the car's navigation manager
        // counts the start asynchronously, so it is awaited.
        t.getNavigateAction().getOnClickDelegate().sendClick(DONE);
        idle(0);
        assertSame(root, top());
        await(() -> car.getCarService(TestNavigationManager.class).getNavigationStartedCount() == 1);
        NavigationTemplate nav = (NavigationTemplate) root.onGetTemplate();
        RoutingInfo info = (RoutingInfo) nav.getNavigationInfo();
        assertNotNull(info.getCurrentStep());
        assertNotNull(nav.getDestinationTravelEstimate());
        // During guidance the root strip changes to these four actions in this order.
        assertEquals(List.of("Report", "Mute", "More", "End"), titles(nav.getActionStrip().getActions()));
        // The following maneuver shows on a wide car screen only.
        assertNotNull(info.getNextStep());
        // A visible area 700 px wide does not count as wide, so the rebuilt template drops the
        // next step.
        car.getCarService(TestAppManager.class).getSurfaceCallback().onVisibleAreaChanged(new android.graphics.Rect(0, 0, 700, 480));
        idle(0);
        assertEquals(null, ((RoutingInfo) ((NavigationTemplate) root.onGetTemplate()).getNavigationInfo()).getNextStep());

        // End stops guidance; the car's navigation manager hears it ended.
        tap(nav.getActionStrip().getActions(), "End");
        // Ending is reported to the car asynchronously, so it is awaited; the root then returns to
        // its no-route actions.
        await(() -> car.getCarService(TestNavigationManager.class).getNavigationEndedCount() == 1);
        assertEquals(List.of("Search", "Favorites", "Settings"),
                titles(((NavigationTemplate) root.onGetTemplate()).getActionStrip().getActions()));
    }

    @Test(timeout = 60_000)
    public void anIntentOtherThanNavigateStartsNoLookup() {
        // The same geo URI under ACTION_VIEW must start no lookup.
        Screen root = startSession(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=Bean There Cafe")), true);
        fix(HERE_LAT, HERE_LON);
        // Twenty rounds of 650 ms give the 600 ms poller many chances to act; still no destination
        // is set and no screen is pushed.
        for (int i = 0; i < 20; i++) idle(650);
        assertEquals(null, NavigationController.getDestination());
        assertSame(root, top());
    }

    // ---- the car's map settings: theme and vehicle ----

    @Test(timeout = 60_000)
    public void settingsCycleTheThemeAndListOnlyFreeVehiclesWithoutPro() {
        Screen root = startSession(new Intent(), true);
        tap(((NavigationTemplate) root.onGetTemplate()).getActionStrip().getActions(), "Settings");
        Screen settings = top();
        ListTemplate t = (ListTemplate) settings.onGetTemplate();
        assertEquals("Map Settings", t.getTitle().toString());
        // The theme value is read before the tap, so the check only needs it to change, not to
        // reach a given value.
        String before = CarMapHost.uiMode.getValue();
        tap(row(t.getSingleList(), "Map Theme"));
        assertFalse(before.equals(CarMapHost.uiMode.getValue()));

        // The settings list is read again after the theme tap, since its template is rebuilt.
        tap(row(list(settings), "Vehicle Model"));
        Screen vehicles = top();
        for (Object item : list(vehicles).getItems()) {
            String label = ((Row) item).getTitle().toString();
            // Each listed row whose title matches a skin label must be a free skin; rows matching
            // no label are not checked.
            for (Skin s : (List<Skin>) VehicleCatalog.skins) {
                if (s.label.equals(label)) assertFalse("Pro skin listed without Pro: " + label, s.pro);
            }
        }
    }

    // ---- the trip page: stops and reports ----

    @Test(timeout = 60_000)
    public void tripPageStopsRemoveConfirmAndReport() throws Exception {
        Screen root = startSession(new Intent(), true);
        fix(HERE_LAT, HERE_LON);
        // The destination is set directly; the route request still runs in the background, so the
        // route list is awaited.
        NavigationController.navigateTo(new Place("Bean There Cafe", "", 40.1003, -98.2001, ""), null, false, null);
        await(() -> !NavigationController.getRouteList().isEmpty());
        assertTrue(NavigationController.startNavigation(false));
        // More than one 600 ms poller period passes, so the root template shows the guidance
        // actions before More is tapped.
        idle(700);
        tap(((NavigationTemplate) root.onGetTemplate()).getActionStrip().getActions(), "More");
        Screen trip = top();
        assertEquals("Trip", ((ListTemplate) trip.onGetTemplate()).getTitle().toString());

        tap(row(list(trip), "Stops"));
        Screen stops = top();
        Row stop = row(list(stops), "1. Bean There Cafe");
        // Stops are numbered from 1 and their first text line begins with the arrival time.
        assertTrue(stop.getTexts().get(0).toString().startsWith("Arrive "));
        tap(stop);
        Screen confirm = top();
        MessageTemplate ask = (MessageTemplate) confirm.onGetTemplate();
        assertEquals("Remove Bean There Cafe?", ask.getMessage().toString());
        assertEquals(List.of("Remove", "Keep"), titles(ask.getActions()));
        // Keep removes the confirm screen and leaves the route in place.
        tap(ask.getActions(), "Keep");
        assertTrue(car.getCarService(TestScreenManager.class).getScreensRemoved().contains(confirm));
        assertNotNull(NavigationController.getRouteState());
        // Remove takes the stop off the trip: its only target gone, the trip ends.
        tap(stop);
        tap(((MessageTemplate) top().onGetTemplate()).getActions(), "Remove");
        assertTrue(NavigationController.getTargets().isEmpty());
        // The cafe was the only target, so removing it leaves no targets and no route state.
        assertEquals(null, NavigationController.getRouteState());

        // Popping the stops screen brings back the trip screen, which holds the Report row.
        car.getCarService(TestScreenManager.class).pop();
        idle(0);
        tap(row(list(top()), "Report"));
        Screen report = top();
        Row first = (Row) list(report).getItems().get(0);
        String kind = first.getTitle().toString();
        // Whatever kind is listed first, its toast repeats the kind's title.
        tap(first);
        assertTrue(toasts().toString(), toasts().contains(kind + " reported"));
    }

    // ---- the map on the car's screen ----

    @Test(timeout = 60_000)
    public void carSurfaceGetsTheComposeMapPresentation() {
        startSession(new Intent(), true);
        // The session registers CarMapHost's listener as the surface callback.
        SurfaceCallback callback = car.getCarService(TestAppManager.class).getSurfaceCallback();
        assertSame(CarMapHost.listener, callback);
        // A SurfaceTexture created with singleBufferMode false gives a Surface the map
        // presentation can draw into.
        Surface surface = new Surface(new SurfaceTexture(false));
        // An 800 by 480 surface at 160 dpi.
        callback.onSurfaceAvailable(new SurfaceContainer(surface, 800, 480, 160));
        // The visible area starts 100 px down, so the safe area is 480 - 100 = 380 px high.
        callback.onVisibleAreaChanged(new android.graphics.Rect(0, 100, 800, 480));
        // 100 ms of looper time lets the virtual display and presentation be created.
        idle(100);
        assertNotNull(CarMapHost.INSTANCE.getMapPresentation());
        assertTrue(CarMapHost.INSTANCE.getMapPresentation().isShowing());
        assertEquals("AmniMapCar", CarMapHost.INSTANCE.getVirtualDisplay().getDisplay().getName());
        assertEquals(380, CarMapHost.INSTANCE.getSafeAreaRect().height());
        // The map action strip's recenter (after pan, zoom in, zoom out) puts the car map back on the vehicle.
        CarMapHost.mapRenderer.setTracking(false);
        ((NavigationTemplate) top().onGetTemplate()).getMapActionStrip().getActions().get(3).getOnClickDelegate().sendClick(DONE);
        idle(0);
        assertTrue(CarMapHost.mapRenderer.isTracking());
        assertTrue(toasts().toString(), toasts().contains("Recentered"));

        // The surface going away dismisses the presentation and releases the display.
        callback.onSurfaceDestroyed(new SurfaceContainer(surface, 800, 480, 160));
        idle(100);
        assertEquals(null, CarMapHost.INSTANCE.getMapPresentation());
    }
}
