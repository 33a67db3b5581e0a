// Stand-in for R8 outline helpers (data-class hashCode steps) the callers name app.motion.HashCodes.
package app.motion;

public final class HashCodes {
    private HashCodes() {
    }

    /** Data-class hashCode step for a double field: (h + Double.hashCode(d)) * m. */
    public static int mixDouble(double d, int h, int m) {
        return (h + Double.hashCode(d)) * m;
    }

    /** Data-class hashCode step for a long field: (h + Long.hashCode(l)) * m. */
    public static int mixLong(int h, int m, long l) {
        return (h + Long.hashCode(l)) * m;
    }
}
