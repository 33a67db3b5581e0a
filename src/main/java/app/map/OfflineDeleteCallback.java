/*
 * Ignores the outcome of deleting an offline MapLibre region: success does nothing, and an error
 * only has its message checked for null.
 */
package app.map;

import org.maplibre.android.offline.OfflineRegion;

public final class OfflineDeleteCallback implements OfflineRegion.OfflineRegionDeleteCallback {
    @Override
    public final void onDelete() {
    }

    @Override
    public final void onError(String error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
    }
}
