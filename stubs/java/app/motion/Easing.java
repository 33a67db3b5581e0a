// Stand-in for R8 outline helpers (data-class hashCode/toString steps, string concatenation, linear interpolation) the callers name app.motion.Easing.
package app.motion;

import java.util.Objects;

public final class Easing {
    private Easing() {
    }

    /** Data-class hashCode step for an int field: (h + Integer.hashCode(x)) * m. */
    public static int hashCombine(int x, int h, int m) {
        return (h + Integer.hashCode(x)) * m;
    }

    public static int hashStep(int x, int h, int m) {
        return (h + Integer.hashCode(x)) * m;
    }

    public static int c(int x, int h, int m) {
        return (h + Integer.hashCode(x)) * m;
    }

    /** Data-class hashCode step for a double field: (h + Double.hashCode(d)) * m. */
    public static int combine(double d, int h, int m) {
        return (h + Double.hashCode(d)) * m;
    }

    public static int combineHash(double d, int h, int m) {
        return (h + Double.hashCode(d)) * m;
    }

    /** Data-class hashCode step for a String field: (h + hash of s) * m. */
    public static int hashStep(int h, int m, String s) {
        return (h + Objects.hashCode(s)) * m;
    }

    public static int combine(int h, int m, String s) {
        return (h + Objects.hashCode(s)) * m;
    }

    public static int combineHash(int h, int m, String s) {
        return (h + Objects.hashCode(s)) * m;
    }

    public static int mixHash(int h, int m, String s) {
        return (h + Objects.hashCode(s)) * m;
    }

    public static int mixString(int h, int m, String s) {
        return (h + Objects.hashCode(s)) * m;
    }

    /** Data-class hashCode step for a long field: (h + Long.hashCode(l)) * m. */
    public static int combineLong(int h, int m, long l) {
        return (h + Long.hashCode(l)) * m;
    }

    public static int hashLong(int h, int m, long l) {
        return (h + Long.hashCode(l)) * m;
    }

    public static int mixLong(int h, int m, long l) {
        return (h + Long.hashCode(l)) * m;
    }

    /** Ends a data-class toString: appends the last value and the closing text. */
    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendEnd(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendTail(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendThenClose(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String closeString(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String finish(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String joinVersion(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String p(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** String concatenation a + b + c. */
    public static String buildMessage(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** The prefix followed by the number. */
    public static String prefixed(int n, String prefix) {
        return prefix + n;
    }

    public static String withPrefix(int n, String prefix) {
        return prefix + n;
    }

    /** Linear interpolation (a - b) * t + c; the callers pass c = b, so t = 0 gives b and t = 1 gives a. */
    public static double lerp(double a, double b, double t, double c) {
        return (a - b) * t + c;
    }

    public static double ease(double a, double b, double t, double c) {
        return (a - b) * t + c;
    }

    public static double blend(double a, double b, double t, double c) {
        return (a - b) * t + c;
    }
}
