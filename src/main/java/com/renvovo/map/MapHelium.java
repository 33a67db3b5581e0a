/*
 * Bridges Java to a native core: the static initializer loads the library once and records the
 * outcome in ready, and the wrappers pass strings as UTF-8 byte arrays and booleans as 1 or 0.
 * Font loading and lane HUD rendering share fontLock, so a font load and a render never overlap.
 * Rendering refuses to run until loadFontBytes has set fontReady, so ensureFont must succeed
 * before renderLaneHudRgba or renderLaneHudBitmap return anything but null. The style, maneuver
 * and query helpers convert values for the native tables and read the results back, and callers
 * reach all of it through INSTANCE.
 */
package com.renvovo.map;

import app.map.RoutePoint;
import app.map.Tone;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * JNI bridge to the native Helium core. Loaded once; if the native library is
 * absent the bridge stays in a "not ready" state.
 */
public final class MapHelium {
    public static final MapHelium INSTANCE = new MapHelium();

    /**
     * Fixed once by the static initializer, true only when the packaged library or a host-build
     * fallback loaded; the font and render methods return false or null while it is false.
     */
    private static final boolean ready;
    /**
     * Written only inside loadFontBytes under fontLock, and never set back to false; volatile so
     * that getFontReady and the unlocked check in ensureFont see the latest value.
     */
    private static volatile boolean fontReady = false;
    /**
     * Guards native font loading and rendering; it is assigned at the end of the static block,
     * after all load attempts.
     */
    private static final Object fontLock;

    static {
        Object loaded;
        try {
            System.loadLibrary("amni_map_he");
            loaded = Boolean.TRUE;
        } catch (Throwable th) {
            // A thrown error, such as UnsatisfiedLinkError for a missing library, is kept as a
            // failure value instead of escaping the static initializer, which would leave the
            // class unusable.
            loaded = ResultKt.createFailure(th);
        }
        // The fallback runs when j2.j.a gives a non-null value for the load result; otherwise
        // loaded keeps the TRUE from the packaged load.
        if (j2.j.a(loaded) != null) {
            // Fall back to a host build of the library, if one is present.
            Iterable candidatePaths = ArraysKt.asList(new String[]{"build/helium-host/libamni_map_he.so", "joyride/build/helium-host/libamni_map_he.so"});
            // The paths are relative, so they resolve against the process working directory.
            ArrayList candidates = new ArrayList(CollectionsKt.collectionSizeOrDefault(candidatePaths, 10));
            for (String path : (Iterable<String>) candidatePaths) {
                candidates.add(new File(path));
            }
            File built = null;
            Iterator it = candidates.iterator();
            while (it.hasNext()) {
                File candidate = (File) it.next();
                // The first existing candidate wins in list order, and a later one is never tried
                // even if loading the first fails.
                if (candidate.exists()) {
                    built = candidate;
                    break;
                }
            }
            boolean systemLoad;
            if (built == null) {
                // With no candidate file on disk, ready ends up false.
                systemLoad = false;
            } else {
                Object directLoad;
                try {
                    System.load(built.getAbsolutePath());
                    directLoad = Boolean.TRUE;
                } catch (Throwable th2) {
                    directLoad = ResultKt.createFailure(th2);
                }
                if (j2.j.a(directLoad) != null) {
                    // Loading in place failed; retry from a temporary copy.
                    Object copyLoad;
                    try {
                        // The copy gets a unique temp name and is marked for deletion when the JVM
                        // exits; copyTo overwrites it, using an 8192-byte buffer.
                        File tmpSo = File.createTempFile("amni_map_he_", ".so");
                        tmpSo.deleteOnExit();
                        FilesKt.copyTo(built, tmpSo, true, 8192);
                        System.load(tmpSo.getAbsolutePath());
                        copyLoad = Boolean.TRUE;
                    } catch (Throwable th3) {
                        copyLoad = ResultKt.createFailure(th3);
                    }
                    // A failed copy-and-load becomes FALSE, while a successful one replaces the
                    // earlier failure value with TRUE.
                    directLoad = copyLoad instanceof Failure ? Boolean.FALSE : copyLoad;
                }
                systemLoad = (Boolean) directLoad;
            }
            loaded = systemLoad;
        }
        // At this point loaded holds TRUE from the packaged library or the Boolean outcome of the
        // fallback.
        ready = (Boolean) loaded;
        fontLock = new Object();
    }

