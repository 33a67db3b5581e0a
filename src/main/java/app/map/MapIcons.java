package app.map;

import composables.ComposableSlot;

/**
 * Static slots, created once at class load, each wrapping the ComposableLambdas entry named in its
 * initializer. Field numbers do not follow the wrapped names; for example, iconStyle5 wraps
 * iconStyle1.
 */
public abstract class MapIcons {
    public static final ComposableSlot iconStyle2 = new ComposableSlot(-1198352690, ComposableLambdas.routeOverviewButton, false);
    public static final ComposableSlot iconStyle4 = new ComposableSlot(-854427630, ComposableLambdas.reportButton, false);
    public static final ComposableSlot iconStyle5 = new ComposableSlot(82215997, ComposableLambdas.iconStyle1, false);
    public static final ComposableSlot iconStyle6 = new ComposableSlot(-439567185, ComposableLambdas.myLocationButton, false);
    public static final ComposableSlot iconStyle7 = new ComposableSlot(1393709853, ComposableLambdas.zoomInButton, false);
    public static final ComposableSlot iconStyle8 = new ComposableSlot(-470506978, ComposableLambdas.zoomOutButton, false);
    public static final ComposableSlot iconStyle9 = new ComposableSlot(-1657846802, ComposableLambdas.recenterButton, false);
    public static final ComposableSlot iconStyle1 = new ComposableSlot(-1968495862, ComposableLambdas.clearButton, false);
    public static final ComposableSlot iconStyle3 = new ComposableSlot(-1077093718, ComposableLambdas.menuButton, false);
}
