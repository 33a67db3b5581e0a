/*
 * Maps a tag filter to one Overpass QL clause that matches nodes, ways and relations within radius
 * metres of the point. For example, tag amenity=fuel, radius 500, latitude 52.5 and longitude 13.4
 * give nwr[amenity=fuel](around:500,52.5,13.4);.
 */
package app.map;

import kotlin.jvm.functions.Function1;

public final class OverpassQueryBuilder implements Function1 {
   public final double latitude;
   public final double longitude;
   public final int radius;

   public OverpassQueryBuilder(double latitude, double longitude, int radius) {
      this.radius = radius;
      this.latitude = latitude;
      this.longitude = longitude;
   }

   @Override
   public final Object invoke(Object value) {
      String tag = (String)value;
      return "nwr[" + tag + "](around:" + this.radius + "," + this.latitude + "," + this.longitude + ");";
   }
}
