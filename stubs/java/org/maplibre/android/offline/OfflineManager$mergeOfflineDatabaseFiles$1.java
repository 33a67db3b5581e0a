// Stand-in for MapLibre Android: its renderer and offline database are native code built for phones only; this keeps the regions the app makes and reports their status.
package org.maplibre.android.offline;

// The callback hand-off that the real library compiles from a lambda under this name.
public final class OfflineManager$mergeOfflineDatabaseFiles$1 {
    private OfflineManager$mergeOfflineDatabaseFiles$1() {
    }

    public static void a(OfflineManager manager, OfflineManager.MergeOfflineRegionsCallback callback, OfflineRegion[] regions) {
        callback.onMerge(regions);
    }

    public static void b(OfflineManager manager, OfflineManager.MergeOfflineRegionsCallback callback, String error) {
        callback.onError(error);
    }
}
