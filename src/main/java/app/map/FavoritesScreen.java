package app.map;

import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarText;
import androidx.car.app.model.OnClickDelegateImpl;

import com.renvovo.map.MapHelium;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FavoritesScreen extends androidx.car.app.y_2 {
  public boolean removeMode;

  public FavoritesScreen(androidx.car.app.o_2 carContext) {
    super(carContext);
  }

  /**
   * This is rebuilt on each call. removeMode switches the title, the row subtitles, the strip
   * label and whether the save row appears.
   */
  @Override
  public final androidx.car.app.model.d0_2 e() {
    final androidx.car.app.model.r_2 list = new androidx.car.app.model.r_2();
    NavigationController controller = NavigationController.INSTANCE;
    Place home = NavigationController.getHome();
    Place work = NavigationController.getWork();
    List raw = NavigationController.getFavorites();
    x2.l_2.e(raw, "favs");
    List<SavedPlace> pinned = k2.k_2.Y(new SavedPlace[]{home != null ? new SavedPlace("home", "\uD83C\uDFE0", "Home", home) : null, work != null ? new SavedPlace("work", "\uD83D\uDCBC", "Work", work) : null});
    // Home and work first, then the saved favorites.
    final ArrayList<SavedPlace> entries = k2.l_2.h0(pinned, (Iterable) raw);
    GeoPoint location = NavigationController.getCurrentLocation();
    boolean alreadySaved;
    // The save row needs a known location and must be outside remove mode. Home and work count as
    // favorites for the 60 proximity check.
    if (location != null && !removeMode) {
      label65: {
        // No save prompt when a favorite is already close to the current location.
        boolean empty = entries.isEmpty();
        if (empty == false) {
          for (Iterator iterator = (Iterator)entries.iterator(); iterator.hasNext(); ) {
            SavedPlace pin = (SavedPlace)iterator.next();
            Place place = pin.place;
            double distance = MapHelium.nativeHaversine(place.lat, place.lon, location.lat, location.lon);
            if (distance < 60.0) {
              alreadySaved = true;
              break label65;
            }
          }
        }

        alreadySaved = false;
      }

      if (alreadySaved == false) {
        androidx.car.app.model.N_2 row = new androidx.car.app.model.N_2();
        row.c("Save current location");
        row.a("Tap to add where you are right now to Favorites");
        row.f = OnClickDelegateImpl.create(new FavoriteClickAction(location, 0, this));
        list.a.add(row.b());
      }
    }

    Iterator entryIterator = entries.iterator();

    while (entryIterator.hasNext()) {
      SavedPlace saved = (SavedPlace)entryIterator.next();
      String distance;
      if (location != null) {
        Place place = saved.place;
        distance = AppUiUtils.formatDistance(MapHelium.nativeHaversine(location.lat, location.lon, place.lat, place.lon));
      } else {
        distance = null;
      }

      String subLine;
      if (removeMode) {
        subLine = "Tap to remove";
      } else {
        String detail = saved.place.detail;
        if (F2.h_2.a0(detail)) {
          detail = null;
        }
        List parts = k2.k_2.Y(new String[]{distance, detail});
        // The subtitle joins distance and detail with " · ". In remove mode it is replaced by the
        // removal hint.
        subLine = k2.l_2.c0(parts, " · ", null, null, null, 62);
      }

      androidx.car.app.model.N_2 row = new androidx.car.app.model.N_2();
      row.c(saved.label);
      if (F2.h_2.a0(subLine) == false) {
        row.a(subLine);
      }

      row.f = OnClickDelegateImpl.create(new FavoriteClickAction(this, saved));
      list.a.add(row.b());
    }

    // With no entries but a known location outside remove mode, the save row is always present, so
    // the empty text is set only in the other cases.
    if (entries.isEmpty() && (location == null || removeMode)) {
      CarText emptyText = CarText.create("No favorites saved yet. Search a place and tap Save.");
      list.e = emptyText;
    }

    androidx.car.app.model.u_2 builder = new androidx.car.app.model.u_2();
    builder.c(removeMode ? "Remove Favorite" : "Favorites");
    Action back = Action.BACK;
    builder.b(back);
    builder.b = list.a();
    builder.c.clear();
    // The Manage or Done action appears only when entries exist, so it never shows on an empty
    // list.
    if (entries.isEmpty() ^ true) {
      androidx.car.app.model.b_2 stripBuilder = new androidx.car.app.model.b_2();
      androidx.car.app.model.a_2 actionBuilder = new androidx.car.app.model.a_2();
      actionBuilder.a = CarText.create(removeMode ? "Done" : "Manage");
      actionBuilder.c = OnClickDelegateImpl.create(new SettingsAction(this, 0));
      stripBuilder.a(actionBuilder.a());
      ActionStrip strip = stripBuilder.b();
      r.c_2.n.a(strip.getActions());
      builder.f = strip;
    }

    androidx.car.app.model.d0_2 template = builder.a();
    return template;
  }
}
