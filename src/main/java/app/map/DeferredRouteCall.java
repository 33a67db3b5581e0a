/*
 * Holds arguments for AppUiUtils.cacheInterpolatedPoint and runs that call when invoked, returning
 * its result. The tag picks the tile coordinates and the trailing boolean. Tags 0 and 2 use
 * (tileX, tileY). Tag 1 uses tileY + 1, and any other tag uses tileX + 1. Tags 0 and 1 pass true,
 * and the rest pass false.
 */
package app.map;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

/**
 * Deferred call to {@link AppUiUtils#cacheInterpolatedPoint}. The {@code tag} selector picks
 * which neighbouring tile is passed and whether the trailing flag is set.
 */
public final class DeferredRouteCall implements Function0 {
    public final int tag;
    public final int tileX;
    public final int tileY;
    public final HashMap attributes;
    public final float[] values;
    public final int sampleCount;
    public final float scale;

    public DeferredRouteCall(int tileX, int tileY, HashMap attributes,
                      float[] values, int sampleCount, float scale, int tag) {
        this.tag = tag;
        this.tileX = tileX;
        this.tileY = tileY;
        this.attributes = attributes;
        this.values = values;
        this.sampleCount = sampleCount;
        this.scale = scale;
    }

    @Override
    public final Object invoke() {
        // Example with tileX 4 and tileY 7: tag 1 passes (4, 8, true), tag 2 passes (4, 7, false)
        // and tag 3 passes (5, 7, false).
        switch (tag) {
            case 0:
                return AppUiUtils.cacheInterpolatedPoint(
                        attributes, values, sampleCount, scale, tileX, tileY, true);
            case 1:
                return AppUiUtils.cacheInterpolatedPoint(
                        attributes, values, sampleCount, scale, tileX, tileY + 1, true);
            case 2:
                return AppUiUtils.cacheInterpolatedPoint(
                        attributes, values, sampleCount, scale, tileX, tileY, false);
            default:
                return AppUiUtils.cacheInterpolatedPoint(
                        attributes, values, sampleCount, scale, tileX + 1, tileY, false);
        }
    }
}
