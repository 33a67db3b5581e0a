// Stand-in for R8 outline helpers (data-class hashCode/toString steps, string concatenation, linear interpolation) the callers name app.motion.Easing.
package app.motion;

import java.util.Objects;

public final class Easing {
    private Easing() {
    }

    /** Data-class hashCode step for an int field: (h + Integer.hashCode(x)) * m. */
    public static int hashStep(int x, int h, int m) {
        return (h + Integer.hashCode(x)) * m;
    }

    /** Data-class hashCode step for a double field: (h + Double.hashCode(d)) * m. */
    public static int combine(double d, int h, int m) {
        return (h + Double.hashCode(d)) * m;
    }

    /** Data-class hashCode step for an object field (0 for null): (h + hash of o) * m. */
    public static int combine(int h, int m, Object o) {
        return (h + Objects.hashCode(o)) * m;
    }

    /** Data-class hashCode step for a boolean field: (h + Boolean.hashCode(b)) * m. */
    public static int hashBoolean(int h, int m, boolean b) {
        return (h + Boolean.hashCode(b)) * m;
    }

    /** Data-class hashCode step for a long field: (h + Long.hashCode(l)) * m. */
    public static int combineLong(int h, int m, long l) {
        return (h + Long.hashCode(l)) * m;
    }

    /** Ends a data-class toString: appends the last value and the closing text. */
    public static String appendTail(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    /** String concatenation a + b + c. */
    public static String buildMessage(Object a, Object b, Object c) {
        return new StringBuilder().append(a).append(b).append(c).toString();
    }

    public static String concat(Object a, Object b) {
        return new StringBuilder().append(a).append(b).toString();
    }

    /** The prefix followed by the number. */
    public static String prefixed(int n, String prefix) {
        return prefix + n;
    }

    /** prefix + n + suffix. */
    public static String wrapNumber(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }

    /** Linear interpolation (a - b) * t + c; the callers pass c = b, so t = 0 gives b and t = 1 gives a. */
    public static double lerp(double a, double b, double t, double c) {
        return (a - b) * t + c;
    }
}
