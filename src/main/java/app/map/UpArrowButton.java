package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of the up-arrow text button, where $i is the row's index.
 */
public final class UpArrowButton implements Function3 {
    public final int $i;

    public UpArrowButton(int i) {
        this.$i = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.layout.RowScope TextButton = (androidx.compose.foundation.layout.RowScope) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        if ((intValue & 17) != 16 || !composer.getSkipping()) {
            long color;
            // Only index 0 or below gets the track color. Every later row gets the accent color.
            if (this.$i > 0) {
                composer.startReplaceGroup(1894270598);
                color = BannerTheme.getAccentColor(composer);
            } else {
                composer.startReplaceGroup(1894270855);
                color = BannerTheme.getTrackColor(composer);
            }
            composer.endReplaceGroup();
            R.N0_2.b("↑", null, color, androidx.compose.ui.unit.TextUnitKt.getSp(24), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
