/*
 * Builds the car-screen list of saved places: home and work (when set) followed by the stored
 * favorites, each row showing its distance from the current location and the place detail, plus an
 * optional "Save current location" row at the top. The removeMode flag turns the same list into a
 * removal view, changing row subtitles, the title and the action-strip label and hiding the save
 * row. The list is rebuilt from NavigationController on each onGetTemplate call.
 */
package app.map;

import androidx.car.app.model.Action;
import androidx.car.app.model.ActionStrip;
import androidx.car.app.model.CarText;

import com.renvovo.map.MapHelium;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FavoritesScreen extends androidx.car.app.Screen {
  /**
   * When true, the save row is suppressed, each row's subtitle becomes "Tap to remove", and the
   * header reads "Remove Favorite" with a "Done" action instead of "Manage".
   */
  public boolean removeMode;

  public FavoritesScreen(androidx.car.app.CarContext carContext) {
    super(carContext);
  }

  @Override
  public final androidx.car.app.model.Template onGetTemplate() {
    final androidx.car.app.model.ItemList.Builder list = new androidx.car.app.model.ItemList.Builder();
    Place home = NavigationController.getHome();
    Place work = NavigationController.getWork();
    List raw = NavigationController.getFavorites();
    // Kotlin's null check throws if the favorites list is null, so an empty list is the only way
    // to have no favorites here.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raw, "favs");
    // Home and work get fixed ids and labels; a missing one is null and filterNotNull drops it, so
    // pinned holds zero, one or two entries.
    List<SavedPlace> pinned = kotlin.collections.ArraysKt.filterNotNull(new SavedPlace[]{home != null ? new SavedPlace("home", "\uD83C\uDFE0", "Home", home) : null, work != null ? new SavedPlace("work", "\uD83D\uDCBC", "Work", work) : null});
    // Home and work first, then the saved favorites.
    final ArrayList<SavedPlace> entries = (ArrayList) kotlin.collections.CollectionsKt.plus(pinned, raw);
    RoutePoint location = NavigationController.getLatLng();
    boolean alreadySaved;
    // The save prompt needs a known location and is never offered in remove mode.
    if (location != null && !removeMode) {
      label65: {
        // No save prompt when a favorite is already close to the current location.
        boolean empty = entries.isEmpty();
        if (empty == false) {
          for (Iterator iterator = (Iterator)entries.iterator(); iterator.hasNext(); ) {
            SavedPlace pin = (SavedPlace)iterator.next();
            Place place = pin.place;
            double distance = MapHelium.nativeHaversine(place.lat, place.lon, location.lat, location.lon);
            // Any entry, pinned or favorite, closer than 60.0 by nativeHaversine counts as already
            // saved; with no entries the loop is skipped and the prompt is shown.
            if (distance < 60.0) {
              alreadySaved = true;
              break label65;
            }
          }
        }

        alreadySaved = false;
      }

      if (alreadySaved == false) {
        androidx.car.app.model.Row.Builder row = new androidx.car.app.model.Row.Builder();
        row.setTitle("Save current location");
        row.addText("Tap to add where you are right now to Favorites");
        row.setOnClickListener(new ClickAction2(location, 0, this));
        list.addItem(row.build());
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
        if (kotlin.text.StringsKt.isBlank(detail)) {
          detail = null;
        }
        // Joins whichever of distance and non-blank detail exist, e.g. "1.2 km" and "Main St" give
        // "1.2 km · Main St"; with neither the result is empty and the blank check below adds no
        // text line.
        List parts = kotlin.collections.ArraysKt.filterNotNull(new String[]{distance, detail});
        subLine = kotlin.collections.CollectionsKt.joinToString(parts, " · ", "", "", -1, "...", null);
      }

      androidx.car.app.model.Row.Builder row = new androidx.car.app.model.Row.Builder();
      row.setTitle(saved.label);
      if (kotlin.text.StringsKt.isBlank(subLine) == false) {
        row.addText(subLine);
      }

      row.setOnClickListener(new ClickAction2(this, saved));
      list.addItem(row.build());
    }

    // With no entries and the save row eligible, that row was always added, so the empty-list
    // message is only needed when there is no location or remove mode is on.
    if (entries.isEmpty() && (location == null || removeMode)) {
      String emptyText = "No favorites saved yet. Search a place and tap Save.";
      list.setNoItemsMessage(emptyText);
    }

    androidx.car.app.model.ListTemplate.Builder builder = new androidx.car.app.model.ListTemplate.Builder();
    builder.setTitle(removeMode ? "Remove Favorite" : "Favorites");
    Action back = Action.BACK;
    builder.setHeaderAction(back);
    builder.setSingleList(list.build());
    // Manage/Done is offered only when there is at least one entry to act on.
    if (entries.isEmpty() ^ true) {
      androidx.car.app.model.ActionStrip.Builder stripBuilder = new androidx.car.app.model.ActionStrip.Builder();
      androidx.car.app.model.Action.Builder actionBuilder = new androidx.car.app.model.Action.Builder();
      actionBuilder.setTitle(CarText.create(removeMode ? "Done" : "Manage"));
      actionBuilder.setOnClickListener(new SettingsAction(this, 0));
      stripBuilder.addAction(actionBuilder.build());
      ActionStrip strip = stripBuilder.build();
      builder.setActionStrip(strip);
    }

    androidx.car.app.model.Template template = builder.build();
    return template;
  }
}
