/*
 * Restart callback for two AppUiUtils composables: when called with a composer, it calls
 * MapContent or card again with the stored argument and a changed mask rebuilt from $changed.
 */
package app.map;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

/**
 * Dispatches on kind. Kind 0 renders MapContent from a SearchState, and any other kind renders
 * card from a ComposableLambda, so $hidePanel must hold the type that its kind expects.
 */
public final class RouteActionCallback implements Function2 {
    public final int $changed;
    public final Object $hidePanel;
    public final int kind;

    /**
     * The first int is the changed mask and the second is the kind, the reverse of the field
     * order.
     */
    public RouteActionCallback(int i, int i2, Object obj) {
        this.kind = i2;
        this.$hidePanel = obj;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting the lowest bit, the force flag in Compose's changed mask, before
                // updateChangedFlags makes the restarted call recompose even if no argument
                // changed.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AppUiUtils.MapContent((SearchState) this.$hidePanel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                // The second argument is only cast and null-checked; the mask always comes from
                // $changed.
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AppUiUtils.card((ComposableLambda) this.$hidePanel, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
