/*
 * An immutable snapshot of progress along the active route. It holds eight fields: two double
 * position values, segment and step indices, a value for the step, remaining meters and seconds,
 * and a float course. Equality, hash and text form cover all eight fields.
 */
package app.map;

/** Progress along the active route. */
public final class RouteProgress {

    public final double along;

    public final double offset;

    public final int segment;

    public final int step;

    public final double toStep;

    public final double remainMeters;

    public final double remainSeconds;

    public final float course;

    public RouteProgress(double along,
                         double offset,
                         int segment,
                         int step,
                         double toStep,
                         double remainMeters,
                         double remainSeconds,
                         float course) {
        this.along = along;
        this.offset = offset;
        this.segment = segment;
        this.step = step;
        this.toStep = toStep;
        this.remainMeters = remainMeters;
        this.remainSeconds = remainSeconds;
        this.course = course;
    }

    /**
     * Only along has a component accessor; callers read the other values from the public fields.
     */
    public double component1() {
        return along;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RouteProgress)) return false;
        RouteProgress that = (RouteProgress) other;
        // Double.compare and Float.compare are used instead of ==, so NaN equals NaN and 0.0
        // differs from -0.0. This matches how Double.hashCode and Float.hashCode treat those
        // values below.
        return Double.compare(along, that.along) == 0
                && Double.compare(offset, that.offset) == 0
                && segment == that.segment
                && step == that.step
                && Double.compare(toStep, that.toStep) == 0
                && Double.compare(remainMeters, that.remainMeters) == 0
                && Double.compare(remainSeconds, that.remainSeconds) == 0
                && Float.compare(course, that.course) == 0;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold in field order. Reordering these lines changes every hash but not
        // equality.
        int result = Double.hashCode(along);
        result = 31 * result + Double.hashCode(offset);
        result = 31 * result + segment;
        result = 31 * result + step;
        result = 31 * result + Double.hashCode(toStep);
        result = 31 * result + Double.hashCode(remainMeters);
        result = 31 * result + Double.hashCode(remainSeconds);
        result = 31 * result + Float.hashCode(course);
        return result;
    }

    @Override
    public String toString() {
        return "Progress(along=" + along + ", off=" + offset + ", seg=" + segment + ", step=" + step
                + ", toStep=" + toStep + ", remainM=" + remainMeters + ", remainS=" + remainSeconds
                + ", course=" + course + ")";
    }
}
