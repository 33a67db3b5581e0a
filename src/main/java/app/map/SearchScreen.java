package app.map;

import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.CarText;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.OnClickDelegateImpl;
import androidx.car.app.model.Row;
import androidx.car.app.model.SearchTemplate;

import app.motion.Callbacks;

import collections.BufferUtil;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.EmptyLists;

import com.renvovo.map.MapHelium;

import constraints.ActionRules;
import constraints.IconRules;
import constraints.ListRules;

import coroutines.CoroutineLaunchers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.text.StringUtils;

/**
 * Android Auto destination search: a SearchTemplate with voice input that
 * lists search results, or saved places while there are none.
 */
public final class SearchScreen extends androidx.car.app.y_2 {
  /**
   * In this class addingStop only changes the hint text.
   */
  public SearchScreen(androidx.car.app.o_2 car, boolean addingStop) {
    super(car);
    this.addingStop = addingStop;
    this.results = EmptyLists.INSTANCE;
    this.query = "";
    this.speech = new SpeechSession(car,
        new LabelFormatter(3),
        new DispatchFunction(0, this),
        new LambdaSwitch(2));
    f.a(new LifecycleCleanup(2, this));
  }

  @Override
  public final androidx.car.app.model.d0_2 e() {
    androidx.car.app.model.r_2 list = new androidx.car.app.model.r_2();
    list.e = CarText.create("Say or type where to");
    Collection src = (Collection) this.results;
    // Saved places fill the list only while there are no search results.
    if (src.isEmpty()) {
      // home, work and favorites, then the other known points
      Place home = NavigationController.getDestination();
      Place work = NavigationController.getWork();
      List favs = NavigationController.getFavorites();
      // Order is home, work, favorites, then the other points. Dedup keeps the first copy, so
      // saved entries beat points.
      List shortcuts = CollectionUtils.plus(BufferUtil.filterNotNull(
          new SavedPlace[]{home != null ? new SavedPlace("home", "🏠", "Home", home) : null, work != null ? new SavedPlace("work", "💼", "Work", work) : null}
      ), (Iterable) favs);
      ArrayList r = new ArrayList<>(CollectionUtils2.sizeOrDefault(shortcuts));
      for (Object obj : shortcuts) {
        r.add(((SavedPlace) obj).place);
      }
      src = CollectionUtils.plus(r, (Iterable) NavigationController.getPoints());
    }

    Iterable dedup = src;
    HashSet seen = new HashSet();
    ArrayList unique = new ArrayList();

    for (Object el : dedup) {
      Place x = (Place) el;
      // The key is name and latitude only. Two "Cafe" entries at lat 48.1 count as one even at
      // different longitudes.
      if (seen.add(x.name + "|" + x.lat)) unique.add(el);
    }

    // At most 6 rows are built.
    for (Object place : CollectionUtils.take(unique, 6)) {
      Place it2 = (Place) place;
      RoutePoint here = NavigationController.getLatLng();
      String distance;
      if (here != null) {
        distance = AppUiUtils.formatDistance2(MapHelium.nativeHaversine(here.lat, here.lon, it2.lat, it2.lon));
      } else {
        distance = null;
      }
      String detail = it2.detail;
      if (StringUtils.isBlank(detail)) detail = null;
      // Missing distance or blank detail is dropped. With both present the subtitle is "distance ·
      // detail".
      String sub = CollectionUtils.joinToString(BufferUtil.filterNotNull(new String[]{distance, detail}), " · ", null, null, null, 62);
      androidx.car.app.model.N_2 rowBuilder = new androidx.car.app.model.N_2();
      rowBuilder.c(it2.name);
      if (!StringUtils.isBlank(sub)) rowBuilder.a(sub);
      rowBuilder.f = OnClickDelegateImpl.create(new ClickAction2(this, 4, it2));
      Row row = rowBuilder.b();
      list.a.add(row);
    }

    androidx.car.app.model.T_2 search = new androidx.car.app.model.T_2(new Callbacks(7, this));
    Action action = Action.BACK;
    ActionRules headerRules = ActionRules.HEADER;
    Objects.requireNonNull(action);
    headerRules.check(Collections.singletonList(action));
    search.g = action;
    SpeechSession session = this.speech;
    // Hint priority is listening, then adding a stop, then the default.
    String hint = session.active ? "Listening… say a place" : addingStop ? "Add a stop" : "Where to?";
    search.c = hint;
    String query2 = this.query;
    Objects.requireNonNull(query2);
    search.b = query2;
    search.f = false;
    androidx.car.app.model.b_2 builder = new androidx.car.app.model.b_2();
    androidx.car.app.model.a_2 action2 = new androidx.car.app.model.a_2();
    CarIcon micIcon = CarIconCache.createIcon("mic", true, new MapIconDrawer(4));
    IconRules tint = IconRules.DEFAULT;
    tint.check(micIcon);
    action2.b = micIcon;
    action2.a = CarText.create(session.active ? "Stop" : "Speak");
    action2.c = OnClickDelegateImpl.create(new SettingsAction(this, 2));
    builder.a(action2.a());
    ActionStrip strip = builder.b();
    ActionRules stripRules = ActionRules.ACTION_STRIP;
    stripRules.check(strip.getActions());
    search.h = strip;
    boolean loading = this.loading;
    search.d = loading;
    // While loading, no list is set; the check below throws if a loading template also carries a
    // list.
    if (!loading) {
      ItemList items = list.a();
      ListRules.DEFAULT.check(items);
      search.e = items;
    }
    if (search.d && search.e != null) {
      throw new IllegalArgumentException("Template is in a loading state but a list is set");
    }
    return new SearchTemplate(search);
  }

  public final void search(String q) {
    // Blank queries are ignored.
    if (StringUtils.isBlank(q)) return;
    // loading is set before the search is launched, so a rebuilt template shows the loading state
    // rather than old rows.
    this.loading = true;
    d();
    CoroutineLaunchers.launch(androidx.lifecycle.P.g(this), null, null, new PlaceSearch3(this, q, null), 3);
  }

  public boolean loading;
  public final boolean addingStop;
  public List results;
  public String query;
  public final SpeechSession speech;
}
