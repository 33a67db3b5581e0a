/*
 * Receives the status of one offline region and hands it to GeoNames.onRegionStatus. The region,
 * its metadata and the enabled flag, all fixed at construction, go along with it.
 */
package app.map;

import org.json.JSONObject;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionStatus;

public final class OfflineRegionStatusListener implements OfflineRegion.OfflineRegionStatusCallback {
    public final boolean enabled;
    public final OfflineRegion region;
    public final JSONObject metadata;

    public OfflineRegionStatusListener(OfflineRegion region, JSONObject metadata, boolean enabled) {
        this.region = region;
        this.metadata = metadata;
        this.enabled = enabled;
    }

    @Override
    public final void onError(String error) {
    }

    @Override
    public final void onStatus(OfflineRegionStatus status) {
        // A null status is ignored in the same way.
        if (status != null) {
            GeoNames.onRegionStatus(this.region, this.metadata, this.enabled, status, true);
        }
    }
}
