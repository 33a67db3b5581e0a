// Stand-in for an R8 outline helper (string building) that the callers name app.motion.Easing.
package app.motion;

public final class Easing {
    private Easing() {
    }

    /** The prefix followed by the number. */
    public static String prefixed(int n, String prefix) {
        return prefix + n;
    }
}
