/*
 * A three-argument Compose slot lambda that either runs a stored composable (tag 0) or passes a
 * stored string to R.N0_2.b (any other tag). The first argument is ignored; the second is the
 * Composer and the third the changed-flags int.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposeSlot implements Function3 {
    public final int tag;
    public final Object payload;

    public ComposeSlot(int i, Object obj) {
        this.tag = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.tag) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changed = ((Number) obj3).intValue();
                // When the changed bits masked with 17 equal 16 and the composer allows skipping,
                // the group is skipped and nothing is emitted; otherwise the body runs.
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The stored lambda is called with a changed value of 0.
                    Integer integer = 0;
                    ((androidx.compose.runtime.internal.ComposableLambda) this.payload).invoke(composer, integer);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changed = ((Number) obj3).intValue();
                if ((changed & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The string is passed with a size of 18 sp, semibold weight and 0.2 sp letter
                    // spacing.
                    long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(18);
                    androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
                    long letterSpacing = androidx.compose.ui.unit.TextUnitKt.getSp(0.2);
                    R.N0_2.b((String) this.payload, null, 0L, fontSize, null, fontWeight, null, letterSpacing, null, null, 0L, 0, false, 1, 0, null, null, composer, 12782592, 3072, 122710);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
