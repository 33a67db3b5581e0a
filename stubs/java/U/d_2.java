// Stand-in for U.d_2, the R8-merged runtime facade: its member that Java cannot call by the real name (Updater.set-impl).
package U;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class d_2 {
    private d_2() {
    }

    /** Updater.set(value, block) of the runtime: applies block to the node when value is new or changed. */
    public static <V> void W(Composer composer, V value, Function2 block) {
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
