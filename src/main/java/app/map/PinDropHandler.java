/*
 * A two-argument handler with two modes, chosen by which constructor built it. Kind 0 stores a
 * status string and a float into two Compose states. Kind 1 turns a dropped latitude and longitude
 * into a placeholder Place and launches a coroutine to refresh it, but only while no route is
 * active.
 */
package app.map;

import java.util.Arrays;
import java.util.Locale;

public final class PinDropHandler implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;
    public final androidx.compose.runtime.MutableState pinState;

    /**
     * The constructor that takes a launch scope selects the pin-drop mode; the other selects the
     * status-and-float mode.
     */
    public PinDropHandler(kotlinx.coroutines.CoroutineScope launchScope, androidx.compose.runtime.MutableState pinState) {
        this.kind = 1;
        this.target = launchScope;
        this.pinState = pinState;
    }

    public PinDropHandler(androidx.compose.runtime.MutableState pinState, androidx.compose.runtime.MutableFloatState floatState) {
        this.kind = 0;
        this.pinState = pinState;
        this.target = floatState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj = this.target;
        switch (kind) {
            case 0:
                String st = (String) arg1;
                float pct = (Float) arg2;
                // A null string fails here, before either state is written.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(st, "st");
                this.pinState.setValue(st);
                ((androidx.compose.runtime.MutableFloatState) obj).setFloatValue(pct);
                return unit;
            default:
                Double dropLat = (Double) arg1;
                double lat = dropLat.doubleValue();
                Double dropLon = (Double) arg2;
                double lon = dropLon.doubleValue();
                // Drops are ignored while NavigationController reports a route.
                if (NavigationController.getRoute() == null) {
                    // The subtitle shows the coordinates to five decimals in the US locale, so the
                    // decimal separator is a dot; for example, 48.858370 and 2.294481 give
                    // "48.85837, 2.29448".
                    Place place = new Place("Dropped pin", String.format(Locale.US, "%.5f, %.5f", Arrays.copyOf(new Object[]{dropLat, dropLon}, 2)), lat, lon, "");
                    this.pinState.setValue(place);
                    kotlin.jvm.functions.Function2 refreshCoroutine = (s, c) -> new RefreshStateCoroutine(lat, lon, this.pinState).run((kotlin.coroutines.Continuation) c);
                    // The placeholder is shown first, and then RefreshStateCoroutine runs in the
                    // stored scope with the same coordinates and pin state.
                    kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) obj, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, refreshCoroutine);
                }
                return unit;
        }
    }
}
