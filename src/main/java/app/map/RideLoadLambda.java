package app.map;

public final class RideLoadLambda implements w2.e_2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ w2.a_2 $onNext;
    public final /* synthetic */ Long $progress;
    public final /* synthetic */ g0.o_2 $skin;
    public final /* synthetic */ Skin $modifier;

    /**
     * $modifier holds the Skin and $skin holds the g0.o_2 modifier. RideOption takes them in skin,
     * progress, action, modifier order.
     */
    public RideLoadLambda(Skin skin, Long l, w2.a_2 action2, g0.o_2 modifier, int i) {
        this.$modifier = skin;
        this.$progress = l;
        this.$onNext = action2;
        this.$skin = modifier;
        this.$$changed = i;
    }

    @Override // w2.e_2
    public final Object g(Object obj, Object obj2) {
        U.p_2 composer = (U.p_2) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is set on the saved changed value before a0.
        int a0 = U.d_2.a0(this.$$changed | 1);
        AppUiUtils.RideOption(this.$modifier, this.$progress, this.$onNext, this.$skin, composer, a0);
        return j2.o_2.a;
    }
}
