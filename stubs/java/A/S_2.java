// Stand-in for the R8 outline class A.S_2 (Compose group steps R8 split out of compiled composables): called members only.
package A;

public final class S_2 {
    private S_2() {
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
