package app.map

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** Traffic and reports against the stand-in servers, through the app's own clients. */
@RunWith(RobolectricTestRunner::class)
class TrafficReportJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { stubs.server.StandInServer.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun fix(lat: Double, lon: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lon; time = System.currentTimeMillis(); accuracy = 5f
    }

    @Suppress("UNCHECKED_CAST")
    private fun fetchReports(lat: Double, lon: Double): List<TrafficReport> =
        runBlocking { (ReportsFetcher(lat, lon, null) as suspend CoroutineScope.() -> List<TrafficReport>?)(this) } ?: emptyList()

    private fun upload(r: TrafficReport): Boolean =
        runBlocking { (ReportUploadCheck(r, null) as suspend CoroutineScope.() -> Boolean)(this) }

    /** Polls (bounded) until [done] holds, running the main looper meanwhile. */
    private fun until(tries: Int = 100, done: () -> Boolean): Boolean {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Before fun start() { NavigationController.setModeActive("phone", true, app) }

    @After fun reset() {
        NavigationController.setModeActive("phone", false, app)
        NavigationController.resetNavigation()
        NavigationController.myReports.value = emptyList()
        NavigationController.nearbyReports.value = emptyList()
        NavigationController.pendingTrafficReport.value = null
        NavigationController.trafficSharing.value = false
        AuthStore.primaryCache.clear()
        AuthStore.secondaryCache.clear()
    }

    // A jam reported on Ridge Road comes back in its traffic cell and is matched to a route along it, with a delay.
    @Test(timeout = 60_000)
    fun liveIncidentsAreMatchedToTheRouteWithTheirDelay() {
        assertTrue(upload(TrafficReport("t5-jam", "jam", "heavy", 40.11, -98.1922, System.currentTimeMillis(), 1, 0, false)))
        val routes = runBlocking {
            RouteParser.requestRoutes(listOf(RoutePoint(40.11, -98.2085), RoutePoint(40.11, -98.189)), null, NavigationController.getProfile())
        }
        assertTrue(routes.isNotEmpty())
        val live = runBlocking { NavigationController.refreshRoutes(app, routes, 20_000L) }
        val traffic = live[0].live
        assertNotNull(traffic)
        assertEquals(1, TrafficRoutes.matchLiveIncidents(live[0], traffic).size)
        assertTrue(traffic.delaySeconds >= 60)
        assertEquals("+1 min traffic · 1 slowdown", TrafficRoutes.describeTraffic(live[0]))
        // The download was counted for the privacy page; the same cell within 2 minutes comes from the cache.
        val checks = TileMath.readDailyUses(app, "cells")
        assertTrue(checks >= 1)
        runBlocking { NavigationController.refreshRoutes(app, routes, 20_000L) }
        assertEquals(checks, TileMath.readDailyUses(app, "cells"))
    }

    // The flow tables of the cells under a route land in FlowCache.
    @Test(timeout = 60_000)
    fun flowTablesOfTheRouteCellsAreLoaded() {
        FlowCache.baselines.clear()
        val cell = TrafficRoutes.latLonToTile(40.1, -98.2)
        runBlocking { flowFetchTask(setOf(cell), 0) }
        assertFalse(FlowCache.baselines.isEmpty())
        // A cell fetched within the last minute is not asked for again.
        FlowCache.baselines.clear()
        runBlocking { flowFetchTask(setOf(cell), 0) }
        assertTrue(FlowCache.baselines.isEmpty())
    }

    // A hazard reported at the current fix is kept, uploaded, and comes back parsed from the server.
    @Test(timeout = 60_000)
    fun reportedHazardReachesTheServerAndComesBack() {
        NavigationController.onLocationChanged(fix(40.105, -98.2053))
        NavigationController.reportIssue("police", "visible")
        val mine = NavigationController.getMyReports().single()
        assertTrue(mine.mine)
        assertTrue(until { Snapshot.sendApplyNotifications(); fetchReports(40.105, -98.2053).any { it.id == mine.id && it.reportKind == "police" && it.subKind == "visible" } })
        // "Remove my reports" drops it, also from the list kept for the next start.
        StateSetter(androidx.compose.runtime.mutableStateOf(true), 22).invoke()
        assertTrue(until { Snapshot.sendApplyNotifications(); app.getSharedPreferences("joy", 0).getString("reports", null) == "[]" })
    }

    // With no fix there is nowhere to put the report, so nothing is filed.
    @Test
    fun reportWithoutAFixIsNotFiled() {
        NavigationController.locationState.value = null
        NavigationController.reportIssue("hazard", "pothole")
        assertTrue(NavigationController.getMyReports().isEmpty())
    }

    // The nearby feed merges remote reports with my own local ones, dropping those that lapsed.
    @Test(timeout = 60_000)
    fun nearbyFeedMergesRemoteAndLocalReports() {
        val now = System.currentTimeMillis()
        val remote = TrafficReport("t5-" + UUID.randomUUID(), "camera", "speed", 40.09, -98.202, now, 1, 0, false)
        assertTrue(upload(remote))
        val local = TrafficReport("t5-local", "police", "hidden", 40.09, -98.2, now, 1, 0, true)
        val lapsed = TrafficReport("t5-old", "jam", "heavy", 40.09, -98.2, now - 3_600_000L, 1, 0, true)
        NavigationController.myReports.value = listOf(lapsed, local)
        runBlocking { NearbyFeedLoader(app, fix(40.09, -98.202)).run(this) }
        val ids = NavigationController.nearbyReports.value.map { it.id }
        assertTrue(ids.contains(remote.id))
        assertTrue(ids.contains(local.id))
        assertFalse(ids.contains(lapsed.id))
    }

    // Denying a report drops it from the alerts and the vote reaches the server.
    @Test(timeout = 60_000)
    fun deniedReportIsDroppedAndTheVoteSent() {
        val r = TrafficReport("t5-" + UUID.randomUUID(), "hazard", "object", 40.085, -98.222, System.currentTimeMillis(), 1, 0, false)
        assertTrue(upload(r))
        NavigationController.nearbyReports.value = listOf(r)
        NavigationController.pendingTrafficReport.value = r
        NavigationController.answerReport(r, false)
        assertTrue(NavigationController.nearbyReports.value.isEmpty())
        assertEquals(null, NavigationController.pendingTrafficReport.value)
        assertTrue(until { fetchReports(40.085, -98.222).any { it.id == r.id && it.downVotes == 1 } })
    }

    // A trip driven while sharing teaches the phone the speeds of the 100 m squares it passes, but for its first
    // and last 400 m, and the ten-minute pass posts them to the flow server, whose live table gives them back.
    @Suppress("UNCHECKED_CAST")
    @Test(timeout = 90_000)
    fun aTripDrivenWhileSharingLearnsItsSquaresAndPostsThem() {
        val obs = FlowCache.observations as MutableList<Observation>
        synchronized(FlowCache.instance) { obs.clear(); FlowCache.aggregates.clear() }
        NavigationController.trafficSharing.value = true
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        NavigationController.setModeActive("phone", true, app)
        val drive = { p: RoutePoint ->
            // The app asks for one fix a second.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix(p.lat, p.lon).apply {
                speed = 12f
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
            shadowOf(Looper.getMainLooper()).idle()
        }
        drive(RoutePoint(40.0901, -98.2148))
        NavigationController.setDestination(Place("Elmford Motel", "510 Ridge Road", 40.1095, -98.188, "N306"), false)
        assertTrue(until(400) { NavigationController.getRouteList().isNotEmpty() })
        assertTrue(NavigationController.startNavigation(false))
        val line = NavigationController.getActiveTrip()!!.summary
        val total = line.totalDistance()
        var along = 0.0
        while (!NavigationController.hasArrived() && along < total + 40.0) {
            drive(line.locate(minOf(along, total)).first)
            along += 40.0
        }
        assertTrue(NavigationController.hasArrived())
        assertTrue("squares learned on this phone", FlowCache.aggregates.isNotEmpty())
        val kept = obs.toList()
        assertTrue(kept.size >= 10)
        for (o in kept) {
            val at = line.matchPosition(o.latIndex / 1000.0 - 89.9995, o.lonIndex / 1000.0 - 179.9995, null).along
            assertTrue("$o at $at m of $total", at > 330.0 && at < total - 330.0)
            assertEquals(43, o.speedKmh)
        }

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10))
        assertTrue("posted and cleared", until(400) { synchronized(FlowCache.instance) { obs.isEmpty() } })
        val o = kept[kept.size / 2]
        AuthStore.secondaryCache.clear()
        runBlocking { flowFetchTask(setOf(TrafficRoutes.latLonToTile(o.latIndex / 1000.0 - 90, o.lonIndex / 1000.0 - 180)), 0) }
        val bucket = ((o.headingDeg * 5.625 + 22.5) % 360.0 / 45.0).toInt()
        val live = FlowCache.instance.recentSamples(o.latIndex, o.lonIndex, bucket, (System.currentTimeMillis() / 60_000L).toInt())
        assertTrue(live.any { (it as SegmentSample).speed == 43 })
    }

    // What flow.bin kept from an earlier run is merged back when the app starts.
    @Suppress("UNCHECKED_CAST")
    @Test(timeout = 60_000)
    fun savedFlowIsMergedBackOnStart() {
        val obs = FlowCache.observations as MutableList<Observation>
        val kept = Observation(130100, 81790, 2, 50, 90, 45, 0, 1, (System.currentTimeMillis() / 60_000L).toInt())
        obs.clear()
        obs += kept
        FlowCache.instance.save(app)
        obs.clear()
        NavigationController.setModeActive("phone", false, app)
        NavigationController.setModeActive("phone", true, app)
        assertTrue(until { obs == listOf(kept) })
    }
}
