/*
 * Checks what the app works out on top of the router's answer: corrected segment durations, stops
 * found along a line, and the copilot status text and the text shared with an AI app. Each test
 * starts with fine location granted, the phone mode on and one fix at WEST_MAIN. reset() then ends
 * navigation, puts the travel mode back to drive and turns the mode off, so NavigationController's
 * shared state doesn't carry into the next test. Listed routes are compared with a direct
 * RouteParser request for the same two points.
 */
package app.map

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * What the app works out about a route (ETA correction, copilot tips, the prompt for an AI app,
 * stops ahead), on routes from the stand-in router and places from the stand-in Overpass.
 */
@RunWith(RobolectricTestRunner::class)
class RouteInsightJobsTest {
    companion object {
        /**
         * Started once for the whole class, before the first test asks for routes or places.
         */
        @BeforeClass @JvmStatic fun servers() { StandInServer.start() }

        /** West end of Main Street, and the pharmacy at its east end (Prairie Fuel lies on the way). */
        val WEST_MAIN = RoutePoint(40.1, -98.2148)
        /**
         * Routes run from WEST_MAIN to this place's coordinates, and the copilot test looks for
         * its name in the status text.
         */
        val PHARMACY = Place("Town Pharmacy", "402 Main Street", 40.1004, -98.196, null)
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before fun phone() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        NavigationController.setModeActive("phone", true, app)
        NavigationController.onLocationChanged(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix goes straight to NavigationController with a current time and 5 m accuracy,
            // so the user is at WEST_MAIN before any route is asked for.
            latitude = WEST_MAIN.lat; longitude = WEST_MAIN.lon; accuracy = 5f; time = System.currentTimeMillis()
        })
    }

    @After fun reset() {
        NavigationController.resetNavigation()
        // Put back to drive because walkingRoutesKeepTheRoutersDurations switches to walk; without
        // this a later test would get foot routes.
        NavigationController.setTravelMode("drive")
        NavigationController.setModeActive("phone", false, app)
    }

    /**
     * Polls done in rounds that each advance the main looper by 20 ms and sleep 20 ms of real
     * time, so both posted main-thread work and background requests move on. With ms = 20_000 that
     * is at most about 1000 rounds.
     */
    private fun until(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // Checked once more after the loop, so a condition met right at the deadline still passes.
        assertTrue("waited $ms ms", done())
    }

    private fun listRoutesTo(place: Place): List<RouteResult> {
        NavigationController.setDestination(place, false)
        // Both conditions are needed, because the list can be non-empty while a new request is
        // still loading.
        until(20_000) { NavigationController.getRouteList().isNotEmpty() && !NavigationController.isLoadingRoute() }
        return NavigationController.getRouteList()
    }

    /** The router's own answer, through the app's client, before any correction. */
    private fun fetched(from: RoutePoint, to: RoutePoint, profile: String) =
        runBlocking { RouteParser.requestRoutes(listOf(from, to), "", profile) }

    // ---- ETA correction ----

    @Test(timeout = 40_000)
    fun newRoutesGetSegmentDurationsFromLearnedCellsAndControls() {
        val listed = listRoutesTo(PHARMACY).first()
        // Pairs the listed route with the raw route that has an equal point list, so the checks
        // below compare the same line before and after correction.
        val raw = fetched(WEST_MAIN, RoutePoint(PHARMACY.lat, PHARMACY.lon), "driving").first { it.points == listed.points }
        assertTrue("the control tiles were learned", RouteUtils2.keyIndex.isNotEmpty())
        assertEquals(raw.segmentDurations.size, listed.segmentDurations.size)
        // The segment count stays the same but the values change. The route's durationS must still
        // equal the sum of its segments within 0.01 s.
        assertNotEquals(raw.segmentDurations, listed.segmentDurations)
        assertEquals(listed.segmentDurations.sum(), listed.durationS, 0.01)
    }

    @Test(timeout = 40_000)
    fun walkingRoutesKeepTheRoutersDurations() {
        NavigationController.setTravelMode("walk")
        val listed = listRoutesTo(PHARMACY).first()
        val raw = fetched(WEST_MAIN, RoutePoint(PHARMACY.lat, PHARMACY.lon), "foot").first { it.points == listed.points }
        // With the foot profile the listed segment durations must equal the router's exactly, so
        // walking is left uncorrected.
        assertEquals(raw.segmentDurations, listed.segmentDurations)
    }

    // ---- stops ahead ----

    @Test(timeout = 40_000)
    fun stopsAheadFindTheFuelByMainStreetAndNoneByTheTurnpike() {
        // Ends at longitude -98.189, like the turnpike route below, so the two lines differ only
        // in the road they take.
        val main = fetched(WEST_MAIN, RoutePoint(40.1, -98.189), "driving").first()
        val pits = runBlocking { ZoneStop(app, main) }
        assertTrue(pits.toString(), pits.any { it.name == "Prairie Fuel" && it.kind == "gas" })

        val turnpike = fetched(RoutePoint(40.09, -98.2148), RoutePoint(40.09, -98.189), "driving").first()
        // Proves every point stays within 1e-6 degrees of latitude 40.09, so the empty result is
        // about the turnpike itself and not a detour.
        assertTrue(turnpike.points.all { Math.abs(it.lat - 40.09) < 1e-6 })
        assertEquals(emptyList<RoadPit>(), runBlocking { ZoneStop(app, turnpike) })
    }

    // ---- copilot tips and the prompt for an AI app (after the Pro gate) ----

    @Test(timeout = 40_000)
    fun theCopilotNamesTheTripAndTheStopsAheadAndTheAiAppGetsThePrompt() {
        listRoutesTo(PHARMACY)
        assertTrue(NavigationController.startNavigation(false))
        val status = mutableStateOf("")
        // The status fills in on the main dispatcher, so the wait below polls until the
        // destination's name shows up.
        ActionDispatch(CoroutineScope(Dispatchers.Main), 2, status).invoke()
        until(20_000) { status.value.contains("Town Pharmacy") }
        assertTrue(status.value, status.value.contains("On your way: Prairie Fuel."))

        ActionDispatch(app, 3, "com.anthropic.claude").invoke()
        // The shadow records the share as the next started activity. It must be ACTION_SEND,
        // addressed to the package passed above.
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.anthropic.claude", sent.`package`)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Destination: Town Pharmacy."))
    }
}
