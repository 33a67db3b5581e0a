// Stand-in for an R8 outline helper (string concatenation around a number) the callers name helpers.InlineHelpers.
package helpers;

public final class InlineHelpers {
    private InlineHelpers() {
    }

    /** prefix + n + suffix. */
    public static String wrapNumber(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }
}
