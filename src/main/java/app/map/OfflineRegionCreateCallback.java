/*
 * Handles the result of creating a MapLibre offline region. A created region is passed to
 * GeoNames.loadRegion on GeoNames.INSTANCE, and an error message is only null-checked.
 */
package app.map;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;

public final class OfflineRegionCreateCallback implements OfflineManager.CreateOfflineRegionCallback {
    @Override // org.maplibre.android.offline.OfflineManager.CreateOfflineRegionCallback
    public final void onCreate(OfflineRegion offlineRegion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(offlineRegion, "offlineRegion");
        GeoNames.loadRegion(GeoNames.INSTANCE, offlineRegion);
    }

    @Override // org.maplibre.android.offline.OfflineManager.CreateOfflineRegionCallback
    public final void onError(String error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
    }
}
