package app.map

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.core.view.WindowCompat
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.ExperimentalTestApi
import com.renvovo.map.MainActivity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

/** Part G: the settings sheet and its pages, the Pro gate, purchase, licence code and feedback, from MainActivity. */
@OptIn(ExperimentalTestApi::class, ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w411dp-h2400dp")
class SettingsJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StandInServer.start()
        }
    }

    @get:Rule
    // A standard test dispatcher resumes the app's coroutines on the main thread (the unconfined default would
    // resume them on the IO thread they waited on, where the app's toasts cannot show).
    val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Before
    fun setUp() {
        rule.mainClock.autoAdvance = false
        UpdateManager.busy.value = true // keeps the start-up update dialog from covering the sheet
        step()
    }

    @After
    fun tearDown() {
        NavigationController.resetNavigation()
        UpdateManager.busy.value = false
        rule.activity.getSharedPreferences("joy", 0).edit().clear().commit()
    }

    private fun step(ms: Long = 400) {
        rule.mainClock.advanceTimeBy(ms)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(text: String) {
        node(text).performSemanticsAction(SemanticsActions.OnClick)
        step()
    }

    private fun node(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        waitFor(text, substring)
        return rule.onNodeWithText(text, substring = substring)
    }

    /** Advances frames until a node with the text shows, bounded; fails with the screen's tree. */
    private fun waitFor(text: String, substring: Boolean = false) {
        repeat(40) {
            if (rule.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()) return
            step(250)
        }
        throw AssertionError("no \"$text\" in\n" + rule.onRoot(useUnmergedTree = true).printToString())
    }

    private fun waitGone(text: String) {
        repeat(20) {
            if (rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()) return
            step(250)
        }
        throw AssertionError("still \"$text\" in\n" + rule.onRoot(useUnmergedTree = true).printToString())
    }

    private fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        step()
    }

    private fun openMenu() {
        rule.waitForIdle()
        rule.onNodeWithContentDescription("Menu").performSemanticsAction(SemanticsActions.OnClick)
        step()
    }

    /** Polls the main looper until a toast shows, bounded. */
    private fun awaitToast(): String? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            step(100)
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    // The sheet opens on its home page, a page opens over it, back closes one layer at a time.
    @Test(timeout = 60_000)
    fun settingsSheetOpensOnHomeAndBackClosesOneLayerAtATime() {
        openMenu()
        waitFor("Map & look")
        waitFor("Navigation")
        tap("About")
        waitFor("2.15.2 (41)", substring = true)
        waitFor("Map data and credits")
        back()
        waitFor("Map & look")
        back()
        waitGone("Map & look")
    }

    // A Pro look behind the gate shows the dialog naming it; "Not now" keeps the free look.
    @Test(timeout = 60_000)
    fun proLookShowsTheGateNamingItWhileUnpaid() {
        openMenu()
        tap("Map & look")
        tap("Street")
        waitFor("The Street map style comes with Amni-Map Pro")
        tap("Not now")
        waitGone("comes with Amni-Map Pro")
        assertFalse(BillingManager.isProActive())
    }

    // The licence server refuses the code: the toast says so and no pass is stored.
    @Test(timeout = 60_000)
    fun refusedTesterCodeLeavesProOff() {
        openMenu()
        tap("Amni-Map Pro")
        node("Redeem").assertIsNotEnabled()
        rule.onNode(hasSetTextAction() and hasText("Tester code", substring = true)).performTextInput("TEST-1234")
        step()
        tap("Redeem")
        assertEquals("That code didn't work.", awaitToast())
        assertFalse(BillingManager.isLicensed.value as Boolean)
        assertEquals("", AuthStore.getPass(rule.activity))
    }

    // With no Play Store the purchase can't start and a restore finds nothing: Pro stays off.
    @Test(timeout = 60_000)
    fun subscribeAndRestoreLeaveProOffWithoutPlay() {
        openMenu()
        tap("Amni-Map Pro")
        tap("Subscribe · \$0.99/mo")
        waitFor("Google Play isn't ready yet. Try again in a moment.")
        tap("Restore purchase")
        assertEquals("Checking Google Play for your subscription.", awaitToast())
        step(1000)
        assertFalse(BillingManager.isProActive())
    }

    // Feedback reaches the stand-in server; empty feedback can't be sent.
    @Test(timeout = 60_000)
    fun feedbackIsSentFromAbout() {
        openMenu()
        tap("About")
        node("Send feedback").assertIsNotEnabled()
        rule.onNode(hasSetTextAction() and hasText("What should we fix", substring = true)).performTextInput("Elm Street sign is missing")
        step()
        tap("Send feedback")
        assertEquals("Thanks, it's sent.", awaitToast())
    }

    private val prefs get() = rule.activity.getSharedPreferences("joy", 0)

    /** Steps the app (bounded) until [done] holds. */
    private fun until(done: () -> Boolean) {
        repeat(400) { if (done()) return; step(100); Thread.sleep(50) }
        assertTrue("timed out", done())
    }

    // Menu › Map & look › Theme: Dark turns the palette and the system bars dark, Light turns them light, Sunset
    // follows the sun at the last fix; each choice is kept.
    @Test(timeout = 60_000)
    fun themeChoiceRestylesTheBarsAndIsKept() {
        openMenu()
        tap("Map & look")
        val bars = WindowCompat.getInsetsController(rule.activity.window, rule.activity.window.decorView)
        val night = NavigationController.sunDown.value
        val choices = listOf(Triple("Dark", "dark", false), Triple("Light", "light", true), Triple("Sunset", "sunset", !night))
        for ((label, key, light) in choices) {
            tap(label)
            until { bars.isAppearanceLightStatusBars == light }
            assertEquals(key, prefs.getString("theme", null))
        }
    }

    // Menu › Map & look › Your ride: the free Nova Aero is picked and kept; its paint is Pro and shows the gate.
    @Test(timeout = 60_000)
    fun freeRideIsKeptAndPaintShowsTheProGate() {
        openMenu()
        tap("Map & look")
        tap("Nova Aero")
        waitFor("Nova Aero paint")
        assertEquals("aero", prefs.getString("vehicle", null))
        rule.onNodeWithContentDescription("Racing red paint").performSemanticsAction(SemanticsActions.OnClick)
        step()
        waitFor("Paint colors comes with Amni-Map Pro")
        tap("Subscribe · \$0.99/mo")
        waitFor("Google Play isn't ready yet. Try again in a moment.")
        tap("Not now")
        waitGone("comes with Amni-Map Pro")
        rule.onNodeWithContentDescription("Racing red paint").assertIsNotSelected()
    }

    // Menu › Voice & sound: alerts only and guidance off/on are kept; speech speed is Pro; "Hear it" speaks a sample.
    @Test(timeout = 60_000)
    fun voiceSettingsAreKeptProOnesGatedAndHearItSpeaks() {
        openMenu()
        tap("Voice & sound")
        tap("Alerts only")
        waitFor("traffic warnings are spoken.", substring = true)
        assertEquals("alerts", prefs.getString("voiceMode", null))
        tap("Spoken guidance")
        waitGone("Alerts only")
        assertEquals("1", prefs.getString("mute", null))
        tap("Spoken guidance")
        waitFor("Alerts only")
        assertEquals("0", prefs.getString("mute", null))
        tap("1.3×")
        waitFor("Speech speed comes with Amni-Map Pro")
        tap("Not now")
        // The phone's default voice is free: its row reads its name and ▶ Play previews it without the Pro gate.
        tap("▶ Play")
        assertEquals("In 500 feet, turn right onto Main Street.", shadowOf(NavigationController.tts).lastSpokenText)
        waitFor("● Phone default")
        tap("Hear it")
        assertEquals("In 500 feet, turn right onto Main Street.", shadowOf(NavigationController.tts).lastSpokenText)
    }

    // Privacy & data › Kept on this phone: a saved route and a recent search are cleared there; the microphone
    // row's Settings opens the app's system settings.
    @Test(timeout = 90_000)
    fun keptOnThisPhoneIsClearedAndMicrophoneSettingsOpen() {
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        NavigationController.setModeActive("phone", true, rule.activity)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.0901; longitude = -98.2148; accuracy = 5f; time = System.currentTimeMillis()
        }
        shadowOf(rule.activity.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        NavigationController.setDestination(Place("Elmford Motel", "510 Ridge Road", 40.1095, -98.188, "N306"), false)
        until { NavigationController.getRouteList().isNotEmpty() }
        assertTrue(NavigationController.startNavigation(false))
        until { NavigationController.savedTripCount.intValue == 1 }
        NavigationController.resetNavigation()
        until { rule.onAllNodesWithContentDescription("Menu").fetchSemanticsNodes().isNotEmpty() }
        openMenu()
        tap("Privacy & data")
        waitFor("1 trip for instant", substring = true)
        waitFor("1 saved")
        rule.onAllNodesWithText("Clear")[0].performSemanticsAction(SemanticsActions.OnClick)
        assertEquals("Saved routes cleared", awaitToast())
        until { NavigationController.savedTripCount.intValue == 0 }
        waitFor("0 trips for instant", substring = true)
        tap("Clear")
        waitFor("0 saved")
        assertEquals("", prefs.getString("hist", null))
        tap("Settings")
        val settings = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + rule.activity.packageName, settings.dataString)
    }
}
