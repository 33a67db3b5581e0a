package app.map;

public final class Pace {

  public final double lastLeft;

  public final long lastAt;

  public final double drivenS;

  public final double plannedS;

  public final double stillS;

  /**
   * lastAt is declared second but passed last here. Swapping the double arguments still compiles,
   * so positional callers must keep this exact order.
   */
  public Pace(double lastLeft, double drivenS, double plannedS, double stillS, long lastAt) {
    this.lastLeft = lastLeft;
    this.lastAt = lastAt;
    this.drivenS = drivenS;
    this.plannedS = plannedS;
    this.stillS = stillS;
  }

  /** Copies [pace] with a new lastLeft; lastAt is replaced only when bit 2 of [mask] is set. */
  public static Pace copy(Pace pace, double lastLeft, long lastAt, int mask) {
    // When bit value 2 of mask is set, the existing lastAt is kept and the argument is ignored;
    // otherwise the argument is used. The three duration fields are always carried over unchanged.
    long at = (mask & 2) != 0 ? pace.lastAt : lastAt;
    double drivenS = pace.drivenS;
    double plannedS = pace.plannedS;
    double stillS = pace.stillS;
    return new Pace(lastLeft, drivenS, plannedS, stillS, at);
  }

  /** Driven over planned time, clamped to [0.7, 1.4]; null until both reach 240 s. */
  public final Double drivingRatio() {
    double plannedS = this.plannedS;
    // Checking plannedS first keeps the divisor at 240 or more, so the division is never by zero.
    // Example: 300 driven over 600 planned gives 0.5 before it goes to RangesKt.coerceIn with 0.7 and 1.4.
    if (plannedS >= 240.0) {
      double drivenS = this.drivenS;
      if (drivenS >= 240.0) {
        return kotlin.ranges.RangesKt.coerceIn(drivenS / plannedS, 0.7d, 1.4d);
      }
    }
    return null;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Pace)) {
      return false;
    }
    Pace pace = (Pace) o;
    // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, unlike ==.
    if (Double.compare(this.lastLeft, pace.lastLeft) != 0) {
      return false;
    }
    if (this.lastAt != pace.lastAt) {
      return false;
    }
    if (Double.compare(this.drivenS, pace.drivenS) != 0) {
      return false;
    }
    if (Double.compare(this.plannedS, pace.plannedS) != 0) {
      return false;
    }
    return Double.compare(this.stillS, pace.stillS) == 0;
  }

  @Override
  public final int hashCode() {
    int result = Double.hashCode(this.lastLeft);
    result = result * 31 + Long.hashCode(this.lastAt);
    result = result * 31 + Double.hashCode(this.drivenS);
    result = result * 31 + Double.hashCode(this.plannedS);
    result = result * 31 + Double.hashCode(this.stillS);
    return result;
  }

  @Override
  public final String toString() {
    return "Pace(lastLeft=" + this.lastLeft + ", lastAt=" + this.lastAt + ", drivenS=" + this.drivenS
        + ", plannedS=" + this.plannedS + ", stillS=" + this.stillS + ")";
  }
}
