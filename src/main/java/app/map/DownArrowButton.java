/*
 * Compose content lambda for a TextButton that shows "↓" in a color chosen from item index $i. The
 * color is the accent color while the item is not the last one in $items, and the track color
 * otherwise.
 */
package app.map;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DownArrowButton implements Function3 {
    public final int $i;
    public final List $items;

    public DownArrowButton(List list, int i) {
        this.$i = i;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.layout.RowScope TextButton = (androidx.compose.foundation.layout.RowScope) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // The content is rebuilt unless the change flags report no change and the composer allows
        // skipping; in that case skipToGroupEnd reuses the earlier output.
        if ((intValue & 17) != 16 || !composer.getSkipping()) {
            // With 3 items lastIndex is 2, so $i 0 or 1 gets the accent color and $i 2 gets the
            // track color. An empty list gives -1, so any non-negative $i gets the track color.
            int lastIndex = this.$items.size() - 1;
            long color;
            if (this.$i < lastIndex) {
                // Each branch opens a replace group with its own key, so the composer keeps the
                // two color reads apart; both branches are closed by the single endReplaceGroup
                // below.
                composer.startReplaceGroup(1894276710);
                color = BannerTheme.getAccentColor(composer);
            } else {
                composer.startReplaceGroup(1894276967);
                color = BannerTheme.getTrackColor(composer);
            }
            composer.endReplaceGroup();
            // Passes the glyph, the chosen color and a 24 sp size to R.N0_2.b.
            R.N0_2.b("↓", null, color, androidx.compose.ui.unit.TextUnitKt.getSp(24), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
