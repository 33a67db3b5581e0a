/*
 * Drives the app's three entry points under Robolectric: the phone activity with its compose UI,
 * the car session through SessionController, and the DashInput service fed over a Messenger. It
 * also covers the navigation notification, first-use prompts, back handling and settings
 * persistence. NavigationController and UpdateManager keep their state outside the test instance,
 * so the After hook tears down whichever entry point was opened, turns every active mode off and
 * clears the joy preferences and binder shadow. Tests move time forward only through settle and
 * poll, which step the compose clock and the main looper together and bound every wait on
 * background work.
 */
package com.renvovo.map

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.SurfaceTexture
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Surface
import androidx.car.app.CarContext
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.map.MainActivityCallback
import app.map.NavigationController
import app.map.NavigationIntentHandler
import app.map.NavigationScreen
import app.map.Place
import app.map.UpdateManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import stubs.server.StandInServer

/** Part A of jobs.md: the phone, car and dash entry points, startup work, permissions and the nav notification. */
@RunWith(RobolectricTestRunner::class)
class EntryJobsTest {
    /**
     * The rule is empty, so launchPhone starts the activity itself through ActivityScenario. The
     * rule is used only to find nodes and to drive the compose clock.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * A getter, so the application is read afresh on each access rather than captured when the
     * instance is built.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Each entry point a test opens is stored here so that reset can tear it down; null means it
     * was not opened.
     */
    private var phone: ActivityScenario<MainActivity>? = null
    private var car: SessionController? = null
    private var dash: DashInput? = null

    companion object {
        @BeforeClass @JvmStatic fun servers() { StandInServer.start() }

        /**
         * The destination for the trip and back tests. Its name is what the notification text and
         * the car search assertions expect.
         */
        val TOWN = Place("Bean There Cafe", "115 2nd Street", 40.1027, -98.2024, null)
        /**
         * The uid the dash app binds and posts with. bindDash maps it to a package name, and post
         * stamps it on each message.
         */
        const val DASH_UID = 10_777
    }

    @After
    fun reset() {
        // Entry points are closed first. The car and dash tests show that destroying the session
        // or unbinding removes their mode.
        phone?.close()
        car?.moveToState(Lifecycle.State.DESTROYED)
        dash?.onUnbind(Intent())
        NavigationController.resetNavigation()
        // toList iterates over a snapshot, so turning a mode off can change activeModes without
        // disturbing the loop.
        NavigationController.activeModes.toList().forEach { NavigationController.setModeActive(it, false, app) }
        // commit, not apply, so the cleared joy preferences are written before the next test
        // starts.
        app.getSharedPreferences("joy", 0).edit().clear().commit()
        UpdateManager.updateState.value = null
        // Drops the calling uid that post sets, so it does not carry into other tests.
        ShadowBinder.reset()
    }

    // ---- the phone app ----

    private fun launchPhone(locationGranted: Boolean) {
        // Both location permissions are granted or denied before launch, so the activity already
        // sees that answer when it starts.
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (locationGranted) shadowOf(app).grantPermissions(*location) else shadowOf(app).denyPermissions(*location)
        // With autoAdvance off, compose time moves only when settle advances it, which keeps
        // frames and the main looper in step.
        compose.mainClock.autoAdvance = false
        phone = ActivityScenario.launch(MainActivity::class.java)
        // The system dialog answers "deny" to the app's request.
        if (!locationGranted) phone!!.onActivity { a -> answer(a, granted = false) }
        // 1500 ms lets the first frames, startup work and the effects of the permission answer
        // land before the test inspects the UI.
        settle(1500)
    }

    /** Answers the app's last permission request as the system dialog would. */
    private fun answer(a: Activity, granted: Boolean) {
        // Takes the last request the shadow recorded. Failing loudly when nothing was asked keeps
        // a missing request from passing silently.
        val request = shadowOf(a).lastRequestedPermission ?: error("no permission was asked")
        // Each requested permission gets 0 (PERMISSION_GRANTED) or -1 (PERMISSION_DENIED), one
        // entry per permission in request order.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { if (granted) 0 else -1 })
    }

