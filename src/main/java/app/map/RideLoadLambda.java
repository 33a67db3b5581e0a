package app.map;

public final class RideLoadLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ kotlin.jvm.functions.Function0 $onNext;
    public final /* synthetic */ Long $progress;
    public final /* synthetic */ androidx.compose.ui.Modifier $skin;
    public final /* synthetic */ Skin $modifier;

    /**
     * $modifier holds the Skin and $skin holds the androidx.compose.ui.Modifier modifier. RideOption takes them in skin,
     * progress, action, modifier order.
     */
    public RideLoadLambda(Skin skin, Long l, kotlin.jvm.functions.Function0 action2, androidx.compose.ui.Modifier modifier, int i) {
        this.$modifier = skin;
        this.$progress = l;
        this.$onNext = action2;
        this.$skin = modifier;
        this.$$changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is set on the saved changed value before a0.
        int a0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AppUiUtils.RideOption(this.$modifier, this.$progress, this.$onNext, this.$skin, composer, a0);
        return kotlin.Unit.INSTANCE;
    }
}
