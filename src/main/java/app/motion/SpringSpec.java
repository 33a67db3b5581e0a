/*
 * Holds a fixed duration, a delay and an easing object, and compares by all three. vectorize packs
 * them into an AppUtils whose animation is a SpringAdapter over a VectorSpring built from the same
 * values.
 */
package app.motion;

import java.util.Objects;

public final class SpringSpec implements AnimationSpec {
    public final int durationMillis;
    public final int delay;
    public final AppHostContract easing;

    public SpringSpec(int durationMillis, AppHostContract easing, int flags) {
        // This constructor always uses zero delay, and flag bit 4 replaces the given easing with
        // ThemeDefaults.PrimaryColor even when one was passed.
        this(durationMillis, 0, (flags & 4) != 0 ? ThemeDefaults.PrimaryColor : easing);
    }

    public SpringSpec(int durationMillis, int delay, AppHostContract easing) {
        this.durationMillis = durationMillis;
        this.delay = delay;
        this.easing = easing;
    }

    @Override
    public final VectorizedAnimationSpec vectorize(TwoWayConverter twoWayConverter) {
        int durationMillis = this.durationMillis;
        int delay = this.delay;
        AppHostContract easing = this.easing;
        AppUtils appUtils = new AppUtils(0);
        appUtils.durationMillis = durationMillis;
        appUtils.delayMillis = delay;
        VectorSpring vectorSpring = new VectorSpring(durationMillis, delay, easing);
        // The duration and delay are stored both on AppUtils and inside the VectorSpring it wraps.
        appUtils.animation = new SpringAdapter(vectorSpring);
        return appUtils;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SpringSpec)) {
            return false;
        }
        SpringSpec springSpec = (SpringSpec) obj;
        return springSpec.durationMillis == this.durationMillis && springSpec.delay == this.delay && Objects.equals(springSpec.easing, this.easing);
    }

    @Override
    public final int hashCode() {
        // Mixes the same three fields equals compares; for easing hash h, duration 300 and delay 0
        // the result is (h + 9,300)·31.
        return ((this.easing.hashCode() + (this.durationMillis * 31)) * 31) + this.delay;
    }
}
