package app.map

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

/** The guidance banner and the route list for routes of the stand-in router. */
@RunWith(RobolectricTestRunner::class)
class GuidanceScreensJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() { StandInServer.start() }
    }

    @get:Rule val compose = createComposeRule()

    @Test(timeout = 40_000)
    fun theBannerShowsTheInstructionDistanceAndLanes() {
        // The lane with its flag set is described as "Use lane right"; the other only as "Lane
        // straight".
        val lanes = listOf(Lane2(listOf("straight"), false), Lane2(listOf("right"), true))
        val step = RouteStep("off ramp", "right", "", 40.11, -98.222, 595.0, "", "Ridge Road", "", 0, lanes, false)
        // The banner shows the distance it is passed, 320 m, not the step's own 595.
        compose.setContent { ManeuverBanner(step, 320.0, null, Color(0xFF2F80EDL), null, false, false) }
        compose.onNodeWithText(describeInstruction(step)).assertExists()
        compose.onNodeWithText(formatDistance(320.0)).assertExists()
        compose.onNodeWithContentDescription("Use lane right").assertExists()
        compose.onNodeWithContentDescription("Lane straight").assertExists()
    }

    @Test(timeout = 40_000)
    fun theRouteListShowsEachRouteAndSelectingOneCallsBack() {
        val fetched = runBlocking {
            // runBlocking waits for the suspending request; two points give a driving route set.
            RouteParser.requestRoutes(listOf(RoutePoint(40.0901, -98.2148), RoutePoint(40.1095, -98.188)), "", "driving")
        }
        // The second route carries a 10 min traffic delay, which its row counts in.
        val routes = fetched.mapIndexed { i, r ->
            if (i != 1) r else RouteResult.copy(r, null, null, 0.0, 0.0, null, null, LiveTraffic(0.0, 0.0, 600.0, ArrayList<Any>(), 0L, 0.0), null, null, null, null, 8063)
        }
        assertTrue(routes.size >= 2)
        var chosen = -1
        compose.setContent {
            routeList("Elmford Motel", routes, 0, { chosen = it }, false, {}, false, {}, false, {}, {}, {}, {}, {},
                false, {}, {}, 1, {}, Color(0xFF2F80EDL), null, true)
        }
        for (r in routes) {
            // durationOf includes the added delay, so the second route's row must show its longer
            // time; each route's distance must appear inside some text.
            compose.onAllNodesWithText(formatDuration(NavigationController.durationOf(r))).fetchSemanticsNodes().let { assertTrue(it.isNotEmpty()) }
            compose.onAllNodesWithText(formatDistance(r.distanceM), substring = true).fetchSemanticsNodes().let { assertTrue(it.isNotEmpty()) }
        }
        // Clicking the node with the second route's distance must pass index 1 to the selection
        // callback.
        compose.onAllNodesWithText(formatDistance(routes[1].distanceM), substring = true)[0].performClick()
        assertEquals(1, chosen)
    }
}
