/*
 * Models a damped spring in one dimension. Value and velocity come from SpringParams.updateValues,
 * which returns both as float bits packed into one long, after the target is written into the
 * shared params. Duration is solved from the closed-form spring equation. The displacement is
 * measured in visibility-threshold units, and the result is the time after which it stays within
 * one unit of the target. End velocity is always reported as zero.
 */
package app.motion;

public final class SpringSimulation implements AnimationSolver {
    /**
     * Divides displacement and velocity in getDurationNanos, so the settle tolerance of 1 there
     * equals one threshold of real movement.
     */
    public final float visibilityThreshold;
    /**
     * Mutated by each value or velocity query, which writes the target into it, so concurrent
     * queries with different targets on one instance would interfere.
     */
    public final SpringParams spring;

    public SpringSimulation(float dampingRatio, float stiffness, float visibilityThreshold) {
        this.visibilityThreshold = visibilityThreshold;
        SpringParams springParams = new SpringParams();
        springParams.finalPosition = 1.0f;
        double defaultFrequency = Math.sqrt(50.0);
        springParams.naturalFrequency = defaultFrequency;
        springParams.dampingRatio = 1.0f;
        // Zero damping is accepted; getDurationNanos then treats the spring as never settling.
        if (dampingRatio < 0.0f) {
            throw new IllegalArgumentException("Damping ratio must be non-negative");
        }
        springParams.dampingRatio = dampingRatio;
        springParams.initialized = false;
        if ((float) (defaultFrequency * defaultFrequency) <= 0.0f) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        // Stiffness is stored as its square root; stiffness 100 gives natural frequency 10, and
        // getDurationNanos squares it back.
        springParams.naturalFrequency = Math.sqrt(stiffness);
        springParams.initialized = false;
        this.spring = springParams;
    }

