/*
 * Packs several small UI actions into one Function0 whose invoke() switches on kind, and each
 * branch casts first, second and third to the types it needs. Kinds 0 to 9 call into
 * NavigationController, SearchState, callbacks or Compose MutableState and return Unit. Any other
 * kind runs a blocking place search over HTTP and returns a List of Place. Any throwable,
 * including checked encoding and JSON exceptions, leaves invoke unchanged through sneakyThrow.
 * Callers must build the task with slot types that match the kind, because a mismatch only shows
 * up as a ClassCastException when the task is invoked.
 */
package app.map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import com.renvovo.map.MapHelium;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ranges.RangesKt;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;

import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;

import androidx.compose.runtime.MutableState;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

// Small action bodies for the search and map UI; `kind` picks which one runs.
// The meaning of first/second/third depends on the kind.
public final class ActionTask implements Function0 {
  /**
   * Selects the branch in invoke: 0 to 9 are named cases, and every other value runs the place
   * search.
   */
  public final int kind;
  public final Object second;
  public final Object first;
  public final Object third;

  /**
   * Stores the context in first, which suits kinds 0, 2, 4 and 5, since they cast first to
   * Context; note that second comes before context in the argument order.
   */
  public ActionTask(Object second, Context context, Object third, int kind) {
    this.kind = kind; this.second = second; this.first = context; this.third = third;
  }

  /**
   * General overload: each slot is stored exactly as given.
   */
  public ActionTask(Object first, Object second, Object third, int kind) {
    this.kind = kind; this.first = first; this.second = second; this.third = third;
  }