    private MapHelium() {
    }

    public final boolean getReady() {
        return ready;
    }

    public final boolean getFontReady() {
        return fontReady;
    }

    public static final native double nativeHaversine(double aLat, double aLng, double bLat, double bLng);

    public static final native float nativeBearing(double aLat, double aLng, double bLat, double bLng);

    /**
     * Writes its result into out2, which must have room for two values; geoOffset supplies a fresh
     * array.
     */
    public static final native int nativeGeoOffset(double lat, double lng, double bearing, double meters, double[] out2);

    public static final native double nativeNotchOffset(double elevation, double depression, double phase, double pitchRad, double scale);

    /**
     * out must have room for four values, and computeNotch treats a zero return as no result.
     */
    public static final native int nativeComputeNotch(double elevation, double depression, double pitchRad, int nightMode, double[] out);

    public static final native int nativeLoadFont(byte[] bytes);

    /**
     * renderLaneHudRgba calls this only under fontLock and requires the returned int to be at
     * least w*h*4.
     */
    public static final native int nativeRenderLaneHud(ByteBuffer out, int w, int h, byte[] distUtf8,
                                                byte[] instUtf8, byte[] exitNumUtf8, byte[] cueUtf8,
                                                int laneMask, int turnType, int modifier, int mphBucket,
                                                int nightMode);

    public static final native int nativeStyleCount();

    public static final native int nativeStyleColor(int i, int i2);

    public static final native float nativeStyleMetric(int i, int i2);

    public static final native int nativeStyleFlag(int i, int i2);

    public static final native int nativeClassifyIntent(byte[] bArr);

    public static final native double nativePlaceWeight(byte[] bArr, byte[] bArr2, byte[] bArr3, int i, int i2);

    public static final native int nativeFuzzyMatch(byte[] bArr, byte[] bArr2);

    public static final native double nativeLaneBias(int i, int i2, int i3, int i4, int i5);

    public static final native int nativeSynthLanes(int i, int i2, int i3);

    /** Maneuver type → native maneuver kind. */
    public final int maneuverKind(String type) {
        // Matches exact lowercase strings, and "on ramp", "end of road" and "turn" all map to 4.
        // Unknown types give 0, and a null type throws NullPointerException from the string
        // switch.
        switch (type) {
            case "off ramp": return 1;
            case "fork": return 2;
            case "merge": return 3;
            case "on ramp": case "end of road": case "turn": return 4;
            default: return 0;
        }
    }

    /** Maneuver modifier → native arrow kind. */
    public final int arrowKind(String mod) {
        // The exact slight forms are tested before the case-sensitive substring checks, so "slight
        // right" gives 1 while "sharp right" gives 2. Right is tested before left, so a modifier
        // containing both gives 2.
        if (mod.equals("slight right")) return 1;
        if (StringsKt.contains(mod, "right", false)) return 2;
        if (mod.equals("slight left")) return 3;
        if (StringsKt.contains(mod, "left", false)) return 4;
        return 0;
    }

    /** Side of the maneuver from the modifier: -1 left, 1 right, 2 U-turn, 0 otherwise. */
    public final int sideDir(String mod) {
        // Only the exact "uturn" gives 2. Left is tested before right, so "sharp left" gives -1
        // and "slight right" gives 1, and a modifier containing neither, such as "straight", gives
        // 0.
        if (mod.equals("uturn")) return 2;
        if (StringsKt.contains(mod, "left", false)) return -1;
        if (StringsKt.contains(mod, "right", false)) return 1;
        return 0;
    }

    /** Color slot of a style as an unsigned 32-bit value. */
    public final long styleColor(int style, int slot) {
        // The mask keeps the native int's 32 bits without sign extension, so -1 becomes
        // 4294967295.
        return nativeStyleColor(style, slot) & 0xffffffffL;
    }

