/*
 * Holds nine Compose lambda instances that are built once when the class loads and then shared by
 * every caller. Each composableLambdaInstance call pairs a fixed integer key with its block and
 * passes false for tracking. No two slots share a key.
 */
package app.map;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Static slots, created once at class load, each wrapping the ComposableLambdas entry named in its
 * initializer. Field numbers do not follow the wrapped names; for example, iconStyle5 wraps
 * REMOVE_STOP_ICON.
 */
public abstract class MapIcons {
    public static final ComposableLambda iconStyle2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1198352690, false, ComposableLambdas.ROUTE_OVERVIEW_ICON);
    public static final ComposableLambda iconStyle4 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-854427630, false, ComposableLambdas.REPORT_ICON);
    public static final ComposableLambda iconStyle5 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(82215997, false, ComposableLambdas.REMOVE_STOP_ICON);
    public static final ComposableLambda iconStyle6 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-439567185, false, ComposableLambdas.MY_LOCATION_ICON);
    public static final ComposableLambda iconStyle7 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1393709853, false, ComposableLambdas.ZOOM_IN_ICON);
    public static final ComposableLambda iconStyle8 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-470506978, false, ComposableLambdas.ZOOM_OUT_ICON);
    public static final ComposableLambda iconStyle9 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1657846802, false, ComposableLambdas.RECENTER_LABEL);
    /**
     * iconStyle1 and iconStyle3 are initialized after the others because static fields initialize
     * in declaration order; no initializer here reads another field.
     */
    public static final ComposableLambda iconStyle1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1968495862, false, ComposableLambdas.CLEAR_ICON);
    public static final ComposableLambda iconStyle3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1077093718, false, ComposableLambdas.MENU_ICON);
}