  /**
   * The try covers every branch so that checked exceptions from URLEncoder and org.json can be
   * rethrown without a throws clause.
   */
  @Override public final Object invoke() {
    Object u = Unit.INSTANCE;
    try {
      switch (kind) {
        case 0: {  // save the place as a favorite
          // When saveFavorite returns false, the fixed saved-places message replaces the caller's
          // message in third.
          String msg = NavigationController.saveFavorite((Place) second, true) ? (String) third
              : "You've saved 8 places. Remove one in Menu › Places.";
          Toast.makeText((Context) first, msg, Toast.LENGTH_SHORT).show();
          return u;
        }
        case 1:
          ((SearchState) first).runIfAllowed(true, "The copilot", new ActionDispatch((CoroutineScope) second, 2, (MutableState) third));
          return u;
        case 2:
          ((SearchState) second).runIfAllowed(true, "Ask your AI app", new ActionDispatch((Context) first, 3, (String) third));
          return u;
        case 3:
          ((MutableState) third).setValue(null);
          ((SearchState) first).suggestions.invoke((Function1) second);
          return u;
        case 4: {  // remember that the mic prompt was shown
          ((MutableState) third).setValue(null);
          // A one-entry map is written through a single editor and committed with apply(), which
          // saves asynchronously; the value is the string "1", not a boolean, and the callback in
          // second then receives false.
          Map prefs = MapsKt.mapOf(new Pair("micAsked", "1"));
          Context context = (Context) first;
          SharedPreferences.Editor editor = context.getSharedPreferences("joy", Context.MODE_PRIVATE).edit();
          for (Map.Entry entry : (Set<Map.Entry>) prefs.entrySet()) {
            editor.putString((String) entry.getKey(), (String) entry.getValue());
          }
          editor.apply();
          ((Function1) second).invoke(Boolean.FALSE);
          return u;
        }
        case 5: {  // remove a saved place (home, work or a favorite)
          SavedPlace saved = (SavedPlace) second;
          String id = saved.id;
          // The ids home and work clear their slot by setting a null place, and every other id is
          // removed as a favorite.
          if (Objects.equals(id, "home")) {
            NavigationController.setSavedPlace(null, "home");
          } else if (!Objects.equals(id, "work")) {
            NavigationController.removeFavorite(id);
          } else {
            NavigationController.setSavedPlace(null, "work");
          }
          // The toast uses the label captured before removal; the state in third is cleared
          // afterwards.
          Toast.makeText((Context) first, "Removed ".concat(saved.label), Toast.LENGTH_SHORT).show();
          ((MutableState) third).setValue(null);
          return u;
        }
        case 6: {  // share the ETA to the current destination
          AppUiUtils.setVisibleState((MutableState) third, false);
          Place dest = NavigationController.getDestination();
          // The live remaining duration is used first, and the route's durationS is only the
          // fallback when no remaining value is known.
          Double remaining = NavigationController.getRemainingDuration();
          double duration;
          if (remaining != null) {
            duration = remaining;
          } else {
            duration = ((RouteResult) second).durationS;
          }
          SearchState state = (SearchState) first;
          // With no destination nothing is shared, even though the visibility state has already
          // been switched off above.
          if (dest != null) {
            String arrival = AppUiUtils.formatArrivalTime(duration);
            String left = AppUiUtils.formatDuration(duration);
            // The text gives the destination name, the arrival clock time, the time left, and an
            // OpenStreetMap link centred on the destination at zoom 16.
            String shareText = "Heading to " + dest.name + ", arriving " + arrival + " (" + left
                + "). https://www.openstreetmap.org/?mlat=" + dest.lat + "&mlon=" + dest.lon + "#map=16/" + dest.lat
                + "/" + dest.lon;
            Intent intent = Intent.createChooser(new Intent("android.intent.action.SEND")
                .setType("text/plain").putExtra("android.intent.extra.TEXT", shareText), "Share ETA");
            // The chooser intent goes to the search state's onSuggestion callback rather than
            // being started here.
            state.onSuggestion.invoke(intent);
          }
          return u;
        }
        case 7: {  // first tap marks the flag, later taps run the action
          MutableState accepted = (MutableState) third;
          // The flag is set only while it is false and the area is complete; an incomplete area
          // runs the action at once, and once the flag is true every later tap runs it.
          if (!(Boolean) accepted.getValue() && ((Area) first).complete) accepted.setValue(Boolean.TRUE);
          else ((Function0) second).invoke();
          return u;
        }
        case 8: {  // run the action, stop tracking and zoom to the area
          ((Function0) first).invoke();
          MapCameraState mapState = (MapCameraState) second;
          mapState.setTracking(false);
          MapLibreMap zoomMap = mapState.map;
          if (zoomMap != null) {
            LatLngBounds.Companion companion = LatLngBounds.Companion;
            Area area = (Area) third;
            double n = area.north, w = area.west;
            // LatLngBounds.from takes north, east, south and west in that order; the camera eases
            // over 900 ms with 70 px of padding.
            zoomMap.easeCamera(CameraUpdateFactory.newLatLngBounds(companion.from(n, area.east, area.south, w), 70), 900);
          }
          return u;
        }
        case 9: {
          // Passes the report kind's id, together with the string in third, to the two-argument
          // callback.
          String key = ((ReportKind) second).id;
          ((Function2) first).invoke(key, (String) third);
          return u;
        }
        default: {  // place search
          // Here first and second are the user's latitude and longitude, either of which may be
          // null, and third is the query text.
          Double lat = (Double) first, lon = (Double) second;
          String viewbox = "";
          if (lat != null && lon != null) {
            double pad = 0.25;
            // When both coordinates are known, the box extends 0.25 degrees each way and is
            // written as lon-pad, lat+pad, lon+pad, lat-pad; for example, lat 52.5 and lon 13.4
            // give &viewbox=13.1500,52.7500,13.6500,52.2500, and Locale.US keeps the decimal
            // point.
            viewbox = String.format(Locale.US, "&viewbox=%.4f,%.4f,%.4f,%.4f",
                lon - pad, lat + pad, lon + pad, lat - pad);
          }
          Map headers = AuthStore.jsonHeaders;
          // The query is URL-encoded as UTF-8, at most 7 results are requested with address
          // details and extra tags, and a reply that is not a JSON array throws out of invoke.
          JSONArray arr = new JSONArray(
              AppUiUtils.httpGetWithDefaults(7000, 12, "https://gateway.example/nominatim/search?q=" +
                  URLEncoder.encode((String) third, "UTF-8") +
                  "&format=json&addressdetails=1&extratags=1&limit=7" + viewbox, null));
          IntRange indices = RangesKt.until(0, arr.length());
          List<Place> out = new ArrayList<>();
          Iterator iterator = indices.iterator();
          while (((IntIterator) iterator).hasNext()) {
            JSONObject item = arr.getJSONObject(((IntIterator) iterator).nextInt());
            String lt = item.optString("lat");
            Double lat2 = StringsKt.toDoubleOrNull(lt);
            // Entries whose lat or lon is missing or not numeric are skipped.
            if (lat2 == null) continue;
            double latd = lat2;
            String ln = item.optString("lon");
            Double lon2 = StringsKt.toDoubleOrNull(ln);
            if (lon2 == null) continue;
            double lond = lon2;
            String otype = item.optString("osm_type");
            // The OSM id is prefixed with the first letter of osm_type, so type "way" with id 123
            // gives "w123"; any other type, or an id that is not above zero, leaves osmId empty.
            String typePrefix = StringsKt.take(otype.toLowerCase(Locale.US), 1);
            String osmId = (SetsKt.setOf(new String[]{"n", "w", "r"}).contains(typePrefix) && item.optLong("osm_id") > 0L)
                ? typePrefix + item.optLong("osm_id") : "";
            String nm = item.optString("name");
            if (StringsKt.isBlank(nm)) {
              String ln2 = item.optString("display_name");
              nm = StringsKt.substringBefore(ln2, ",", ln2);  // 1st display_name component when name is absent
            }
            String name = StringsKt.trim(nm).toString();
            // An entry whose name is empty after trimming is dropped.
            if (name.length() == 0) continue;
            String osmclass = item.optString("class");
            if (StringsKt.isBlank(osmclass)) osmclass = item.optString("category");
            String osmtype = item.optString("type");
            JSONObject addr = item.optJSONObject("address");
            String houseNumber = addr != null ? addr.optString("house_number") : null;
            // optString returns an empty string for a missing key, so these null checks only
            // matter when there is no address object.
            if (houseNumber == null) houseNumber = "";
            String road = addr != null ? addr.optString("road") : null;
            if (road == null) road = "";
            List streetParts = new ArrayList<>();
            for (Object part : (Iterable) CollectionsKt.listOf(new String[]{houseNumber, road})) {
              if (!StringsKt.isBlank((String) part)) streetParts.add(part);
            }
            // The house number and road are joined with a space and blanks are skipped, so "12"
            // and "Main St" give "12 Main St".
            String streetAddr = CollectionsKt.joinToString(streetParts, " ", "", "", -1, "...", null);
            String city;
            // The city falls back to town and then to village when blank, and it is empty when
            // there is no address object.
            if (addr != null && (city = addr.optString("city")) != null) {
              if (StringsKt.isBlank(city)) {
                city = addr.optString("town");
                if (StringsKt.isBlank(city)) city = addr.optString("village");
              }
            } else {
              city = null;
            }
            if (city == null) city = "";
            Set categories = PlaceSearch2.placeCategories;
            String kindLabel;
            if (!categories.contains(osmclass)) kindLabel = "";
            else {
              // Only a class listed in placeCategories gets a kind label: underscores in the type
              // become spaces and the first letter is title-cased, so fast_food becomes "Fast
              // food"; a blank type or "yes" gives no label.
              kindLabel = StringsKt.isBlank(osmtype) || osmtype.equals("yes") ? "" : StringsKt.replace(osmtype, '_', ' ', false);
              if (kindLabel.length() > 0) kindLabel = String.valueOf(kotlin.text.CharsKt.titlecase(kindLabel.charAt(0), Locale.US)) + kindLabel.substring(1);
            }
            // The distance is empty when the user's position is unknown.
            String dist = (lat != null && lon != null) ? AppUiUtils.formatDistance2(MapHelium.nativeHaversine(lat, lon, latd, lond)) : "";
            JSONObject kv = item.optJSONObject("extratags");
            if (!StringsKt.isBlank(osmId) && kv != null) {
              List cached = OsmPlaceUtils.placeKeys;
              // The extratags are copied, given the name and the class=type pair, and cached under
              // the OSM id.
              JSONObject tags = new JSONObject(kv.toString());
              tags.put("name", name);
              if (!StringsKt.isBlank(osmclass) && !StringsKt.isBlank(osmtype)) tags.put(osmclass, osmtype);
              OsmPlaceUtils.cachePlace(osmId, tags);
            }
            List detailParts = new ArrayList<>();
            for (Object part : (Iterable) CollectionsKt.listOf(new String[]{dist, kindLabel, streetAddr, city})) {
              String s = (String) part;
              // Blank parts and any part equal to the name are left out, and the rest are joined
              // with a middle dot; if nothing remains, the full display_name is used instead.
              if (!StringsKt.isBlank(s) && !s.equals(name)) detailParts.add(part);
            }
            String disp = CollectionsKt.joinToString(detailParts, " · ", "", "", -1, "...", null);
            if (StringsKt.isBlank(disp)) disp = item.optString("display_name");
            Place place = new Place(name, disp, latd, lond, osmId);
            if (categories.contains(osmclass)) {
              ConcurrentHashMap.KeySetView visited = PlaceSearch2.visitedPlaces;
              // visitedPlaces is emptied in one go once it holds more than 700 entries, and the
              // new place is then added.
              if (visited.size() > 700) visited.clear();
              visited.add(place);
            }
            out.add(place);
          }
          return out;
        }
      }
    } catch (Throwable t) { throw sneakyThrow(t); }
  }

  // Rethrows checked exceptions (encoding, JSON) without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable propagates as is; the
    // RuntimeException return type lets callers write throw sneakyThrow(t).
    throw (T) thrown;
  }
}