    public final boolean styleFlag(int style, int slot) {
        // Any nonzero native value counts as true.
        return nativeStyleFlag(style, slot) != 0;
    }

    public final float styleMetric(int style, int slot) {
        return nativeStyleMetric(style, slot);
    }

    /** Builds a tone from the native style table for the given style index. */
    public final Tone tone(int nightMode, String name) {
        // Every lookup uses the same index. Color slots 0 to 22, metric slots 0 to 3 and flag
        // slots 0, 2 and 1 are read in the exact order the Tone constructor takes them, so moving
        // a slot changes which Tone field it fills.
        return new Tone(name, styleFlag(nightMode, 0), styleColor(nightMode, 0), styleColor(nightMode, 1),
                styleColor(nightMode, 2), styleColor(nightMode, 3), styleColor(nightMode, 4),
                styleColor(nightMode, 5), styleColor(nightMode, 6), styleColor(nightMode, 7),
                styleColor(nightMode, 8), styleColor(nightMode, 9), styleColor(nightMode, 10),
                styleColor(nightMode, 11), styleColor(nightMode, 12), styleColor(nightMode, 13),
                styleColor(nightMode, 14), styleColor(nightMode, 15), styleMetric(nightMode, 0),
                styleColor(nightMode, 16), styleColor(nightMode, 17), styleColor(nightMode, 18),
                styleColor(nightMode, 19), styleColor(nightMode, 20), styleFlag(nightMode, 2),
                styleColor(nightMode, 21), styleColor(nightMode, 22), styleMetric(nightMode, 1),
                styleMetric(nightMode, 2), styleMetric(nightMode, 3), styleFlag(nightMode, 1));
    }

    /** Native relevance weight of a place for a query. */
    public final double placeWeight(String q, String name, String detail, boolean poi, boolean online) {
        byte[] bytes = q.getBytes(Charsets.UTF_8);
        byte[] bytes2 = name.getBytes(Charsets.UTF_8);
        byte[] bytes3 = detail.getBytes(Charsets.UTF_8);
        // All three strings are encoded as UTF-8 first, and poi and online cross as 1 or 0.
        return nativePlaceWeight(bytes, bytes2, bytes3, poi ? 1 : 0, online ? 1 : 0);
    }

    /** Native fuzzy match of a query against a candidate. */
    public final boolean fuzzyMatch(String q, String c) {
        byte[] bytes = q.getBytes(Charsets.UTF_8);
        byte[] bytes2 = c.getBytes(Charsets.UTF_8);
        // A nonzero native result means a match.
        return nativeFuzzyMatch(bytes, bytes2) != 0;
    }

    /** Native classification of a query's intent. */
    public final int classifyIntent(String q) {
        byte[] bytes = q.getBytes(Charsets.UTF_8);
        return nativeClassifyIntent(bytes);
    }

    /** Geodesic coordinate offset. */
    public final RoutePoint geoOffset(double lat, double lng, double bearing, double meters) {
        double[] out = new double[2];
        // The two values the core writes into out become the point, first value then second.
        nativeGeoOffset(lat, lng, bearing, meters, out);
        return new RoutePoint(out[0], out[1]);
    }

    /** Four values computed by the core, or null when it reports none. */
    public final double[] computeNotch(double elevationM, double depressionM, double rollDeg, boolean autoPull) {
        double[] out = new double[4];
        // A zero native return yields null; otherwise it returns the same four-element array the
        // core filled. autoPull crosses as 1 or 0.
        return nativeComputeNotch(elevationM, depressionM, rollDeg, autoPull ? 1 : 0, out) == 0 ? null : out;
    }