    @Override
    public final float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Play time is truncated to whole milliseconds, so 16,666,667 ns is evaluated at 16 ms.
        long playTimeMillis = playTimeNanos / 1000000L;
        SpringParams springParams = this.spring;
        // The target must be written before updateValues runs, since the params object is shared
        // across calls with different targets.
        springParams.finalPosition = targetValue;
        // the value is packed into the upper 32 bits
        return Float.intBitsToFloat((int) (springParams.updateValues(initialValue, initialVelocity, playTimeMillis) >> 32));
    }

    @Override
    public final float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTimeMillis = playTimeNanos / 1000000L;
        SpringParams springParams = this.spring;
        springParams.finalPosition = targetValue;
        // the velocity is packed into the lower 32 bits
        return Float.intBitsToFloat((int) (springParams.updateValues(initialValue, initialVelocity, playTimeMillis) & 0xffffffffL));
    }

    @Override
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        SpringParams springParams = this.spring;
        double naturalFrequency = springParams.naturalFrequency;
        float stiffness = (float) (naturalFrequency * naturalFrequency);
        float dampingRatio = springParams.dampingRatio;
        float threshold = this.visibilityThreshold;
        // Example: moving from 0 to 100 with threshold 0.01 gives initialDisplacement −10,000
        // threshold units.
        float initialDisplacement = (initialValue - targetValue) / threshold;
        float scaledVelocity = initialVelocity / threshold;
        long durationMillis;
        if (dampingRatio == 0.0F) {
            // An undamped spring never settles; this millisecond count times 1,000,000 is
            // 9,223,372,036,854,000,000 ns, just under Long.MAX_VALUE, so the final multiply
            // cannot overflow.
            durationMillis = 9223372036854L;
        } else {
            double springConstant = stiffness;
            double damping = dampingRatio;
            double speed = scaledVelocity;
            double startDisplacement = initialDisplacement;
            double delta = 1.0F;
            // Roots of r² + c·r + k = 0 with c = 2ζ√k; for ζ = 0.5 and k = 100, c = 10, the
            // discriminant is −300, and the roots are −5 ± 8.66i.
            double dampingCoefficient = damping * 2.0 * Math.sqrt(springConstant);
            double discriminant = dampingCoefficient * dampingCoefficient - springConstant * 4.0;
            double negatedCoefficient = -dampingCoefficient;
            Complex firstRoot;
            // A negative discriminant gives a complex pair (underdamped); otherwise both roots are
            // real.
            if (discriminant < 0.0) {
                firstRoot = new Complex(0.0, Math.sqrt(Math.abs(discriminant)));
            } else {
                firstRoot = new Complex(Math.sqrt(discriminant), 0.0);
            }
            // The first root takes +√discriminant and the second, built the same way below, takes
            // −√discriminant, so both halve (−c ± √disc).
            firstRoot.real = (firstRoot.real + negatedCoefficient) * 0.5;
            firstRoot.imaginary *= 0.5;
            Complex secondRoot;
            if (discriminant < 0.0) {
                secondRoot = new Complex(0.0, Math.sqrt(Math.abs(discriminant)));
            } else {
                secondRoot = new Complex(Math.sqrt(discriminant), 0.0);
            }
            double secondReal = secondRoot.real;
            double minusOne = -1;
            double secondImaginary = secondRoot.imaginary * minusOne;
            secondRoot.real = (secondReal * minusOne + negatedCoefficient) * 0.5;
            secondRoot.imaginary = secondImaginary * 0.5;
            // Already at the target and at rest means zero duration, which also avoids dividing by
            // zero displacement below.
            if (startDisplacement == 0.0 && speed == 0.0) {
                durationMillis = 0L;
            } else {
                // Mirrors the motion so displacement is positive, flipping the velocity sign to
                // match.
                if (startDisplacement < 0.0) {
                    speed = -speed;
                }
                double displacement = Math.abs(startDisplacement);
                double time;
                if (damping > 1.0) {
                    // overdamped
                    double firstReal = firstRoot.real;
                    double otherReal = secondRoot.real;
                    double rootGap = firstReal - otherReal;
                    // Coefficients of x(t) = c1·e^(r1·t) + c2·e^(r2·t), fixed by x(0) =
                    // displacement and x′(0) = speed.
                    double secondCoefficient = (firstReal * displacement - speed) / rootGap;
                    double firstCoefficient = displacement - secondCoefficient;
                    // Each term alone reaches one unit at its own time; a zero coefficient gives
                    // an infinite or NaN time, which is ignored, and otherwise the later time is
                    // kept.
                    time = Math.log(Math.abs(delta / firstCoefficient)) / firstReal;
                    double secondTime = Math.log(Math.abs(delta / secondCoefficient)) / otherReal;
                    if (!Double.isInfinite(time) && !Double.isNaN(time)) {
                        if (!Double.isInfinite(secondTime) && !Double.isNaN(secondTime)) {
                            time = Math.max(time, secondTime);
                        }
                    } else {
                        time = secondTime;
                    }
                    double firstSlopeFactor = firstCoefficient * firstReal;
                    // The time at which x′(t) = 0, the curve's extremum; NaN or a non-positive
                    // time means the curve never turns back after t = 0.
                    double turnTime = Math.log(firstSlopeFactor / (-secondCoefficient * otherReal)) / (otherReal - firstReal);
                    if (!Double.isNaN(turnTime) && !(turnTime <= 0.0)) {
                        if (turnTime > 0.0) {
                            double firstTerm = Math.exp(firstReal * turnTime) * firstCoefficient;
                            // Newton solves x(t) = −delta. If the extremum stays above −1, the
                            // spring never overshoots a full unit, so delta is flipped to find the
                            // crossing of +1; otherwise the search starts where x″ = 0 to find the
                            // crossing of −1.
                            if (-(Math.exp(turnTime * otherReal) * secondCoefficient + firstTerm) < delta) {
                                if (secondCoefficient > 0.0 && firstCoefficient < 0.0) {
                                    time = 0.0;
                                }
                                delta = -delta;
                            } else {
                                time = Math.log(-(secondCoefficient * otherReal * otherReal) / (firstSlopeFactor * firstReal)) / rootGap;
                            }
                        } else {
                            time = Math.log(-(secondCoefficient * otherReal * otherReal) / (firstSlopeFactor * firstReal)) / rootGap;
                        }
                    } else {
                        delta = -delta;
                    }
                    double firstSlope = Math.exp(firstReal * time) * firstSlopeFactor;
                    double secondSlopeFactor = secondCoefficient * otherReal;
                    // Skips Newton when the slope at the starting time is nearly zero, since
                    // dividing by it would throw the estimate far off.
                    if (!(Math.abs(Math.exp(otherReal * time) * secondSlopeFactor + firstSlope) < 0.0001)) {
                        // Newton's method
                        int iterations = 0;
                        double change = Double.MAX_VALUE;
                        // Stops once a step moves time by at most 0.001 s, or after 100 steps,
                        // whichever comes first.
                        while (change > 0.001 && iterations < 100) {
                            iterations++;
                            double firstExponent = firstReal * time;
                            double firstValue = Math.exp(firstExponent) * firstCoefficient;
                            double secondExponent = otherReal * time;
                            double value = Math.exp(secondExponent) * secondCoefficient + firstValue + delta;
                            double slope = Math.exp(firstExponent) * firstSlopeFactor;
                            double next = time - value / (Math.exp(secondExponent) * secondSlopeFactor + slope);
                            change = Math.abs(time - next);
                            time = next;
                        }
                    }
                } else if (damping < 1.0) {
                    // underdamped
                    double real = firstRoot.real;
                    // Underdamped motion is e^(rt)·(A·cos ωt + B·sin ωt) with A = displacement; B
                    // follows from the initial speed and ω, the imaginary part.
                    double sineCoefficient = (speed - real * displacement) / firstRoot.imaginary;
                    // Solves for when the envelope √(A² + B²)·e^(rt) decays to one unit; for ζ =
                    // 0.5, k = 100, displacement 100 and speed 0, B ≈ 57.7, the amplitude ≈ 115.5,
                    // and t = ln(1/115.5)/−5 ≈ 0.95 s.
                    time = Math.log(delta / Math.sqrt(sineCoefficient * sineCoefficient + displacement * displacement)) / real;
                } else {
                    // critically damped
                    double real = firstRoot.real;
                    // Critically damped motion is (displacement + secondCoefficient·t)·e^(rt) with
                    // the single repeated root r.
                    double realDisplacement = real * displacement;
                    double secondCoefficient = speed - realDisplacement;
                    time = Math.log(Math.abs(delta / displacement)) / real;
                    double log;
                    double base = log = Math.log(Math.abs(delta / secondCoefficient));
                    // Six fixed-point steps refine when the t·e^(rt) term alone falls to one unit,
                    // which a single logarithm cannot invert.
                    for (int i = 0; i < 6; i++) {
                        log = base - Math.log(Math.abs(log / real));
                    }
                    double secondTime = log / real;
                    if (!Double.isInfinite(time) && !Double.isNaN(time)) {
                        if (!Double.isInfinite(secondTime) && !Double.isNaN(secondTime)) {
                            time = Math.max(time, secondTime);
                        }
                    } else {
                        time = secondTime;
                    }
                    // The extremum time of x(t), used to decide below which crossing the search
                    // should target.
                    double turnTime = -(realDisplacement + secondCoefficient) / (real * secondCoefficient);
                    double turnExponent = real * turnTime;
                    double firstTerm = Math.exp(turnExponent) * displacement;
                    double peak = Math.exp(turnExponent) * (secondCoefficient * turnTime) + firstTerm;
                    if (!Double.isNaN(turnTime) && !(turnTime <= 0.0)) {
                        if (turnTime > 0.0 && -peak < delta) {
                            delta = -delta;
                            time = secondCoefficient < 0.0 && displacement > 0.0 ? 0.0 : time;
                        } else {
                            // Starts Newton from the inflection point, where x″ = 0, so the first
                            // step heads toward the −1 crossing.
                            time = -(2.0 / real) - displacement / secondCoefficient;
                        }
                    } else {
                        delta = -delta;
                    }
                    // Newton's method
                    int iterations = 0;
                    double change = Double.MAX_VALUE;
                    // The same stopping rule as the overdamped search: a step of at most 0.001 s
                    // or 100 iterations.
                    while (change > 0.001 && iterations < 100) {
                        iterations++;
                        double exponent = real * time;
                        double next = time
                                - (Math.exp(exponent) * (secondCoefficient * time + displacement) + delta) / (Math.exp(exponent) * ((exponent + 1) * secondCoefficient + realDisplacement));
                        change = Math.abs(time - next);
                        time = next;
                    }
                }
                // Seconds are truncated to whole milliseconds, so 0.95 s becomes 950 ms, or
                // 950,000,000 ns after the multiply below.
                durationMillis = (long) (1000.0 * time);
            }
        }
        return durationMillis * 1000000L;
    }

    @Override
    public final float getEndVelocity(float initialValue, float targetValue, float initialVelocity) {
        // Overrides the interface default, which would sample velocity at the duration; this
        // spring reports zero at its end.
        return 0.0F;
    }
}
