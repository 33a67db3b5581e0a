// Stand-in for an R8 outline helper (string building) the callers name util.Strings.
package util;

public final class Strings {
    private Strings() {
    }

    /** String concatenation of two values. */
    public static String concat(Object a, Object b) {
        return new StringBuilder().append(a).append(b).toString();
    }
}