    /** Loads the bundled HUD font once; true when a font is loaded. */
    public final boolean ensureFont(Context ctx) {
        // Skips the asset read once a font is loaded or when the library is missing, and returns
        // the current fontReady in both cases, which is false without the library.
        if (!fontReady && ready) {
            Object result;
            try {
                InputStream stream = ctx.getAssets().open("fonts/AtkinsonHyperlegible-Bold.ttf");
                boolean loaded;
                try {
                    // The whole asset is read into memory and handed to loadFontBytes, which takes
                    // fontLock.
                    loaded = loadFontBytes(ByteStreamsKt.readBytes(stream));
                } catch (Throwable th) {
                    // closeFinally closes the stream on both paths and attaches any close error to
                    // the original exception instead of replacing it.
                    CloseableKt.closeFinally(stream, th);
                    throw th;
                }
                CloseableKt.closeFinally(stream, null);
                result = loaded;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            // A missing asset or a read error yields false and leaves fontReady unchanged, so a
            // later call tries again.
            return (Boolean) (result instanceof Failure ? Boolean.FALSE : result);
        }
        return fontReady;
    }

    /** Loads font data into the native core; true once a font is loaded. */
    public final boolean loadFontBytes(byte[] bytes) {
        synchronized (fontLock) {
            // Empty data is rejected without calling native code. A zero native result leaves
            // fontReady as it was, so a font loaded earlier still counts.
            if (!ready || bytes.length == 0) return false;
            if (nativeLoadFont(bytes) != 0) fontReady = true;
            return fontReady;
        }
    }

    /** Lane HUD rendered into a direct RGBA buffer, or null when the core or font
     *  isn't ready, the size is empty or the native render falls short. */
    public final ByteBuffer renderLaneHudRgba(int w, int h, String dist, String instr, String ex, String cue,
                                               int laneMask, int turnType, int modifier, int mphBucket, boolean nightMode) {
        synchronized (fontLock) {
            // The checks and the render both run under fontLock, so rendering cannot interleave
            // with a font load.
            if (!ready || !fontReady || w <= 0 || h <= 0) return null;
            // Four bytes per pixel: a 200 by 50 HUD needs 200 * 50 * 4 = 40000 bytes.
            int size = w * h * 4;
            ByteBuffer out = ByteBuffer.allocateDirect(size);
            // A native result below size is treated as a failed render, and null is returned
            // rather than the buffer.
            if (nativeRenderLaneHud(out, w, h, INSTANCE.hudAscii(dist), INSTANCE.hudAscii(instr),
                    INSTANCE.hudAscii(ex), INSTANCE.hudAscii(cue), laneMask, turnType,
                    modifier, mphBucket, nightMode ? 1 : 0) < size) {
                return null;
            }
            ((Buffer) out).rewind();
            // The buffer was rewound just above, so its position is zero and a reader such as
            // copyPixelsFromBuffer starts at the first pixel.
            return out;
        }
    }

    /** Lane HUD rendered into an ARGB_8888 bitmap, or null when rendering is unavailable. */
    public final Bitmap renderLaneHudBitmap(int w, int h, String dist, String instr, String ex, String cue,
                                             int laneMask, int turnType, int modifier, int mphBucket, boolean nightMode) {
        ByteBuffer buf = renderLaneHudRgba(w, h, dist, instr, ex, cue, laneMask, turnType, modifier, mphBucket, nightMode);
        if (buf == null) return null;
        // The bitmap uses the same w and h as the buffer, so copyPixelsFromBuffer gets exactly the
        // w*h*4 bytes the render produced.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.copyPixelsFromBuffer(buf);
        return bmp;
    }

    /** Replaces typographic punctuation with ASCII before encoding. */
    private final byte[] hudAscii(String content) {
        // The middle dot, right single quote, en dash and em dash become ASCII, so "Exit 12 – Main
        // St" is sent as "Exit 12 - Main St". Other non-ASCII characters pass through as
        // multi-byte UTF-8.
        String s = StringsKt.replace(content, "·", "-", false);
        String s2 = StringsKt.replace(s, "’", "'", false);
        String s3 = StringsKt.replace(s2, "–", "-", false);
        String s4 = StringsKt.replace(s3, "—", "-", false);
        Charset charset = Charsets.UTF_8;
        byte[] bytes = s4.getBytes(charset);
        return bytes;
    }
}
