/*
 * Restart block that calls AppUiUtils.drawListItem again with the arguments captured at
 * construction, the Composer it is given and the change masks.
 */
package app.map;

public final class RideEditLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$dirty1;
    public final /* synthetic */ boolean $highlight$delegate;
    public final /* synthetic */ boolean $onBack;
    public final /* synthetic */ kotlin.jvm.functions.Function0 $onClear;
    public final /* synthetic */ androidx.compose.ui.graphics.vector.ImageVector $isTracking;
    public final /* synthetic */ String $skinId;
    public final /* synthetic */ String $title$delegate;

    /**
     * Arguments are stored in the order drawListItem takes them: the image, two strings, the
     * action, then two booleans. So $isTracking holds the image and $onBack holds the second
     * boolean.
     */
    public RideEditLambda(androidx.compose.ui.graphics.vector.ImageVector image, String str, String str2, kotlin.jvm.functions.Function0 action2, boolean z, boolean z2, int i, int i2) {
        this.$isTracking = image;
        this.$skinId = str;
        this.$title$delegate = str2;
        this.$onClear = action2;
        this.$highlight$delegate = z;
        this.$onBack = z2;
        this.$$changed = i;
        this.$$dirty1 = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets bit 1 before a0. $$dirty1 goes to drawListItem as captured.
        int a0 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        androidx.compose.ui.graphics.vector.ImageVector image = this.$isTracking;
        String str = this.$skinId;
        boolean z = this.$onBack;
        int i = this.$$dirty1;
        // The Composer and masks come last, after the six captured values.
        AppUiUtils.drawListItem(image, str, this.$title$delegate, this.$onClear, this.$highlight$delegate, z, composer, a0, i);
        return kotlin.Unit.INSTANCE;
    }
}
