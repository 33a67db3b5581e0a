/*
 * Car screen for choosing a destination; onGetTemplate rebuilds the whole SearchTemplate every
 * time from results, query, loading and the speech session. search() sets loading, calls
 * invalidate so the host asks for a template that shows loading, and launches PlaceSearch3 in the
 * screen's lifecycle scope. The fields are plain mutable values that the template builder reads,
 * so a change only appears after invalidate.
 */
package app.map;

import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.Row;
import androidx.car.app.model.SearchTemplate;

import app.motion.Callbacks;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import com.renvovo.map.MapHelium;


import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Android Auto destination search: a SearchTemplate with voice input that
 * lists search results, or saved places while there are none.
 */
public final class SearchScreen extends androidx.car.app.Screen {
  /**
   * The screen starts with no results and an empty query; addingStop only changes the hint text.
   * The speech session and a lifecycle observer are both wired to this screen.
   */
  public SearchScreen(androidx.car.app.CarContext car, boolean addingStop) {
    super(car);
    this.addingStop = addingStop;
    this.results = EmptyList.INSTANCE;
    this.query = "";
    this.speech = new SpeechSession(car,
        new LabelFormatter(3),
        new DispatchFunction(0, this),
        new LambdaSwitch(2));
    getLifecycle().addObserver(new LifecycleCleanup(2, this));
  }

  @Override
  public final androidx.car.app.model.Template onGetTemplate() {
    androidx.car.app.model.ItemList.Builder list = new androidx.car.app.model.ItemList.Builder();
    list.setNoItemsMessage("Say or type where to");
    Collection src = this.results;
    if (src.isEmpty()) {
      // home, work and favorites, then the other known points
      Place home = NavigationController.getHome();
      Place work = NavigationController.getWork();
      List favs = NavigationController.getFavorites();
      // filterNotNull drops an unset home or work, so the list starts with whichever of them
      // exists, followed by the favorites.
      List shortcuts = CollectionsKt.plus(ArraysKt.filterNotNull(
          new SavedPlace[]{home != null ? new SavedPlace("home", "🏠", "Home", home) : null, work != null ? new SavedPlace("work", "💼", "Work", work) : null}
      ), favs);
      // Only the place of each saved entry is kept, so the dedup and the rows below treat saved
      // and recent entries alike.
      ArrayList r = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shortcuts, 10));
      for (Object obj : shortcuts) {
        r.add(((SavedPlace) obj).place);
      }
      src = CollectionsKt.plus(r, NavigationController.recentPlaces());
    }

    Iterable dedup = src;
    HashSet seen = new HashSet();
    ArrayList unique = new ArrayList();

    // The first occurrence wins, so a saved place hides a recent entry with the same name and
    // coordinates, and the two give a single row.
    for (Object el : dedup) {
      Place x = (Place) el;
      // The key is name, latitude and longitude.
      if (seen.add(x.name + "|" + x.lat + "|" + x.lon)) unique.add(el);
    }

    // At most six rows are listed, and this applies to search results as well.
    for (Object place : CollectionsKt.take(unique, 6)) {
      Place it2 = (Place) place;
      RoutePoint here = NavigationController.getLatLng();
      String distance;
      if (here != null) {
        // The subtitle is the distance from the current position, when it is known, plus the place
        // detail, joined with a middle dot; blank parts are dropped, and an empty subtitle adds no
        // text line.
        distance = AppUiUtils.formatDistance2(MapHelium.nativeHaversine(here.lat, here.lon, it2.lat, it2.lon));
      } else {
        distance = null;
      }
      String detail = it2.detail;
      if (StringsKt.isBlank(detail)) detail = null;
      String sub = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{distance, detail}), " · ", "", "", -1, "...", null);
      androidx.car.app.model.Row.Builder rowBuilder = new androidx.car.app.model.Row.Builder();
      rowBuilder.setTitle(it2.name);
      if (!StringsKt.isBlank(sub)) rowBuilder.addText(sub);
      // Each row's click listener captures this screen and the row's own place.
      rowBuilder.setOnClickListener(new ClickAction2(this, 4, it2));
      Row row = rowBuilder.build();
      list.addItem(row);
    }

    androidx.car.app.model.SearchTemplate.Builder search = new androidx.car.app.model.SearchTemplate.Builder(new Callbacks(7, this));
    Action action = Action.BACK;
    Objects.requireNonNull(action);
    search.setHeaderAction(action);
    SpeechSession session = this.speech;
    // The listening hint takes priority over the add-a-stop hint.
    String hint = session.active ? "Listening… say a place" : addingStop ? "Add a stop" : "Where to?";
    search.setSearchHint(hint);
    String query2 = this.query;
    Objects.requireNonNull(query2);
    search.setInitialSearchText(query2);
    // The keyboard is not opened automatically when the template appears.
    search.setShowKeyboardByDefault(false);
    androidx.car.app.model.ActionStrip.Builder builder = new androidx.car.app.model.ActionStrip.Builder();
    androidx.car.app.model.Action.Builder action2 = new androidx.car.app.model.Action.Builder();
    CarIcon micIcon = CarIconCache.createIcon("mic", true, new MapIconDrawer(4));
    action2.setIcon(micIcon);
    // The mic action's title follows the session state, showing Stop while it is active and Speak
    // otherwise.
    action2.setTitle(CarText.create(session.active ? "Stop" : "Speak"));
    action2.setOnClickListener(new SettingsAction(this, 2));
    builder.addAction(action2.build());
    ActionStrip strip = builder.build();
    search.setActionStrip(strip);
    boolean loading = this.loading;
    search.setLoading(loading);
    // While loading, no list is set; build() throws if a loading template also carries a list.
    if (!loading) {
      ItemList items = list.build();
      search.setItemList(items);
    }
    return search.build();
  }

  public final void search(String q) {
    // A blank or whitespace-only query is ignored and leaves loading unchanged.
    if (StringsKt.isBlank(q)) return;
    this.loading = true;
    // invalidate makes the host request a new template, which now shows loading and carries no
    // list.
    invalidate();
    // Running in the lifecycle scope means the search is cancelled if the screen is destroyed.
    BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (s, c) -> new PlaceSearch3(this, q).run((kotlinx.coroutines.CoroutineScope) s, (kotlin.coroutines.Continuation) c));
  }

  /**
   * Voice input ended without a query (the speech session is already idle): the template is
   * rebuilt so the hint and the mic action leave the listening state.
   */
  public final void finishVoiceInput() {
    invalidate();
  }

  /**
   * onGetTemplate reads this flag, and while it is true the template carries no item list.
   */
  public boolean loading;
  public final boolean addingStop;
  /**
   * Search results as Place values; while the list is empty, the screen falls back to saved and
   * recent places.
   */
  public List results;
  public String query;
  public final SpeechSession speech;
}
