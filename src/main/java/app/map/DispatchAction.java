/*
 * Runs one of several actions on a MapCameraState, chosen by kind. Kind 0 reads the current zoom
 * offset. Kind 1 turns tracking on. Any other kind resets navigation first and then turns tracking
 * on.
 */
package app.map;

public final class DispatchAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final MapCameraState owner;

    public DispatchAction(MapCameraState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.MutableDoubleState zoomLevel = owner.zoomOffset;
                double anim2 = zoomLevel.getDoubleValue();
                // The double is boxed to a Double because invoke must return Object.
                return anim2;
            }
            case 1:
                owner.setTracking(true);
                return kotlin.Unit.INSTANCE;
            case 2:
                // Kind 2 and every kind outside 0-2 behave identically here, with the navigation
                // reset done before tracking is enabled.
                NavigationController.resetNavigation();
                owner.setTracking(true);
                return kotlin.Unit.INSTANCE;
            default:
                NavigationController.resetNavigation();
                owner.setTracking(true);
                return kotlin.Unit.INSTANCE;
        }
    }

}
