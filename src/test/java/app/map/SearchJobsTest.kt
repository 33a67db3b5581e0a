package app.map

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Density
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

/** Search and places, from the classes they start in, against the stand-in town around Elmford. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchJobsTest {
  companion object {
    @JvmStatic
    @BeforeClass
    fun servers() {
      StandInServer.start()
    }
  }

  private val app: Application = ApplicationProvider.getApplicationContext()
  private val intents = ArrayList<Intent>()
  private val noFocus = object : FocusManager {
    override fun clearFocus(force: Boolean) {}
    override fun moveFocus(focusDirection: FocusDirection) = false
  }

  private fun state(gated: Boolean = true) =
    SearchState(app, !gated, {}, {}, { _: Any? -> }, { it: Any? -> intents.add(it as Intent) }, {})

  private fun fix(lat: Double, lon: Double) =
    NavigationController.onLocationChanged(Location("gps").apply {
      latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis()
    })

  @Before
  fun phone() {
    NavigationController.setModeActive("phone", true, app)
    fix(40.1, -98.2)
  }

  @After
  fun reset() {
    NavigationController.resetNavigation()
    NavigationController.getFavorites().forEach { NavigationController.removeFavorite(it.id) }
    NavigationController.setSavedPlace(null, "home")
    NavigationController.setModeActive("phone", false, app)
    NavigationController.locationState.value = null
    BillingManager.isPro.value = false
    synchronized(customPlacesLock) { customPlaces = null }
  }

  // The search field's type-ahead (MapContent runs it on each change of the query).
  @Test(timeout = 30_000)
  fun typeAheadSuggestsPlacesNearTheUser() = runBlocking {
    val results = mutableStateOf<List<Place>>(emptyList())
    val loading = mutableStateOf(false)
    fetchCachedSuggestions(mutableStateOf(false), mutableStateOf("bean th"), results, loading)
    assertEquals("Bean There Cafe", results.value.first().name)
    assertFalse(loading.value)
  }

  @Test(timeout = 30_000)
  fun typeAheadSkipsShortTextAndReadsCoordinatesAtOnce() = runBlocking {
    val results = mutableStateOf(listOf(Place("old", "", 0.0, 0.0, "")))
    fetchCachedSuggestions(mutableStateOf(false), mutableStateOf("be"), results, mutableStateOf(true))
    assertTrue(results.value.isEmpty())
    fetchCachedSuggestions(mutableStateOf(false), mutableStateOf("40.1027, -98.2024"), results, mutableStateOf(false))
    assertEquals("coordinates", results.value.single().detail)
    // Out-of-range numbers are no coordinates: they are searched as text and find nothing.
    fetchCachedSuggestions(mutableStateOf(false), mutableStateOf("95, 10"), results, mutableStateOf(false))
    assertTrue(results.value.isEmpty())
  }

  private class Search(val state: SearchState, test: SearchJobsTest) {
    val results = mutableStateOf<List<Place>>(emptyList())
    val selection = mutableStateOf<Place?>(null)
    val searching = mutableStateOf(false)
    val query = mutableStateOf("")
    val controller = SearchController(
      state, MapCameraState(), mutableStateOf(false), mutableStateOf(""), mutableStateOf(false), mutableStateOf(emptyList()),
      test.noFocus, selection, mutableStateOf(false), mutableStateOf(false), query, mutableStateOf(false), searching,
      results, mutableStateOf(null), CoroutineScope(Dispatchers.Unconfined), mutableStateOf(false), Density(1f), mutableStateOf(false),
    )
  }

  private fun submit(text: String, autoFirst: Boolean = false): Search {
    val s = Search(state(), this)
    s.state.query = text
    s.state.savedFlag = true
    s.state.restoring = autoFirst
    @Suppress("UNCHECKED_CAST")
    (s.state.revision as MutableState<Int>).value = 1
    runBlocking { s.controller.run() }
    return s
  }

  // A category word finds the town's places of that kind and the user's own places.
  @Test(timeout = 60_000)
  fun submittedCategorySearchFindsTownPlacesAndOwnPlaces() {
    File(app.filesDir, "custom_places.json").writeText(
      """[{"id":"c1","name":"Grandma's Porch","category":"Coffee","lat":40.1012,"lon":-98.2031}]""")
    val names = submit("coffee").results.value.map { it.name }
    assertEquals("Grandma's Porch", names.first())
    assertTrue(names.toString(), names.containsAll(listOf("Bean There Cafe", "Elm Donuts")))
  }

  @Test(timeout = 60_000)
  fun submittedSearchRules() {
    // One letter is not searched; a text that matches nothing gives an empty list, not an error.
    val short = submit("b")
    assertTrue(short.results.value.isEmpty())
    assertEquals("b", short.query.value)
    assertTrue(submit("zzqx nowhere").results.value.isEmpty())
    // A lone hit (typed coordinates) is selected and the query cleared.
    val lone = submit("40.1035, -98.199")
    assertEquals(40.1035, lone.selection.value!!.lat, 1e-9)
    assertEquals("", lone.query.value)
  }

  // A category chip around the fix.
  @Test(timeout = 30_000)
  fun categoryChipFindsPlacesAroundTheFix() {
    val pins = mutableStateOf<List<Place>>(emptyList())
    val job = Job()
    val gas = OverpassApi.CATEGORIES.first { it.label == "Gas" }
    LocationHandler(CoroutineScope(job + Dispatchers.IO), mutableStateOf(false), mutableStateOf(false), pins, MapCameraState(),
      mutableStateOf(null), Density(1f), mutableStateOf(null), 0).invoke(gas)
    runBlocking { job.children.toList().joinAll() }
    assertEquals(listOf("Prairie Fuel"), pins.value.map { it.name })

    // Without a fix the chip does nothing.
    NavigationController.locationState.value = null
    val idle = Job()
    LocationHandler(CoroutineScope(idle), mutableStateOf(false), mutableStateOf(false), pins, MapCameraState(),
      mutableStateOf(null), Density(1f), mutableStateOf(null), 0).invoke(gas)
    assertEquals(0, idle.children.count())
  }

  // The nearby name search (Overpass name/brand/cuisine match) that a search with a position runs.
  @Test(timeout = 30_000)
  fun nearbyNameSearchMatchesNamesAroundThePosition() = runBlocking {
    @Suppress("UNCHECKED_CAST")
    val hits = resolveRoute(null, 40.1, -98.2, "diner") as List<Place>
    assertTrue(hits.map { it.name }.toString(), hits.any { it.name == "Main Street Diner" })
    // Without a position, or with under three letters, it is not asked.
    assertTrue(resolveRoute(null, null, null, "diner").isEmpty())
    assertTrue(resolveRoute(null, 40.1, -98.2, "di").isEmpty())
  }

  // The mic button (RouteActionRunner, as NavigationScreen2 builds it) starts the recogniser; what it hears goes into the search, errors become notes.
  @Test(timeout = 30_000)
  fun voiceSearchPutsHeardTextIntoTheSearch() {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true)
    val running = mutableStateOf(false); val stage = mutableStateOf("idle"); val note = mutableStateOf<String?>(null)
    val query = mutableStateOf(""); val search = state()
    val session = SpeechSession(app, LabelFormatter(3),
      VoiceSearchState(running, stage, note, mutableStateOf(false), mutableStateOf(""), query, mutableStateOf(false), mutableStateOf(false), search),
      PinDropHandler(stage, androidx.compose.runtime.mutableFloatStateOf(0f)))
    RouteActionRunner(session, running, stage, note, search, app, mutableStateOf(null), 1).invoke()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    assertTrue(running.value)
    shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
      Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("bean there cafe")) })
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals("bean there cafe", query.value)
    assertFalse(running.value)

    RouteActionRunner(session, running, stage, note, search, app, mutableStateOf(null), 1).invoke()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals("Allow the microphone for voice search.", note.value)
  }

  // Choosing a result loads its card details (opening hours for "Open now · Closes …").
  @Test(timeout = 30_000)
  fun placeCardLoadsTheChosenPlacesDetails() = runBlocking {
    val cafe = PlaceSearch2.searchPlaces("bean there", 40.1, -98.2).first()
    val details = mutableStateOf<Business?>(null); val failed = mutableStateOf(true)
    lookupPlace(details, failed, mutableStateOf(cafe), app)
    assertEquals("Mo-Fr 06:00-18:00; Sa,Su 08:00-16:00", details.value!!.hours)
    assertFalse(failed.value)
    // A place with a phone and a website gets the card's Call and Website.
    lookupPlace(details, failed, mutableStateOf(PlaceSearch2.searchPlaces("main street diner", 40.1, -98.2).first()), app)
    assertEquals("+1 785-555-0134 https://mainstreetdiner.example", details.value!!.phone + " " + details.value!!.website)
    // A dropped pin has no details to load.
    lookupPlace(details, failed, mutableStateOf(PlaceSearch2.parseCoordinates("40.1, -98.2")), app)
    assertNull(details.value)
    assertFalse(failed.value)
    // Closed on public holidays: on New Year's Eve after closing, the next opening skips New Year's Day.
    val eve = OpeningHours.describeStatus("Mo-Su 09:00-17:00; PH off", java.time.LocalDateTime.of(2026, 12, 31, 18, 0))
    assertEquals("Closed · Opens Sat 9 AM", eve.text)
  }

  // The card's Save: one extra place free, then the Pro offer; with Pro up to eight; Remove; Set as Home.
  @Test(timeout = 30_000)
  fun savingPlacesKeepsOneFreeAndEightWithPro() {
    val search = state()
    fun save(i: Int) = PlaceAction(Place("Spot $i", "", 40.1 + i / 1000.0, -98.2, ""), app, search, mutableStateOf(null), 0).invoke()
    save(1)
    assertEquals("Saved Spot 1", ShadowToast.getTextOfLatestToast())
    save(2)
    assertEquals("More saved places", search.why.value)
    assertEquals(1, NavigationController.getFavorites().size)
    BillingManager.isPro.value = true // test-only: Pro bought
    search.pendingAction.invoke()
    for (i in 3..9) save(i)
    assertEquals(8, NavigationController.getFavorites().size)
    assertEquals("Saved places are full. Remove one to add another.", ShadowToast.getTextOfLatestToast())
    // Menu › Saved places › Remove frees a slot.
    ActionTask(app, NavigationController.getFavorites().first(), mutableStateOf<Any?>(null), 5).invoke()
    assertEquals(7, NavigationController.getFavorites().size)
    // "Set as Home" takes the place being planned to.
    NavigationController.setDestination(Place("Elmford Clinic", "", 40.1085, -98.2, ""), false)
    ActionHandler(9).invoke()
    assertEquals("Elmford Clinic", NavigationController.getHome()!!.name)
  }

  // Share the arrival time to the destination.
  @Test(timeout = 30_000)
  fun shareEtaSendsDestinationAndArrival() {
    NavigationController.setDestination(Place("Elmford Museum", "", 40.1035, -98.199, ""), false)
    val sheet = mutableStateOf(true)
    ActionTask(state(), RouteResult(emptyList<Any>(), emptyList<Any>(), 1200.0, 300.0, emptyList<Any>(), emptyList<Any>(), "",
      null, emptyList<Any>(), emptyList<Any>(), "", 0, emptyList<Any>(), ""), sheet, 6).invoke()
    assertFalse(sheet.value)
    val text = intents.single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    assertTrue(text, text.startsWith("Heading to Elmford Museum, arriving "))
    assertTrue(text, text.contains("openstreetmap.org/?mlat=40.1035&mlon=-98.199"))
  }

  // "Missing a place?" opens an OSM note at the position; with no position nothing opens.
  @Test
  fun missingPlaceOpensAnOsmNoteHere() {
    val search = state()
    OpenOsmNoteAction(MapCameraState(), null, search, 0).invoke()
    assertEquals("https://www.openstreetmap.org/note/new#map=19/40.10000/-98.20000", intents.single().dataString)
    NavigationController.locationState.value = null
    OpenOsmNoteAction(MapCameraState(), null, search, 0).invoke()
    assertEquals(1, intents.size)
  }

  // A reverse geocode reaches the stand-in and comes back parsed; a server error comes back as null.
  @Test(timeout = 30_000)
  fun reverseGeocodeAndServerErrors() = runBlocking {
    @Suppress("UNCHECKED_CAST")
    val here = (ReverseGeocoder(40.1003, -98.2109, null) as suspend CoroutineScope.() -> Place)(this)
    assertEquals("210 Main Street", here.name)
    assertEquals("Main Street, Elmford", here.detail)
    // The stand-in refuses a broken name pattern (HTTP 400): the client answers null, as for a dead host.
    assertNull(OverpassApi.queryOverpass(5000, "[out:json];nwr[\"name\"~\"(\"](around:500,40.1,-98.2);out center;"))
  }
}
