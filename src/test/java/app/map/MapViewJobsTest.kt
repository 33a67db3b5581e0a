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
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText as textIs
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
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
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.style.layers.RasterLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.android.style.sources.RasterSource
import org.maplibre.geojson.Point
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
        // The controller outlives each test: the next one starts without a fix.
        NavigationController.lastLocation = null
        NavigationController.locationState.value = null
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
            // A GPS fix carries its speed, 0 when standing; a moving one heads east.
            this.speed = speed
            if (speed > 0f) bearing = 90f
        }
        val lm = rule.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The app asks for a fix a second; one that comes sooner is not delivered.
        pump(1000)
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

/** The phone map view, from MainActivity as the user starts it, on the stand-in town. */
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

    // The base style is loaded and recoloured, the app's sources/layers (route, pins, hillshade, 3D buildings)
    // are added, the camera starts on the whole country without a fix, and the attribution chip shows.
    @Test(timeout = 120_000)
    fun mapRendersStyledWithAppLayers() {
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

    // Menu › Map & look › Map layers › "3D buildings" off hides the extruded buildings on the map.
    @Test(timeout = 120_000)
    fun layerToggleHidesBuildings() {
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

    // The map controls' zoom and recenter change the camera: the camera follows the fix,
    // "Zoom in" zooms, a drag stops following and "Recenter" brings the camera back to the fix.
    @Test(timeout = 120_000)
    fun zoomAndRecenterMoveTheCamera() {
        val (view, map) = map()
        fix(40.1, -98.2)
        waitFor("camera on fix") { Math.abs(map.cameraPosition.target!!.latitude - 40.1) < 0.001 }
        val zoom = map.cameraPosition.zoom
        rule.onNodeWithContentDescription("Zoom in").performClick()
        waitFor("zoomed in") { map.cameraPosition.zoom > zoom + 0.5 }
        fix(40.1001, -98.2)
        repeat(40) { pump() }
        assertTrue("the next fix keeps the user's zoom", map.cameraPosition.zoom > zoom + 0.5)
        drag(view)
        waitFor("moved away") { Math.abs(map.cameraPosition.target!!.latitude - 40.1) > 0.0005 }
        waitFor("recenter button") {
            rule.onAllNodesWithContentDescription("Recenter").fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithContentDescription("Recenter").performClick()
        fix(40.1, -98.2)
        waitFor("back on fix") { Math.abs(map.cameraPosition.target!!.latitude - 40.1) < 0.0005 }
    }

    // A long press drops a pin: the "Dropped pin" card, then its address from reverse geocoding.
    @Test(timeout = 120_000)
    fun longPressDropsPinWithAddress() {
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

    // Driving at 20 m/s shows 45 mph on the speedometer, with the road's posted limit.
    @Test(timeout = 120_000)
    fun speedometerShowsMphAndLimit() {
        map()
        fix(40.1, -98.2, speed = 20f)
        waitFor("speedometer") {
            rule.onAllNodesWithContentDescription("Speed 45 mph, limit", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    // The vehicle puck is drawn where the fixes put it: on the first fix, still there once a drag has
    // taken the camera away, and on the next fix after it glides over.
    @Test(timeout = 120_000)
    fun puckFollowsTheFixes() {
        val (view, map) = map()
        fun puckAt(lat: Double, lon: Double): Boolean {
            val want = map.projection.toScreenLocation(LatLng(lat, lon))
            val puck = rule.onNodeWithContentDescription("Sedan").fetchSemanticsNode()
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val x = puck.positionInWindow.x + puck.size.width / 2f - at[0]
            val y = puck.positionInWindow.y + puck.size.height / 2f - at[1]
            return Math.hypot((x - want.x).toDouble(), (y - want.y).toDouble()) < 3.0
        }
        assertFalse(puckAt(40.1, -98.2))
        fix(40.1, -98.2)
        waitFor("puck on the fix") { puckAt(40.1, -98.2) }
        drag(view)
        waitFor("puck stays on the fix") { puckAt(40.1, -98.2) }
        fix(40.1005, -98.2)
        waitFor("puck on the next fix") { puckAt(40.1005, -98.2) }
    }

    // With the results of a search on the map, a tap on a pin opens that place's card and a tap elsewhere
    // closes it; with the routes listed, a tap on an alternative's line chooses that route.
    @Test(timeout = 180_000)
    fun tapsSelectPinsAndAlternatives() {
        val (view, map) = map()
        fix(40.0945, -98.2005) // on Elm Street, near Elm Donuts
        acceptNotice()
        searchCoffee()
        waitFor("camera on fix") { Math.abs(map.cameraPosition.target!!.latitude - 40.0945) < 0.0001 }
        tapMap(view, map, 40.0953, -98.199) // Elm Donuts' pin
        waitFor("card") { hasText("Directions") }
        tapMap(view, map, 40.0935, -98.2015) // an empty block
        waitFor("card closed") { !hasText("Directions") }
        fix(40.0905, -98.214) // at the west end of the Turnpike
        waitFor("camera on fix") { Math.abs(map.cameraPosition.target!!.latitude - 40.0905) < 0.0001 }
        rule.onAllNodes(hasSetTextAction())[0].performImeAction()
        tap("Elm Donuts")
        tap("Directions")
        waitFor("routes", 1000) { hasText("via Elm Street") }
        assertFalse(chosen("via Elm Street"))
        tapMap(view, map, 40.0915, -98.215) // the Elm Street route's own leg, up the west avenue
        waitFor("alternative chosen") { chosen("via Elm Street") }
    }

    // On the phone, with the routes listed, "Add stop" opens the stop editor, whose field takes the typed stop.
    // (portrait, as the start runs: the landscape panel is compact and leaves "Add stop" out)
    @Test(timeout = 180_000)
    @Config(qualifiers = "w400dp-h800dp")
    fun addStopOpensTheStopEditor() {
        map()
        fix(40.0905, -98.214)
        acceptNotice()
        searchCoffee()
        tap("Elm Donuts")
        tap("Directions")
        waitFor("routes", 1000) { hasText("via Elm Street") }
        tap("Add stop")
        waitFor("stop editor") { hasText("1. Elm Donuts") }
        rule.onNodeWithContentDescription("Add a stop").performTextInput("bank")
        waitFor("typed stop") { hasText("bank") }
    }

    // With live traffic on (the default) a trip gets the traffic raster layers, one per zoom band
    // (9, 11, 13, 15), and the map credits "Traffic © TomTom".
    @Test(timeout = 180_000)
    fun tripGetsTrafficRasterLayers() {
        val (_, map) = map()
        assertFalse(hasText("Traffic © TomTom"))
        startTrip()
        waitFor("traffic layers") { listOf(9, 11, 13, 15).all { map.style!!.getLayer("amni-traffic-$it") is RasterLayer } }
        assertTrue(map.style!!.getSource("amni-traffic-13") is RasterSource)
        assertEquals(13f, map.style!!.getLayer("amni-traffic-13")!!.minZoom)
        assertEquals(15f, map.style!!.getLayer("amni-traffic-13")!!.maxZoom)
        waitFor("credit") { hasText("Traffic © TomTom") }
    }

    // On a trip the speed cameras around the position come from Overpass: the Turnpike camera east of
    // the fix gets a pin, and driving east toward it shows the "📸 Speed camera · 0.3 mi" chip.
    @Test(timeout = 180_000)
    fun speedCameraAheadShowsChip() {
        val (_, map) = map()
        startTrip()
        fix(40.09, -98.2115, speed = 15f)
        waitFor("camera chip", 1000) { hasText("📸 Speed camera · 0.3 mi") }
        val pins = map.style!!.getSourceAs<GeoJsonSource>("amni-pins")!!.querySourceFeatures(null)
        assertTrue(pins.any { it.getStringProperty("key") == "cam" && it.geometry() == Point.fromLngLat(-98.205, 40.0902) })
    }

    private fun tap(text: String) {
        waitFor(text, 1000) { hasText(text) }
        rule.onAllNodesWithText(text)[0].performSemanticsAction(SemanticsActions.OnClick)
        pump()
    }

    /** "Got it" on the safety notice the app opens with (its window takes the keyboard while it shows), then the
     *  search field of a user standing still. */
    private fun acceptNotice() {
        tap("Got it")
        waitFor("search field") { !hasText("Eyes on the road") && hasText("Where to?") }
    }

    /** Types "coffee" into the search field and submits it with the keyboard's search key: the coffee places. */
    private fun searchCoffee() {
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("coffee")
        pump() // the field shows the text before the search key is pressed
        rule.onAllNodes(hasSetTextAction())[0].performImeAction()
        waitFor("results", 1000) { hasText("320 Elm Street") }
    }

    /** The route row reading [via] carries the check mark of the chosen route. */
    private fun chosen(via: String) =
        rule.onAllNodes(textIs(via, substring = true) and textIs("\u2713")).fetchSemanticsNodes().isNotEmpty()

    /** A finger's single tap on the map at [lat], [lon], confirmed once the double-tap time has passed. */
    private fun tapMap(view: MapView, map: MapLibreMap, lat: Double, lon: Double) {
        val p = map.projection.toScreenLocation(LatLng(lat, lon))
        assertTrue("on screen: $p", p.x in 0f..view.width.toFloat() && p.y in 0f..view.height.toFloat())
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, p.x, p.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        pump()
    }

    /** The trip the user starts to Elm Donuts from the west end of the Turnpike: search, result, Directions, Start. */
    private fun startTrip() {
        fix(40.0905, -98.214)
        acceptNotice()
        searchCoffee()
        tap("Elm Donuts")
        tap("Directions")
        waitFor("routes", 1000) { hasText("via Prairie Turnpike") }
        tap("Start")
        waitFor("trip") { NavigationController.getRoute() != null }
    }
}
