package app.map;

public final class RideEditLambda implements w2.e_2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$dirty1;
    public final /* synthetic */ boolean $highlight$delegate;
    public final /* synthetic */ boolean $onBack;
    public final /* synthetic */ w2.a_2 $onClear;
    public final /* synthetic */ t0.e_2 $isTracking;
    public final /* synthetic */ String $skinId;
    public final /* synthetic */ String $title$delegate;

    /**
     * Field names do not match their contents. $isTracking holds the image, $skinId and
     * $title$delegate hold the two strings, $onClear holds the action, and $highlight$delegate and
     * $onBack hold the two flags.
     */
    public RideEditLambda(t0.e_2 image, String str, String str2, w2.a_2 action2, boolean z, boolean z2, int i, int i2) {
        this.$isTracking = image;
        this.$skinId = str;
        this.$title$delegate = str2;
        this.$onClear = action2;
        this.$highlight$delegate = z;
        this.$onBack = z2;
        this.$$changed = i;
        this.$$dirty1 = i2;
    }

    @Override // w2.e_2
    public final Object g(Object obj, Object obj2) {
        U.p_2 composer = (U.p_2) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets bit 1 before a0. $$dirty1 goes to OptionRow as captured.
        int a0 = U.d_2.a0(this.$$changed | 1);
        t0.e_2 image = this.$isTracking;
        String str = this.$skinId;
        boolean z = this.$onBack;
        int i = this.$$dirty1;
        AppUiUtils.OptionRow(image, str, this.$title$delegate, this.$onClear, this.$highlight$delegate, z, composer, a0, i);
        return j2.o_2.a;
    }
}