    /**
     * True if any node's text or content description contains the label, ignoring case. The
     * unmerged tree also reaches nodes whose semantics a parent merges.
     */
    private fun shows(label: String) = compose.onAllNodes(
        hasText(label, substring = true, ignoreCase = true) or hasContentDescription(label, substring = true, ignoreCase = true),
        useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test(timeout = 60_000)
    fun phoneLaunchShowsTheMapScreenWithSearchAndMenu() {
        launchPhone(locationGranted = true)
        assertTrue("search field", shows("Search"))
        assertTrue("menu button", shows("Menu"))
        // The granted answer turns phone mode on and a fix reaches the controller.
        assertTrue(NavigationController.activeModes.contains("phone"))
        // A GPS fix is injected through the shadow location manager; settle then lets it reach the
        // controller.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix(40.09, -98.215))
        settle(200)
        // Compared within 1e-6 degrees, since only the value's arrival is being checked.
        assertEquals(40.09, NavigationController.getLocation()!!.latitude, 1e-6)
    }

    @Test(timeout = 60_000)
    fun phoneLaunchWithLocationDeniedStillShowsTheMapWithoutAFix() {
        launchPhone(locationGranted = false)
        assertTrue("search field", shows("Search"))
        assertTrue("menu button", shows("Menu"))
        // Every answer, a refusal too, turns phone mode on: the map waits for a fix.
        assertTrue(NavigationController.activeModes.contains("phone"))
    }

    @Test(timeout = 60_000)
    fun startupWorkArmsTheUpdatePromptFromTheUpdateServer() {
        // Clears any earlier check time and release, which UpdateManager keeps across tests, so
        // the startup check has to find the release itself.
        UpdateManager.lastCheckTime = 0L
        UpdateManager.updateState.value = null
        launchPhone(locationGranted = true)
        poll { UpdateManager.updateState.value != null }
        // 42 is the release code StandInServer's manifest offers, the same code UpdateJobsTest
        // expects.
        assertEquals(42L, UpdateManager.updateState.value!!.code)
    }

    @Test(timeout = 60_000)
    fun microphoneAnswerIsRememberedSoItIsAskedOnce() {
        launchPhone(locationGranted = true)
        var heard: Any? = null
        phone!!.onActivity { a ->
            MainActivityCallback(a, 0).invoke({ granted: Any? -> heard = granted })
            answer(a, granted = false)
        }
        settle(100)
        // The refusal arrives as false, and micAsked is stored as "1" so the question is asked
        // only once.
        assertEquals(false, heard)
        assertEquals("1", app.getSharedPreferences("joy", 0).getString("micAsked", "0"))
    }

    // ---- the navigation notification ----

    @Test(timeout = 60_000)
    fun startingATripPostsTheNavigationNotification() {
        // The trip starts the way the phone would: phone mode on, then a fix for the route to
        // start from.
        NavigationController.setModeActive("phone", true, app)
        NavigationController.onLocationChanged(fix(40.09, -98.215))
        NavigationController.navigateTo(TOWN, null, false, null)
        poll { NavigationController.getRouteList().isNotEmpty() }
        // Returns true once guidance has started.
        assertTrue(NavigationController.startNavigation(false))
        // Robolectric does not start services itself. nextStartedService returns the intent the
        // app sent, which buildService then runs by hand so NavService posts its notification.
        val started = shadowOf(app).nextStartedService
        assertEquals(NavService::class.java.name, started.component!!.className)
        // Flags are 0 and startId is 1, as for a first start.
        Robolectric.buildService(NavService::class.java, started).create().startCommand(0, 1)
        // single() also proves that exactly one notification is posted.
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Amni-Map is guiding you", n.extras.getCharSequence("android.title").toString())
        assertEquals("To Bean There Cafe", n.extras.getCharSequence("android.text").toString())
        // FLAG_ONGOING_EVENT marks the notification as one the user cannot swipe away while
        // guidance runs.
        assertTrue(n.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
    }

    // ---- Android Auto ----

    private fun startCar(): TestCarContext {
        // SessionController drives the session from the service's onCreateSession. Moving it to
        // RESUMED runs its create, start and resume steps.
        val context = TestCarContext.createCarContext(app)
        car = SessionController(AmniCarService().onCreateSession(), context, Intent()).also { it.moveToState(Lifecycle.State.RESUMED) }
        return context
    }

    @Test(timeout = 60_000)
    fun carSessionShowsTheNavigationScreenAndRunsCarMode() {
        val context = startCar()
        // The screen on top of the car's screen stack must be the navigation screen.
        assertTrue(context.getCarService(TestScreenManager::class.java).top is NavigationScreen)
        assertTrue(NavigationController.activeModes.contains("car"))
        // Destroying the session drops car mode. car is then set to null so reset does not destroy
        // the session a second time.
        car!!.moveToState(Lifecycle.State.DESTROYED)
        car = null
        assertFalse(NavigationController.activeModes.contains("car"))
    }

    @Test(timeout = 60_000)
    fun carNavigateIntentSearchesTheQueryAndPlansToTheFirstHit() {
        startCar()
        // A current fix is given first so there is a start point to plan from.
        NavigationController.onLocationChanged(fix(40.09, -98.215))
        // With 0,0 coordinates and a q= query, the intent is searched by its query text rather
        // than taken as a position.
        car!!.session.onNewIntent(Intent(CarContext.ACTION_NAVIGATE, Uri.parse("geo:0,0?q=Bean There Cafe")))
        poll { NavigationController.getRouteList().isNotEmpty() }
        assertEquals("Bean There Cafe", NavigationController.getDestination()!!.name)
    }

    @Test(timeout = 60_000)
    fun carNavigateIntentWithCoordinatesTakesThemWithoutASearch() {
        // There is no car session here: car mode is set by hand, and the intent goes straight to
        // NavigationIntentHandler.
        NavigationController.setModeActive("car", true, app)
        NavigationController.onLocationChanged(fix(40.09, -98.215))
        NavigationIntentHandler.handleNavigateIntent(Intent(CarContext.ACTION_NAVIGATE, Uri.parse("geo:40.1055,-98.211")))
        // The URI's coordinates become the destination directly, so the test waits only for
        // getDestination, not for a route.
        poll { NavigationController.getDestination() != null }
        val p = NavigationController.getDestination()!!
        assertEquals(40.1055, p.lat, 1e-6)
        assertEquals(-98.211, p.lon, 1e-6)
    }

    // ---- the dash ----

    private fun bindDash(uid: Int, pkg: String): Messenger {
        // Maps the uid to the given package. That package decides whether the dash service accepts
        // the caller, as dashIgnoresAnAppThatIsNotAllowed shows.
        shadowOf(app.packageManager).setPackagesForUid(uid, pkg)
        dash = Robolectric.setupService(DashInput::class.java)
        // Wraps the binder the service returns for the DASH action, so test messages reach its
        // handler.
        return Messenger(dash!!.onBind(Intent("com.renvovo.map.DASH")))
    }

    private fun Messenger.post(what: Int, fill: Message.() -> Unit = {}) {
        // The binder stamps the caller's uid on the message: the dash app's uid.
        ShadowBinder.setCallingUid(DASH_UID)
        // sendingUid is set as well as the binder's calling uid, so the service sees the dash uid
        // whichever one it reads.
        send(Message.obtain().apply { this.what = what; sendingUid = DASH_UID; fill() })
        // Idling the main looper handles the message before post returns, so the following
        // assertions see its effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test(timeout = 60_000)
    fun dashShowsTheMapOnItsSurfaceTakesFixesAndAnswersBack() {
        val to = bindDash(DASH_UID, "com.amni.drive")
        val replies = ArrayList<Int>()
        // Message 1 registers replyTo. The handler adds each reply's what code to replies and
        // reports it handled.
        to.post(1) { replyTo = Messenger(Handler(Looper.getMainLooper()) { replies += it.what; true }) }
        // Message 4 hands over a surface with width, height and density. The service builds a
        // virtual display and a presentation on it.
        to.post(4) { data = Bundle().apply { putParcelable("s", Surface(SurfaceTexture(false))); putInt("w", 800); putInt("h", 480); putInt("dpi", 160) } }
        assertNotNull(dash!!.virtualDisplay)
        assertEquals("AmniMapDash", dash!!.virtualDisplay.display.name)
        assertNotNull(dash!!.presentation)
        assertTrue(NavigationController.activeModes.contains("dash"))
        // Message 6 carries a Location as obj, and it reaches the controller's current location.
        to.post(6) { obj = fix(40.1, -98.2085) }
        assertEquals(-98.2085, NavigationController.getLocation()!!.longitude, 1e-6)
        // Message 7 sets the search query, which is read back from the presentation's content.
        to.post(7) { data = Bundle().apply { putString("q", "coffee") } }
        assertEquals("coffee", dash!!.presentation.content.query)
        // Back with nothing open on the dash hands back to the dash app (reply 5).
        to.post(3) { obj = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK) }
        // settle lets the back handling and its reply run through the main looper.
        settle(200)
        assertTrue(replies.toString(), 5 in replies)
        // A tap on the dash's search field asks the dash app for its keyboard (reply 9).
        val at = compose.onAllNodes(hasContentDescription("Search"))[0].fetchSemanticsNode().boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        // Message 2 carries a MotionEvent. A down and an up at the same point, 50 ms apart, make a
        // tap.
        to.post(2) { obj = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0) }
        to.post(2) { obj = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0) }
        settle(200)
        assertTrue(replies.toString(), 9 in replies)
        // Unbinding drops dash mode. dash is then set to null so reset does not unbind a second
        // time.
        dash!!.onUnbind(Intent())
        assertFalse(NavigationController.activeModes.contains("dash"))
        dash = null
    }

