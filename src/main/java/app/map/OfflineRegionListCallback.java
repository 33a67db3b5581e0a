/*
 * Receives the existing MapLibre offline regions and passes each one to GeoNames.loadRegion with
 * the GeoNames given at construction. List errors are null-checked and otherwise dropped.
 */
package app.map;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;

public final class OfflineRegionListCallback implements OfflineManager.ListOfflineRegionsCallback {
    public final GeoNames manager;

    public OfflineRegionListCallback(GeoNames geoNames) {
        this.manager = geoNames;
    }

    @Override // org.maplibre.android.offline.OfflineManager.ListOfflineRegionsCallback
    public final void onError(String error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override // org.maplibre.android.offline.OfflineManager.ListOfflineRegionsCallback
    public final void onList(OfflineRegion[] regions) {
        // A null array is replaced by an empty one, so the loop runs zero times instead of
        // throwing.
        if (regions == null) {
            regions = new OfflineRegion[0];
        }
        for (OfflineRegion offlineRegion : regions) {
            GeoNames.loadRegion(this.manager, offlineRegion);
        }
    }
}
