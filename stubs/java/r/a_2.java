// Stand-in for the R8 outline class r.a_2 (a layout step R8 split out of compiled composables): called members only.
package r;

public final class a_2 {
    private a_2() {
    }

    /** Outline of an inlined Layout: store the composite key hash and set it on the node. */
    public static void f(int hash, androidx.compose.runtime.Composer composer, int applied, kotlin.jvm.functions.Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(applied), setter);
    }
}
