// Stand-in for MapLibre Android: its renderer and offline database are native code built for phones only; this keeps the regions the app makes and reports their status.
package org.maplibre.android.offline;

// A region with its definition and metadata. Set active, it counts the tiles of its pyramid and reports
// them done zoom level by zoom level (nothing is fetched: the renderer that would use them is not here).
public class OfflineRegion {
    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;

    private final OfflineManager manager;
    private final long id;
    private final OfflineRegionDefinition definition;
    private byte[] metadata;
    private OfflineRegionObserver observer;
    private int state = STATE_INACTIVE;
    private long completed;
    private boolean deleted;

    OfflineRegion(OfflineManager manager, long id, OfflineRegionDefinition definition, byte[] metadata) {
        this.manager = manager;
        this.id = id;
        this.definition = definition;
        this.metadata = metadata;
    }

    public long getId() {
        return id;
    }

    public OfflineRegionDefinition getDefinition() {
        return definition;
    }

    public byte[] getMetadata() {
        return metadata;
    }

    void setMetadata(byte[] metadata) {
        this.metadata = metadata;
    }

    public void setObserver(OfflineRegionObserver observer) {
        this.observer = observer;
    }

    public void setDownloadState(int state) {
        if (deleted || this.state == state) {
            return;
        }
        this.state = state;
        if (state == STATE_ACTIVE) {
            long done = 0;
            for (int zoom = (int) Math.floor(definition.getMinZoom()); zoom <= (int) Math.floor(definition.getMaxZoom()); zoom++) {
                done += tiles(zoom);
                long progress = done;
                manager.handler.post(() -> report(progress));
            }
            if (done == 0) {
                manager.handler.post(() -> report(0));
            }
        }
    }

    public void getStatus(OfflineRegionStatusCallback callback) {
        OfflineRegionStatus status = status();
        manager.handler.post(() -> OfflineRegion$getStatus$1.b(this, callback, status));
    }

    /**
     * Deletion here cannot fail and never calls onError, unlike the real region, whose database
     * delete can report an error.
     */
    public void delete(OfflineRegionDeleteCallback callback) {
        if (deleted) {
            return;
        }
        deleted = true;
        state = STATE_INACTIVE;
        observer = null;
        manager.remove(this);
        manager.handler.post(callback::onDelete);
    }

    private void report(long progress) {
        if (state != STATE_ACTIVE) {
            return;
        }
        completed = Math.max(completed, progress);
        if (observer != null) {
            observer.onStatusChanged(status());
        }
    }

    private OfflineRegionStatus status() {
        // Completed size is always 0 here, whereas the real region reports the bytes it has
        // stored.
        return new OfflineRegionStatus(state, completed, 0L, required());
    }

    /**
     * Only tiles are counted here; the real required count also takes in the style, sources,
     * glyphs and sprites that the region needs.
     */
    private long required() {
        long total = 0;
        for (int zoom = (int) Math.floor(definition.getMinZoom()); zoom <= (int) Math.floor(definition.getMaxZoom()); zoom++) {
            total += tiles(zoom);
        }
        return total;
    }

    // Tiles of one zoom level that cover the bounds.
    private long tiles(int zoom) {
        double n = Math.pow(2.0, zoom);
        long west = tileX(definition.getBounds().longitudeWest, n);
        long east = tileX(definition.getBounds().longitudeEast, n);
        long north = tileY(definition.getBounds().latitudeNorth, n);
        long south = tileY(definition.getBounds().latitudeSouth, n);
        return (east - west + 1) * (south - north + 1);
    }

    private static long tileX(double longitude, double n) {
        return (long) Math.min(n - 1, Math.max(0.0, Math.floor((longitude + 180.0) / 360.0 * n)));
    }

    private static long tileY(double latitude, double n) {
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude)));
        return (long) Math.min(n - 1, Math.max(0.0, Math.floor((1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0 * n)));
    }

    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }

    public interface OfflineRegionStatusCallback {
        void onStatus(OfflineRegionStatus status);

        void onError(String error);
    }

    public interface OfflineRegionDeleteCallback {
        void onDelete();

        void onError(String error);
    }

    public interface OfflineRegionInvalidateCallback {
        void onError(String error);
    }

    public interface OfflineRegionUpdateMetadataCallback {
        void onUpdate(byte[] metadata);
    }
}
