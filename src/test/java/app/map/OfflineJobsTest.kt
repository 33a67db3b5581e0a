/*
 * Drives MainActivity's offline-map screens through their Compose UI and checks the outcome in
 * MapLibre's offline region list. Each test waits for the styled map, gives a location fix,
 * reports internet on the active network, then opens the area picker from the menu. The first test
 * moves the live camera to push the picker between its refusal and its size estimate before
 * downloading. The second counts area-tagged regions before and after a download and a two-tap
 * delete, so the counts are relative to the start of the test.
 */
package app.map

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Saving a map area for offline use and managing the saved areas, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h500dp-land")
class OfflineJobsTest : MapScreenHarness() {
    /**
     * StandInServer is started once for the class, before any activity rule runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            stubs.server.StandInServer.start()
        }
    }

    /**
     * Matches by substring and clicks the first match through its semantics action, so a row
     * outside the visible part of a sheet can still be tapped.
     */
    private fun tap(text: String) {
        waitFor(text) { hasText(text) }
        rule.onAllNodesWithText(text, substring = true)[0]
            .performSemanticsAction(SemanticsActions.OnClick)
        pump()
    }

    /**
     * Reaches the OfflineManager singleton through the Companion field and blocks until its
     * asynchronous list callback answers; an error counts as no regions.
     */
    private fun regions(): Array<OfflineRegion> {
        var found: Array<OfflineRegion>? = null
        (OfflineManager::class.java.getField("Companion").get(null) as OfflineManager.Companion).getInstance(rule.activity).listOfflineRegions(object : OfflineManager.ListOfflineRegionsCallback {
            override fun onList(offlineRegions: Array<OfflineRegion>?) { found = offlineRegions ?: emptyArray() }
            override fun onError(error: String) { found = emptyArray() }
        })
        // Forty rounds of about 50 ms each; the !! below is reached only after the callback has
        // set found, since waitFor throws otherwise.
        waitFor("region list", 40) { found != null }
        return found!!
    }

    // The device's network gains internet, as a phone's does (Robolectric's default network has none).
    private fun online() {
        val cm = rule.activity.getSystemService(ConnectivityManager::class.java)!!
        // A NetworkWatcher over GeoNames.INSTANCE is handed the active network with capabilities
        // that include internet.
        NetworkWatcher(GeoNames.INSTANCE).onCapabilitiesChanged(cm.activeNetwork!!,
            NetworkCapabilities.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build())
        pump()
    }

    /**
     * Menu, then Offline maps, then Pick an area to save: the path the tests take into the picker.
     */
    private fun openPicker() {
        rule.onAllNodesWithContentDescription("Menu", useUnmergedTree = true)[0].performClick()
        tap("Offline maps")
        tap("Pick an area to save")
    }

    /**
     * Copies the current camera and changes only its zoom, keeping target, bearing and tilt, and
     * moves without animation.
     */
    private fun zoom(m: MapLibreMap, z: Double) =
        m.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder(m.cameraPosition).zoom(z).build()))

    // Zoomed out to a whole region the checks refuse the area as too big; at town level the picker
    // estimates the size and Download saves an offline region.
    @Test(timeout = 120_000)
    fun pickAreaAndDownload() {
        val (_, m) = map()
        fix(40.1, -98.2)
        online()
        openPicker()
        waitFor("picker") { hasText("Save an area for offline") }
        // The zoom is reapplied on each poll, so any camera move the app makes in between is
        // undone until the text shows.
        waitFor("too big") { zoom(m, 5.0); hasText("too big to save") }
        waitFor("estimate") { zoom(m, 12.0); hasText("map tiles") }
        tap("Download")
        waitFor("region saved") { regions().isNotEmpty() }
    }

    // A saved area is listed with Show/Delete; Delete asks for a second tap, which removes the area.
    @Test(timeout = 120_000)
    fun savedAreaListedThenDeletedWithTwoTaps() {
        map()
        fix(40.1, -98.2)
        online()
        // Counts only regions whose metadata holds an "area" key, so regions without it do not
        // change the count.
        val areas = { regions().count { String(it.metadata).contains("\"area\"") } }
        val before = areas()
        openPicker()
        tap("Download")
        waitFor("region saved") { areas() == before + 1 }
        waitFor("listed") { hasText("Show") }
        tap("Delete")
        waitFor("confirm") { hasText("Tap again to delete") }
        // After the first Delete tap the region is still saved; only the confirming tap removes
        // it.
        assertEquals(before + 1, areas())
        tap("Tap again to delete")
        waitFor("deleted") { areas() == before }
    }
}
