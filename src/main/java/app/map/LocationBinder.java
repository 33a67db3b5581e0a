/*
 * Restart lambda that replays AppUiUtils.renderLaneGuidance with seven stored values, the composer
 * passed to invoke and a changed mask whose lowest bit is set.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationBinder implements Function2<Object, Object, Object> {
    public final int kind;
    public final RouteStep curr;
    public final double arg1;
    public final String arg2;
    public final long startTimeMs;
    public final androidx.compose.ui.Modifier mask;
    public final boolean isFromCamera;
    public final boolean showMode;
    public final int changed;

    /**
     * Field mapping: lane is stored as curr, a1 and a2 as arg1 and arg2, startTime as startTimeMs
     * and arrow as mask. kind comes last in the parameter list but chooses the branch in invoke.
     */
    public LocationBinder(RouteStep lane, double a1, String a2, long startTime, androidx.compose.ui.Modifier arrow,
                          boolean isFromCamera, boolean showMode, int changed, int kind) {
        this.kind = kind;
        this.curr = lane;
        this.arg1 = a1;
        this.arg2 = a2;
        this.startTimeMs = startTime;
        this.mask = arrow;
        this.isFromCamera = isFromCamera;
        this.showMode = showMode;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object v, Object v2) {
        androidx.compose.runtime.Composer state;
        // Both kinds make the same renderLaneGuidance call with the same arguments. Kind 0 unboxes
        // the flags, and other kinds call getClass on them. A null flags therefore throws
        // NullPointerException before rendering in either branch, and a non-Integer flags throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                state = (androidx.compose.runtime.Composer)v;
                ((Integer) v2).intValue();
                AppUiUtils.renderLaneGuidance(
                    this.curr,
                    this.arg1,
                    this.arg2,
                    this.startTimeMs,
                    this.mask,
                    this.isFromCamera,
                    this.showMode,
                    state,
                    androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
                );
                return Unit.INSTANCE;
            }
            default: {
                state = (androidx.compose.runtime.Composer)v;
                ((Integer) v2).getClass();
                AppUiUtils.renderLaneGuidance(
                    this.curr,
                    this.arg1,
                    this.arg2,
                    this.startTimeMs,
                    this.mask,
                    this.isFromCamera,
                    this.showMode,
                    state,
                    androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
