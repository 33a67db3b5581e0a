// Stand-in for the R8 outline class A.S_2 (helpers R8 split out of library and data-class code): called members only.
package A;

public final class S_2 {
    private S_2() {
    }

    /** Data-class hashCode step for a long field: (h + Long.hashCode(l)) * m. */
    public static int d(int h, int m, long l) {
        return (h + Long.hashCode(l)) * m;
    }

    /** Linear interpolation step: (a - b) * f + c. */
    public static double a(double a, double b, double f, double c) {
        return (a - b) * f + c;
    }

    /** Data-class hashCode step for a double field: (h + Double.hashCode(d)) * m. */
    public static int b(double d, int h, int m) {
        return (h + Double.hashCode(d)) * m;
    }

    /** Data-class hashCode step for an int field: (h + Integer.hashCode(x)) * m. */
    public static int c(int x, int h, int m) {
        return (h + Integer.hashCode(x)) * m;
    }

    /** Data-class hashCode step for an object field (0 for null): (h + hash of o) * m. */
    public static int e(int h, int m, Object o) {
        return (h + java.util.Objects.hashCode(o)) * m;
    }

    /** String concatenation of two values. */
    public static String m(Object a, Object b) {
        return new StringBuilder().append(a).append(b).toString();
    }

    /** String concatenation of three values. */
    public static String n(Object a, Object b, Object c) {
        return new StringBuilder().append(a).append(b).append(c).toString();
    }

    /** Appends two values to a builder and returns its text. */
    public static String p(StringBuilder sb, Object a, Object b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /** String concatenation of two values. */
    public static String z(Object a, Object b) {
        return new StringBuilder().append(a).append(b).toString();
    }

    /** Outline of compiled Compose: endReplaceGroup(), startReplaceGroup(key), then rememberedValue(). */
    public static Object h(androidx.compose.runtime.Composer composer, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    /** Outline of compiled Compose: end the open group (node or replace group), startReplaceGroup(key), rememberedValue(). */
    public static Object i(androidx.compose.runtime.Composer composer, boolean isNode, int key) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }
}
