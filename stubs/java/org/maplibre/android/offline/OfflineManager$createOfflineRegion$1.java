// Stand-in for MapLibre Android: its renderer and offline database are native code built for phones only; this keeps the regions the app makes and reports their status.
package org.maplibre.android.offline;

// The callback hand-off that the real library compiles from a lambda under this name.
public final class OfflineManager$createOfflineRegion$1 {
    private OfflineManager$createOfflineRegion$1() {
    }

    public static void a(OfflineManager manager, OfflineManager.CreateOfflineRegionCallback callback, String error) {
        callback.onError(error);
    }

    public static void b(OfflineManager manager, OfflineManager.CreateOfflineRegionCallback callback, OfflineRegion region) {
        callback.onCreate(region);
    }
}
