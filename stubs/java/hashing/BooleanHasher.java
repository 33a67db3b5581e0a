// Stand-in for an R8 outline helper (data-class hashCode step) the callers name hashing.BooleanHasher.
package hashing;

public final class BooleanHasher {
    private BooleanHasher() {
    }

    /** Data-class hashCode step for a boolean field: (h + Boolean.hashCode(b)) * m. */
    public static int hashBoolean(int h, int m, boolean b) {
        return (h + Boolean.hashCode(b)) * m;
    }
}
