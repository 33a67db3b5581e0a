/*
 * Keeps the mutable location state for the map: the latest fix and its grid cell, scale and tilt,
 * a history list and a point count.
 */
package app.map;

import java.time.ZoneId;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MapStateHolder {
    public double tilt;
    public double scale;
    public final ZoneId zone;
    public LocationSample lastFix;
    public final double[] samples;
    public TrackWindow currentTile;
    public final ArrayList history;
    public int pointCount;

    public MapStateHolder() {
        final ZoneId systemDefault = ZoneId.systemDefault();
        Intrinsics.checkNotNullParameter(systemDefault, "zone");
        this.zone = systemDefault;
        this.samples = new double[8];
        this.history = new ArrayList<>();
    }

    /**
     * reset clears everything except zone and samples, and samples keeps its values.
     */
    public final void reset() {
        this.currentTile = null;
        this.lastFix = null;
        this.scale = 0.0;
        this.tilt = 0.0;
        this.history.clear();
        this.pointCount = 0;
    }

    public final void updateFix(final LocationSample lastFix) {
        this.lastFix = lastFix;
        this.tilt = 0.0;
        // Grid cell of the fix, in thousandths of a degree from the south-west origin.
        this.currentTile = new TrackWindow((int)Math.floor((lastFix.lat + 90.0) * 1000.0), (int)Math.floor((lastFix.lon + 180.0) * 1000.0), lastFix.t, this.scale);
    }
}
