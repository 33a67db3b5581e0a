package app.map;

import java.util.List;

/**
 * Runs LaneListContent again with the stored arguments each time g is called.
 */
public final class RouteSegmentsContent implements w2.e_2 {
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
    public final Object g(Object obj, Object obj2) {
        U.p_2 composer = (U.p_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on changed before it goes through U.d_2.a0, whatever value was stored.
        int iUpdateChangedFlags = U.d_2.a0(this.changed | 1);
        AppUtils.LaneListContent(this.items, this.color, this.title, this.enabled, composer, iUpdateChangedFlags);
        return j2.o_2.a;
    }
}
