/*
 * Serves one of several roles chosen by the `kind` field, keeping its working data in the untyped
 * `first` and `second` slots, which each method casts to the types its role needs. As a MapLibre
 * geometry tile provider (the OkHttp constructor, kind 10), it downloads the Terrarium elevation
 * tile under the centre of the requested bounds and caches the decoded heights by "z/x/y". It then
 * samples and smooths a window of that tile, traces marching-squares contour segments at each
 * interval and joins them into lines through `AppUiUtils.collectPathPoints`. Finally it returns
 * those lines as GeoJSON features. Kind 11 instead writes varints, zigzag varints, run lengths and
 * strings into a byte stream, and kind 23 gathers "name=value" strings for `toString`. Calling a
 * method meant for another kind fails on a cast or a null slot.
 */
package app.elevation;






import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.Result.Failure;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;


import app.flow.CollectorWrapper;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function0;


import okhttp3.Response;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okhttp3.Call;

import kotlin.collections.CollectionsKt;

import app.map.AppUiUtils;
import app.map.BoundedLruMap;
import app.map.EdgeKey;


import okhttp3.Request.Builder;





import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import kotlin.jvm.internal.Ref.BooleanRef;

import kotlin.ResultKt;


import okhttp3.Request;


import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


import kotlin.text.StringsKt;
import kotlin.text.Charsets;


import kotlin.ranges.RangesKt;


import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.charset.Charset;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.style.sources.GeometryTileProvider;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;

public final class ElevationContourProvider implements GeometryTileProvider, Flow {

    /**
     * Chooses the role: set by every constructor, switched on by the int constructors and by
     * `toString`, where only kind 23 has its own text.
     */
    public int kind;
    /**
     * Slot whose type depends on kind: the OkHttpClient (10), the byte stream (11), the
     * field-string list (23), or the snapshot Boolean state in the default case.
     */
    public Object first;
    /**
     * Second slot: the tile-grid cache (10), the string-to-index map (11), the value whose class
     * name `toString` prints (23), or the transform handed to `collect`.
     */
    public Object second;

    /**
     * The second parameter goes to `second` and the third to `first`, which is the reverse of the
     * three-argument constructor below.
     */
    public ElevationContourProvider(int kind, Object secondValue, Object firstValue, boolean flag) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Leaves both slots null, so only methods that never read them can be used on such an
     * instance.
     */
    public ElevationContourProvider(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Argument order here is first, kind, second; swapping it with the four-argument form silently
     * stores the values in the wrong slots.
     */
    public ElevationContourProvider(Object firstValue, int kind, Object secondValue) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }

    // The library's LayoutNode and density constructor (Compose UI); nothing here creates it.

    // The library's InputMethodManager constructor (Compose UI text input); nothing here creates it.

    public ElevationContourProvider(OkHttpClient elevationSource) {
        // Kind 10 is the contour-provider role; `getFeaturesForBounds` casts `first` to
        // OkHttpClient and `second` to BoundedLruMap.
        this.kind = 10;
        this.first = elevationSource;
        // Grid cache keyed by "z/x/y" strings with Pair(width, heights) values; every get and put
        // on it is done while synchronized on the map, so concurrent tile requests can share it.
        this.second = new BoundedLruMap(16, 0.75F, true, 0);
    }

