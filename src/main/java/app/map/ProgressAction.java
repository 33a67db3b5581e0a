/*
 * Action on one Area. Kind 0 returns the area's completion as a fraction, and any other kind
 * deletes the region with the area's id.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgressAction implements Function0<Object> {

    public final int kind;
    public final Area item;

    public ProgressAction(Area item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        Area state = this.item;
        switch (this.kind) {
            case 0: {
                // percentDone is divided by 100 as a float, so 45 gives 0.45f. The result is
                // returned boxed as a Float.
                float result = (float)state.percentDone() / 100.0f;
                return result;
            }
            default: {
                GeoNames.deleteRegion(state.id);
                return Unit.INSTANCE;
            }
        }
    }
}
