// Stand-in for R8 outline helpers (string building) the callers name text.Strings.
package text;

public final class Strings {
    private Strings() {
    }

    /** Appends two values to a builder and returns its text. */
    public static String appendAndBuild(StringBuilder sb, Object a, Object b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /** String concatenation of two values. */
    public static String concat(Object a, Object b) {
        return new StringBuilder().append(a).append(b).toString();
    }

    /** String concatenation of three values. */
    public static String concat3(Object a, Object b, Object c) {
        return new StringBuilder().append(a).append(b).append(c).toString();
    }
}
