/*
 * Forwards MapLibre download events for one offline region to GeoNames. Every status change goes
 * to onRegionStatus with the region, its metadata, the reportErrors flag and false; errors reach
 * updateRegion only when reportErrors is true; tile count limit events are ignored.
 */
package app.map;

import org.json.JSONObject;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionError;
import org.maplibre.android.offline.OfflineRegionStatus;

public final class OfflineRegionListener implements OfflineRegion.OfflineRegionObserver {
    public final OfflineRegion region;
    public final JSONObject metadata;
    public final boolean reportErrors;

    public OfflineRegionListener(OfflineRegion region, JSONObject metadata, boolean reportErrors) {
        this.region = region;
        this.metadata = metadata;
        this.reportErrors = reportErrors;
    }

    @Override
    public final void mapboxTileCountLimitExceeded(long limit) {
    }

    @Override
    public final void onError(OfflineRegionError error) {
        boolean z = reportErrors;
        if (z) {
            GeoNames areas = GeoNames.INSTANCE;
            long regionId = region.getId();
            // The region is addressed by its id, with the error wrapped in a MapCallback.
            areas.updateRegion(regionId, new MapCallback(9, error));
        }
    }

    @Override
    public final void onStatusChanged(OfflineRegionStatus status) {
        GeoNames areas = GeoNames.INSTANCE;
        areas.onRegionStatus(region, metadata, reportErrors, status, false);
    }
}
