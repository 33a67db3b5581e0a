/*
 * Composable lambda that draws a bold 18 sp text reading "3D" when threeD is true and "2D"
 * otherwise.
 */
package app.map;

import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function2;
import R.N0_2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.unit.TextUnitKt;

public final class ModeLabel implements Function2 {
    public final boolean threeD;

    public ModeLabel(boolean threeD) {
        this.threeD = threeD;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the changed mask equal 2, no input changed, and if the composer
        // also allows skipping, the text is not drawn again.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            N0_2.b(threeD ? "3D" : "2D", null, 0L, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
