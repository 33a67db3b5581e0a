// Stand-in for the device, the Android Auto head unit and the dash app (not the app's code): starts the app's own
// entry points under Robolectric (MainActivity, AmniCarService's session through the car app library's testing
// artifact, the DashInput service), plays a script of user actions and prints what the user would see.
package stubs.start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.PixelFormat
import android.location.Location
import android.location.LocationManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.ImageReader
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.SystemClock
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.car.app.CarContext
import androidx.car.app.HandshakeInfo
import androidx.car.app.OnDoneCallback
import androidx.car.app.Screen
import androidx.car.app.SurfaceContainer
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarText
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.testing.SessionController
import androidx.car.app.versioning.CarAppApiLevels
import androidx.car.app.testing.TestAppManager
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.click
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.map.CarMapHost
import com.renvovo.map.AmniCarService
import com.renvovo.map.DashInput
import com.renvovo.map.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class Start {
    // Effects resume on the main thread after background work, as on a device (toasts need its looper).
    @OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(kotlinx.coroutines.test.StandardTestDispatcher())

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private var phone: ActivityScenario<MainActivity>? = null
    private var carContext: TestCarContext? = null
    private var carSession: SessionController? = null
    private var dash: Messenger? = null
    private val dashReplies = ArrayList<String>()
    private val seenNotifications = HashSet<String>()
    private var seenToasts = 0
    private var seenSpoken = 0
    private var seenCarToasts = 0
    private var carCamera: String? = null
    private var mapView: MapView? = null
    private var phoneMap: MapLibreMap? = null
    private var phoneCamera: String? = null
    private val roads = LinkedHashMap<org.json.JSONObject, String>()
    private var answered: Any? = null
    private val services = HashMap<String, org.robolectric.android.controller.ServiceController<out android.app.Service>>()

    @Test
    fun run() {
        StandInServer.start()
        // A phone's default network has internet (Robolectric's default mobile network has no capabilities).
        app.getSystemService(android.net.ConnectivityManager::class.java)!!.let { cm ->
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, android.net.NetworkCapabilities.Builder()
                .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET).build())
        }
        // The phone's speech app: a recognition service, and the activity answering RecognizerIntent (say: answers it).
        shadowOf(app.packageManager).apply {
            val service = ComponentName("stubs.speech", "stubs.speech.Service")
            addServiceIfNotPresent(service)
            addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
            val screen = ComponentName("stubs.speech", "stubs.speech.Screen")
            addActivityIfNotPresent(screen)
            addIntentFilterForActivity(screen, IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // The map redraws every frame: the clock is driven by the script's waits instead of waiting for idle.
        compose.mainClock.autoAdvance = false
        val script = System.getProperty("script")?.takeIf { it.isNotBlank() }
            ?: error("give the actions with -Dscript=<file or actions separated by ';'>")
        val file = File(script)
        val lines = if (file.isFile) file.readLines() else script.split(';', '\n')
        for (action in lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $action")
            try {
                act(action)
                settle(300)
                runServices()
            } catch (t: Throwable) {
                println("  ! ${t.javaClass.simpleName}: ${t.message?.lineSequence()?.firstOrNull()}")
                t.stackTrace.filter { it.className.startsWith("app.") || it.className.startsWith("com.renvovo") }
                    .take(4).forEach { println("    at $it") }
            }
            show()
        }
        phone?.close()
    }

    private fun act(action: String) {
        val (verb, arg) = action.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "phone" -> phone = ActivityScenario.launch(MainActivity::class.java)
            "grant", "deny" -> permission(arg, verb == "grant")
            "fix" -> location(arg)?.let { shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(it) }
            "tap" -> point(arg)?.let { p -> root().performTouchInput { click(p) } } ?: reach(arg).performClick()
            "longpress" -> point(arg)?.let { p -> press(root().fetchSemanticsNode().positionInWindow + p, 800) }
                ?: reach(arg).performTouchInput { longClick() }
            "tapmap" -> tapMap(arg)
            "type" -> field().performTextInput(arg)
            "enter" -> field().performImeAction()
            "back" -> phone!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            "wait" -> settle((arg.toDouble() * 1000).toLong())
            "say" -> say(arg)
            "road" -> road(arg)
            "install" -> install(arg)
            "music" -> music(arg == "on")
            "shot" -> shot(arg)
            "car" -> if (arg.isEmpty()) startCar() else car(arg)
            "dash" -> if (arg.isEmpty()) startDash() else dash(arg)
            else -> error("unknown action '$verb'")
        }
    }

    // ---- the phone ----

    private fun permission(what: String, granted: Boolean) {
        // "Install unknown apps" is a switch on the system's settings page, not a runtime permission.
        if (what == "install") return shadowOf(app.packageManager).setCanRequestPackageInstalls(granted)
        val names = when (what) {
            "location" -> arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            "mic" -> arrayOf(Manifest.permission.RECORD_AUDIO)
            else -> error("permission is location, mic or install")
        }
        // Permissions change at once from the script's grant or deny. No system dialog is shown,
        // and no user choice is made at the moment of the request.
        if (granted) shadowOf(app).grantPermissions(*names) else shadowOf(app).denyPermissions(*names)
        // A request the app made is answered as the system dialog would.
        phone?.onActivity { a ->
            val asked = shadowOf(a).peekNextStartedActivityForResult()
            if (asked != null && asked.intent.action == "androidx.activity.result.contract.action.REQUEST_PERMISSIONS" ||
                asked?.intent?.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                shadowOf(a).nextStartedActivityForResult
                val wanted = asked!!.intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
                    ?: asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: names
                // Each requested permission is answered from its current state: 0 where granted,
                // -1 otherwise. A permission the script never granted comes back denied.
                val results = wanted.map { if (a.checkSelfPermission(it) == 0) 0 else -1 }.toIntArray()
                val data = Intent().putExtra("androidx.activity.result.contract.extra.PERMISSIONS", wanted)
                    .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", results)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", wanted)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
                shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, data)
                return@onActivity
            }
            val request = shadowOf(a).lastRequestedPermission ?: return@onActivity
            // A request made through the older permission path is answered once. It is answered
            // only by a grant or deny that names one of its permissions, so a request for the mic
            // stays pending through a "grant:location".
            if (request === answered || request.requestedPermissions.none { it in names }) return@onActivity
            answered = request
            val results = request.requestedPermissions.map {
                if (a.checkSelfPermission(it) == 0) 0 else -1
            }.toIntArray()
            a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        }
    }

    private fun location(arg: String): Location? {
        val v = arg.split(',').map { it.trim().toDouble() }
        return Location(LocationManager.GPS_PROVIDER).apply {
            latitude = v[0]; longitude = v[1]
            if (v.size > 2) speed = v[2].toFloat()
            if (v.size > 3) bearing = v[3].toFloat()
            // Every fix reports a fixed 5 m accuracy and takes its time from the clocks at the
            // moment it is made. Speed and bearing are set only when a third or fourth value is
            // given.
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
    }

    private fun point(arg: String): Offset? {
        val v = arg.split(',')
        if (v.size != 2) return null
        val x = v[0].trim().toFloatOrNull() ?: return null
        val y = v[1].trim().toFloatOrNull() ?: return null
        return Offset(x, y)
    }

    private fun root(): SemanticsNodeInteraction = compose.onAllNodes(isRoot()).onFirstRoot()

    private fun androidx.compose.ui.test.SemanticsNodeInteractionCollection.onFirstRoot() = get(0)

    /** The first node whose text or content description is [label] (whole, then in part). */
    private fun node(label: String): SemanticsNodeInteraction {
        for (matcher in listOf(hasText(label) or hasContentDescription(label),
            hasText(label, substring = true, ignoreCase = true) or
                hasContentDescription(label, substring = true, ignoreCase = true))) {
            val found = compose.onAllNodes(matcher, useUnmergedTree = true)
            val nodes = found.fetchSemanticsNodes()
            if (nodes.isEmpty()) continue
            // The topmost window (a dialog over the map) is the one the finger reaches.
            val roots = compose.onAllNodes(isRoot()).fetchSemanticsNodes().map { it.id }
            // The node picked is the first match in the last root listed. For example, a match at
            // index 0 under root 0 and matches at 1 and 2 under root 1 score 0, 99999 and 99998,
            // so index 1 is picked. A real finger picks by position instead.
            val best = nodes.indices.maxBy { i -> roots.indexOf(rootOf(nodes[i]).id) * 100_000 - i }
            return found[best]
        }
        error("nothing on screen reads '$label'")
    }

    /** The node for [label], scrolled into view first when a scrolling page clips it (a user scrolls to it). */
    private fun reach(label: String): SemanticsNodeInteraction {
        val n = node(label)
        val s = n.fetchSemanticsNode()
        if (s.boundsInRoot.height >= s.size.height) return n
        // The nearest scrolling ancestor (a settings page, the More sheet) scrolls by what it hides of the node.
        // (performScrollTo waits for the scroll to end, which the clock the script drives never lets it see.)
        var page = s.parent
        while (page != null && page.config.getOrNull(SemanticsActions.ScrollBy) == null) page = page.parent
        val view = page?.boundsInRoot ?: return n
        val dy = if (s.positionInRoot.y < view.top) s.positionInRoot.y - view.top else s.positionInRoot.y + s.size.height - view.bottom
        page.config[SemanticsActions.ScrollBy].action?.invoke(0f, dy)
        settle(800)
        return n
    }

    /** A finger held [ms] on a point of the phone's window (800 ms is past the long-press timeout; reaches the map view). */
    private fun press(at: Offset, ms: Long) {
        val t = SystemClock.uptimeMillis()
        // The touch goes straight to the window's decor view as a bare down and up at one point,
        // with no moves in between.
        phone!!.onActivity { it.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0)) }
        settle(ms)
        phone!!.onActivity {
            it.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        }
    }

    private fun rootOf(node: SemanticsNode): SemanticsNode {
        var n = node
        while (true) n = n.parent ?: return n
    }

    private fun field(): SemanticsNodeInteraction {
        val focused = compose.onAllNodes(isFocused() and hasSetTextAction())
        if (focused.fetchSemanticsNodes().isNotEmpty()) return focused[0]
        val any = compose.onAllNodes(hasSetTextAction())
        if (any.fetchSemanticsNodes().isEmpty()) error("no text field on screen")
        return any[0]
    }

    private fun say(text: String) {
        val results = Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
            putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, floatArrayOf(0.9f))
        }
        // The recognizer activity started for a result, else the in-app SpeechRecognizer.
        var answered = false
        phone?.onActivity { a ->
            val started = shadowOf(a).nextStartedActivityForResult ?: return@onActivity
            if (started.intent.action == RecognizerIntent.ACTION_RECOGNIZE_SPEECH) {
                val data = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(text))
                shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data)
                answered = true
            }
        }
        if (!answered) {
            val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer() ?: error("nothing is listening")
            shadowOf(recognizer).triggerOnReadyForSpeech(Bundle())
            shadowOf(recognizer).triggerOnEndOfSpeech()
            shadowOf(recognizer).triggerOnResults(results)
        }
    }

    /** A tap where the coordinate lies on the phone's map, placed by the map's own projection. */
    private fun tapMap(arg: String) {
        val v = arg.split(',').map { it.trim().toDouble() }
        val view = mapView ?: error("no map on the phone's screen")
        val p = (phoneMap ?: error("the map is not ready")).projection.toScreenLocation(LatLng(v[0], v[1]))
        check(p.x in 0f..view.width.toFloat() && p.y in 0f..view.height.toFloat()) { "$arg is not on the map's screen" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        press(Offset(at[0] + p.x, at[1] + p.y), 60)
    }

    /** Another driver's report (KIND[,SUB],LAT,LON), posted to the report server as their phone would. */
    private fun road(arg: String) {
        val v = arg.split(',').map { it.trim() }
        val report = org.json.JSONObject().put("id", "road-${roads.size + 1}-${SystemClock.uptimeMillis()}").put("kind", v[0])
            .put("sub", if (v.size > 3) v[1] else "").put("lat", v[v.size - 2].toDouble()).put("lon", v[v.size - 1].toDouble())
        val c = URL("https://gateway.example/reports").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(report.toString().toByteArray()) }
        check(c.responseCode == 200) { "report server: ${c.responseCode} ${c.errorStream.bufferedReader().readText()}" }
        roads[report] = ""
    }

    /** The other drivers' reports as the report server now holds them, with the votes they got, when they change. */
    private fun showRoads() {
        for ((report, shown) in roads) {
            val url = "https://reports.example/reports?lat=${report.getDouble("lat")}&lon=${report.getDouble("lon")}"
            val held = org.json.JSONObject(URL(url).readText()).getJSONArray("reports").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
                .firstOrNull { it.getString("id") == report.getString("id") }
            val line = held?.let { "%s at %.5f,%.5f · up %d · down %d".format(java.util.Locale.US, "${it.getString("kind")} ${it.getString("sub")}".trim(),
                it.getDouble("lat"), it.getDouble("lon"), it.getInt("up"), it.getInt("down")) } ?: "gone"
            if (line != shown) println("  road report: $line")
            roads[report] = line
        }
    }

    /** An app with a launcher activity, installed on the phone. */
    private fun install(pkg: String) {
        val launcher = ComponentName(pkg, "$pkg.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Media playback on the phone starts or stops (another app's music player). */
    private fun music(on: Boolean) {
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        audio.setIsMusicActive(on)
        audio.setActivePlaybackConfigurationsFor(if (!on) emptyList() else
            listOf(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()))
    }

    private fun shot(name: String) {
        val scenario = phone ?: error("shot needs the phone")
        scenario.onActivity { a ->
            val root = a.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            var result = -1
            PixelCopy.request(a.window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
            shadowOf(Looper.getMainLooper()).idle()
            check(result == PixelCopy.SUCCESS) { "PixelCopy failed: $result" }
            val out = File(name).let { if (it.isAbsolute) it else File(System.getProperty("start.out.dir", "."), name) }
            out.absoluteFile.parentFile?.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  saved ${out.path} (${bitmap.width}x${bitmap.height})")
        }
    }

    // ---- the car (androidx.car.app:app-testing is the head unit) ----

    private fun startCar() {
        val context = TestCarContext.createCarContext(app)
        // The host's handshake (before the session) establishes the Car App API level.
        context.updateHandshakeInfo(HandshakeInfo("com.google.android.projection.gearhead", CarAppApiLevels.getLatest()))
        val session = AmniCarService().onCreateSession()
        carContext = context
        carSession = SessionController(session, context, Intent()).also { it.moveToState(Lifecycle.State.RESUMED) }
        // The head unit's car context follows the session: its screen manager pops screens only once it has started.
        context.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
    }

    private fun car(arg: String) {
        val context = carContext ?: error("start the car first: car")
        val (verb, rest) = arg.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "tap" -> carTap(rest)
            "type" -> when (val t = carTemplate()) {
                is SearchTemplate -> t.searchCallbackDelegate.sendSearchSubmitted(rest, done)
                else -> error("no search template on the car screen")
            }
            "back" -> context.onBackPressedDispatcher.onBackPressed()
            // The driver drags the map in pan mode: the host hands the scroll to the surface callback.
            "pan" -> rest.split(',').map { it.trim().toFloat() }.let { v ->
                (context.getCarService(TestAppManager::class.java).surfaceCallback ?: error("the app registered no surface callback"))
                    .onScroll(v[0], v[1])
            }
            "intent" -> carSession!!.session.onNewIntent(Intent(CarContext.ACTION_NAVIGATE, Uri.parse(rest)))
            // The head unit's auto drive (the desktop head unit's `dumpsys activity service ... AUTO_DRIVE`).
            "autodrive" -> context.getCarService(androidx.car.app.navigation.NavigationManager::class.java).onAutoDriveEnabled()
            "surface" -> {
                val v = rest.split(',').map { it.trim().toInt() }
                val callback = context.getCarService(TestAppManager::class.java).surfaceCallback
                    ?: error("the app registered no surface callback")
                val surface = surface(v[0], v[1])
                // A surface given no density gets 160 dpi. The visible area and the stable area
                // are both the whole surface, with no insets.
                callback.onSurfaceAvailable(SurfaceContainer(surface, v[0], v[1], v.getOrElse(2) { 160 }))
                callback.onVisibleAreaChanged(Rect(0, 0, v[0], v[1]))
                callback.onStableAreaChanged(Rect(0, 0, v[0], v[1]))
            }
            else -> error("unknown car action '$verb'")
        }
    }

    private val done = object : OnDoneCallback {}

    /** A display's surface, as the head unit or dash app hands one over (an image reader's is valid here). */
    private fun surface(w: Int, h: Int): Surface = ImageReader.newInstance(w, h, PixelFormat.RGBA_8888, 2).surface

    private fun carTop(): Screen? = carContext?.getCarService(TestScreenManager::class.java)?.top

    private fun carTemplate(): Template? = carTop()?.onGetTemplate()

    private fun text(t: CarText?): String {
        val chars = t?.toCharSequence() ?: return ""
        if (chars !is android.text.Spanned) return chars.toString()
        // Duration and distance spans stand for a value the head unit writes out.
        val out = StringBuilder(chars)
        chars.getSpans(0, chars.length, Any::class.java).sortedByDescending { chars.getSpanStart(it) }.forEach { span ->
            val shown = when (span) {
                is androidx.car.app.model.DurationSpan -> "${(span.durationSeconds + 30) / 60} min"
                is androidx.car.app.model.DistanceSpan -> distance(span.distance)
                else -> return@forEach
            }
            // The value stands apart from the text that follows the span ("1.0 mi via ...").
            val end = chars.getSpanEnd(span)
            out.replace(chars.getSpanStart(span), end, if (end < chars.length && !chars[end].isWhitespace()) "$shown " else shown)
        }
        return out.toString()
    }

    private fun distance(d: androidx.car.app.model.Distance?): String {
        d ?: return ""
        val unit = mapOf(1 to "m", 2 to "km", 3 to "km", 4 to "mi", 5 to "mi", 6 to "ft", 7 to "yd")[d.displayUnit] ?: ""
        return "%.1f %s".format(java.util.Locale.US, d.displayDistance, unit)
    }

    private fun strips(t: Template?): List<ActionStrip?> = when (t) {
        is NavigationTemplate -> listOf(t.actionStrip, t.mapActionStrip)
        is RoutePreviewNavigationTemplate -> listOf(t.actionStrip, t.mapActionStrip)
        is ListTemplate -> listOf(t.actionStrip)
        is MessageTemplate -> listOf(t.actionStrip)
        is SearchTemplate -> listOf(t.actionStrip)
        else -> emptyList()
    }

    private fun actions(t: Template?): List<Action> = strips(t).flatMap { it?.actions.orEmpty() } + when (t) {
        is RoutePreviewNavigationTemplate -> listOfNotNull(t.navigateAction)
        is MessageTemplate -> t.actions
        else -> emptyList()
    } + listOfNotNull(headerAction(t))

    private fun headerAction(t: Template?): Action? = when (t) {
        is ListTemplate -> t.headerAction
        is SearchTemplate -> t.headerAction
        is RoutePreviewNavigationTemplate -> t.headerAction
        is MessageTemplate -> t.headerAction
        else -> null
    }

    private fun lists(t: Template?): List<ItemList> = when (t) {
        is ListTemplate -> listOfNotNull(t.singleList) + t.sectionedLists.map { it.itemList }
        is RoutePreviewNavigationTemplate -> listOfNotNull(t.itemList)
        is SearchTemplate -> listOfNotNull(t.itemList)
        else -> emptyList()
    }

    private fun carTap(title: String) {
        val t = carTemplate()
        // An icon-only action ("(icon)" in the output) is pressed by its place among them: "icon 2".
        Regex("icon (\\d+)").matchEntire(title)?.let { m ->
            val a = actions(t).filter { text(it.title).isEmpty() && it.type != Action.TYPE_BACK }
                .getOrNull(m.groupValues[1].toInt() - 1) ?: error("no icon ${m.groupValues[1]} on the car screen")
            // The pan button puts the head unit into pan mode, which it tells the template's listener.
            if (a.type == Action.TYPE_PAN) (t as? NavigationTemplate)?.panModeDelegate?.sendPanModeChanged(true, done)
                ?: error("no pan mode listener")
            else a.onClickDelegate?.sendClick(done) ?: error("'$title' has no click")
            return
        }
        actions(t).firstOrNull { text(it.title).equals(title, true) || it.type == Action.TYPE_BACK && title == "Back" }
            ?.let { a -> a.onClickDelegate?.sendClick(done) ?: error("'$title' has no click"); return }
        for (list in lists(t)) {
            list.items.forEachIndexed { i, item ->
                val itemTitle = (item as? Row)?.let { text(it.title) } ?: ""
                if (!itemTitle.equals(title, true) && !itemTitle.startsWith(title, true)) return@forEachIndexed
                when {
                    item is Row && item.toggle != null ->
                        item.toggle!!.onCheckedChangeDelegate.sendCheckedChange(!item.toggle!!.isChecked, done)
                    item is Row && item.onClickDelegate != null -> item.onClickDelegate!!.sendClick(done)
                    list.onSelectedDelegate != null -> list.onSelectedDelegate!!.sendSelected(i, done)
                }
                return
            }
        }
        error("nothing on the car screen reads '$title'")
    }

    // ---- the dash app ----

    private fun startDash() {
        val dashUid = 10_777
        shadowOf(app.packageManager).setPackagesForUid(dashUid, "com.amni.drive")
        val service = Robolectric.setupService(DashInput::class.java)
        dash = Messenger(service.onBind(Intent("com.renvovo.map.DASH")))
        val replies = Messenger(Handler(Looper.getMainLooper()) { m ->
            dashReplies += "what=${m.what}" + (m.data?.let { b -> " " + b.keySet().sorted().joinToString(" ") { "$it=${b.get(it)}" } } ?: "") +
                (m.obj?.let { " obj=$it" } ?: "")
            true
        })
        send(1) { replyTo = replies }
    }

    private fun send(what: Int, fill: Message.() -> Unit) {
        val m = Message.obtain().apply { this.what = what; sendingUid = 10_777; fill() }
        (dash ?: error("bind the dash first: dash")).send(m)
    }

    private fun dash(arg: String) {
        val (verb, rest) = arg.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "surface" -> {
                val v = rest.split(',').map { it.trim().toInt() }
                val surface = surface(v[0], v[1])
                // The dash surface also defaults to 160 dpi when the script gives only width and
                // height.
                send(4) { data = Bundle().apply { putParcelable("s", surface); putInt("w", v[0]); putInt("h", v[1]); putInt("dpi", v.getOrElse(2) { 160 }) } }
            }
            "fix" -> location(rest)?.let { loc -> send(6) { obj = loc } }
            "search", "go" -> send(7) { data = Bundle().apply { putString("q", rest); putBoolean("go", verb == "go") } }
            "touch" -> {
                val v = rest.split(',').map { it.trim().toFloat() }
                val t = SystemClock.uptimeMillis()
                send(2) { obj = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v[0], v[1], 0) }
                // A dash touch is a down and an up at the same point, 50 ms apart on the event
                // clock. Both are sent back to back, with no real time passing between them.
                send(2) { obj = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v[0], v[1], 0) }
            }
            "back" -> {
                send(3) { obj = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK) }
                send(3) { obj = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK) }
            }
            else -> error("unknown dash action '$verb'")
        }
    }

    // ---- time and output ----

    /**
     * Lets [ms] of the app's time pass: the main looper's clock and its background threads. The looper's clock keeps
     * to the wall clock, which the app's caches and throttles read (a 2-minute traffic cell, the report feed's minute).
     */
    private fun settle(ms: Long) {
        var left = ms
        do {
            // Time passes in steps of at most 100 ms; a wait of 0.25 s runs as 100, 100 and 50.
            // Each step really sleeps, so a script's waits take that long on the wall clock too.
            val step = minOf(left, 100L)
            Thread.sleep(step)
            runCatching { compose.mainClock.advanceTimeBy(step) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
        } while (left > 0)
    }

    /** The system runs the services the app starts and stops (the navigation notification's foreground service). */
    private fun runServices() {
        while (true) {
            val started = shadowOf(app).nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(started.component?.className ?: continue) as Class<android.app.Service>
            // Every start reaches the service with flags 0 and start id 1. The system instead
            // gives each start a new, increasing id. A service class is created once and reused
            // until it is stopped.
            services.getOrPut(type.name) { Robolectric.buildService(type, started).create() }.startCommand(0, 1)
        }
        while (true) {
            val stopped = shadowOf(app).nextStoppedService ?: break
            services.remove(stopped.component?.className)?.destroy()
        }
    }

    private fun show() {
        run {
            // A failure of the app's composition (its effects run here) is shown, not taken for an empty screen.
            val roots = runCatching { compose.onAllNodes(isRoot()).fetchSemanticsNodes() }.onFailure {
                if (it.message?.startsWith("No compose hierarchies") != true)
                    println("  ! screen: ${it.javaClass.simpleName}: ${it.message?.lineSequence()?.firstOrNull()}")
            }
            for (root in roots.getOrDefault(emptyList())) {
                val lines = ArrayList<String>()
                collect(root, lines)
                println("  screen: " + lines.joinToString(" | "))
            }
        }
        carTemplate()?.let { println("  car: " + describe(it)) }
        carContext?.getCarService(TestAppManager::class.java)?.toastsShown?.let { toasts ->
            for (t in toasts.drop(seenCarToasts)) println("  car toast: $t")
            seenCarToasts = toasts.size
        }
        // The maps are drawn by the renderer stand-in, which draws nothing: their cameras stand for what they show.
        runCatching { phone?.onActivity { a -> findMap(a.window.decorView) } }
        phoneMap?.cameraPosition?.let { c ->
            val line = camera(c)
            if (line != phoneCamera) println("  map: $line")
            phoneCamera = line
        }
        CarMapHost.mapRenderer.map?.cameraPosition?.let { c ->
            val line = camera(c)
            if (line != carCamera) println("  car map: $line")
            carCamera = line
        }
        showRoads()
        if (dashReplies.isNotEmpty()) { println("  dash replies: " + dashReplies.joinToString("; ")); dashReplies.clear() }
        val nm = app.getSystemService(NotificationManager::class.java)
        for (n in shadowOf(nm).allNotifications) {
            val e = n.extras
            val line = "${e.getCharSequence("android.title")} / ${e.getCharSequence("android.text")}"
            if (seenNotifications.add(line)) println("  notification: $line")
        }
        if (ShadowToast.shownToastCount() > seenToasts) {
            seenToasts = ShadowToast.shownToastCount()
            println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { tts ->
            val spoken = shadowOf(tts).spokenTextList
            for (s in spoken.drop(seenSpoken)) println("  spoken: $s")
            seenSpoken = spoken.size
        }
        while (true) {
            val started = shadowOf(app).nextStartedActivity ?: break
            val inner = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
            println("  started: ${describe(started)}" + (inner?.let { " -> ${describe(it)}" } ?: ""))
        }
    }

    private fun camera(c: CameraPosition) = "zoom %.2f at %.5f,%.5f bearing %.0f tilt %.0f".format(java.util.Locale.US,
        c.zoom, c.target?.latitude ?: 0.0, c.target?.longitude ?: 0.0, c.bearing, c.tilt)

    /** The phone's map view and its map (handed over on the main looper, as to the app). */
    private fun findMap(v: View) {
        if (v is MapView) {
            if (v !== mapView) { mapView = v; phoneMap = null; v.getMapAsync { phoneMap = it }; shadowOf(Looper.getMainLooper()).idle() }
            return
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) findMap(v.getChildAt(i))
    }

    private fun describe(i: Intent) = listOfNotNull(i.action, i.dataString, i.type, i.component?.className,
        i.getStringExtra(Intent.EXTRA_TEXT)?.let { "\"$it\"" }).joinToString(" ")

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        val c = node.config
        val words = ArrayList<String>()
        c.getOrNull(SemanticsProperties.ContentDescription)?.let { words += it }
        c.getOrNull(SemanticsProperties.Text)?.let { t -> words += t.map { it.text } }
        c.getOrNull(SemanticsProperties.EditableText)?.let { words += "[${it.text}]" }
        if (words.isNotEmpty()) {
            val clickable = c.getOrNull(SemanticsActions.OnClick) != null
            out += (if (clickable) "(" else "") + words.filter { it.isNotBlank() }.joinToString(" ") + (if (clickable) ")" else "")
        }
        node.children.forEach { collect(it, out) }
    }

    private fun describe(t: Template): String {
        val parts = ArrayList<String>()
        parts += t.javaClass.simpleName
        when (t) {
            is ListTemplate -> parts += text(t.title)
            is MessageTemplate -> { parts += text(t.title); parts += text(t.message) }
            is SearchTemplate -> parts += "search '${t.initialSearchText.orEmpty()}'"
            is RoutePreviewNavigationTemplate -> parts += text(t.title)
            is NavigationTemplate -> when (val info = t.navigationInfo) {
                is RoutingInfo -> {
                    info.currentStep?.let { s -> parts += "step: ${text(s.cue)} in ${distance(info.currentDistance)}" }
                    info.nextStep?.let { s -> parts += "then: ${text(s.cue)}" }
                }
                // A message in place of the maneuver (arrival, location off).
                is androidx.car.app.navigation.model.MessageInfo -> { parts += text(info.title); parts += text(info.text) }
            }
        }
        for (list in lists(t)) list.items.forEach { item ->
            parts += (item as? Row)?.let { rowText(it) } ?: item.javaClass.simpleName
        }
        actions(t).forEach { a -> parts += "(${text(a.title).ifEmpty { if (a.type == Action.TYPE_BACK) "Back" else "icon" }})" }
        return parts.filter { it.isNotBlank() }.joinToString(" | ")
    }

    private fun rowText(r: Row) = "[" + (listOf(text(r.title)) + r.texts.map { text(it) }).joinToString(" · ") +
        (r.toggle?.let { if (it.isChecked) " on" else " off" } ?: "") + "]"
}
