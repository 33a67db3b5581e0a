/*
 * Keeps every argument of one MapOverlays.RouteMap call so the composable can be run again later
 * with the same inputs. The constructor only stores what it is given, so each field holds the same
 * reference or value that the caller passed in. Each call to invoke takes the Composer from its
 * first argument, casts its second argument to Integer without otherwise using it, and hands the
 * stored values plus that composer back to RouteMap.
 */
package app.map;

import android.graphics.Rect;
import android.location.Location;

/**
 * Re-invocation callback that calls MapOverlays.RouteMap again with exactly the values captured
 * at construction.
 */
public final class HomeContent implements kotlin.jvm.functions.Function2 {
    /**
     * Compose flag words for RouteMap's parameter groups. The other parameter group's word is
     * $$changed1, and the default mask is $$default.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final MapCameraState $store;
    public final Look $style;
    public final boolean $layers;
    public final RouteHolder $state;
    public final Location $location;
    /**
     * This is a boxed Float, so it may hold null, and it reaches RouteMap as a null without being
     * unboxed here.
     */
    public final Float $zoom;
    public final boolean $follow;
    public final String $query;
    public final long $destination;
    public final boolean $hybrid;
    public final String $traffic;
    public final kotlin.jvm.functions.Function2 $relax;
    public final kotlin.jvm.functions.Function1 $onLeftChange;
    public final kotlin.jvm.functions.Function1 $onDismiss;
    public final androidx.compose.ui.Modifier $modifier;
    public final Rect $bounds;
    public final kotlin.jvm.functions.Function0 $shift;
    public final Route $details;
    public final boolean $incidents;
    /**
     * This is passed as an ordinary parameter just before the composer. It is separate from the
     * three flag words that follow the composer.
     */
    public final int $changedBits;

    /**
     * changed, changed1 and defaults are flag words passed straight back to RouteMap. Only
     * changed is altered before use.
     */
    public HomeContent(MapCameraState store, Look style, boolean layers, RouteHolder state, Location location, Float zoom, boolean follow, String query, long destination, boolean hybrid, String traffic, kotlin.jvm.functions.Function2 relax, kotlin.jvm.functions.Function1 onLeftChange, kotlin.jvm.functions.Function1 onDismiss, androidx.compose.ui.Modifier modifier, Rect bounds, kotlin.jvm.functions.Function0 shift, Route details, boolean incidents, int changedBits, int changed, int changed1, int defaults) {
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
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of $$changed is forced on before androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, so 6 becomes 7, while $$changed1 goes
        // in unmodified and $$default raw. Keep this argument order in step with RouteMap, since
        // many neighbouring parameters share a type.
        MapOverlays.RouteMap(this.$store, this.$style, this.$layers, this.$state, this.$location, this.$zoom, this.$follow, this.$query, this.$destination, this.$hybrid, this.$traffic, this.$relax, this.$onLeftChange, this.$onDismiss, this.$modifier, this.$bounds, this.$shift, this.$details, this.$incidents, this.$changedBits, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        // The result is Unit whatever RouteMap did, so callers get no status back from the re-run.
        return kotlin.Unit.INSTANCE;
    }
}
