// Stand-in for MapLibre Android: its renderer and offline database are native code built for phones only; this keeps the regions the app makes and reports their status.
package org.maplibre.android.offline;

// The callback hand-off that the real library compiles from a lambda under this name.
public final class OfflineManager$getOfflineRegion$1 {
    private OfflineManager$getOfflineRegion$1() {
    }

    public static void a(OfflineManager manager, OfflineManager.GetOfflineRegionCallback callback, OfflineRegion region) {
        callback.onRegion(region);
    }

    public static void c(OfflineManager manager, OfflineManager.GetOfflineRegionCallback callback, String error) {
        callback.onError(error);
    }
}
