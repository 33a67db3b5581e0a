/*
 * Provides Compose helpers that keep animation objects alive across recompositions. Each helper
 * reads the composer's remembered slots in a fixed order, builds a new object when the slot is
 * empty or its key changed, and registers a DisposableEffect keyed on that object for cleanup.
 * rememberComposition creates one Transition for the composable's lifetime and animates it to each
 * new target. The other two helpers attach child animations to a Transition and, while it seeks,
 * reapply the segment's initial and target values.
 */
package app.motion;

import app.elevation.ElevationContourProvider;

import kotlin.jvm.functions.Function1;

import kotlin.LazyThreadSafetyMode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.lang.Object;
import java.lang.Object;

import kotlin.ranges.RangesKt;

public abstract class Transitions {
    public static final int stable;

    static {
        stable = 0;
        kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, Easings.initializer);
    }

    public static final TileLruCache rememberTransition(Transition transition, TwoWayConverter typeConverter, String label, Composer composer, int flags) {
        // The transition's change state sits in flag bits 1–3: 0 or 8 asks composer.changed, 4
        // counts as changed without asking, and 2 or 6 count as unchanged.
        int transitionBits = flags & 0xe ^ 6;
        boolean always = true;
        int transitionChanged = transitionBits > 4 && composer.changed(transition) || (flags & 6) == 4 ? 1 : 0;
        // The slot reads here and at the effect below must happen in the same order on every
        // composition, since the composer hands remembered values out by position.
        Object remembered = composer.rememberedValue();
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (transitionChanged != 0 || remembered == empty) {
            remembered = new TileLruCache(transition, typeConverter, label);
            composer.updateRememberedValue(remembered);
        }
        TileLruCache animation = (TileLruCache) remembered;
        // Repeats the same flag test to decide whether the disposal effect must be rebuilt.
        boolean transitionChangedAgain = (transitionBits <= 4 || !composer.changed(transition)) && (flags & 6) != 4 ? false : always;
        boolean invalid = composer.changedInstance(animation) | transitionChangedAgain;
        Object effect = composer.rememberedValue();
        if (invalid || effect == empty) {
            effect = new TransitionEffect(transition, 3, animation);
            composer.updateRememberedValue(effect);
        }
        androidx.compose.runtime.EffectsKt.DisposableEffect(animation, (Function1) effect, composer, 0);
        // While seeking, both ends are recomputed from the current segment's states and the spec
        // from the segment, so scrubbing moves the child animation too.
        if (transition.isSeeking()) {
            TransitionValue value = (TransitionValue) animation.state.getValue();
            if (value != null) {
                Transition parent = animation.transition;
                Object initial = ((Function1) value.targetValueByState).invoke(parent.getSegment().initialState);
                Object target = ((Function1) value.targetValueByState).invoke(parent.getSegment().targetState);
                AnimationSpec spec = (AnimationSpec) ((Function1) value.transitionSpec).invoke(parent.getSegment());
                value.animation.updateInitialAndTargetValue(initial, target, spec);
            }
        }
        return animation;
    }

    public static final RouteSetContinuation rememberAnimatable(Transition transition, Object initialValue, Object targetValue, AnimationSpec animationSpec, TwoWayConverter typeConverter, Composer composer) {
        boolean transitionChanged = composer.changed(transition);
        Object remembered = composer.rememberedValue();
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (transitionChanged || remembered == empty) {
            // The target converted to a vector and reset seeds the new animation's vector state.
            AnimationVector vector = (AnimationVector) typeConverter.toVector.invoke(targetValue);
            vector.reset();
            remembered = new RouteSetContinuation(transition, initialValue, vector, typeConverter);
            composer.updateRememberedValue(remembered);
        }
        RouteSetContinuation routeSetContinuation = (RouteSetContinuation) remembered;
        // A seeking transition needs both ends updated; otherwise only the target and spec change,
        // and the running value is kept.
        if (transition.isSeeking()) {
            routeSetContinuation.updateInitialAndTargetValue(initialValue, targetValue, animationSpec);
        } else {
            routeSetContinuation.updateTargetValue(targetValue, animationSpec);
        }
        boolean changed = composer.changed(transition) | composer.changed(routeSetContinuation);
        Object effect = composer.rememberedValue();
        if (changed || effect == empty) {
            effect = new TransitionEffect(transition, 4, routeSetContinuation);
            composer.updateRememberedValue(effect);
        }
        androidx.compose.runtime.EffectsKt.DisposableEffect(routeSetContinuation, (Function1) effect, composer, 0);
        return routeSetContinuation;
    }

    public static final Transition rememberComposition(Object targetState, String label, Composer composer, int flags) {
        Object remembered = composer.rememberedValue();
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (remembered == empty) {
            // Created only when the slot is empty, so later calls reuse this Transition whatever
            // target or label they pass.
            remembered = new Transition(new ElevationContourProvider(1, targetState), null, label);
            composer.updateRememberedValue(remembered);
        }
        Transition transition = (Transition) remembered;
        transition.animateTo(targetState, composer, (flags & 8) | 48 | (flags & 14));
        Object effect = composer.rememberedValue();
        if (effect == empty) {
            effect = new TransitionDisposal(1, transition);
            composer.updateRememberedValue(effect);
        }
        // Keyed on the transition, so the disposal registered here runs once when the composable
        // leaves composition.
        androidx.compose.runtime.EffectsKt.DisposableEffect(transition, (Function1) effect, composer, 0);
        return transition;
    }
}
