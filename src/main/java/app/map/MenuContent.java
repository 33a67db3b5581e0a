package app.map;

import android.content.Context;

/**
 * Menu group body that draws a card whose content is an OptionListContent built from every
 * captured value, unchanged.
 */
public final class MenuContent implements w2.f_2 {
    public final Look $config;
    public final Context $context;
    public final SearchState $navState;
    public final U.X_2 $showLabels$delegate;
    public final long $theme;
    public final boolean $visible;
    public final MapCameraState $store;
    public final U.X_2 $other$delegate;

    public MenuContent(Look config, boolean visible, long theme, SearchState navState, Context context, MapCameraState store, U.X_2 showLabels, U.X_2 other) {
        this.$config = config;
        this.$visible = visible;
        this.$theme = theme;
        this.$navState = navState;
        this.$context = context;
        this.$store = store;
        this.$showLabels$delegate = showLabels;
        this.$other$delegate = other;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        F.w_2 menuGroupScope = (F.w_2) obj;
        U.p_2 composer = (U.p_2) obj2;
        int i = ((Number) obj3).intValue();
        x2.l_2.e(menuGroupScope, "$this$MenuGroup");
        // The card is drawn when bit 0 of i is set, bit 4 is clear, or composer.C() is false. For
        // example, i = 16 with C() true goes to composer.Q().
        if ((i & 17) != 16 || !composer.C()) {
            AppUtils.card(c0.f_2.b(-1668208749, new OptionListContent(this.$config, this.$visible, this.$theme, this.$navState, this.$context, this.$store, this.$showLabels$delegate, this.$other$delegate, 0), composer), composer, 6);
        } else {
            composer.Q();
        }
        return j2.o_2.a;
    }
}
