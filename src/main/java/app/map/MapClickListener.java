package app.map;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Projection;

public final class MapClickListener implements MapLibreMap.OnMapClickListener {
  public final MapLibreMap map;
  public final w2.c_2 onPinTap;
  public final w2.c_2 onAltTap;
  public final w2.a_2 onEmptyTap;

  public MapClickListener(MapLibreMap map, w2.c_2 onPinTap, w2.c_2 onAltTap, w2.a_2 onEmptyTap) {
    this.map = map;
    this.onPinTap = onPinTap;
    this.onAltTap = onAltTap;
    this.onEmptyTap = onEmptyTap;
  }

  /**
   * Hit-tests a 56 x 56 pixel square around the tap, 28 pixels each side in screen space, so small
   * pins and thin lines can be tapped.
   */
  @Override
  public final boolean onMapClick(LatLng latLng) {
    String key;
    Integer idx;
    boolean handled;
    Projection proj = this.map.getProjection();
    PointF screen = proj.toScreenLocation(latLng);
    x2.l_2.d(screen, "toScreenLocation(...)");
    float x = screen.x;
    float y = screen.y;
    float d = 28.0f;
    RectF rect = new RectF(x - d, y - d, x + d, y + d);
    List<org.maplibre.geojson.Feature> pinHits = this.map.queryRenderedFeatures(rect, new String[]{"amni-pins"});
    x2.l_2.d(pinHits, "queryRenderedFeatures(...)");
    org.maplibre.geojson.Feature pinFeat = (org.maplibre.geojson.Feature) k2.l_2.Y(pinHits);
    String str = null;
    if (pinFeat != null) {
      key = pinFeat.getStringProperty("key");
    } else {
      key = null;
    }
    List<org.maplibre.geojson.Feature> altHits = this.map.queryRenderedFeatures(rect, new String[]{"amni-alts-line"});
    x2.l_2.d(altHits, "queryRenderedFeatures(...)");
    org.maplibre.geojson.Feature altFeat = (org.maplibre.geojson.Feature) k2.l_2.Y(altHits);
    if (altFeat != null) {
      String idxStr = altFeat.getStringProperty("i");
      if (idxStr != null) {
        idx = F2.o_2.O(idxStr);
      } else {
        idx = null;
      }
    } else {
      idx = null;
    }
    // A pin whose key fails this check counts as no pin.
    if (key != null && !F2.h_2.a0(key)) {
      str = key;
    }
    // Pins win over alternative routes when both are hit.
    if (str != null) {
      this.onPinTap.h(key);
      handled = true;
    } else if (idx != null) {
      this.onAltTap.h(idx);
      handled = true;
    } else {
      this.onEmptyTap.a();
      // An empty tap still runs onEmptyTap but returns false, so other click listeners still
      // receive the tap.
      handled = false;
    }
    return handled;
  }
}
