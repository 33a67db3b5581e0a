// Stand-in for the R8 outline class r.a_2 (helpers R8 split out of library and data-class code): called members only.
package r;

public final class a_2 {
    private a_2() {
    }

    /** Data-class hashCode step for a float field: (h + Float.hashCode(f)) * m. */
    public static int a(float f, int h, int m) {
        return (h + Float.hashCode(f)) * m;
    }

    /** Data-class hashCode step for a boolean field: (h + Boolean.hashCode(b)) * m. */
    public static int b(int h, int m, boolean b) {
        return (h + Boolean.hashCode(b)) * m;
    }

    /** String concatenation prefix + n + suffix. */
    public static String c(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }

    /** Outline of an inlined Layout: store the composite key hash and set it on the node. */
    public static void f(int hash, androidx.compose.runtime.Composer composer, int applied, kotlin.jvm.functions.Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(applied), setter);
    }
}
