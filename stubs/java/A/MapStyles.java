// Stand-in for R8 outline helpers (string concatenation) the callers name A.MapStyles.
package A;

public final class MapStyles {
    private MapStyles() {
    }

    /** String concatenation of two values. */
    public static String concat(Object a, Object b) {
        return new StringBuilder().append(a).append(b).toString();
    }

    /** String concatenation of three values. */
    public static String concat(Object a, Object b, Object c) {
        return new StringBuilder().append(a).append(b).append(c).toString();
    }
}