    @Test(timeout = 60_000)
    fun dashIgnoresAnAppThatIsNotAllowed() {
        val to = bindDash(DASH_UID, "com.example.other")
        to.post(1) { replyTo = Messenger(Handler(Looper.getMainLooper())) }
        to.post(4) { data = Bundle().apply { putParcelable("s", Surface(SurfaceTexture(false))); putInt("w", 800); putInt("h", 480) } }
        // A package that is not allowed never becomes the active messenger, and no virtual display
        // is built for its surface.
        assertNull(DashInput.activeMessenger)
        assertNull(dash!!.virtualDisplay)
    }

    // ---- first-use prompts and the back button ----

    // The first start shows "Eyes on the road" until Got it, which records joy:safetyOk; the mic button
    // without the microphone first asks "Use the microphone?", whose Continue asks the system.
    @Test(timeout = 60_000)
    fun firstStartShowsTheSafetyNoticeAndTheMicIsExplainedFirst() {
        launchPhone(locationGranted = true)
        assertTrue(shows("Eyes on the road"))
        // Got it dismisses the notice and stores safetyOk as "1" in the joy preferences.
        compose.onNode(hasText("Got it")).performClick()
        settle(300)
        assertFalse(shows("Eyes on the road"))
        assertEquals("1", app.getSharedPreferences("joy", 0).getString("safetyOk", "0"))
        compose.onAllNodes(hasContentDescription("Voice search"))[0].performClick()
        settle(300)
        assertTrue(shows("Use the microphone?"))
        compose.onNode(hasText("Continue")).performClick()
        settle(300)
        // The system request must ask for RECORD_AUDIO and nothing else.
        phone!!.onActivity { a ->
            assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).lastRequestedPermission.requestedPermissions.single())
        }
    }

    // Tapping the search field opens it on the category chips, before anything is typed.
    @Test(timeout = 60_000)
    fun tappingTheSearchFieldShowsTheCategoryChips() {
        // safetyOk is set beforehand so the safety notice does not cover the search field.
        app.getSharedPreferences("joy", 0).edit().putString("safetyOk", "1").commit()
        launchPhone(locationGranted = true)
        // Before the tap there are no category chips, so Gas does not appear.
        assertFalse(shows("Gas"))
        compose.onAllNodes(hasContentDescription("Search"))[0].performClick()
        settle(300)
        assertTrue(shows("Gas"))
        // Back closes the search, and the next tap opens it again.
        phone!!.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
        settle(300)
        assertFalse(shows("Gas"))
        compose.onAllNodes(hasContentDescription("Search"))[0].performClick()
        settle(300)
        assertTrue(shows("Gas"))
    }

    // System back closes one layer per press (here the listed routes), then hands back to the system.
    @Test(timeout = 60_000)
    fun backClosesTheListedRoutesThenLeavesTheApp() {
        // safetyOk is preset so that the safety notice is not the layer the first back closes.
        app.getSharedPreferences("joy", 0).edit().putString("safetyOk", "1").commit()
        launchPhone(locationGranted = true)
        NavigationController.onLocationChanged(fix(40.09, -98.215))
        NavigationController.navigateTo(TOWN, null, false, null)
        poll { NavigationController.getRouteList().isNotEmpty() }
        // Gives the listed routes time to appear on screen before back is pressed.
        settle(300)
        phone!!.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
        settle(300)
        assertTrue(NavigationController.getRouteList().isEmpty())
        // The second back has nothing left to close, so it leaves to the system and the activity
        // finishes.
        phone!!.onActivity { a -> a.onBackPressedDispatcher.onBackPressed(); assertTrue(a.isFinishing) }
    }

    // ---- settings and home survive a new start ----

    @Test(timeout = 60_000)
    fun settingsAndHomeSurviveANewStartOfTheApp() {
        NavigationController.setModeActive("phone", true, app)
        // The saved home and the highway setting are stored by saveSettings before phone mode is
        // switched off.
        NavigationController.setSavedPlace(TOWN, "home")
        NavigationController.avoidHighways.value = true
        NavigationController.saveSettings()
        NavigationController.setModeActive("phone", false, app)
        // A new start: another application object over the same stored preferences.
        val restarted = object : ContextWrapper(app) { override fun getApplicationContext() = this }
        NavigationController.setModeActive("phone", true, restarted)
        assertTrue(NavigationController.appContext === restarted)
        // Home and the avoid-highways setting come back from the stored preferences read through
        // the new context.
        assertEquals("Bean There Cafe", NavigationController.getHome()!!.name)
        assertTrue(NavigationController.isAvoidHighways())
        NavigationController.setModeActive("phone", false, restarted)
        // avoidHighways is set back to false so the setting does not reach other tests.
        NavigationController.avoidHighways.value = false
    }

    // ---- time ----

    private fun fix(lat: Double, lon: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        // An accuracy of 5 m and the current wall and elapsed-realtime clocks give a complete fix
        // that reads as fresh.
        latitude = lat; longitude = lon; accuracy = 5f
        time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    /**
     * Lets [ms] of app time pass: the compose clock, the main looper and a little real time for background threads.
     * Background state writes are announced to compose here, as compose's own announcer stops after the first test
     * of the class (Robolectric drops its pending main-looper message between tests).
     */
    private fun settle(ms: Long) {
        // Time is consumed in steps of at most 100 ms; for example, 250 runs as 100, 100 and 50.
        var left = ms
        while (left > 0) {
            val step = minOf(left, 100L)
            // Real sleep of half the step plus 10 ms (60 ms for a 100 ms step) gives background
            // threads time to make progress.
            Thread.sleep(step / 2 + 10)
            // Announces background snapshot writes so compose recomposes on the next clock
            // advance.
            Snapshot.sendApplyNotifications()
            // Any failure while advancing the compose clock is swallowed, so the main looper is
            // still idled for this step.
            runCatching { compose.mainClock.advanceTimeBy(step) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        }
    }

    /** Waits (bounded, 20 s) until [done] holds, running the main looper meanwhile. */
    private fun poll(done: () -> Boolean) {
        // The bound is 20 s of wall time, inside the 60 s test timeouts.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            // check throws IllegalStateException("timed out") once the deadline has passed with
            // done still false.
            check(System.currentTimeMillis() < end) { "timed out" }
            settle(100)
        }
    }
}
