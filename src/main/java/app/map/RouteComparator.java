/*
 * Orders Place objects in ascending order of a product: placeWeight against viaName times a
 * distance factor measured from the stored lat and lng. The smaller product comes first.
 */
package app.map;

import com.renvovo.map.MapHelium;

import java.util.Comparator;

// Ranks places by their name score, weighted by the distance from (lat, lng) when both are known.
public final class RouteComparator implements Comparator {

  public final String viaName;

  public final Double lat;

  public final Double lng;

  public RouteComparator(String str, Double d, Double d2) {
    this.viaName = str;
    this.lat = d;
    this.lng = d2;
  }

  @Override
  public final int compare(Object a, Object b) {
    Place place = (Place) a;
    String viaName = this.viaName;
    double score = PlaceSearch2.placeWeight(place, viaName);
    Double lng = this.lng;
    Double lat = this.lat;
    // The factor is the haversine value floored at 2000, or 1.0 when lat or lng is null. Example:
    // weight 0.5 at 1000 gives 0.5×2000=1000, and weight 0.4 at 5000 gives 2000, so the first
    // place sorts earlier.
    Double weighted = score * (lat != null && lng != null
        ? kotlin.ranges.RangesKt.coerceAtLeast(MapHelium.nativeHaversine(lat.doubleValue(), lng.doubleValue(), place.lat, place.lon), 2000.0) : 1.0);
    Place place2 = (Place) b;
    return kotlin.comparisons.ComparisonsKt.compareValues(weighted,
        PlaceSearch2.placeWeight(place2, viaName) * (lat != null && lng != null
        ? kotlin.ranges.RangesKt.coerceAtLeast(MapHelium.nativeHaversine(lat.doubleValue(), lng.doubleValue(), place2.lat, place2.lon), 2000.0) : 1.0));
  }
}
