/*
 * Keeps the app's list of saved offline map areas in step with MapLibre's offline regions and
 * exposes it as Compose state. init runs once: it keeps the application context, seeds and watches
 * connectivity, and asks the offline manager for existing regions, which loadRegion registers in
 * regionsById and, for area regions, in regionsState. downloadArea creates new regions, while
 * onRegionStatus folds throttled download progress back in and removes a replaced area once its
 * successor completes. deleteRegion drops a region from both stores, and the tile helpers count
 * tiles over a zoom range.
 */
package app.map;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionStatus;
import org.maplibre.android.offline.OfflineTilePyramidRegionDefinition;

public final class GeoNames {
  public static Context appContext;

  public static final androidx.compose.runtime.MutableState regionsState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(kotlin.collections.EmptyList.INSTANCE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
  /**
   * Starts as true, so the UI assumes connectivity until init has checked the active network.
   */
  public static final androidx.compose.runtime.MutableState onlineState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
  /**
   * Holds every loaded region handle by id, both base style regions and areas; onRegionStatus
   * ignores area updates for ids that are no longer here.
   */
  public static final HashMap<Long, OfflineRegion> regionsById = new HashMap<>();
  /**
   * Holds the time in milliseconds of the last progress push per region, which the 400 ms throttle
   * reads.
   */
  public static final HashMap<Long, Long> lastUpdateTimes = new HashMap<>();
  /**
   * Holds the style names whose world base region exists or has been requested, so each base style
   * is requested once per process.
   */
  public static final HashSet<String> stylesDownloading = new HashSet<>();

  public static final kotlin.Lazy mainHandler = kotlin.LazyKt.lazy(new ActionHandler(18));
  public static String pendingStyle;
  public static final GeoNames INSTANCE = new GeoNames();

  /**
   * Builds a one-line summary: two areas of 1,048,576 and 2,097,152 bytes give "2 areas · 3 MB",
   * and " · downloading" is added if any listed area is incomplete. Counts come from
   * getSavedAreas, so areas that have been replaced are left out.
   */
  public static String describeSavedAreas() {
    List<Area> areas = getSavedAreas();
    int n = areas.size();
    Object obj = "";
    String plural = n == 1 ? "" : "s";
    long totalBytes = 0;
    for (Area a : areas) {
      totalBytes += a.bytes;
    }
    String size = formatSize(totalBytes);
    if (!(areas instanceof Collection) || !areas.isEmpty()) {
      for (Area a : areas) {
        if (!a.complete) {
          obj = " · downloading";
          break;
        }
      }
    }
    String result = n + " area" + plural + " · " + size + obj;
    // An empty list swaps the built string for the prompt, so "0 areas" is never shown.
    if (areas.isEmpty()) {
      result = "Save areas to use the map with no signal";
    }
    return result;
  }

  /**
   * Removes the handle first, so later status callbacks for this id are ignored; the download is
   * stopped and the region deleted through a callback, and any throwable is swallowed. The UI list
   * is filtered either way, so an id with no known handle still leaves the list.
   */
  public static void deleteRegion(long id) {
    OfflineRegion region = regionsById.remove(Long.valueOf(id));
    if (region != null) {
      try {
        region.setDownloadState(0);
        region.delete(new OfflineDeleteCallback());
      } catch (Throwable t) {
        kotlin.ResultKt.createFailure(t);
      }
    }
    androidx.compose.runtime.MutableState state = regionsState;
    Iterable<Area> items = (Iterable) state.getValue();
    ArrayList remaining = new ArrayList();
    for (Object element : items) {
      if (((Area) element).id != id) {
        remaining.add(element);
      }
    }
    state.setValue(remaining);
  }

  /**
   * Requests the "dark" and "fiord" styles for the whole world at zoom 0 to 1 unless this process
   * already requested them, then requests the area itself in the "liberty" style up to zoom 14.
   * The metadata records kind, name, creation time and editedFromId, which loadRegion and
   * onRegionStatus read back; a negative editedFromId means there is no predecessor to delete. Any
   * throwable, checked ones included, is rethrown unchanged.
   */
  public static void downloadArea(Context ctx, String name, double latSouth, double lonWest, double latNorth, double lonEast, long editedFromId) {
    try {
      Context app = ctx.getApplicationContext();
      float density = app.getResources().getDisplayMetrics().density;
      OfflineManager mgr = OfflineManager.Companion.getInstance(app);
      Iterable styles = kotlin.collections.CollectionsKt.listOf(new String[]{"dark", "fiord"});
      ArrayList newStyles = new ArrayList();
      for (Object element : styles) {
        // Set.add returns false for a style that is already present, so styles requested earlier
        // are skipped.
        if (stylesDownloading.add((String) element)) {
          newStyles.add(element);
        }
      }
      for (String s : (Iterable<? extends String>) newStyles) {
        LatLngBounds b = LatLngBounds.Companion.world();
        JSONObject meta = new JSONObject().put("kind", "base").put("style", s);
        createStyleRegion(mgr, s, b, 1.0, density, meta);
      }
      LatLngBounds latLngBounds = LatLngBounds.Companion.from(latNorth, lonEast, latSouth, lonWest);
      JSONObject meta = new JSONObject().put("kind", "area").put("name", name).put("made", System.currentTimeMillis()).put("old", editedFromId);
      createStyleRegion(mgr, "liberty", latLngBounds, 14.0, density, meta);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Hides any area that another area names in its "old" field, so while an edit downloads only the
   * new version shows: ids 5 and 9, where 9 has old 5, give only 9. The rest are sorted by
   * SortComparator(4).
   */
  public static List getSavedAreas() {
    Iterable<Area> items = (Iterable) regionsState.getValue();
    ArrayList filtered = new ArrayList();
    for (Object element : items) {
      Area area = (Area) element;
      boolean covered = false;
      if (!(items instanceof Collection) || !((Collection) items).isEmpty()) {
        for (Area other : items) {
          if (other.old == area.id) {
            covered = true;
            break;
          }
        }
      }
      if (!covered) filtered.add(element);
    }
    return kotlin.collections.CollectionsKt.sortedWith(filtered, new SortComparator(4));
  }

  // Web Mercator tile row for a latitude at the given zoom.
  public static int latToTileY(double lat, int zoom) {
    // Clamps to the Web Mercator limit of about ±85.05°; at ±90° the tangent term would be
    // unbounded.
    double clamped = kotlin.ranges.RangesKt.coerceIn(lat, -85.0511, 85.0511);
    double latRad = Math.toRadians(clamped);
    // For example, latitude 0 at zoom 1 gives log(0 + 1) = 0, so (1 − 0) / 2 × 2 = 1, which is row
    // 1. Rows grow southwards, and the result is clamped to 0 through 2^zoom − 1, which needs zoom
    // below 31 to stay positive.
    return kotlin.ranges.RangesKt.coerceIn((int) Math.floor((1.0 - Math.log(Math.tan(latRad) + 1.0 / Math.cos(latRad)) / 3.141592653589793) / 2.0 * (1 << zoom)), 0, (1 << zoom) - 1);
  }

  public static int lonToTileX(double lon, int zoom) {
    // For example, longitude 0 at zoom 2 gives 180 / 360 × 4 = 2, while longitude 180 gives 4,
    // which is clamped to the last column, 3.
    return kotlin.ranges.RangesKt.coerceIn((int) Math.floor((lon + 180.0) / 360.0 * (1 << zoom)), 0, (1 << zoom) - 1);
  }

  public static boolean isOnline() {
    Object value = onlineState.getValue();
    return ((Boolean) value).booleanValue();
  }

  /**
   * Adds up the inclusive tile rectangle at every zoom from minZoom to maxZoom inclusive; at zoom
   * 0 alone the result is 1. Expects lonWest ≤ lonEast and latSouth ≤ latNorth, because each
   * factor is an end index minus a start index plus one, and north gives the smaller row.
   */
  public static long countTiles(double latSouth, double lonWest, double latNorth, double lonEast, int minZoom, int maxZoom) {
    kotlin.ranges.IntRange range = new kotlin.ranges.IntRange(minZoom, maxZoom);
    long total = 0L;
    Iterator it = range.iterator();
    while (((kotlin.collections.IntIterator) it).hasNext()) {
      int z = ((kotlin.collections.IntIterator) it).nextInt();
      int x1 = lonToTileX(lonWest, z);
      int x2 = lonToTileX(lonEast, z);
      int y1 = latToTileY(latNorth, z);
      int y2 = latToTileY(latSouth, z);
      long count = (long) ((x2 - x1) + 1) * ((y2 - y1) + 1);
      total += count;
    }
    return total;
  }

  /**
   * Rebuilds the list in order, replacing only elements whose id matches with the result of
   * update; the state is written even when nothing matched.
   */
  public static void updateRegion(long id, kotlin.jvm.functions.Function1 update) {
    androidx.compose.runtime.MutableState state = regionsState;
    Object current = state.getValue();
    Iterable<Area> items = (Iterable) current;
    ArrayList updated = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
    for (Area elem : items) {
      Area transformed = elem.id == id ? (Area) update.invoke(elem) : elem;
      updated.add(transformed);
    }
    state.setValue(updated);
  }

  /**
   * Uses binary units. 1,610,612,736 bytes give "1.5 GB". Megabytes round to the nearest by adding
   * half a MiB before the shift, so 1,572,864 bytes give "2 MB". Below 1 MiB, kilobytes are
   * floored but never shown below 1, so 500 bytes give "1 KB".
   */
  public static String formatSize(long bytes) {
    if (bytes >= 1073741824) {
      double gb = (double) bytes / 1.073741824E9;
      return String.format(Locale.US, "%.1f GB", Arrays.copyOf(new Object[]{Double.valueOf(gb)}, 1));
    } else if (bytes >= 1048576) {
      long mb = (bytes + 524288) >> 20;
      return mb + " MB";
    } else {
      long kb = Math.max(1L, bytes >> 10);
      return kb + " KB";
    }
  }

  /**
   * Registers one region read back from the offline store. Metadata that is not JSON, a definition
   * that is not a tile pyramid, or missing bounds make it skip the region entirely, so the region
   * is neither tracked nor observed.
   */
  public static void loadRegion(GeoNames owner, OfflineRegion region) {
    owner.getClass();
    Object raw;
    try { raw = new JSONObject(new String(region.getMetadata(), kotlin.text.Charsets.UTF_8)); } catch (Throwable t) { raw = kotlin.ResultKt.createFailure(t); }
    JSONObject meta = raw instanceof kotlin.Result.Failure ? null : (JSONObject) raw;
    if (meta == null) return;
    Object def = region.getDefinition();
    OfflineTilePyramidRegionDefinition tileDef = def instanceof OfflineTilePyramidRegionDefinition ? (OfflineTilePyramidRegionDefinition) def : null;
    if (tileDef == null) return;
    LatLngBounds bounds = tileDef.getBounds();
    if (bounds == null) return;
    String kind = meta.optString("kind");
    boolean isArea = kotlin.jvm.internal.Intrinsics.areEqual(kind, "area");
    regionsById.put(Long.valueOf(region.getId()), region);
    if (isArea) {
      androidx.compose.runtime.MutableState state = regionsState;
      Object current = state.getValue();
      Iterable<Area> items = (Iterable) current;
      ArrayList updated = new ArrayList();
      // Drops any entry with the same id, so loading a region again replaces it instead of
      // duplicating it; the new Area starts with zero progress and marked incomplete until a
      // status arrives.
      for (Object elem : items) {
        Area a = (Area) elem;
        if (a.id != region.getId()) updated.add(elem);
      }
      long regionId = region.getId();
      String nameRaw = meta.optString("name");
      String name = kotlin.text.StringsKt.isBlank(nameRaw) ? "Saved area" : nameRaw;
      double south = bounds.latitudeSouth;
      double west = bounds.longitudeWest;
      double north = bounds.latitudeNorth;
      double east = bounds.longitudeEast;
      long made = meta.optLong("made");
      long edited = meta.optLong("old", -1L);
      Area area = new Area(regionId, name, south, west, north, east, made, edited, 0L, 0L, 0L, false, null);
      Object newValue = kotlin.collections.CollectionsKt.plus(updated, area);
      state.setValue(newValue);
    } else {
      // Base regions mark their style as present, so downloadArea will not request that style
      // again.
      stylesDownloading.add(meta.optString("style"));
    }
    OfflineRegionListener observer = new OfflineRegionListener(region, meta, isArea);
    region.setObserver(observer);
    OfflineRegionStatusListener statusCallback = new OfflineRegionStatusListener(region, meta, isArea);
    region.getStatus(statusCallback);
  }

  /**
   * Completion sets download state 0 and deletes the predecessor named in "old" if it is still
   * registered, and an error sets state 1. Only area regions still in regionsById go on to update
   * the list.
   */
  public static void onRegionStatus(OfflineRegion region, JSONObject meta, boolean isArea, OfflineRegionStatus status, boolean isError) {
    long now = System.currentTimeMillis();
    if (status.isComplete()) {
      region.setDownloadState(0);
      long oldId = meta.optLong("old", -1L);
      Long stale = oldId >= 0 && regionsById.containsKey(Long.valueOf(oldId)) ? Long.valueOf(oldId) : null;
      if (stale != null) {
        deleteRegion(stale.longValue());
      }
    } else if (isError) {
      region.setDownloadState(1);
    }
    if (!isArea) {
      return;
    }
    if (!regionsById.containsKey(Long.valueOf(region.getId()))) {
      return;
    }
    // Progress updates are throttled to one per 400 ms per region.
    boolean shouldUpdate = status.isComplete() || isError;
    // Completion and errors always pass; otherwise more than 400 ms must have passed since the
    // last push. A region never pushed reads as time 0, so its first progress update passes.
    if (!shouldUpdate) {
      Long last = lastUpdateTimes.get(Long.valueOf(region.getId()));
      long since = now - (last != null ? last.longValue() : 0L);
      shouldUpdate = since > 400;
    }
    if (!shouldUpdate) {
      return;
    }
    Long nowObj = Long.valueOf(now);
    lastUpdateTimes.put(Long.valueOf(region.getId()), nowObj);
    updateRegion(region.getId(), new MapCallback(8, status));
  }

  /**
   * Builds the style URL from the style name and covers zoom 0 up to maxZoom at the screen
   * density. The metadata is stored as UTF-8 JSON bytes, the same encoding loadRegion decodes.
   */
  public static void createStyleRegion(OfflineManager mgr, String style, LatLngBounds bounds, double maxZoom, float density, JSONObject meta) {
    String styleUrl = "https://tiles.openfreemap.org/styles/" + style;
    OfflineTilePyramidRegionDefinition def = new OfflineTilePyramidRegionDefinition(styleUrl, bounds, 0.0, maxZoom, density, false);
    String metaString = meta.toString();
    byte[] metaBytes = metaString.getBytes(kotlin.text.Charsets.UTF_8);
    mgr.createOfflineRegion(def, metaBytes, new OfflineRegionCreateCallback());
  }

  public final void init(Context ctx) {
    // Only the first call does any work, keyed on appContext; later calls return at once.
    if (appContext != null) return;
    Context app = ctx.getApplicationContext();
    appContext = app;
    try {
      Object rawCm = app.getSystemService(ConnectivityManager.class);
      ConnectivityManager cm = (ConnectivityManager) rawCm;
      Network network = cm.getActiveNetwork();
      boolean online = false;
      if (network != null) {
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        // Online means an active network exists and reports the internet capability; no network or
        // no capabilities leaves it false.
        if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
          online = true;
        }
      }
      onlineState.setValue(Boolean.valueOf(online));
      NetworkWatcher networkCallback = new NetworkWatcher(this);
      cm.registerDefaultNetworkCallback(networkCallback);
    } catch (Throwable t2) {
      // Connectivity failures are swallowed in their own block, so region listing below still
      // runs.
      kotlin.ResultKt.createFailure(t2);
    }
    try {
      OfflineManager.Companion companion = OfflineManager.Companion;
      kotlin.jvm.internal.Intrinsics.checkNotNull(app);
      OfflineManager mgr = companion.getInstance(app);
      OfflineRegionListCallback listCallback = new OfflineRegionListCallback(this);
      mgr.listOfflineRegions(listCallback);
    } catch (Throwable t) {
      kotlin.ResultKt.createFailure(t);
    }
  }

  // Rethrows any throwable (including checked ones) without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
