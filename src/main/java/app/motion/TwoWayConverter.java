/*
 * Pairs a function that turns a value into an AnimationVector with one that turns it back;
 * Transitions uses toVector to build a child animation's starting vector from its target.
 */
package app.motion;

import kotlin.jvm.functions.Function1;

public final class TwoWayConverter {
    public final Function1 toVector;
    public final Function1 fromVector;

    public TwoWayConverter(Function1 toVector, Function1 fromVector) {
        this.toVector = toVector;
        this.fromVector = fromVector;
    }
}
