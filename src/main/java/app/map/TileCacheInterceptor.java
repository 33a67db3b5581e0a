/*
 * Forwards traffic tile requests without the prefetch marker header, stores each successful tile's
 * raw bytes in TileCache memory and on disk keyed by zoom, x and y, then recolors the image unless
 * the request was a prefetch. Here TileCache state changes only under the TileCache.INSTANCE lock,
 * and the counter in TileCache.updates rises by one per stored tile.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.regex.Pattern;

import java.io.IOException;
import okhttp3.Request.Builder;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.Request;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Response;
import kotlin.ResultKt;
import okhttp3.Interceptor.Chain;
import okio.Buffer;
import kotlin.Result.Failure;
import kotlin.Pair;
import kotlin.io.FilesKt;

/** Intercepts traffic tile requests: keeps fetched tiles in {@link TileCache}, recolors them for display
 *  unless the request was a prefetch, and replaces the response's caching headers. */
public final class TileCacheInterceptor implements Interceptor {
    public final Context context;

    public TileCacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Context context = this.context;
        Request request = chain.request();
        String url = request.url().toString();
        TileCache cache = TileCache.INSTANCE;
        // URLs matching neither traffic path fragment pass through untouched, with no header
        // change, caching or recoloring.
        if (!StringsKt.contains(url, "api.tomtom.com/traffic/map/", false)
                && !StringsKt.contains(url, "/traffic/tile/", false)) {
            return chain.proceed(request);
        }
        TileMath.INSTANCE.recordUse(context, "tiles");
        Builder newBuilder = request.newBuilder();
        // The marker is stripped only from the forwarded copy; the original request keeps it, and
        // that is what the recolor step checks.
        newBuilder.removeHeader("Amni-Prefetch");
        Response proceed = chain.proceed(newBuilder.build());
        ResponseBody it = proceed.body();
        // Non-2xx responses and responses without a body are returned as received, so they are
        // never cached or recolored.
        if (!(((proceed.code() < 200 || proceed.code() >= 300) || it == null) ? false : true)) {
            return proceed;
        }
        // Reading bytes() consumes the body, which is why a new body is attached before returning.
        byte[] bytes = it.bytes();
        // A URL ending in /12/2100/1350.png gives TileId(12, 2100, 1350); at most six digits per
        // number keeps parseInt in range, and URLs without this pattern skip caching but can still
        // be recolored.
        MatchResult match = (new Regex("/(\\d{1,2})/(\\d{1,6})/(\\d{1,6})\\.png")).find(url, 0);
        TileId parsed;
        if (match != null) {
            String zoom = match.getGroupValues().get(1);
            String x = match.getGroupValues().get(2);
            String y = match.getGroupValues().get(3);
            parsed = new TileId(Integer.parseInt(zoom), Integer.parseInt(x), Integer.parseInt(y));
        } else {
            parsed = null;
        }
        if (parsed != null) {
            long nowMillis = System.currentTimeMillis();
            synchronized (cache) {
                HashMap hashMap = TileCache.tileMemory;
                Long valueOf = Long.valueOf(nowMillis);
                // Caches the bytes as received, before any recoloring, with the current time, and
                // drops any decoded bitmap for the tile so it is not served stale.
                hashMap.put(parsed, new Pair(valueOf, bytes));
                TileCache.bitmapMemory.remove(parsed);
                // a failed disk write only loses the on-disk copy
                try {
                    File file = TileCache.tileFile(parsed);
                    if (file != null) {
                        FilesKt.writeBytes(file, bytes);
                    }
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                MutableStateFlow updates = TileCache.updates;
                // Raises the update counter by one, for example 7 to 8, so collectors of this flow
                // see a new value.
                Integer valueOf2 = ((Number) updates.getValue()).intValue() + 1;
                updates.getClass();
                updates.setValue(valueOf2);
            }
        }
        Response.Builder newBuilder2 = proceed.newBuilder();
        if (request.headers().get("Amni-Prefetch") == null) {
            // Any URL containing dark selects the dark variant passed to recolorPixels.
            boolean contains = StringsKt.contains(url, "dark", false);
            Object invoke2;
            try {
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (decodeByteArray != null) {
                    // Holds the pixel count, not a width: a 256x256 tile needs 65536 ints.
                    int width = decodeByteArray.getWidth() * decodeByteArray.getHeight();
                    int[] iArr = new int[width];
                    decodeByteArray.getPixels(iArr, 0, decodeByteArray.getWidth(), 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight());
                    // When recolorPixels reports no change the original bytes are reused;
                    // otherwise the pixels are re-encoded as PNG, for which the quality argument
                    // is ignored.
                    if (TileMath.recolorPixels(iArr, contains)) {
                        Bitmap createBitmap = Bitmap.createBitmap(iArr, decodeByteArray.getWidth(), decodeByteArray.getHeight(), Bitmap.Config.ARGB_8888);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        createBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        createBitmap.recycle();
                        invoke2 = byteArrayOutputStream.toByteArray();
                    } else {
                        invoke2 = bytes;
                    }
                    decodeByteArray.recycle();
                } else {
                    invoke2 = null;
                }
            } catch (Throwable th2) {
                invoke2 = ResultKt.createFailure(th2);
            }
            // Undecodable bytes and exceptions both leave the original bytes in place.
            byte[] recolored = (byte[]) (invoke2 instanceof Failure ? null : invoke2);
            if (recolored != null) {
                bytes = recolored;
            }
        }
        MediaType contentType = null;
        contentType = it.contentType();
        Buffer buffer = new Buffer();
        buffer.write(bytes, 0, bytes.length);
        newBuilder2.body(ResponseBody.create(buffer, contentType, bytes.length));
        newBuilder2.header("Cache-Control", "public, max-age=180");
        newBuilder2.removeHeader("Expires");
        newBuilder2.removeHeader("Pragma");
        return newBuilder2.build();
    }
}
