package app.map;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls {@link AppUiUtils#TrafficAlert} again with the stored arguments.
 */
public final class ApplyRenderAction implements Function2 {
    public final TrafficReport model;
    public final double threshold;
    public final androidx.compose.ui.Modifier style;
    public final int bitmask;

    public ApplyRenderAction(TrafficReport model, double threshold, androidx.compose.ui.Modifier style, int bitmask) {
        this.model = model;
        this.threshold = threshold;
        this.style = style;
        this.bitmask = bitmask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the composer argument is used; p2 is ignored.
        Composer $composer = (Composer) p1;
        // The lowest bit of bitmask is forced on before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, for example 4 becomes 5 and 5
        // stays 5.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(bitmask | 1);
        AppUiUtils.TrafficAlert(
                model,
                threshold,
                style,
                $composer,
                $dirty
        );
        return Unit.INSTANCE;
    }
}