    public ElevationContourProvider(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                // The library's DepthSortedSet (Compose UI); nothing here creates this kind.
                break;
            case 4:
                // The library's DepthSortedSetsForDifferentPasses (Compose UI); nothing here creates this kind.
                break;
            case 7:
                // The library's LayoutNode vector (Compose UI); nothing here creates this kind.
                break;
            case 9:
                // The library's weak-reference cache (Compose UI); nothing here creates this kind.
                break;
            // Kind 11 writer: `writeVarint` and the other writers append to this stream, and
            // `writeStringIndexed` numbers strings through the map.
            case 11:
                this.first = new ByteArrayOutputStream();
                this.second = new LinkedHashMap<>();
                break;
            case 21:
                // Both weak maps are wrapped as synchronized so each single call is serialized;
                // entries can vanish once their keys are no longer strongly reachable.
                this.first = Collections.synchronizedMap(new WeakHashMap<>());
                this.second = Collections.synchronizedMap(new WeakHashMap<>());
                break;
            case 24:
                // The library's SparseIntArray cache (not identified); nothing here creates this kind.
                break;
            case 26:
                this.first = new LinkedHashMap<>();
                this.second = new LinkedHashMap<>();
                break;
            case 28:
                // The library's pool and entry cache (not identified); nothing here creates this kind.
                break;
            default:
                // Any kind not listed, including those whose cases leave the slots untouched only
                // when listed, gets a Compose snapshot Boolean starting at false; structural
                // equality means writing an equal value is not treated as a change.
                this.first = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                break;
        }
    }

    public ElevationContourProvider(int kind, Object value) {
        this.kind = kind;
        switch (kind) {
            case 23:
                // Kind 23 keeps the described object, whose simple class name `toString` prints,
                // and starts an empty list that `appendField` fills.
                this.second = value;
                this.first = new ArrayList<>();
                break;
            default:
                // The library's transition state (Compose animation); nothing here creates this kind.
                break;
        }
    }

    // The library's gesture constructor (Compose foundation); nothing here creates it.

    // The library's matrix-to-window constructor (Compose UI); nothing here creates it.

    // The library's LayoutNode modifier-chain refresh (Compose UI); nothing here creates it.

    public static long toMicros(double d) {
        // Scales to millionths and rounds to the nearest long, with ties going up: 1.5 gives
        // 1500000, and 0.0000005 gives 1. Kotlin's `roundToLong` throws on NaN.
        return kotlin.math.MathKt.roundToLong(d * 1000000.0d);
    }

    // The library's CalculateMatrixToWindow.transformPointsForView and word-boundary previousWordStart/nextWordEnd/nextWordStart (Compose UI and text); nothing here creates it.

    // Builds contour lines from Terrarium elevation tiles with marching squares.
    @Override
    public FeatureCollection getFeaturesForBounds(LatLngBounds bounds, int zoom) {
        // Countries using imperial units get intervals in feet.
        boolean contains = ArraysKt.asList(new String[]{"US", "LR", "MM"}).contains(Locale.getDefault().getCountry());
        // The tile zoom is capped at 12; views zoomed further in reuse the zoom-12 tile and read a
        // smaller window of it (see stride below).
        int i;
        if (zoom > 12) {
            i = 12;
        } else {
            i = zoom;
        }
        // The bounds' centre is converted to Web Mercator tile coordinates, with its latitude
        // taken as the plain mean of north and south. At lon 0, lat 0 and zoom 12, both fractions
        // are 0.5 and both tile coordinates are 2048.
        double latSum = bounds.latitudeNorth + bounds.latitudeSouth;
        double xFraction = ((bounds.longitudeEast + bounds.longitudeWest) / 2.0d + 180.0d) / 360.0d;
        double zoomLevel = i;
        double xTile = Math.pow(2.0d, zoomLevel) * xFraction;
        double latRad = latSum / 2.0d * 3.141592653589793d / 180.0d;
        double tan = Math.tan(latRad);
        double yFraction = (1.0d - Math.log(1.0d / Math.cos(latRad) + tan) / 3.141592653589793d) / 2.0d;
        double yTile = Math.pow(2.0d, zoomLevel) * yFraction;
        // Only the one tile containing the centre is fetched; parts of the view beyond that tile
        // are later clamped to its edge pixels.
        int tx = (int) Math.floor(xTile);
        int ty = (int) Math.floor(yTile);
        Pair cachedGrid;
        synchronized ((BoundedLruMap) this.second) {
            // The cache key is the tile address, so repeated requests for the same area skip the
            // network.
            cachedGrid = (Pair) ((BoundedLruMap) this.second).get(i + "/" + tx + "/" + ty);
        }
        if (cachedGrid == null) {
            Object result;
            try {
                OkHttpClient dataSource = (OkHttpClient) this.first;
                Builder request = new Builder();
                // Fills the z/x/y placeholders of the public Terrarium tile URL; the false
                // argument makes the replacement case-sensitive.
                request.url(StringsKt.replace(StringsKt.replace(StringsKt.replace(
                        "https://s3.amazonaws.com/elevation-tiles-prod/terrarium/{z}/{x}/{y}.png",
                        "{z}", String.valueOf(i), false), "{x}", String.valueOf(tx), false), "{y}", String.valueOf(ty), false));
                Request call = request.build();
                // A synchronous, blocking request made on the calling thread; any exception it
                // throws is caught below and ends as an empty result.
                Response callView = dataSource.newCall(call).execute();
                byte[] bytes;
                // The body is read before the status check, so a non-2xx reply is fully consumed
                // and then discarded as null.
                try {
                    ResponseBody body = callView.body();
                    if (body != null) {
                        bytes = body.bytes();
                        int code = callView.code();
                        if (!(200 <= code && code < 300)) {
                            bytes = null;
                        }
                    } else {
                        bytes = null;
                    }
                } catch (Throwable readError) {
                    // `closeFinally` closes the response and then rethrows the read error, so the
                    // response is closed on both the error path and the normal path.
                    kotlin.io.CloseableKt.closeFinally(callView, readError);
                    throw readError;
                }
                kotlin.io.CloseableKt.closeFinally(callView, null);
                if (bytes == null) {
                    result = null;
                } else {
                    // Returns null for bytes that are not a decodable image, which leads to an
                    // empty collection.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap == null) {
                        result = null;
                    } else {
                        // Pixels are copied out as ARGB ints before `recycle`, and only the width
                        // is kept, so later code treats the heights as a width-by-width square.
                        int pixelCount = bitmap.getWidth() * bitmap.getHeight();
                        int[] pixels = new int[pixelCount];
                        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                        int width = bitmap.getWidth();
                        bitmap.recycle();
                        Integer widthValue = width;
                        float[] heights = new float[pixelCount];
                        for (int i3 = 0; i3 < pixelCount; i3++) {
                            // Red is bits 16–23, green 8–15 and blue 0–7. For example, R=128,
                            // G=100, B=128 gives 32768 + 100 + 0.5 − 32768 = 100.5 m.
                            int pixel = pixels[i3];
                            // Terrarium encoding: R * 256 + G + B / 256 - 32768 metres.
                            heights[i3] = (float) ((pixel & 0xFF) / 256.0d + (((pixel >> 16) & 0xFF) * 256.0d + ((pixel >> 8) & 0xFF))
                                    - 32768.0d);
                        }
                        result = new Pair(widthValue, heights);
                    }
                }
            } catch (Throwable error) {
                // Any failure becomes a Result failure and then null; failures are not cached, so
                // the next request for that tile tries again.
                result = ResultKt.createFailure(error);
            }
            cachedGrid = (Pair) (result instanceof Failure ? null : result);
            if (cachedGrid != null) {
                synchronized ((BoundedLruMap) this.second) {
                    ((BoundedLruMap) this.second).put(i + "/" + tx + "/" + ty, cachedGrid);
                }
            } else {
                cachedGrid = null;
            }
        }
        if (cachedGrid == null) {
            // With no elevation data, an empty collection is returned rather than null.
            return FeatureCollection.fromFeatures(EmptyList.INSTANCE);
        }
        int gridSize = ((Number) cachedGrid.getFirst()).intValue();
        float[] heights = (float[]) cachedGrid.getSecond();
        // Gives 1 at zoom 12 or below, and 2^(12 − zoom) above it. At zoom 14 it is 0.25, meaning
        // the view spans about a quarter of the zoom-12 tile.
        double tilesPerExpanded = Math.pow(2.0d, i - zoom);
        double westFraction = (bounds.longitudeWest + 180.0d) / 360.0d;
        // The view's west edge is placed within the fetched tile in tile units, then converted to
        // pixels and clamped into [0, size−1]; an edge lying in the tile to the west clamps to 0.
        double startX = Math.pow(2.0d, zoomLevel) * westFraction - Math.floor(xTile);
        double size = gridSize;
        double maxIndex = size - 1.0d;
        double startXGrid = RangesKt.coerceIn(startX * size, 0.0d, maxIndex);
        double northRad = bounds.latitudeNorth * 3.141592653589793d / 180.0d;
        double tanNorth = Math.tan(northRad);
        double northFraction = (1.0d - Math.log(1.0d / Math.cos(northRad) + tanNorth) / 3.141592653589793d) / 2.0d;
        // Same as the west edge but for the north edge, using the Mercator y formula; the sampled
        // window starts at the view's north-west corner.
        double startYGrid = RangesKt.coerceIn((Math.pow(2.0d, zoomLevel) * northFraction - Math.floor(yTile)) * size, 0.0d, maxIndex);
        // Width of the window in tile pixels, clamped to [2, gridSize]. For a 256-pixel tile, zoom
        // 12 or below gives 256, zoom 13 gives 128 and zoom 16 gives 16.
        int stride = RangesKt.coerceIn(kotlin.math.MathKt.roundToInt(tilesPerExpanded * size), 2, gridSize);
        // Sampling step that keeps the grid at about 128 samples per side at most: a stride of 256
        // gives 2, and 128 or less gives 1.
        int reducedStride = Math.max(1, stride / 128);
        // Samples per side, for example 256/2 = 128. The floor of 2 guarantees at least one
        // marching-squares cell.
        int blurSize = stride / reducedStride;
        if (blurSize < 2) {
            blurSize = 2;
        }
        int totalPoints = blurSize * blurSize;
        float[] grid = new float[totalPoints];
        for (int i2 = 0; i2 < totalPoints; i2++) {
            // Row and column come from the flat index, are multiplied by the step and offset by
            // the window start, then clamped so reads never leave the tile.
            int y = i2 / blurSize * reducedStride;
            int lastIndex = gridSize - 1;
            int rowStart = RangesKt.coerceIn((int) (y + startYGrid), 0, lastIndex) * gridSize;
            grid[i2] = heights[RangesKt.coerceIn((int) (i2 % blurSize * reducedStride + startXGrid), 0, lastIndex) + rowStart];
        }
        float[] smoothedGrid = new float[totalPoints];
        // A 3×3 box blur over the sampled grid that averages only in-bounds neighbours. A corner
        // averages 4 values and an edge 6; count is never 0 because the centre is always included.
        for (int i4 = 0; i4 < totalPoints; i4++) {
            int column = i4 % blurSize;
            int row = i4 / blurSize;
            float totalAlt = 0.0f;
            int count = 0;
            for (int dy = -1; dy < 2; dy++) {
                for (int dx = -1; dx < 2; dx++) {
                    int x2 = column + dx;
                    int y2 = row + dy;
                    if (x2 >= 0 && x2 < blurSize && y2 >= 0 && y2 < blurSize) {
                        totalAlt += grid[y2 * blurSize + x2];
                        count++;
                    }
                }
            }
            smoothedGrid[i4] = totalAlt / count;
        }
        double interval;
        // Imperial intervals of 200/100/50/20 ft are stored in metres (100 ft = 30.48 m), and
        // metric ones are 100/50/20/10 m. Both use the requested zoom, not the capped one.
        if (contains) {
            interval = (zoom <= 11 ? 200.0d : zoom == 12 ? 100.0d : zoom == 13 ? 50.0d : 20.0d) * 0.3048d;
        } else if (zoom <= 11) {
            interval = 100.0d;
        } else if (zoom == 12) {
            interval = 50.0d;
        } else if (zoom == 13) {
            interval = 20.0d;
        } else {
            interval = 10.0d;
        }
        EmptyList emptyList = EmptyList.INSTANCE;
        Object contours;
        if (blurSize >= 2 && blurSize >= 2) {
            if (totalPoints == 0) {
                throw new NoSuchElementException();
            }
            // Minimum and maximum of the smoothed grid bound the contour levels; `totalPoints` is
            // at least 4 here.
            float minElevation = smoothedGrid[0];
            int last = totalPoints - 1;
            if (1 <= last) {
                int i9 = 1;
                while (true) {
                    minElevation = Math.min(minElevation, smoothedGrid[i9]);
                    if (i9 == last) {
                        break;
                    }
                    i9++;
                }
            }
            if (totalPoints == 0) {
                throw new NoSuchElementException();
            }
            float maxElevation = smoothedGrid[0];
            if (1 <= last) {
                int i10 = 1;
                while (true) {
                    maxElevation = Math.max(maxElevation, smoothedGrid[i10]);
                    if (i10 == last) {
                        break;
                    }
                    i10++;
                }
            }
            ArrayList levels = new ArrayList<>();
            // Levels run from the first multiple of the interval at or above the minimum up to the
            // maximum. With min 123, max 260 and interval 50, they are 150, 200 and 250.
            for (double level = Math.ceil(minElevation / interval) * interval; level <= maxElevation; level += interval) {
                float threshold = (float) level;
                // `neighbors` maps each crossing key to up to two linked keys, with −1 meaning an
                // empty slot; `edgePoints` is handed to every EdgeKey, which fills it for use when
                // paths are collected.
                HashMap neighbors = new HashMap<>();
                HashMap edgePoints = new HashMap<>();
                int cells = blurSize - 1;
                for (int row = 0; row < cells; row++) {
                    for (int column = 0; column < cells; column++) {
                        int cellIndex = row * blurSize + column;
                        // Corner bits are top-left 8, top-right 4, bottom-right 2 and bottom-left
                        // 1. If only the bottom-left corner is at or above the level, the case is
                        // 1 and one left-to-bottom segment results.
                        int topLeft = smoothedGrid[cellIndex] >= threshold ? 1 : 0;
                        cellIndex++;
                        int topRight = smoothedGrid[cellIndex] >= threshold ? 1 : 0;
                        int bottomRow = (row + 1) * blurSize + column;
                        int caseIndex = (topLeft != 0 ? 8 : 0) | (topRight != 0 ? 4 : 0)
                                | ((smoothedGrid[bottomRow + 1] >= threshold ? 1 : 0) != 0 ? 2 : 0)
                                | (smoothedGrid[bottomRow] >= threshold ? 1 : 0);
                        // Cases 0 and 15 have every corner on the same side of the level, so no
                        // line crosses the cell.
                        if (caseIndex != 0 && caseIndex != 15) {
                            // Each EdgeKey is a lazy Function0 for one side of this cell, with the
                            // last argument 0–3 choosing the side; it is only invoked if a segment
                            // uses it.
                            EdgeKey top = new EdgeKey(column, row, edgePoints, smoothedGrid, blurSize, threshold, 0);
                            EdgeKey bottom = new EdgeKey(column, row, edgePoints, smoothedGrid, blurSize, threshold, 1);
                            EdgeKey left = new EdgeKey(column, row, edgePoints, smoothedGrid, blurSize, threshold, 2);
                            EdgeKey right = new EdgeKey(column, row, edgePoints, smoothedGrid, blurSize, threshold, 3);
                            List segments;
                            switch (caseIndex) {
                                case 1:
                                case 14:
                                    segments = CollectionsKt.listOf(new Pair(left, bottom));
                                    break;
                                case 2:
                                case 13:
                                    segments = CollectionsKt.listOf(new Pair(bottom, right));
                                    break;
                                case 3:
                                case 12:
                                    segments = CollectionsKt.listOf(new Pair(left, right));
                                    break;
                                case 4:
                                case 11:
                                    segments = CollectionsKt.listOf(new Pair(top, right));
                                    break;
                                case 5:
                                    // Saddle cases 5 and 10 produce two segments, with a fixed
                                    // pairing for each case.
                                    segments = CollectionsKt.listOf(new Pair[]{new Pair(left, top), new Pair(bottom, right)});
                                    break;
                                case 6:
                                case 9:
                                    segments = CollectionsKt.listOf(new Pair(top, bottom));
                                    break;
                                case 7:
                                case 8:
                                    segments = CollectionsKt.listOf(new Pair(left, top));
                                    break;
                                case 10:
                                    segments = CollectionsKt.listOf(new Pair[]{new Pair(left, bottom), new Pair(top, right)});
                                    break;
                                default:
                                    segments = emptyList;
                                    break;
                            }
                            for (Pair segment : (List<Pair>) segments) {
                                Function0 start = (Function0) segment.getFirst();
                                Function0 end = (Function0) segment.getSecond();
                                // Both ends resolve to long keys, so a crossing shared by adjacent
                                // cells links the segments on either side into one chain.
                                long edgeKeyA = ((Number) start.invoke()).longValue();
                                long edgeKeyB = ((Number) end.invoke()).longValue();
                                Long keyA = edgeKeyA;
                                Object linksA = neighbors.get(keyA);
                                if (linksA == null) {
                                    linksA = new long[]{-1L, -1L};
                                    neighbors.put(keyA, linksA);
                                }
                                long[] jArr = (long[]) linksA;
                                // Links are recorded in both directions; slot 0 fills first, and
                                // any later link goes to slot 1, overwriting what is there.
                                if (jArr[0] < 0L) {
                                    jArr[0] = edgeKeyB;
                                } else {
                                    jArr[1] = edgeKeyB;
                                }
                                Long keyB = edgeKeyB;
                                Object linksB = neighbors.get(keyB);
                                if (linksB == null) {
                                    linksB = new long[]{-1L, -1L};
                                    neighbors.put(keyB, linksB);
                                }
                                long[] jArr2 = (long[]) linksB;
                                if (jArr2[0] < 0L) {
                                    jArr2[0] = edgeKeyA;
                                } else {
                                    jArr2[1] = edgeKeyA;
                                }
                            }
                        }
                    }
                }
                HashSet hashSet = new HashSet<>();
                ArrayList lines = new ArrayList<>();
                LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) neighbors.entrySet()) {
                    // Keys with an empty second slot are line ends, so open lines are traced from
                    // an end first and come out whole rather than split mid-way.
                    if (((long[]) entry.getValue())[1] < 0L) {
                        linkedHashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                for (Number number : (Set<Number>) linkedHashMap.keySet()) {
                    long longValue = number.longValue();
                    if (!hashSet.contains(longValue)) {
                        AppUiUtils.collectPathPoints(hashSet, edgePoints, neighbors, lines, longValue);
                    }
                }
                Set keys = neighbors.keySet();
                // Any key not yet visited after the open lines lies on a closed loop; `hashSet`
                // marks visited keys so no crossing is traced twice.
                for (Long l : (Set<Long>) keys) {
                    if (!hashSet.contains(l)) {
                        AppUiUtils.collectPathPoints(hashSet, edgePoints, neighbors, lines, l);
                    }
                }
                // Only levels that yielded at least one line are kept, as Pair(level, lines).
                if (!lines.isEmpty()) {
                    Double levelValue = level;
                    levels.add(new Pair(levelValue, lines));
                }
            }
            contours = levels;
        } else {
            contours = emptyList;
        }
        Iterable iterable = (Iterable) contours;
        ArrayList<Feature> features = new ArrayList<>();
        for (Pair contour : (Iterable<Pair>) iterable) {
            double elevation = ((Number) contour.getFirst()).doubleValue();
            List contourLines = (List) contour.getSecond();
            // Marks every fifth multiple of the interval. With 50 m steps, 250 m (5 × 50) is an
            // index line and 300 m is not.
            boolean isIndex = (int) Math.rint(elevation / interval) % 5 == 0;
            Iterable lineIterable = contourLines;
            ArrayList lineFeatures = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lineIterable, 10));
            for (float[] line : (Iterable<float[]>) lineIterable) {
                // Each line is a flat float array of x,y pairs in sample-grid units, so it holds
                // length/2 points.
                IntRange range = RangesKt.until(0, line.length / 2);
                ArrayList<Point> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                Iterator it = range.iterator();
                while (((IntIterator) it).hasNext()) {
                    int pointIndex = ((IntIterator) it).nextInt();
                    double floorX = Math.floor(xTile);
                    int offset = pointIndex * 2;
                    float gridX = line[offset];
                    float step = reducedStride;
                    // Maps back to longitude: grid x times the step plus the window start gives
                    // the tile pixel, divided by size gives the tile fraction, the tile x is
                    // added, and the result is divided by 2^z and turned into degrees.
                    double lon = ((startXGrid + gridX * step) / size + floorX) / Math.pow(2.0d, zoomLevel) * 360.0d - 180.0d;
                    double floorY = Math.floor(yTile);
                    // Latitude uses the inverse Web Mercator formula atan(sinh(π(1 − 2y))) on the
                    // world y fraction built the same way as x.
                    points.add(Point.fromLngLat(lon,
                            Math.atan(Math.sinh((1.0d
                            - ((startYGrid + line[offset + 1] * step) / size + floorY) * 2.0d / Math.pow(2.0d, zoomLevel)) * 3.141592653589793d))
                            * 180.0d / 3.141592653589793d));
                }
                Feature feature = Feature.fromGeometry(LineString.fromLngLats(points));
                // Elevation is rounded to whole metres, or for imperial locales converted back to
                // feet, so 30.48 m is written as 100.
                feature.addNumberProperty("ele", contains ? kotlin.math.MathKt.roundToInt(elevation / 0.3048d) : kotlin.math.MathKt.roundToInt(elevation));
                feature.addBooleanProperty("index", isIndex);
                lineFeatures.add(feature);
            }
            CollectionsKt.addAll(features, lineFeatures);
        }
        return FeatureCollection.fromFeatures(features);
    }

    // The library's word-boundary previousWordEnd (Compose text); nothing here creates it.

    // The library's DepthSortedSet.add (Compose UI); nothing here creates it.

    // The library's DepthSortedSetsForDifferentPasses.add (Compose UI); nothing here creates it.

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // A fresh flag is made for each collection so no state carries over between collectors;
        // `second` is passed on as the Function2 the wrapper calls.
        BooleanRef flag = new BooleanRef();
        CollectorWrapper collectorWrapper = new CollectorWrapper(flag, collector, (Function2) this.second);
        // Delegates to the upstream Flow in `first` and passes its suspension marker through, so
        // the caller resumes this collection later.
        Object result = ((Flow) this.first).collect(collectorWrapper, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public void appendField(Object value, String name) {
        // String concatenation turns a null value into "null"; entries keep call order, which
        // `toString` preserves.
        String field = name + "=" + value;
        ((ArrayList) this.first).add(field);
    }

    // The library's EditProcessor.apply (Compose UI text editing); nothing here creates it.

    // The library's lazy InputMethodManager (Compose UI text input); nothing here creates it.

    // The library's density state read (Compose UI); nothing here creates it.

    // The library's DepthSortedSetsForDifferentPasses.isNotEmpty (Compose UI); nothing here creates it.

    // The library's DepthSortedSet.remove (Compose UI); nothing here creates it.

    public void encodeRunLengths(ArrayList list) {
        // Consecutive equal values become [count, value] runs, so [5, 5, 7] becomes [2, 5] and [1,
        // 7].
        ArrayList runs = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            long currentVal = ((Number) it.next()).longValue();
            long[] lastRun = (long[]) CollectionsKt.lastOrNull(runs);
            if (lastRun == null || lastRun[1] != currentVal) {
                runs.add(new long[]{1, currentVal});
            } else {
                ((long[]) CollectionsKt.last(runs))[0] += 1;
            }
        }
        // Writes the run count, then each count and value, all as unsigned varints: [5, 5, 7] is
        // written as 2, 2, 5, 1, 7. An empty list writes only 0, and negative values take 10 bytes
        // each.
        writeVarint(runs.size());
        Iterator it2 = runs.iterator();
        while (it2.hasNext()) {
            long[] run = (long[]) it2.next();
            writeVarint(run[0]);
            writeVarint(run[1]);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Kind 3 is the library's DepthSortedSet (Compose UI); nothing here creates it.
            case 23:
                // Kind 23 prints as "SimpleName{a=1, b=2}", with entries separated by ", " in
                // insertion order; 100 is only the starting capacity.
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.second.getClass().getSimpleName());
                sb.append('{');
                ArrayList arrayList = (ArrayList) this.first;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) arrayList.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public void writeStringUtf8(String str) throws IOException {
        Charset charset = Charsets.UTF_8;
        // The length prefix counts UTF-8 bytes, not chars, so "é" is written as 2 followed by two
        // bytes.
        byte[] bytes = str.getBytes(charset);
        writeVarint(bytes.length);
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.first;
        byteArrayOutputStream.write(bytes);
    }

    public void writeStringIndexed(String str) {
        int index;
        // The empty string is always index 0 and is never stored; other strings get indexes from 1
        // in first-seen order, and repeats reuse theirs.
        if (str.length() == 0) {
            index = 0;
        } else {
            LinkedHashMap indices = (LinkedHashMap) this.second;
            Object value = indices.get(str);
            if (value == null) {
                value = indices.size() + 1;
                indices.put(str, value);
            }
            index = ((Number) value).intValue();
        }
        // Only the index is written, never the string text, so a reader needs the same table order
        // to resolve it.
        writeVarint(index);
    }

    // The library's view-to-window matrix walk (Compose UI mapViewToRoot); nothing here creates it.

    public void writeVarint(long j) {
        // Writes 7 bits per byte, lowest group first, with the high bit set while more bytes
        // follow: 300 becomes 0xAC 0x02. The unsigned shift makes negative numbers end after 10
        // bytes.
        while ((~127L & j) != 0L) {
            ((ByteArrayOutputStream) this.first).write((int) ((127L & j) | 128L));
            j >>>= 7;
        }
        ((ByteArrayOutputStream) this.first).write((int) j);
    }

    public void writeSignedVarint(long j) {
        // Zigzag mapping keeps small magnitudes short: 0→0, −1→1, 1→2, −2→3, because j >> 63 is 0
        // or all ones.
        writeVarint((j >> 63) ^ (j << 1));
    }
}
