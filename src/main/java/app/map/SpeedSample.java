/*
 * Immutable speed reading in km/h, with a live flag and a count, compared by value.
 */
package app.map;


public final class SpeedSample {
   public final int count;
   public final boolean live;
   public final double speedKmh;

   public SpeedSample(double speedKmh, boolean live, int count) {
      this.speedKmh = speedKmh;
      this.live = live;
      this.count = count;
   }

   @Override
   public final boolean equals(Object other) {
      // Double.compare makes NaN equal to NaN and makes 0.0 differ from -0.0, which matches the
      // Double.hashCode used in hashCode.
      return this == other ? true : (!(other instanceof SpeedSample) ? false : (Double.compare(this.speedKmh, ((SpeedSample)other).speedKmh) != 0 ? false : (this.live != ((SpeedSample)other).live ? false : this.count == ((SpeedSample)other).count)));
   }

   @Override
   public final int hashCode() {
      int result = Double.hashCode(this.speedKmh);
      result = result * 31 + Boolean.hashCode(this.live);
      result = result * 31 + Integer.hashCode(this.count);
      return result;
   }

   @Override
   public final String toString() {
      // Produces text such as Speed(kmh=42.5, live=true, n=3).
      StringBuilder builder = new StringBuilder("Speed(kmh=");
      builder.append(this.speedKmh);
      builder.append(", live=");
      builder.append(this.live);
      builder.append(", n=");
      builder.append(this.count);
      builder.append(')');
      return builder.toString();
   }
}
