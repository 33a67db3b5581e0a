package app.map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 expects a String text and a Function1 action; other kinds expect BannerColors and a
 * c0.a_2.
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
            case 0 -> iconButton((U.p_2) composer, ((Number) markReused).intValue());
            default -> provideColors((U.p_2) composer, ((Number) markReused).intValue());
        };
    }

    private Object iconButton(U.p_2 composer, int markReused) {
        U.p_2 c = composer;
        int input = markReused;
        if ((input & 3) == 2 && c.C()) {
            c.Q();
        } else {
            // Empty text returns before anything is composed.
            if (((String) this.text).length() <= 0) {
                return Unit.INSTANCE;
            }
            c.V(-734394455);
            Function1 action0 = (Function1) this.action;
            boolean changed = c.g(action0);
            Object result = c.L();
            // A new TravelModeSetter is built only when c.g reports a changed action or c.L()
            // returned U.l_2.a; otherwise the stored one is reused.
            if (changed || result == U.l_2.a) {
                result = new TravelModeSetter(4, action0);
                c.e0(result);
            }
            Function0 m = (Function0) result;
            c.q(false);

            R.t0_2.c(m, androidx.compose.foundation.layout.c_2.i(g0.l_2.a, BannerTheme.iconSize), false, null, null, MapIcons.iconStyle1, c, 196608);
        }
        return Unit.INSTANCE;
    }

    private Object provideColors(U.p_2 composer, int markReused) {
        U.p_2 c = composer;
        if ((markReused & 3) == 2 && c.C()) {
            c.Q();
        } else {
            U.d_2.a(BannerTheme.LocalColors.a((BannerColors) this.text), (c0.a_2) this.action, c, 8);
        }
        return Unit.INSTANCE;
    }
}
