package app.map;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls {@link AppUtils#RouteRow} again with the stored arguments.
 */
public final class ApplyRenderAction implements Function2 {
    public final ReportEntry model;
    public final double threshold;
    public final g0.o_2 style;
    public final int bitmask;

    public ApplyRenderAction(ReportEntry model, double threshold, g0.o_2 style, int bitmask) {
        this.model = model;
        this.threshold = threshold;
        this.style = style;
        this.bitmask = bitmask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the composer argument is used; p2 is ignored.
        Composer $composer = (Composer) p1;
        // The lowest bit of bitmask is forced on before U.d_2.a0, for example 4 becomes 5 and 5
        // stays 5.
        int $dirty = U.d_2.a0(bitmask | 1);
        AppUtils.RouteRow(
                model,
                threshold,
                style,
                $composer,
                $dirty
        );
        return Unit.INSTANCE;
    }
}
