/*
 * Re-invokes AppUiUtils.LaneListContent with the items, colour, title and enabled flag captured at
 * construction, plus the stored changed flags. The second invoke argument is only checked to be an
 * Integer.
 */
package app.map;

import java.util.List;

public final class RouteSegmentsContent implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final long color;
    public final String title;
    public final boolean enabled;
    public final int changed;

    public RouteSegmentsContent(List items, long color, String title, boolean enabled, int changed) {
        this.items = items;
        this.color = color;
        this.title = title;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on changed before it goes through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, whatever value was stored.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppUiUtils.LaneListContent(this.items, this.color, this.title, this.enabled, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
