/*
 * Supplies three composable bodies behind one two-argument function, picked by kind, each calling
 * R.S_2.a with the stored key as its long argument. Kinds 0 and 1 pass h1.d_2.r() with no text or
 * modifier. Any other kind passes the filled Mic icon, the text "Say a stop" and a modifier from
 * c_2.i with 28. Each body skips drawing under the same flag test.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SayStopButton implements Function2 {
    public final int kind;
    public final long key;
    public SayStopButton(long key, int kind) { this.kind = kind; this.key = key; }

    @Override public final Object invoke(Object composer, Object markReused) {
        switch (kind) {
            // The flags argument is unboxed from any Number before dispatch. Every kind other than
            // 0 and 1 falls to the third body.
            case 0 ->  { return firstIcon((androidx.compose.runtime.Composer) composer, ((Number) markReused).intValue()); }
            case 1 ->  { return secondIcon((androidx.compose.runtime.Composer) composer, ((Number) markReused).intValue()); }
            default -> { return sayStopIcon((androidx.compose.runtime.Composer) composer, ((Number) markReused).intValue()); }
        }
    }

    private Object firstIcon(androidx.compose.runtime.Composer composer, int markReused) {
        androidx.compose.runtime.Composer c = composer;
        // The draw call is bypassed for c.skipToGroupEnd() only when the low two bits of markReused equal 2 and
        // c.getSkipping() is true.
        if ((markReused & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            R.S_2.a(h1.d_2.r(), null, null, key, c, 48, 4);
        }
        return Unit.INSTANCE;
    }

    private Object secondIcon(androidx.compose.runtime.Composer composer, int markReused) {
        androidx.compose.runtime.Composer c = composer;
        if ((markReused & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            R.S_2.a(h1.d_2.r(), null, null, key, c, 48, 4);
        }
        return Unit.INSTANCE;
    }

    private Object sayStopIcon(androidx.compose.runtime.Composer composer, int markReused) {
        androidx.compose.runtime.Composer c = composer;
        // This uses the same skip rule as the other bodies: flags of 2 or 6 with a skipping
        // composer bypass the draw.
        if ((markReused & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            R.S_2.a(androidx.compose.material.icons.filled.MicKt.getMic(androidx.compose.material.icons.Icons.Filled.INSTANCE), "Say a stop", androidx.compose.foundation.layout.c_2.i(androidx.compose.ui.Modifier.Companion, 28), key, c, 432, 0);
        }
        return Unit.INSTANCE;
    }
}
