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
        F.o0_2 TextButton = (F.o0_2) obj;
        U.p_2 composer = (U.p_2) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        if ((intValue & 17) != 16 || !composer.C()) {
            long color;
            // Only index 0 or below gets the track color. Every later row gets the accent color.
            if (this.$i > 0) {
                composer.V(1894270598);
                color = BannerTheme.getAccentColor(composer);
            } else {
                composer.V(1894270855);
                color = BannerTheme.getTrackColor(composer);
            }
            composer.q(false);
            R.N0_2.b("↑", null, color, E2.n_2.o(24), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
