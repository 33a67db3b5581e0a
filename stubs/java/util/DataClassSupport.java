// Stand-in for R8 outline helpers (data-class hashCode and toString steps) the callers name util.DataClassSupport.
package util;

public final class DataClassSupport {
    private DataClassSupport() {
    }

    /** Data-class hashCode step for a double field: (h + Double.hashCode(d)) * m. */
    public static int addDoubleHash(double d, int h, int m) {
        return (h + Double.hashCode(d)) * m;
    }

    /** Data-class hashCode step for an object field: (h + o.hashCode()) * m. */
    public static int addStringHash(int h, int m, Object o) {
        return (h + o.hashCode()) * m;
    }

    /** Appends two values to a builder and returns its text. */
    public static String appendAndFinish(StringBuilder sb, Object a, Object b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
