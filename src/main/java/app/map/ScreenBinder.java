/*
 * Holds the fourteen values that one OpenCard call needs besides the composer, so that the call
 * can be replayed.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes OpenCard with the stored arguments and the composer passed to invoke. The flags
 * argument is unboxed but otherwise unused.
 */
public final class ScreenBinder implements Function2<Object, Object, Object> {
    public final Place place;
    public final Business business;
    public final OpenState openState;
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Function0 onClose;
    public final long startTimeMs;
    public final androidx.compose.ui.Modifier modifier;
    public final int arg1;
    public final int arg2;

    /**
     * The parameter names do not follow the fields. openState is stored as business, status as
     * openState, currentText, recentState, onRequest and headline as onAction1 to onAction4,
     * locationName as onSelect, renderGuidanceUi as onDismiss, alpha as onClose, distanceMeters as
     * startTimeMs, timeVaryingAlpha as modifier, durationMs as arg1 and onReset as arg2.
     */
    public ScreenBinder(Place place, Business openState, OpenState status, Function0 currentText, Function0 recentState, Function0 onRequest, Function0 headline, Function1 locationName, Function1 renderGuidanceUi, Function0 alpha, long distanceMeters, androidx.compose.ui.Modifier timeVaryingAlpha, int durationMs, int onReset) {
        this.place = place;
        this.business = openState;
        this.openState = status;
        this.onAction1 = currentText;
        this.onAction2 = recentState;
        this.onAction3 = onRequest;
        this.onAction4 = headline;
        this.onSelect = locationName;
        this.onDismiss = renderGuidanceUi;
        this.onClose = alpha;
        this.startTimeMs = distanceMeters;
        this.modifier = timeVaryingAlpha;
        this.arg1 = durationMs;
        this.arg2 = onReset;
    }

    @Override
    public final Object invoke(Object v, Object flags) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)v;
        ((Integer) flags).intValue();
        // arg1 has its lowest bit set before updateChangedFlags, while arg2 goes through
        // updateChangedFlags as stored. For example, arg1 = 6 is passed as updateChangedFlags(7).
        AppUiUtils.OpenCard(this.place, this.business, this.openState, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onSelect, this.onDismiss, this.onClose, this.startTimeMs, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.arg1 | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.arg2));
        return Unit.INSTANCE;
    }
}
