/*
 * Immutable value holding one location sample, with equality, hashing and text form written out by
 * hand. equals compares the doubles with Double.compare, so NaN equals NaN and 0.0 differs from
 * -0.0. The two nullable Doubles are equal only when both are null or when their boxed values are
 * equal.
 */
package app.map;


public final class LocationSample {
  public final double lat, lon, mps, acc;
  public final long t;
  public final Double refMps, baseMps;

  public LocationSample(double lat, double lon, double mps, long t, double acc, Double refMps, Double baseMps) {
    this.lat = lat; this.lon = lon; this.mps = mps; this.t = t; this.acc = acc; this.refMps = refMps; this.baseMps = baseMps;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof LocationSample)) return false;
    LocationSample o = (LocationSample) other;
    if (Double.compare(lat, o.lat) != 0) return false;
    if (Double.compare(lon, o.lon) != 0) return false;
    if (Double.compare(mps, o.mps) != 0) return false;
    if (t != o.t) return false;
    if (Double.compare(acc, o.acc) != 0) return false;
    if (!(refMps == o.refMps || (refMps != null && refMps.equals(o.refMps)))) return false;
    if (!(baseMps == o.baseMps || (baseMps != null && baseMps.equals(o.baseMps)))) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Each field's hash is added to the running total, which is then multiplied by 31; a null
    // field contributes 0, which keeps hashCode consistent with equals.
    int r = Double.hashCode(lat) * 31;
    r = (r + Double.hashCode(lon)) * 31;
    r = (r + Double.hashCode(mps)) * 31;
    r = (r + Long.hashCode(t)) * 31;
    r = (r + Double.hashCode(acc)) * 31;
    r = (r + (refMps == null ? 0 : refMps.hashCode())) * 31;
    return r + (baseMps != null ? baseMps.hashCode() : 0);
  }

  @Override
  public final String toString() {
    // The text form is labelled Sample rather than by the class name.
    return "Sample(lat=" + lat + ", lon=" + lon + ", mps=" + mps + ", t=" + t + ", acc=" + acc + ", refMps=" + refMps + ", baseMps=" + baseMps + ")";
  }
}
