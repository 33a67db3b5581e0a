/*
 * Caches traffic tile images for the map in memory and on disk, and warms that cache along a
 * route. getClient must run first: it creates the cache directory under the app cache, purges old
 * files, and builds the shared OkHttp client, whose interceptor receives the context. Until then
 * prefetchTiles does nothing and tileFile returns null. getCachedTile and loadBitmapTile read
 * through two bounded in-memory maps backed by that directory, synchronized on the single
 * INSTANCE.
 */
package app.map;

import kotlin.Pair;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import okhttp3.Request.Builder;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.renvovo.map.MapHelium;
import kotlin.io.FilesKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class TileCache {
    public static final TileCache INSTANCE = new TileCache();
    public static final List<Integer> zoomLevels = CollectionsKt.listOf(new Integer[]{9, 11, 13, 15});
    public static final MutableStateFlow updates = StateFlowKt.MutableStateFlow(0);
    public static final BoundedLruMap tileMemory = new BoundedLruMap(64, 0.75F, true, 4);
    public static final BoundedLruMap bitmapMemory = new BoundedLruMap(16, 0.75F, true, 3);
    /**
     * Both are set once by getClient and are volatile so other threads see them after creation.
     */
    public static volatile OkHttpClient client;
    public static volatile File cacheDir;

    public static MutableStateFlow getUpdates() {
        return updates;
    }

    public static OkHttpClient getClient(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        OkHttpClient contourDataSource = client;
        if (contourDataSource != null) {
            return contourDataSource;
        }
        File file = new File(context.getCacheDir(), "flowtiles");
        file.mkdirs();
        File[] files = file.listFiles();
        if (files != null) {
            // Drop cached tiles older than an hour.
            ArrayList stale = new ArrayList();
            for (File entry : files) {
                if (System.currentTimeMillis() - entry.lastModified() > 3600000) {
                    stale.add(entry);
                }
            }
            Iterator it = stale.iterator();
            while (it.hasNext()) {
                ((File) it.next()).delete();
            }
        }
        cacheDir = file;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Dispatcher dispatcher = new Dispatcher();
        // This client's dispatcher allows at most five concurrent requests per host.
        dispatcher.setMaxRequestsPerHost(5);
        builder.dispatcher(dispatcher);
        // The interceptor holds the context and runs on every call made with this client,
        // including prefetches.
        builder.interceptors().add(new TileCacheInterceptor(context));
        OkHttpClient created = new OkHttpClient(builder);
        client = created;
        return created;
    }

    public static void prefetchTiles(List<RoutePoint> points, double maxDistance) {
        Intrinsics.checkNotNullParameter(points, "points");
        OkHttpClient contourDataSource = client;
        if (contourDataSource == null) {
            return;
        }
        LinkedHashSet tiles = new LinkedHashSet();
        int size = points.size();
        double distance = 0.0;
        // Walks the points in order, summing haversine distance from the first point, and stops at
        // the first point past maxDistance.
        for (int i = 0; i < size; i++) {
            RoutePoint routePoint = points.get(i);
            if (i > 0) {
                RoutePoint previous = points.get(i - 1);
                distance += MapHelium.nativeHaversine(previous.lat, previous.lon, routePoint.lat, routePoint.lon);
            }
            if (distance > maxDistance) {
                break;
            }
            // A point already covered by a fresh tile at any of these zooms is skipped.
            Iterable iterable = CollectionsKt.listOf(new Integer[]{15, 13, 11});
            boolean cached = false;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    int zoom = ((Number) it.next()).intValue();
                    TileId key = tile(routePoint.lat, routePoint.lon, zoom);
                    long now = System.currentTimeMillis();
                    boolean found;
                    // Locks the same monitor as the synchronized methods, so the read does not
                    // interleave with another thread's cache update.
                    synchronized (INSTANCE) {
                        found = INSTANCE.getCachedTile(key, now) != null;
                    }
                    if (found) {
                        cached = true;
                        break;
                    }
                }
            }
            if (!cached) {
                // Points within 15000 distance units of the start ask for zoom 15 and farther ones
                // for zoom 13. The set drops repeats while keeping order, so consecutive points in
                // one tile cost a single request.
                tiles.add(tile(routePoint.lat, routePoint.lon, distance < 15000.0 ? 15 : 13));
            }
        }
        Iterator it2 = tiles.iterator();
        while (it2.hasNext()) {
            TileId tileKey = (TileId) it2.next();
            Request request;
            try {
                Builder builder = new Builder();
                Map defaultHeaders = AuthStore.jsonHeaders;
                builder.url(StringsKt.replace(StringsKt.replace(StringsKt.replace("https://service-proxy.example/traffic/tile/{z}/{x}/{y}.png", "{z}", String.valueOf(tileKey.zoom), false), "{x}", String.valueOf(tileKey.x), false), "{y}", String.valueOf(tileKey.y), false));
                builder.header("Amni-Prefetch", "1");
                request = builder.build();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
                continue;
            }
            try {
                // Each request waits until done and its response is closed without reading the
                // body; a failure for one tile is swallowed and the loop continues with the next.
                contourDataSource.newCall(request).execute().close();
            } catch (Throwable th2) {
                ResultKt.createFailure(th2);
            }
        }
    }

    // Slippy-map tile containing the given coordinate at the given zoom.
    public static TileId tile(double lat, double lng, int zoom) {
        double zoomLevel = zoom;
        // Standard Web Mercator tiling: at zoom 1, lat 0 and lon 0 give x = floor(2 * 0.5) = 1 and
        // yFraction = (1 - log(1)/pi)/2 = 0.5, so y = 1 and the tile is (1, 1, 1).
        int x = (int) Math.floor(Math.pow(2.0, zoomLevel) * ((lng + 180.0) / 360.0));
        double latRad = lat * 3.141592653589793 / 180.0;
        double tan = Math.tan(latRad);
        double yFraction = (1.0 - Math.log(1.0 / Math.cos(latRad) + tan) / 3.141592653589793) / 2.0;
        int y = (int) Math.floor(Math.pow(2.0, zoomLevel) * yFraction);
        return new TileId(zoom, x, y);
    }

    // Returns the (modified time, bytes) pair for a tile if it is younger than five minutes.
    public final synchronized Pair getCachedTile(TileId key, long now) {
        // Memory is checked first, then the file. A file read is stored in tileMemory with its
        // modified time, and freshness is judged from that time, so a tile whose file is 200 s old
        // is returned, but one 400 s old gives null while staying cached.
        Pair value = (Pair) tileMemory.get(key);
        if (value == null) {
            File tileFile = tileFile(key);
            Pair pair = tileFile != null
                    ? tileFile.exists() ? new Pair(tileFile.lastModified(), FilesKt.readBytes(tileFile)) : null
                    : null;
            if (pair != null) {
                tileMemory.put(key, pair);
                value = pair;
            } else {
                value = null;
            }
        }
        return (value != null && now - ((Number) value.getFirst()).longValue() < 300000) ? value : null;
    }

    public final synchronized CountedIntArray loadBitmapTile(TileId key) {
        Intrinsics.checkNotNullParameter(key, "id");
        // Fresh bytes are required even when decoded pixels are already cached, so a stale tile
        // yields null here.
        Pair cachedTile = getCachedTile(key, System.currentTimeMillis());
        byte[] bytes = cachedTile != null ? (byte[]) cachedTile.getSecond() : null;
        if (bytes == null) {
            return null;
        }
        CountedIntArray cachedPixels = (CountedIntArray) bitmapMemory.get(key);
        if (cachedPixels != null) {
            return cachedPixels;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int pixelCount = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        CountedIntArray decoded = new CountedIntArray(width, pixels);
        // Pixels are copied out before the Bitmap is recycled, so the cached array does not depend
        // on the Bitmap.
        bitmap.recycle();
        // Only square tiles are kept.
        CountedIntArray square = pixelCount == width * width ? decoded : null;
        if (square == null) {
            return null;
        }
        bitmapMemory.put(key, square);
        return square;
    }

    public static File tileFile(TileId key) {
        File file = cacheDir;
        if (file != null) {
            // Files are named zoom_x_y.png, for example 15_17602_10744.png; the method returns
            // null until getClient has set the directory.
            return new File(file, key.zoom + "_" + key.x + "_" + key.y + ".png");
        }
        return null;
    }
}
