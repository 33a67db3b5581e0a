package app.map

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import com.renvovo.map.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** MainActivity started as the user starts it (location granted, stand-in servers up), and its map. */
abstract class MapScreenHarness {
    @get:Rule(order = 0)
    val grant = object : ExternalResource() {
        override fun before() {
            shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun reset() {
        NavigationController.resetNavigation()
    }

    protected fun pump(ms: Long = 50) {
        rule.mainClock.advanceTimeBy(ms)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
        Thread.sleep(10)
    }

    protected fun waitFor(what: String, rounds: Int = 300, cond: () -> Boolean) {
        rule.mainClock.autoAdvance = false
        repeat(rounds) { if (cond()) return; pump() }
        throw AssertionError("timed out waiting for $what")
    }

    protected fun findMapView(v: View): MapView? = when (v) {
        is MapView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findMapView(v.getChildAt(it)) }
        else -> null
    }

    /** The map the activity made, once its style carries the app's own layers. */
    protected fun map(): Pair<MapView, MapLibreMap> {
        var view: MapView? = null
        waitFor("map view") { view = findMapView(rule.activity.window.decorView); view != null }
        var map: MapLibreMap? = null
        view!!.getMapAsync { map = it }
        waitFor("styled map") { map?.style?.getLayer("amni-pins") != null }
        return view!! to map!!
    }

    protected fun fix(lat: Double, lon: Double, speed: Float = 0f) {
        val loc = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            if (speed > 0f) { this.speed = speed; bearing = 90f }
        }
        val lm = rule.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).simulateLocation(loc)
        pump()
    }

    protected fun hasText(text: String) = rule.onAllNodesWithText(text, substring = true, useUnmergedTree = true)
        .fetchSemanticsNodes().isNotEmpty()

    protected fun drag(view: View) {
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..5) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, x + 40f * i, y + 40f * i, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + 200f, y + 200f, 0))
        pump()
    }
}

/** Jobs J08–J16: the phone map view, from MainActivity as the user starts it, on the stand-in town. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h500dp-land")
class MapViewJobsTest : MapScreenHarness() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            stubs.server.StandInServer.start()
        }
    }

    // J08: the base style is loaded and recoloured, the app's sources/layers (route, pins, hillshade, 3D buildings)
    // are added, the camera starts on the whole country without a fix, and the attribution chip shows.
    @Test(timeout = 120_000)
    fun j08_mapRendersStyledWithAppLayers() {
        val (_, map) = map()
        val style = map.style!!
        for (id in listOf("amni-route-line", "amni-alts-line", "amni-hill", "amni-bld", "amni-pins")) {
            assertNotNull(id, style.getLayer(id))
        }
        assertNotNull(style.getSource("amni-route"))
        assertEquals(3.5, map.cameraPosition.zoom, 0.01)
        assertEquals(39.5, map.cameraPosition.target!!.latitude, 0.01)
        waitFor("attribution") { hasText("© OpenStreetMap") }
    }

    // J09: Menu › Map & look › Map layers › "3D buildings" off hides the extruded buildings on the map.
    @Test(timeout = 120_000)
    fun j09_layerToggleHidesBuildings() {
        val (_, map) = map()
        waitFor("buildings on") { map.style!!.getLayer("amni-bld")!!.visibility.value == "visible" }
        rule.onAllNodesWithContentDescription("Menu", useUnmergedTree = true)[0].performClick()
        waitFor("menu") { hasText("Map & look") }
        rule.onAllNodesWithText("Map & look", useUnmergedTree = true)[0].performClick()
        waitFor("layers page") { hasText("3D buildings") }
        // The row lies below the fold of the sheet; its click action is what a tap after scrolling runs.
        rule.onNodeWithContentDescription("3D buildings").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("buildings off") { map.style!!.getLayer("amni-bld")!!.visibility.value == "none" }
    }

    // J10 (issue 17): the map controls' zoom and recenter change the camera: the camera follows the fix,
    // "Zoom in" zooms, a drag stops following and "Recenter" brings the camera back to the fix.
    @Test(timeout = 120_000)
    fun j10_zoomAndRecenterMoveTheCamera() {
        val (view, map) = map()
        fix(40.1, -98.2)
        waitFor("camera on fix") { Math.abs(map.cameraPosition.target!!.latitude - 40.1) < 0.001 }
        val zoom = map.cameraPosition.zoom
        rule.onNodeWithContentDescription("Zoom in").performClick()
        waitFor("zoomed in") { map.cameraPosition.zoom > zoom + 0.5 }
        drag(view)
        waitFor("moved away") { Math.abs(map.cameraPosition.target!!.latitude - 40.1) > 0.0005 }
        waitFor("recenter button") {
            rule.onAllNodesWithContentDescription("Recenter").fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithContentDescription("Recenter").performClick()
        waitFor("back on fix") { Math.abs(map.cameraPosition.target!!.latitude - 40.1) < 0.0005 }
    }

    // J12: a long press drops a pin: the "Dropped pin" card, then its address from reverse geocoding.
    @Test(timeout = 120_000)
    fun j12_longPressDropsPinWithAddress() {
        val (view, map) = map()
        fix(40.1, -98.2)
        waitFor("camera on fix") { Math.abs(map.cameraPosition.target!!.latitude - 40.1) < 0.001 }
        val address = { rule.onAllNodesWithText("Elmford", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        assertFalse(address())
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, y, 0))
        // The "Dropped pin" placeholder may already have given way to the address.
        waitFor("pin card") { hasText("Dropped pin") || address() }
        waitFor("address") { address() }
    }

    // J15: driving at 20 m/s shows 45 mph on the speedometer, with the road's posted limit.
    @Test(timeout = 120_000)
    fun j15_speedometerShowsMphAndLimit() {
        map()
        fix(40.1, -98.2, speed = 20f)
        waitFor("speedometer") {
            rule.onAllNodesWithContentDescription("Speed 45 mph, limit", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
