// Stand-in for R8 outline helpers (data-class hashCode/toString steps) the callers name app.motion.ObjectHelpers.
package app.motion;

public final class ObjectHelpers {
    private ObjectHelpers() {
    }

    /** Data-class hashCode step for a double field: (h + Double.hashCode(d)) * m. */
    public static int combine(double d, int h, int m) {
        return (h + Double.hashCode(d)) * m;
    }

    /** Ends a data-class toString: appends the last value and the closing text. */
    public static String appendTail(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
