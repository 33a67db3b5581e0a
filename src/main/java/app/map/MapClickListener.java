/*
 * Turns a map tap into one of three outcomes: a pin tap with the pin's key, a tap on an
 * alternative route line with its index, or an empty tap.
 */
package app.map;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Projection;

public final class MapClickListener implements MapLibreMap.OnMapClickListener {
  public final MapLibreMap map;
  public final kotlin.jvm.functions.Function1 onPinTap;
  public final kotlin.jvm.functions.Function1 onAltTap;
  public final kotlin.jvm.functions.Function0 onEmptyTap;

  public MapClickListener(MapLibreMap map, kotlin.jvm.functions.Function1 onPinTap, kotlin.jvm.functions.Function1 onAltTap, kotlin.jvm.functions.Function0 onEmptyTap) {
    this.map = map;
    this.onPinTap = onPinTap;
    this.onAltTap = onAltTap;
    this.onEmptyTap = onEmptyTap;
  }

  @Override
  public final boolean onMapClick(LatLng latLng) {
    String key;
    Integer idx;
    boolean handled;
    Projection proj = this.map.getProjection();
    PointF screen = proj.toScreenLocation(latLng);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(screen, "toScreenLocation(...)");
    float x = screen.x;
    float y = screen.y;
    // Searches a 56-pixel square centred on the tap in screen coordinates, so features within 28
    // pixels on each axis count as hit.
    float d = 28.0f;
    RectF rect = new RectF(x - d, y - d, x + d, y + d);
    List<org.maplibre.geojson.Feature> pinHits = this.map.queryRenderedFeatures(rect, new String[]{"amni-pins"});
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pinHits, "queryRenderedFeatures(...)");
    // Only the first rendered feature in each layer is used, and both layers are queried before
    // any decision is made.
    org.maplibre.geojson.Feature pinFeat = kotlin.collections.CollectionsKt.firstOrNull(pinHits);
    String str = null;
    if (pinFeat != null) {
      key = pinFeat.getStringProperty("key");
    } else {
      key = null;
    }
    List<org.maplibre.geojson.Feature> altHits = this.map.queryRenderedFeatures(rect, new String[]{"amni-alts-line"});
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(altHits, "queryRenderedFeatures(...)");
    org.maplibre.geojson.Feature altFeat = kotlin.collections.CollectionsKt.firstOrNull(altHits);
    if (altFeat != null) {
      String idxStr = altFeat.getStringProperty("i");
      // A missing or non-numeric "i" property leaves the index null, so that line counts as not
      // hit.
      if (idxStr != null) {
        idx = kotlin.text.StringsKt.toIntOrNull(idxStr);
      } else {
        idx = null;
      }
    } else {
      idx = null;
    }
    if (key != null && !kotlin.text.StringsKt.isBlank(key)) {
      str = key;
    }
    // Pins take priority over route lines, and a blank key counts as no pin. Only the empty case
    // returns false, which leaves the tap unconsumed for other map click listeners.
    if (str != null) {
      this.onPinTap.invoke(key);
      handled = true;
    } else if (idx != null) {
      this.onAltTap.invoke(idx);
      handled = true;
    } else {
      this.onEmptyTap.invoke();
      handled = false;
    }
    return handled;
  }
}
