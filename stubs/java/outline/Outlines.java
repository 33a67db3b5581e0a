// Stand-in for R8 outline helpers (data-class hashCode and toString steps) the callers name outline.Outlines.
package outline;

public final class Outlines {
    private Outlines() {
    }

    /** Data-class hashCode step for an object field: (h + o.hashCode()) * m. */
    public static int mixHash(int h, int m, Object o) {
        return (h + o.hashCode()) * m;
    }

    /** Appends two values to a builder and returns its text. */
    public static String finishString(StringBuilder sb, Object a, Object b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
