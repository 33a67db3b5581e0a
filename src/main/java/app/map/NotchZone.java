/*
 * Immutable value holder for one route zone: a step index, three positions along the route, a
 * lateral value, a bias and an exit flag, with value-based equality, matching hashing and a
 * readable string form.
 */
package app.map;

/**
 * A stretch of a route, given by distances along it, tied to one step.
 */
public final class NotchZone {
  public final double bias;
  public final double endAlong;
  public final boolean exit;
  public final double holdAlong;
  public final double latM;
  public final int stepIndex;
  public final double startAlong;

  /**
   * Stores all values as given; nothing checks that startAlong, holdAlong and endAlong are in
   * order.
   */
  public NotchZone(int stepIndex, double startAlong, double holdAlong,
                   double endAlong, double latM, double bias, boolean exit) {
    this.stepIndex = stepIndex;
    this.startAlong = startAlong;
    this.holdAlong = holdAlong;
    this.endAlong = endAlong;
    this.latM = latM;
    this.bias = bias;
    this.exit = exit;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof NotchZone)) return false;
    NotchZone other = (NotchZone)o;
    if (stepIndex != other.stepIndex) return false;
    // Double.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, unlike ==.
    if (Double.compare(startAlong, other.startAlong) != 0) return false;
    if (Double.compare(holdAlong, other.holdAlong) != 0) return false;
    if (Double.compare(endAlong, other.endAlong) != 0) return false;
    if (Double.compare(latM, other.latM) != 0) return false;
    if (Double.compare(bias, other.bias) != 0) return false;
    return exit == other.exit;
  }

  @Override
  public final int hashCode() {
    // Folds in every field that equals compares, using the 31 multiplier, so equal zones always
    // hash alike.
    int result = Integer.hashCode(stepIndex);
    result = 31 * result + Double.hashCode(startAlong);
    result = 31 * result + Double.hashCode(holdAlong);
    result = 31 * result + Double.hashCode(endAlong);
    result = 31 * result + Double.hashCode(latM);
    result = 31 * result + Double.hashCode(bias);
    result = 31 * result + Boolean.hashCode(exit);
    return result;
  }

  @Override
  public final String toString() {
    return "NotchZone(stepIndex=" + stepIndex + ", startAlong=" + startAlong + ", holdAlong="
        + holdAlong + ", endAlong=" + endAlong + ", latM=" + latM + ", bias=" + bias + ", exit="
        + exit + ")";
  }
}
