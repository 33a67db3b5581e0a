/*
 * Compose restart lambda that re-invokes AppUiUtils.MainScreen with the sixteen values captured at
 * construction and two changed masks. Each field goes to MainScreen in the same position as the
 * constructor argument it was stored from, so constructor order is call order. The Composer
 * follows the sixteen values, then the two masks.
 */
package app.map;

import java.util.List;

public final class ScreenContent implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ kotlin.jvm.functions.Function0 $ctaLabel;

    public final /* synthetic */ kotlin.jvm.functions.Function1 $headerAction;

    public final /* synthetic */ UiState $title;

    public final /* synthetic */ androidx.compose.ui.Modifier $content;

    public final /* synthetic */ boolean $$changed;
    public final /* synthetic */ Object $$changed1;
    public final /* synthetic */ List $subtitle;

    public final /* synthetic */ List $titleLabel;

    public final /* synthetic */ kotlin.jvm.functions.Function0 $scrim;

    public final /* synthetic */ long $spacing;

    public final /* synthetic */ boolean $footer;

    public final /* synthetic */ kotlin.jvm.functions.Function1 $initialValue;

    public final /* synthetic */ int $iconEnd;

    public final /* synthetic */ kotlin.jvm.functions.Function1 $enter;
    public final /* synthetic */ int $labels;

    public final /* synthetic */ kotlin.jvm.functions.Function2 $secondaryCta;

    public final /* synthetic */ kotlin.jvm.functions.Function0 $secondaryCtaLabel;

    public final /* synthetic */ String $modifier;

    /**
     * The third argument is kept as Object and cast to List at call time, so it must be a List or
     * null. The last two arguments are the changed masks.
     */
    public ScreenContent(List list, UiState modifier, Object initialValue, String str, kotlin.jvm.functions.Function1 function1, List list2, boolean z, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function0 action2, long j, androidx.compose.ui.Modifier modifier2, boolean z2, kotlin.jvm.functions.Function0 action22, kotlin.jvm.functions.Function0 action23, int titleLabel, int i) {
        this.$titleLabel = list;
        this.$title = modifier;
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
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only null-checked through getClass; its value is ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // $iconEnd gets bit 1 set before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags; $labels is passed on without it.
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$iconEnd | 1);
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$labels);
        kotlin.jvm.functions.Function0 action2 = this.$scrim;
        kotlin.jvm.functions.Function0 action22 = this.$secondaryCtaLabel;
        // Each restart passes the captured values again unchanged; only the Composer and the
        // recomputed masks differ between calls.
        AppUiUtils.MainScreen(
                this.$titleLabel, this.$title, (List) this.$$changed1, this.$modifier, this.$enter, this.$subtitle, this.$footer,
                this.$initialValue, this.$secondaryCta, this.$headerAction, this.$ctaLabel, this.$spacing, this.$content,
                this.$$changed, action2, action22, composer,
                changed1 ,i);
        // The result of MainScreen is not used; Unit is returned.
        return kotlin.Unit.INSTANCE;
    }
}
