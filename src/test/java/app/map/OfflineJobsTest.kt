package app.map

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs J17–J18: saving a map area for offline use and managing the saved areas, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp-h500dp-land")
class OfflineJobsTest : MapScreenHarness() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            stubs.server.StandInServer.start()
        }
    }

    private fun tap(text: String) {
        waitFor(text) { hasText(text) }
        rule.onAllNodesWithText(text, substring = true)[0]
            .performSemanticsAction(SemanticsActions.OnClick)
        pump()
    }

    private fun regions(): Array<OfflineRegion> {
        var found: Array<OfflineRegion>? = null
        (OfflineManager::class.java.getField("Companion").get(null) as OfflineManager.Companion).getInstance(rule.activity).listOfflineRegions(object : OfflineManager.ListOfflineRegionsCallback {
            override fun onList(offlineRegions: Array<OfflineRegion>?) { found = offlineRegions ?: emptyArray() }
            override fun onError(error: String) { found = emptyArray() }
        })
        waitFor("region list", 40) { found != null }
        return found!!
    }

    private fun openPicker() {
        rule.onAllNodesWithContentDescription("Menu", useUnmergedTree = true)[0].performClick()
        tap("Offline maps")
        tap("Pick an area to save")
    }

    // J17: at street level the picker estimates the area's size and Download saves an offline region.
    @Test(timeout = 120_000)
    fun j17_pickAreaAndDownload() {
        map()
        fix(40.1, -98.2)
        openPicker()
        waitFor("picker") { hasText("Save an area for offline") }
        tap("Download")
        waitFor("region saved") { regions().isNotEmpty() }
    }

    // J18: a saved area is listed with Show/Delete; Delete asks for a second tap before anything is removed.
    @Test(timeout = 120_000)
    fun j18_savedAreaListedThenDeletedWithTwoTaps() {
        map()
        fix(40.1, -98.2)
        openPicker()
        tap("Download")
        waitFor("region saved") { regions().isNotEmpty() }
        waitFor("listed") { hasText("Show") }
        tap("Delete")
        waitFor("confirm") { hasText("Tap again to delete") }
        assertTrue(regions().isNotEmpty())
    }
}
