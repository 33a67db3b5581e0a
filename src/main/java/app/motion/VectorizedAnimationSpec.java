/*
 * Is the multi-dimensional counterpart of AnimationSolver: the same duration, value and velocity
 * queries over AnimationVector values, plus isInfinite.
 */
package app.motion;

public interface VectorizedAnimationSpec {
    boolean isInfinite();

    long getDurationNanos(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    /**
     * The end velocity is sampled at the spec's own computed duration.
     */
    default AnimationVector getEndVelocity(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return getVelocityFromNanos(getDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }
}
