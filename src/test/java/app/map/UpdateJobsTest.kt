/*
 * Checks UpdateManager's update check against StandInServer, which the companion starts once for
 * the whole class. The test calls checkForUpdates, pumps the main looper until updateState holds a
 * release, and then checks that dismissPrompt records that release's code. UpdateManager's fields
 * outlive each test instance, so the After hook clears them before the next test runs.
 */
package app.map

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import stubs.server.StandInServer

/** The app's own update check outside Play, against the stand-in update manifest. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class UpdateJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StandInServer.start()
        }
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun reset() {
        UpdateManager.updateState.value = null
        UpdateManager.busy.value = false
        UpdateManager.lastCheckTime = 0L
    }

    // The check finds the manifest's newer release (versionCode 42 > 41); "Later" remembers that version.
    @Test(timeout = 30_000)
    fun checkFindsNewerReleaseAndLaterSkipsIt() {
        UpdateManager.lastCheckTime = 0L
        UpdateManager.checkForUpdates(app)
        // The wait is capped at 15 s, inside the 30 s test timeout. Each pass idles the main
        // looper so that posted results are delivered, then sleeps 50 ms so background work can
        // run.
        val end = System.currentTimeMillis() + 15_000
        while (UpdateManager.updateState.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val release = UpdateManager.updateState.value
        assertNotNull(release)
        assertEquals(42L, release!!.code)
        UpdateManager.dismissPrompt(app)
        // Mode 0 is MODE_PRIVATE. The fallback is also 0, so a missing prompt_skip key fails the
        // comparison with 42.
        assertEquals(42L, app.getSharedPreferences("map_ota", 0).getLong("prompt_skip", 0))
    }
}
