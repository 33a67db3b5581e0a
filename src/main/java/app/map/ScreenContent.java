package app.map;

import java.util.List;

/**
 * Re-invokes AppUiUtils.MainScreen with the captured arguments.
 */
public final class ScreenContent implements w2.e_2 {
    public final /* synthetic */ w2.a_2 $ctaLabel;

    public final /* synthetic */ w2.c_2 $headerAction;

    public final /* synthetic */ UiState $title;

    public final /* synthetic */ g0.o_2 $content;

    public final /* synthetic */ boolean $$changed;
    public final /* synthetic */ Object $$changed1;
    public final /* synthetic */ List $subtitle;

    public final /* synthetic */ List $titleLabel;

    public final /* synthetic */ w2.a_2 $scrim;

    public final /* synthetic */ long $spacing;

    public final /* synthetic */ boolean $footer;

    public final /* synthetic */ w2.c_2 $initialValue;

    public final /* synthetic */ int $iconEnd;

    public final /* synthetic */ w2.c_2 $enter;
    public final /* synthetic */ int $labels;

    public final /* synthetic */ w2.e_2 $secondaryCta;

    public final /* synthetic */ w2.a_2 $secondaryCtaLabel;

    public final /* synthetic */ String $modifier;

    /**
     * Arguments are stored and then passed on in constructor order. Field names do not follow the
     * parameter roles, so match them by position.
     */
    public ScreenContent(List list, UiState modifier, Object initialValue, String str, w2.c_2 function1, List list2, boolean z, w2.c_2 function12, w2.e_2 function2, w2.c_2 function13, w2.a_2 action2, long j, g0.o_2 modifier2, boolean z2, w2.a_2 action22, w2.a_2 action23, int titleLabel, int i) {
        this.$titleLabel = list;
        this.$title = modifier;
        // Stored as Object and cast to List only when passed on; a non-List fails at that cast.
        this.$$changed1 = initialValue;
        this.$modifier = str;
        this.$enter = function1;
        this.$subtitle = list2;
        this.$footer = z;
        this.$initialValue = function12;
        this.$secondaryCta = function2;
        this.$headerAction = function13;
        this.$ctaLabel = action2;
        this.$spacing = j;
        this.$content = modifier2;
        this.$$changed = z2;
        this.$scrim = action22;
        this.$secondaryCtaLabel = action23;
        this.$iconEnd = titleLabel;
        this.$labels = i;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        U.p_2 composer = (U.p_2) obj;
        ((Integer) obj2).getClass();
        // $iconEnd gets bit 1 set before U.d_2.a0; $labels is passed on without it.
        int changed1 = U.d_2.a0(this.$iconEnd | 1);
        int i = U.d_2.a0(this.$labels);
        w2.a_2 action2 = this.$scrim;
        w2.a_2 action22 = this.$secondaryCtaLabel;
        AppUiUtils.MainScreen(
                this.$titleLabel, this.$title, (List) this.$$changed1, this.$modifier, this.$enter, this.$subtitle, this.$footer,
                this.$initialValue, this.$secondaryCta, this.$headerAction, this.$ctaLabel, this.$spacing, this.$content,
                this.$$changed, action2, action22, composer,
                changed1 ,i);
        return j2.o_2.a;
    }
}
