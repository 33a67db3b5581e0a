/*
 * Adapts composable bodies to a two-argument function chosen by kind. Kind 0 builds a click
 * handler from the action, caches it across recompositions, and passes it to R.t0_2.c with a
 * modifier sized by BannerTheme.iconSize. Any other kind provides text as a palette through
 * BannerTheme.LocalColors around the action. Both paths let Compose skip the work when the
 * incoming flags allow it.
 */
package app.map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 expects a String text and a Function1 action; other kinds expect Palette and a
 * androidx.compose.runtime.internal.ComposableLambda.
 */
public final class LabelledButton implements Function2 {
    public final int kind;
    public final Object text;
    public final Function action;
    public LabelledButton(Object text, Function action, int kind) {
        this.kind = kind; this.text = text; this.action = action;
    }
    @Override public final Object invoke(Object composer, Object markReused) {
        return switch (kind) {
            // The second argument is the Compose change-flag integer, unboxed from any Number
            // before dispatch.
            case 0 -> iconButton((androidx.compose.runtime.Composer) composer, ((Number) markReused).intValue());
            default -> provideColors((androidx.compose.runtime.Composer) composer, ((Number) markReused).intValue());
        };
    }

    private Object iconButton(androidx.compose.runtime.Composer composer, int markReused) {
        androidx.compose.runtime.Composer c = composer;
        int input = markReused;
        // Work is skipped only when the low two bits of the flags are 2 and the composer reports
        // skipping; flags 6 (binary 110) qualify, flags 3 do not.
        if ((input & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            // An empty text draws nothing and returns before any group is started, so no replace
            // group is left open.
            if (((String) this.text).length() <= 0) {
                return Unit.INSTANCE;
            }
            c.startReplaceGroup(-734394455);
            Function1 action0 = (Function1) this.action;
            boolean changed = c.changed(action0);
            Object result = c.rememberedValue();
            // A new TravelModeSetter is built only when c.changed reports a changed action or c.rememberedValue()
            // returned androidx.compose.runtime.Composer.Companion.getEmpty(); otherwise the stored one is reused.
            if (changed || result == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                result = new TravelModeSetter(4, action0);
                c.updateRememberedValue(result);
            }
            Function0 m = (Function0) result;
            c.endReplaceGroup();

            R.t0_2.c(m, androidx.compose.foundation.layout.c_2.i(androidx.compose.ui.Modifier.Companion, BannerTheme.iconSize), false, null, null, (kotlin.jvm.functions.Function2) MapIcons.iconStyle1, c, 196608);
        }
        return Unit.INSTANCE;
    }

    private Object provideColors(androidx.compose.runtime.Composer composer, int markReused) {
        androidx.compose.runtime.Composer c = composer;
        if ((markReused & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            // text is cast to Palette here, so kinds other than 0 must be built with a Palette and
            // a two-argument composable.
            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(BannerTheme.LocalColors.provides((Palette) this.text), (kotlin.jvm.functions.Function2) this.action, c, 8);
        }
        return Unit.INSTANCE;
    }
}
