/*
 * Describes a one-dimensional animation curve through three required queries, each taking the same
 * start value, target and start velocity: value at a play time, velocity at a play time, and total
 * duration in nanoseconds. The default vectorize ignores the converter and wraps the solver in a
 * SpringAdapter.
 */
package app.motion;

public interface AnimationSolver extends Vectorizable {
    @Override
    default VectorizedAnimationSpec vectorize(TwoWayConverter twoWayConverter) {
        return new SpringAdapter(this);
    }

    float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    long getDurationNanos(float initialValue, float targetValue, float initialVelocity);

    /**
     * The end velocity is the velocity sampled at the solver's own duration, so implementers get
     * it for free unless they override it.
     */
    default float getEndVelocity(float initialValue, float targetValue, float initialVelocity) {
        return getVelocityFromNanos(getDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }
}
