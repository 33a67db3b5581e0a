package app.map;

import android.graphics.Rect;
import android.location.Location;

/**
 * Re-invocation callback that calls MapOverlays.MapContent again with exactly the values captured
 * at construction.
 */
public final class HomeContent implements w2.e_2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final MapCameraState $store;
    public final Look $style;
    public final boolean $layers;
    public final MapScene $state;
    public final Location $location;
    public final Float $zoom;
    public final boolean $follow;
    public final String $query;
    public final long $destination;
    public final boolean $hybrid;
    public final String $traffic;
    public final w2.e_2 $relax;
    public final w2.c_2 $onLeftChange;
    public final w2.c_2 $onDismiss;
    public final g0.o_2 $modifier;
    public final Rect $bounds;
    public final w2.a_2 $shift;
    public final Route $details;
    public final boolean $incidents;
    public final int $changedBits;

    /**
     * changed, changed1 and defaults are flag words passed straight back to MapContent. Only
     * changed is altered before use.
     */
    public HomeContent(MapCameraState store, Look style, boolean layers, MapScene state, Location location, Float zoom, boolean follow, String query, long destination, boolean hybrid, String traffic, w2.e_2 relax, w2.c_2 onLeftChange, w2.c_2 onDismiss, g0.o_2 modifier, Rect bounds, w2.a_2 shift, Route details, boolean incidents, int changedBits, int changed, int changed1, int defaults) {
        this.$store = store;
        this.$style = style;
        this.$layers = layers;
        this.$state = state;
        this.$location = location;
        this.$zoom = zoom;
        this.$follow = follow;
        this.$query = query;
        this.$destination = destination;
        this.$hybrid = hybrid;
        this.$traffic = traffic;
        this.$relax = relax;
        this.$onLeftChange = onLeftChange;
        this.$onDismiss = onDismiss;
        this.$modifier = modifier;
        this.$bounds = bounds;
        this.$shift = shift;
        this.$details = details;
        this.$incidents = incidents;
        this.$changedBits = changedBits;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        U.p_2 composer = (U.p_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of $$changed is forced on before U.d_2.a0, so 6 becomes 7, while $$changed1 goes
        // in unmodified and $$default raw. Keep this argument order in step with MapContent, since
        // many neighbouring parameters share a type.
        MapOverlays.MapContent(this.$store, this.$style, this.$layers, this.$state, this.$location, this.$zoom, this.$follow, this.$query, this.$destination, this.$hybrid, this.$traffic, this.$relax, this.$onLeftChange, this.$onDismiss, this.$modifier, this.$bounds, this.$shift, this.$details, this.$incidents, this.$changedBits, composer, U.d_2.a0(this.$$changed | 1), U.d_2.a0(this.$$changed1), this.$$default);
        return j2.o_2.a;
    }
}
