/*
 * Draws a MapLibre map screen in Compose, plus helpers for its overlays: a marker emoji and color
 * table, typed readers of Compose state, screen projection, source lookup, layer placement, color
 * shading, generated tree footprints and zoom-scaled widths. RouteMap remembers one MapView and a
 * set of state holders, such as the map, a style counter, a selection, an area and a highlighted
 * path, and hands them to many effects, each relaunched when its keys change. Most effects key on
 * the style counter, so a change to it reruns every source and layer update. A long-running camera
 * loop gets state holders rather than values, so it sees later arguments without restarting, and a
 * Canvas and a vehicle puck draw over the map view.
 */
package app.map;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.maplibre.android.MapLibre;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapLibreMapOptions;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.Point;
import org.maplibre.geojson.Polygon;

/**
 * Has only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class MapOverlays {

    // Emoji and ARGB color for each marker kind, built-in kinds first, then the route styles.
    public static final LinkedHashMap ICON_COLORS;

    static {
        // Each built-in entry maps a kind id to a pair of emoji and color; the colors are Long
        // because values above Int.MAX_VALUE only fit in a Long, and two kinds share one color
        // value.
        Map builtIn = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("dest", new kotlin.Pair("\uD83C\uDFC1", Long.valueOf(4281895670L))), new kotlin.Pair("cam", new kotlin.Pair("\uD83D\uDCF8", Long.valueOf(4294924895L))), new kotlin.Pair("poi", new kotlin.Pair("\uD83D\uDCCD", Long.valueOf(4288393727L))), new kotlin.Pair("home", new kotlin.Pair("\uD83C\uDFE0", Long.valueOf(4281895670L))), new kotlin.Pair("work", new kotlin.Pair("\uD83D\uDCBC", Long.valueOf(4286499071L))), new kotlin.Pair("closed", new kotlin.Pair("\uD83D\uDEA7", Long.valueOf(4294916971L))), new kotlin.Pair("stop", new kotlin.Pair("\uD83D\uDCCC", Long.valueOf(4294953047L)))});
        Iterable styles = ReportKinds.KINDS;
        // Capacity comes from the number of kinds, or 10 when the Iterable has no known size, and
        // is raised to at least 16.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(styles, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map fromStyles = new LinkedHashMap(capacity);
        Iterator it = styles.iterator();
        while (it.hasNext()) {
            ReportKind routeStyle = (ReportKind) it.next();
            // A later kind with an id already seen in this loop overwrites the earlier one.
            fromStyles.put(routeStyle.id, new kotlin.Pair(routeStyle.emoji, routeStyle.color));
        }
        // plus copies builtIn into a new LinkedHashMap and then puts the report kinds, so a report
        // kind whose id matches a built-in key replaces that emoji and color but keeps the
        // built-in's earlier place in iteration order.
        ICON_COLORS = (LinkedHashMap) kotlin.collections.MapsKt.plus(builtIn, fromStyles);
    }

    /**
     * Typed readers for Compose state holders; each casts the held value, so a holder of some
     * other type throws ClassCastException when read.
     */
    public static final int readIntState(androidx.compose.runtime.MutableIntState intState) {
        return intState.getIntValue();
    }

    public static final String readString(androidx.compose.runtime.MutableState state) {
        return (String) state.getValue();
    }

    public static final Polygon readPolygon(androidx.compose.runtime.MutableState state) {
        return (Polygon) state.getValue();
    }

    /**
     * Unboxes through Number, so any numeric box works; a null value throws NullPointerException.
     */
    public static final int readInt(androidx.compose.runtime.MutableState state) {
        return ((Number) state.getValue()).intValue();
    }

    public static final String readTrafficMode(androidx.compose.runtime.MutableState state) {
        return (String) state.getValue();
    }

    /**
     * Copies the smoothed position into the caller's reusable LatLng and projects it to screen
     * pixels, so one LatLng can be shared instead of allocating one per call; that LatLng is
     * overwritten each time.
     */
    public static final PointF toScreenPoint(LatLng latLng, PositionSmoother position, MapLibreMap mapLibreMap) {
        Object result;
        try {
            latLng.setLatitude(position.latitude);
            latLng.setLongitude(position.longitude);
            result = mapLibreMap.getProjection().toScreenLocation(latLng);
        } catch (Throwable error) {
            // Any Throwable from setting the coordinates or projecting is wrapped as a Kotlin
            // Result failure rather than thrown, and the check below turns it into null.
            result = kotlin.ResultKt.createFailure(error);
        }
        // A Failure result comes back as null, so callers must handle a null point.
        if (result instanceof kotlin.Result.Failure) {
            return null;
        }
        return (PointF) result;
    }

    /**
     * Returns null while mapState holds no map yet, while the map has no style, or while the style
     * is still loading; only a fully loaded style is asked for the source.
     */
    public static final GeoJsonSource findSource(androidx.compose.runtime.MutableState mapState, String sourceId) {
        MapLibreMap mapLibreMap = (MapLibreMap) mapState.getValue();
        if (mapLibreMap == null) {
            return null;
        }
        Style style = mapLibreMap.getStyle();
        if (style != null && !style.isFullyLoaded()) {
            style = null;
        }
        if (style == null) {
            return null;
        }
        // The cast expects sourceId to name a GeoJSON source; a source of another type under this
        // id throws ClassCastException.
        return (GeoJsonSource) style.getSourceAs(sourceId);
    }

    /**
     * Places the layer directly beneath the layer with id amni-bld when the style has one, so it
     * draws under that layer; without it the layer goes on top of the stack.
     */
    public static final void addBelowBuildings(Style style, Layer layer) {
        if (style.getLayer("amni-bld") != null) {
            style.addLayerBelow(layer, "amni-bld");
        } else {
            style.addLayer(layer);
        }
    }

    /**
     * Takes red, green and blue from bits 16-23, 8-15 and 0-7, scales each by factor, rounds,
     * clamps to 0-255 and formats "#RRGGBB"; alpha is dropped. For 0xFF336699 with factor 1.18: 51
     * gives 60.18, so 60 (3C); 102 gives 120.36, so 120 (78); 153 gives 180.54, so 181 (B5);
     * result "#3C78B5".
     */
    public static final String shadeColor(long color, double factor) {
        long mask = 255;
        return String.format("#%02X%02X%02X", Arrays.copyOf(new Object[]{Integer.valueOf(kotlin.ranges.RangesKt.coerceIn(kotlin.math.MathKt.roundToInt(((double) ((color >> 16) & mask)) * factor), 0, 255)), Integer.valueOf(kotlin.ranges.RangesKt.coerceIn(kotlin.math.MathKt.roundToInt(((double) ((color >> 8) & mask)) * factor), 0, 255)), Integer.valueOf(kotlin.ranges.RangesKt.coerceIn(kotlin.math.MathKt.roundToInt(((double) (color & mask)) * factor), 0, 255))}, 3));
    }

    // Scatters heptagon tree footprints on a jittered grid inside each ring, clipped to bounds (south, west, north, east).
    public static ArrayList scatterTrees(List rings, double[] bounds, boolean dark, Tone tone) {
        ArrayList features = new ArrayList();
        String[] palette = new String[3];
        Long baseColor;
        // A null tone and a trees color of zero both count as unset, which selects the fixed
        // palettes below.
        if (tone == null) {
            baseColor = null;
        } else {
            long color = tone.trees;
            baseColor = color == 0 ? null : Long.valueOf(color);
        }
        // Fixed three-shade palettes, darker when dark is true.
        if (baseColor == null) {
            if (dark) {
                palette[0] = "#1F4D36";
                palette[1] = "#255B40";
                palette[2] = "#193F2C";
            } else {
                palette[0] = "#458B52";
                palette[1] = "#539E60";
                palette[2] = "#3B7A47";
            }
        } else {
            // Derives three shades from the tone: the color itself, 18 percent brighter and 16
            // percent darker, each channel clamped by shadeColor.
            long base = baseColor.longValue();
            palette[0] = shadeColor(base, 1.0d);
            palette[1] = shadeColor(base, 1.18d);
            palette[2] = shadeColor(base, 0.84d);
        }
        Iterator ringIterator = rings.iterator();
        while (ringIterator.hasNext()) {
            List ring = (List) ringIterator.next();
            // Rings with fewer than four points are skipped. The 270 cap counts trees from all
            // rings, so once earlier rings fill it, later rings get none.
            if (ring.size() >= 4 && features.size() < 270) {
                // The four scans find the ring's bounding box and intersect it with bounds, so
                // south and west take the larger value and north and east the smaller.
                double minLatitude = ((Point) ring.get(0)).latitude();
                Iterator it2 = ring.iterator();
                while (it2.hasNext()) {
                    minLatitude = Math.min(minLatitude, ((Point) it2.next()).latitude());
                }
                double south = Math.max(bounds[0], minLatitude);
                double maxLatitude = ((Point) ring.get(0)).latitude();
                Iterator it3 = ring.iterator();
                while (it3.hasNext()) {
                    maxLatitude = Math.max(maxLatitude, ((Point) it3.next()).latitude());
                }
                double north = Math.min(bounds[2], maxLatitude);
                double minLongitude = ((Point) ring.get(0)).longitude();
                Iterator it4 = ring.iterator();
                while (it4.hasNext()) {
                    minLongitude = Math.min(minLongitude, ((Point) it4.next()).longitude());
                }
                double west = Math.max(bounds[1], minLongitude);
                double maxLongitude = ((Point) ring.get(0)).longitude();
                Iterator it5 = ring.iterator();
                while (it5.hasNext()) {
                    maxLongitude = Math.max(maxLongitude, ((Point) it5.next()).longitude());
                }
                double east = Math.min(bounds[3], maxLongitude);
                // An empty intersection, where the ring lies outside bounds or has no extent on an
                // axis, skips the ring.
                if (!(south >= north) && !(west >= east)) {
                    // Meters per degree of longitude at the box's middle latitude, with the cosine
                    // floored at 0.2, reached near 78.5 degrees. At 60 degrees the cosine is 0.5,
                    // giving 55660 m per degree and a column width of 27 / 55660, about 0.000485
                    // degrees.
                    double metersPerDegree = 111320.0d * kotlin.ranges.RangesKt.coerceAtLeast(Math.cos(Math.toRadians((south + north) * 0.5d)), 0.2d);
                    double cellLongitude = 27.0d / metersPerDegree;
                    // The row step 2.4254401724757457E-4 degrees equals 27 / 111320, so rows and
                    // columns are both about 27 m apart. Indexes come from absolute coordinates
                    // divided by the step and truncated toward zero, so the grid is global: a cell
                    // yields the same tree whatever ring or bounds contain it.
                    long lastRow = (long) (north / 2.4254401724757457E-4d);
                    long row = (long) (south / 2.4254401724757457E-4d);
                    while (row <= lastRow && features.size() < 270) {
                        // The column range does not change between rows; it is recomputed on each
                        // row from the same values.
                        long lastColumn = (long) (east / cellLongitude);
                        long column = (long) (west / cellLongitude);
                        while (column <= lastColumn && features.size() < 270) {
                            // Mixes the row and column indexes into one hash; the long result is
                            // cut to its low 32 bits, and separate bit fields of it then drive
                            // each choice, so one cell always gives the same tree.
                            int hash = (int) ((row * 73856093) ^ (column * 19349663));
                            // Bits 0-7 shift the row by (x / 255 - 0.5) * 0.65 of a cell, from
                            // -0.325 to +0.325; x = 255 gives +0.325 and x = 0 gives -0.325.
                            double rowJitter = ((((hash & 255) / 255.0d) - 0.5d) * 0.65d) + row;
                            double latitude = 2.4254401724757457E-4d * rowJitter;
                            // Bits 8-15 shift the column the same way, scaled by the column width.
                            double columnJitter = (((((hash >>> 8) & 255) / 255.0d) - 0.5d) * 0.65d) + column;
                            double longitude = columnJitter * cellLongitude;
                            // Jitter can move a point past the clipped box, so it is checked
                            // against all four edges again before the costlier polygon test.
                            if (south <= latitude && latitude <= north && west <= longitude && longitude <= east) {
                                // Even-odd point-in-polygon test
                                int previous = ring.size() - 1;
                                // previous started at the last index, so the first edge checked
                                // joins the ring's last point to its first.
                                int count = ring.size();
                                boolean inside = false;
                                for (int index = 0; index < count; index++) {
                                    double latitude1 = ((Point) ring.get(index)).latitude();
                                    double longitude1 = ((Point) ring.get(index)).longitude();
                                    double latitude2 = ((Point) ring.get(previous)).latitude();
                                    double longitude2 = ((Point) ring.get(previous)).longitude();
                                    // Only edges that straddle the tree's latitude count; the
                                    // crossing longitude on that edge is interpolated, and a
                                    // crossing east of the point flips inside, so the ray runs
                                    // toward increasing longitude.
                                    if ((latitude1 > latitude) != (latitude2 > latitude)) {
                                        double cross = (latitude - latitude1) * (longitude2 - longitude1);
                                        double span = latitude2 - latitude1;
                                        // Keeps the divisor away from zero when an edge's ends
                                        // differ by less than 1e-12 degrees of latitude.
                                        if (Math.abs(span) < 1.0E-12d) {
                                            span = 1.0E-12d;
                                        }
                                        if (longitude < cross / span + longitude1) {
                                            inside = !inside;
                                        }
                                    }
                                    previous = index;
                                }
                                if (inside) {
                                    // Bits 16-18 choose a radius of 3.4 m plus 0 to 7 steps of
                                    // 0.35 m, so 3.4 to 5.85 m; bits 19-21 choose a height of 7.7
                                    // m plus 0 to 7 steps of 0.75 m, so 7.7 to 12.95 m.
                                    double radiusSteps = ((double) ((hash >>> 16) & 7)) * 0.35d;
                                    double radius = 3.4d + radiusSteps;
                                    double heightSteps = ((double) ((hash >>> 19) & 7)) * 0.75d;
                                    double height = 7.7d + heightSteps;
                                    // Converts the radius to degrees separately per axis so the
                                    // footprint stays round on the ground; 3.4 m is about
                                    // 0.0000305 degrees of latitude, and at 60 degrees about
                                    // 0.000061 of longitude.
                                    double radiusLatitude = radius / 111320.0d;
                                    double radiusLongitude = radius / metersPerDegree;
                                    // Eight corners 0..7 give angles (i % 7) * 2π/7, so corner 7
                                    // lands back on corner 0 and the heptagon ring closes on its
                                    // first point.
                                    kotlin.ranges.IntProgression corners = new kotlin.ranges.IntRange(0, 7);
                                    ArrayList vertices = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(corners, 10));
                                    Iterator cornerIterator = corners.iterator();
                                    while (((kotlin.collections.IntIterator) cornerIterator).hasNext()) {
                                        double angle = ((double) (((kotlin.collections.IntIterator) cornerIterator).nextInt() % 7)) * 0.8975979010256552d;
                                        vertices.add(Point.fromLngLat((Math.cos(angle) * radiusLongitude) + longitude, (Math.sin(angle) * radiusLatitude) + latitude));
                                    }
                                    // The closed ring becomes the polygon's only ring, with no
                                    // holes.
                                    Feature feature = Feature.fromGeometry(Polygon.fromLngLats(kotlin.collections.CollectionsKt.listOf(vertices)));
                                    // Bits 4-6 pick the shade modulo the three palette entries:
                                    // values 0 to 7 give indexes 0,1,2,0,1,2,0,1, so the first two
                                    // shades each appear three times in eight and the third twice.
                                    feature.addStringProperty("c", palette[((hash >>> 4) & 7) % palette.length]);
                                    // b is the same 2.2 for every tree, while h carries the height
                                    // chosen above.
                                    feature.addNumberProperty("b", Double.valueOf(2.2d));
                                    feature.addNumberProperty("h", Double.valueOf(height));
                                    features.add(feature);
                                }
                            }
                            column++;
                        }
                        row++;
                    }
                }
            }
        }
        // Holds at most 270 features, since each column step adds at most one and every step first
        // checks the count; it is empty when no ring qualifies.
        return features;
    }

    /**
     * Scales a width linearly with zoom: 0.45 times at zoom 10, unchanged at 15 and 2.4 times at
     * 19. For width 4 that is 1.8, 4 and 9.6, and zoom 12.5 gives 2.9, halfway between the first
     * two; outside 10-19 the end values hold.
     */
    public static final Expression zoomScaled(float width) {
        return Expression.interpolate(Expression.linear(), Expression.zoom(), Expression.stop(10, Float.valueOf(width * 0.45f)), Expression.stop(15, Float.valueOf(width)), Expression.stop(19, Float.valueOf(width * 2.4f)));
    }

    /**
     * Composable map screen; changed, changed1 and defaults carry the caller's change and default
     * flags, and the same three values are passed back when the group is restarted.
     */
    public static final void RouteMap(MapCameraState cam, Look mapStyle, boolean darkMode, RouteHolder scene,
            Location location, Float heading, boolean animate, String vehicle, long routeColor, boolean trafficOn,
            String jam, kotlin.jvm.functions.Function2 onLongPress, kotlin.jvm.functions.Function1 onTapAlt, kotlin.jvm.functions.Function1 onTapPin, androidx.compose.ui.Modifier modifier, Rect safeArea,
            kotlin.jvm.functions.Function0 onGesture, Route route, boolean navigating, int recenterRequest, androidx.compose.runtime.Composer composer, int changed,
            int changed1, int defaults) {
        // Only these seven arguments are checked for null here; the others are taken as given.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cam, "cam");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scene, "scene");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vehicle, "vehicle");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jam, "jam");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onLongPress, "onLongPress");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onTapAlt, "onTapAlt");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onTapPin, "onTapPin");
        // Opens the restart group that endRestartGroup closes at the end, on both the skipped and
        // the full path.
        composer.startRestartGroup(-2085770117);
        int dirty;
        // Each of the first ten parameters, cam through trafficOn, owns a three-bit slot in dirty:
        // cam bits 1-3, mapStyle bits 4-6, and so on three bits higher each time. When the caller
        // left a slot empty in changed, the composer is asked, and the slot gets its upper value
        // if the argument differs from last time or its lower value if not; mapStyle gets 32 or
        // 16.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(cam) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(mapStyle) ? 32 : 16;
        }
        // Primitives and strings go through changed, which compares with equals, while objects and
        // lambdas go through changedInstance, which compares identity.
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(darkMode) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(scene) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(location) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(heading) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(animate) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(vehicle) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(routeColor) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(trafficOn) ? 536870912 : 268435456;
        }
        int dirty1;
        // dirty1 holds slots for the next ten parameters, jam through recenterRequest, laid out
        // and filled from changed1 in the same way.
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(jam) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(onLongPress) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(onTapAlt) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changedInstance(onTapPin) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((0x30000 & changed1) == 0) {
            dirty1 |= composer.changedInstance(safeArea) ? 131072 : 65536;
        }
        int defaultGesture = defaults & 0x10000;
        if (defaultGesture != 0) {
            // A defaulted onGesture writes 3 into its slot: the lower bit keeps it counted as
            // unchanged for skipping, and the setup check below, which looks for exactly the upper
            // value 1048576, never fires for it.
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x180000) == 0) {
            dirty1 |= composer.changedInstance(onGesture) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            // When the caller sets the slot's top bit 0x1000000, route is compared by identity;
            // otherwise by equals.
            dirty1 |= ((changed1 & 0x1000000) == 0 ? composer.changed(route) : composer.changedInstance(route)) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1 |= composer.changed(navigating) ? 67108864 : 33554432;
        }
        if ((changed1 & 0x30000000) == 0) {
            dirty1 |= composer.changed(recenterRequest) ? 536870912 : 268435456;
        }
        kotlin.jvm.functions.Function0 gesture;
        // Skip when no argument changed and the composer allows it
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x12492493) == 306783378 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            // A skipped pass keeps the caller's onGesture, which the restart lambda then receives.
            gesture = onGesture;
        } else {
            composer.startDefaults();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            kotlin.jvm.functions.Function0 actualGesture;
            // Bit 0 of changed with defaults still valid means defaults were resolved on an
            // earlier pass, so this block is skipped and the passed onGesture is kept.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                actualGesture = onGesture;
            } else if (defaultGesture != 0) {
                composer.startReplaceGroup(-256495316);
                Object defaultValue = composer.rememberedValue();
                if (defaultValue == empty) {
                    // The default onGesture is an ActionHandler built once and remembered, so
                    // later passes reuse the same instance.
                    defaultValue = new ActionHandler(17);
                    composer.updateRememberedValue(defaultValue);
                }
                actualGesture = (kotlin.jvm.functions.Function0) defaultValue;
                composer.endReplaceGroup();
            } else {
                actualGesture = onGesture;
            }
            composer.endDefaults();
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composer.startReplaceGroup(-256490919);
            Object mapViewValue = composer.rememberedValue();
            if (mapViewValue == empty) {
                // The MapView is built only on the first pass: MapLibre is set up for the context
                // first, texture mode is on only from API 33, and onCreate(null) runs before the
                // view is stored so lifecycle callbacks can follow it.
                MapLibre.getInstance(context);
                MapView created = new MapView(context,
                        MapLibreMapOptions.createFromAttributes(context).textureMode(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU));
                mapViewValue = created;
                created.onCreate(null);
                composer.updateRememberedValue(mapViewValue);
            }
            MapView mapView = (MapView) mapViewValue;
            Object mapStateValue = A.S_2.h(composer, -256484935);
            if (mapStateValue == empty) {
                // Holds the MapLibreMap and starts null, so findSource and every effect reading it
                // see no map until one is stored.
                mapStateValue = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(mapStateValue);
            }
            androidx.compose.runtime.MutableState mapState = (androidx.compose.runtime.MutableState) mapStateValue;
            Object styleCounterValue = A.S_2.h(composer, -256482837);
            if (styleCounterValue == empty) {
                // Style generation counter starting at 0; it is handed to Styling, and most later
                // effects key on it, so any change relaunches them against the current style.
                styleCounterValue = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(styleCounterValue);
            }
            androidx.compose.runtime.MutableIntState styleCounter = (androidx.compose.runtime.MutableIntState) styleCounterValue;
            Object selectionValue = A.S_2.h(composer, -256481143);
            if (selectionValue == empty) {
                // Selection starts as an empty string and is one of the keys of the final route
                // effect.
                selectionValue = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(selectionValue);
            }
            androidx.compose.runtime.MutableState selectionState = (androidx.compose.runtime.MutableState) selectionValue;
            Object areaValue = A.S_2.h(composer, -256479467);
            if (areaValue == empty) {
                // Area starts null; it is read as a Polygon in the layer-visibility keys and
                // shared with LayerVisibilityUpdater and RouteAllEffect.
                areaValue = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(areaValue);
            }
            androidx.compose.runtime.MutableState areaState = (androidx.compose.runtime.MutableState) areaValue;
            composer.endReplaceGroup();
            androidx.lifecycle.Lifecycle lifecycle = ((androidx.lifecycle.LifecycleOwner) composer.consume(androidx.lifecycle.compose.LocalLifecycleOwnerKt.getLocalLifecycleOwner())).getLifecycle();
            composer.startReplaceGroup(-256474702);
            // The lifecycle binding is rebuilt when the MapView or the lifecycle object changes,
            // and the DisposableEffect below is keyed on the lifecycle alone.
            boolean lifecycleChanged = composer.changedInstance(mapView) | composer.changedInstance(lifecycle);
            Object bindingValue = composer.rememberedValue();
            if (lifecycleChanged || bindingValue == empty) {
                bindingValue = new StateChangeAction(lifecycle, 1, mapView);
                composer.updateRememberedValue(bindingValue);
            }
            kotlin.jvm.functions.Function1 lifecycleEffect = (kotlin.jvm.functions.Function1) bindingValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.DisposableEffect(lifecycle, lifecycleEffect, composer, 0);
            composer.startReplaceGroup(-256455667);
            // The setup effect is rebuilt when composer.changedInstance reports mapView, context, cam or
            // location. It is also rebuilt when onLongPress, onTapPin, onTapAlt, onGesture or
            // heading hold the higher value in their slot.
            boolean setupChanged = composer.changedInstance(mapView) | composer.changedInstance(context) | composer.changedInstance(cam) | (dirty1 & 0x70) == 32
                    | (dirty1 & 0x1c00) == 2048 | (dirty1 & 0x380) == 256 | (0x380000 & dirty1) == 1048576
                    | composer.changedInstance(location);
            // The heading slot holding 131072 means heading changed, which also rebuilds the setup
            // lambda.
            int headingBits = dirty & 0x70000;
            setupChanged = setupChanged | headingBits == 131072;
            Object setupValue = composer.rememberedValue();
            // MapLoadCoroutine receives mapState and selectionState along with the callbacks, so
            // the values it writes reach the effects below.
            if (setupChanged || setupValue == empty) {
                setupValue = new MapLoadCoroutine(mapView, context, location, cam, heading, selectionState, onLongPress,
                        onTapPin, onTapAlt, actualGesture, mapState, null);
                composer.updateRememberedValue(setupValue);
            }
            kotlin.jvm.functions.Function2 setupEffect = (kotlin.jvm.functions.Function2) setupValue;
            composer.endReplaceGroup();
            // Keyed only on mapView, so setup starts once per view; rebuilding its lambda after
            // other arguments change does not relaunch a running LaunchedEffect.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(mapView, setupEffect, composer, 0);
            List attributions = MapStyles2.attributions;
            // The look name and the layer flag both come from mapStyle and darkMode, and both
            // drive styling and route keys below.
            String lookName = MapStyles2.resolveLookName(mapStyle, darkMode);
            boolean layerEnabled = MapStyles2.isLayerEnabled(mapStyle, darkMode);
            // Reading mapState during composition makes this function recompose once a map is
            // stored, which changes the styling key.
            MapLibreMap currentMap = (MapLibreMap) mapState.getValue();
            composer.startReplaceGroup(-256387102);
            boolean styleChanged = composer.changedInstance(mapStyle);
            int darkBits = dirty & 0x380;
            // The darkMode slot holding 256 means it changed; with the context and mapStyle this
            // rebuilds the styling lambda.
            styleChanged = styleChanged | darkBits == 256 | composer.changedInstance(context);
            int colorBits = dirty & 0xe000000;
            // The routeColor slot holding 67108864 means the color changed, a test reused below
            // for routes, bounds-free overlays and drawing.
            styleChanged = styleChanged | colorBits == 67108864 | composer.changed(layerEnabled);
            Object stylingValue = composer.rememberedValue();
            if (styleChanged || stylingValue == empty) {
                stylingValue = new Styling(mapStyle, darkMode, mapState, context, routeColor, layerEnabled, styleCounter,
                        null);
                composer.updateRememberedValue(stylingValue);
            }
            kotlin.jvm.functions.Function2 stylingEffect = (kotlin.jvm.functions.Function2) stylingValue;
            composer.endReplaceGroup();
            // Keyed on the map and look name, so styling runs once the map appears and again
            // whenever the look changes.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(currentMap, lookName, stylingEffect, composer, 0);
            // Pins are redrawn when the style counter or the pin list changes; the lambda itself
            // is rebuilt only for a new scene instance.
            Integer markersGeneration = readIntState(styleCounter);
            List markers = scene.getPins();
            composer.startReplaceGroup(-256375741);
            boolean markersSceneChanged = composer.changedInstance(scene);
            Object markersValue = composer.rememberedValue();
            if (markersSceneChanged || markersValue == empty) {
                markersValue = new PinUpdater(scene, mapState, null);
                composer.updateRememberedValue(markersValue);
            }
            kotlin.jvm.functions.Function2 markersEffect = (kotlin.jvm.functions.Function2) markersValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(markersGeneration, markers, markersEffect, composer, 0);
            // Same pattern for the scene's alts list.
            Integer alternativesGeneration = readIntState(styleCounter);
            List alternatives = scene.getAlts();
            composer.startReplaceGroup(-256369456);
            boolean alternativesSceneChanged = composer.changedInstance(scene);
            Object alternativesValue = composer.rememberedValue();
            if (alternativesSceneChanged || alternativesValue == empty) {
                alternativesValue = new AltitudeFeatureUpdate(scene, mapState, null);
                composer.updateRememberedValue(alternativesValue);
            }
            kotlin.jvm.functions.Function2 alternativesEffect = (kotlin.jvm.functions.Function2) alternativesValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(alternativesGeneration, alternatives, alternativesEffect, composer, 0);
            // Same pattern for the scene's ghost list.
            Integer incidentsGeneration = readIntState(styleCounter);
            List incidents = scene.getGhost();
            composer.startReplaceGroup(-256363865);
            boolean incidentsSceneChanged = composer.changedInstance(scene);
            Object incidentsValue = composer.rememberedValue();
            if (incidentsSceneChanged || incidentsValue == empty) {
                incidentsValue = new GhostRouteUpdate(scene, mapState, null);
                composer.updateRememberedValue(incidentsValue);
            }
            kotlin.jvm.functions.Function2 incidentsEffect = (kotlin.jvm.functions.Function2) incidentsValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(incidentsGeneration, incidents, incidentsEffect, composer, 0);
            // Same pattern for the scene's traveled list.
            Integer stopsGeneration = readIntState(styleCounter);
            List stops = scene.getTraveled();
            composer.startReplaceGroup(-256358473);
            boolean stopsSceneChanged = composer.changedInstance(scene);
            Object stopsValue = composer.rememberedValue();
            if (stopsSceneChanged || stopsValue == empty) {
                stopsValue = new TraveledSourceUpdater(scene, mapState, null);
                composer.updateRememberedValue(stopsValue);
            }
            kotlin.jvm.functions.Function2 stopsEffect = (kotlin.jvm.functions.Function2) stopsValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(stopsGeneration, stops, stopsEffect, composer, 0);
            // Collected from TileCache updates; its value later keys the route layers, so a tile
            // revision reruns them.
            androidx.compose.runtime.MutableState tileRevision = (androidx.compose.runtime.MutableState) androidx.compose.runtime.SnapshotStateKt.collectAsState(TileCache.getUpdates(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer, 0, 0);
            composer.startReplaceGroup(-256348725);
            Object highlightedValue = composer.rememberedValue();
            if (highlightedValue == empty) {
                // Highlighted pair starts null and the highlight index starts at -1; both are
                // shared with the progress, notch, highlight, route and camera effects.
                highlightedValue = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(highlightedValue);
            }
            androidx.compose.runtime.MutableState highlighted = (androidx.compose.runtime.MutableState) highlightedValue;
            Object highlightIndexValue = A.S_2.h(composer, -256346036);
            if (highlightIndexValue == empty) {
                highlightIndexValue = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(-1);
                composer.updateRememberedValue(highlightIndexValue);
            }
            androidx.compose.runtime.MutableIntState highlightIndex = (androidx.compose.runtime.MutableIntState) highlightIndexValue;
            composer.endReplaceGroup();
            // Progress only counts while the highlighted path is the route's own path
            int progressIndex;
            // The comparison is by identity, so a path equal in content but held in another object
            // still gives index 0.
            if (route != null) {
                kotlin.Pair current = (kotlin.Pair) highlighted.getValue();
                RouteResult currentPath = current != null ? (RouteResult) current.getFirst() : null;
                RouteProgress progress = route.route == currentPath ? route.stops : null;
                progressIndex = progress != null ? progress.segment : 0;
            } else {
                progressIndex = 0;
            }
            double progressFraction;
            // Same rule for the fraction along the segment, with 0.0 when the route is absent or
            // not highlighted.
            if (route != null) {
                kotlin.Pair current = (kotlin.Pair) highlighted.getValue();
                RouteResult currentPath = current != null ? (RouteResult) current.getFirst() : null;
                RouteProgress progress = route.route == currentPath ? route.stops : null;
                progressFraction = progress != null ? progress.along : 0.0;
            } else {
                progressFraction = 0.0;
            }
            // Relaunches AheadPinUpdater when the style counter, highlighted pair, progress index
            // or highlight index changes.
            Object[] progressKeys = {readIntState(styleCounter), (kotlin.Pair) highlighted.getValue(), progressIndex,
                    highlightIndex.getIntValue()};
            composer.startReplaceGroup(-256337747);
            // AheadPinUpdater captures progressIndex as a plain int, so its lambda is rebuilt
            // whenever the index changes.
            boolean progressIndexChanged = composer.changed(progressIndex);
            Object progressIndexValue = composer.rememberedValue();
            if (progressIndexChanged || progressIndexValue == empty) {
                progressIndexValue = new AheadPinUpdater(mapState, highlighted, progressIndex, highlightIndex, null);
                composer.updateRememberedValue(progressIndexValue);
            }
            kotlin.jvm.functions.Function2 progressIndexEffect = (kotlin.jvm.functions.Function2) progressIndexValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(progressKeys, progressIndexEffect, composer, 0);
            Integer alongGeneration = readIntState(styleCounter);
            kotlin.Pair alongHighlighted = (kotlin.Pair) highlighted.getValue();
            Double fractionKey = progressFraction;
            composer.startReplaceGroup(-256331997);
            // MapNotchUpdater captures progressFraction by value, so a new fraction rebuilds the
            // lambda as well as changing fractionKey.
            boolean fractionChanged = composer.changed(progressFraction);
            Object alongValue = composer.rememberedValue();
            if (fractionChanged || alongValue == empty) {
                alongValue = new MapNotchUpdater(mapState, highlighted, progressFraction, null);
                composer.updateRememberedValue(alongValue);
            }
            kotlin.jvm.functions.Function2 alongEffect = (kotlin.jvm.functions.Function2) alongValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(alongGeneration, alongHighlighted, fractionKey, alongEffect, composer, 0);
            Integer highlightGeneration = readIntState(styleCounter);
            kotlin.Pair highlightPair = (kotlin.Pair) highlighted.getValue();
            Integer highlightIndexKey = highlightIndex.getIntValue();
            composer.startReplaceGroup(-256326664);
            Object highlightValue = composer.rememberedValue();
            // RouteUpdateCoroutine is built once because it reads only state holders, which always
            // hold the current values.
            if (highlightValue == empty) {
                highlightValue = new RouteUpdateCoroutine(highlighted, mapState, highlightIndex, null);
                composer.updateRememberedValue(highlightValue);
            }
            kotlin.jvm.functions.Function2 highlightEffect = (kotlin.jvm.functions.Function2) highlightValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(highlightGeneration, highlightPair, highlightIndexKey, highlightEffect, composer, 0);
            // Route layers are refreshed when the style counter, active path, route color, tile
            // revision, layer flag, vehicle, tracking flag or navigating changes.
            Object[] routeKeys = new Object[8];
            routeKeys[0] = readIntState(styleCounter);
            // The route color enters the keys as a Color object so it compares by value like the
            // other keys.
            androidx.compose.ui.graphics.Color routeColorKey = n0.t_2.a(routeColor);
            Integer tileRevisionKey = readInt(tileRevision);
            Boolean layerEnabledKey = layerEnabled;
            Boolean followingKey = cam.isTracking();
            Boolean navigatingKey = navigating;
            routeKeys[1] = scene.activePath;
            routeKeys[2] = routeColorKey;
            routeKeys[3] = tileRevisionKey;
            routeKeys[4] = layerEnabledKey;
            routeKeys[5] = vehicle;
            routeKeys[6] = followingKey;
            routeKeys[7] = navigatingKey;
            composer.startReplaceGroup(-256319276);
            // The vehicle slot holding 8388608 and the navigating slot holding 67108864 mean those
            // changed; with a new scene, cam, color or layer flag they rebuild the lambda.
            boolean routeChanged = composer.changedInstance(scene) | composer.changedInstance(cam);
            int vehicleBits = dirty & 0x1c00000;
            routeChanged = routeChanged | vehicleBits == 8388608 | colorBits == 67108864 | composer.changed(layerEnabled);
            int navigatingBits = dirty1 & 0xe000000;
            routeChanged = routeChanged | navigatingBits == 67108864;
            Object routeValue = composer.rememberedValue();
            if (routeChanged || routeValue == empty) {
                // The lambda captures scene, cam, vehicle, routeColor, layerEnabled and navigating
                // as they are on this pass and passes them with mapState and highlighted to
                // refreshRouteLayers.
                routeValue = (kotlin.jvm.functions.Function2) (s, c) -> RefreshRouteLayersTaskKt.refreshRouteLayers(scene, cam, vehicle, mapState, highlighted, routeColor, layerEnabled,
                        navigating, (kotlin.coroutines.Continuation) c);
                composer.updateRememberedValue(routeValue);
            }
            kotlin.jvm.functions.Function2 routeEffect = (kotlin.jvm.functions.Function2) routeValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(routeKeys, routeEffect, composer, 0);
            int cacheGeneration = readIntState(styleCounter);
            composer.startReplaceGroup(-256288547);
            // A new empty HashMap is made whenever the style counter changes, so entries cached
            // for one style never carry over to the next.
            boolean cacheGenerationChanged = composer.changed(cacheGeneration);
            Object cacheValue = composer.rememberedValue();
            if (cacheGenerationChanged || cacheValue == empty) {
                cacheValue = new HashMap<>();
                composer.updateRememberedValue(cacheValue);
            }
            HashMap markerCache = (HashMap) cacheValue;
            composer.endReplaceGroup();
            // Layer visibility reruns when the style counter, route-visible, traffic and compass
            // flags, layer flags or the area polygon change.
            Object[] markerKeys = {readIntState(styleCounter), cam.isRouteVisibleState(), cam.isTrafficState(), cam.isCompassVisible(),
                    cam.layerFlags(), readPolygon(areaState)};
            composer.startReplaceGroup(-256282657);
            // A new cache instance rebuilds the lambda, so LayerVisibilityUpdater always holds the
            // cache of the current style generation.
            boolean markerChanged = composer.changedInstance(cam) | composer.changedInstance(mapStyle) | darkBits == 256 | composer.changedInstance(markerCache);
            Object markerValue = composer.rememberedValue();
            if (markerChanged || markerValue == empty) {
                markerValue = new LayerVisibilityUpdater(cam, mapState, areaState, mapStyle, darkMode, markerCache, null);
                composer.updateRememberedValue(markerValue);
            }
            kotlin.jvm.functions.Function2 markerEffect = (kotlin.jvm.functions.Function2) markerValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(markerKeys, markerEffect, composer, 0);
            RouteGeometry activePath = scene.activePath;
            List activePoints = activePath != null ? activePath.points : null;
            composer.startReplaceGroup(-256235400);
            // The bounds are recomputed only when the active point list differs by equals from
            // last time.
            boolean pointsChanged = composer.changed(activePoints);
            Object boundsValue = composer.rememberedValue();
            if (pointsChanged || boundsValue == empty) {
                // Route bounds padded by 0.02 degrees: west, south, east, north
                float[] padded = null;
                // Null when there is no active path or it has one point or fewer. Otherwise the
                // box is padded 0.02 degrees per side: longitudes 10.0-10.5 and latitudes
                // 50.0-50.2 give [9.98, 49.98, 10.52, 50.22].
                if (activePath != null) {
                    List pathPoints = activePath.points;
                    if (pathPoints.size() > 1) {
                        double minLongitude = ((RoutePoint) pathPoints.get(0)).lon;
                        for (Object point : pathPoints) {
                            minLongitude = Math.min(minLongitude, ((RoutePoint) point).lon);
                        }
                        double minLatitude = ((RoutePoint) pathPoints.get(0)).lat;
                        for (Object point : pathPoints) {
                            minLatitude = Math.min(minLatitude, ((RoutePoint) point).lat);
                        }
                        double maxLongitude = ((RoutePoint) pathPoints.get(0)).lon;
                        for (Object point : pathPoints) {
                            maxLongitude = Math.max(maxLongitude, ((RoutePoint) point).lon);
                        }
                        double maxLatitude = ((RoutePoint) pathPoints.get(0)).lat;
                        for (Object point : pathPoints) {
                            maxLatitude = Math.max(maxLatitude, ((RoutePoint) point).lat);
                        }
                        padded = new float[]{(float) (minLongitude - 0.02), (float) (minLatitude - 0.02),
                                (float) (maxLongitude + 0.02), (float) (maxLatitude + 0.02)};
                    }
                }
                // A null result is remembered too, so it is kept until the point list changes.
                composer.updateRememberedValue(padded);
                boundsValue = padded;
            }
            float[] routeBounds = (float[]) boundsValue;
            composer.endReplaceGroup();
            // TrafficLayerUpdater reruns when the style counter, tracking flag, bounds array,
            // vehicle or navigating changes.
            Object[] boundsKeys = {readIntState(styleCounter), cam.isTracking(), routeBounds, vehicle, navigating};
            composer.startReplaceGroup(-256223767);
            // changedInstance on the bounds array is an identity test, true whenever the array was
            // recomputed above.
            boolean boundsChanged = composer.changedInstance(routeBounds) | composer.changedInstance(cam) | navigatingBits == 67108864
                    | vehicleBits == 8388608 | composer.changed(layerEnabled);
            Object boundsEffectValue = composer.rememberedValue();
            if (boundsChanged || boundsEffectValue == empty) {
                boundsEffectValue = new TrafficLayerUpdater(routeBounds, mapState, cam, navigating, vehicle, layerEnabled,
                        null);
                composer.updateRememberedValue(boundsEffectValue);
            }
            kotlin.jvm.functions.Function2 boundsEffect = (kotlin.jvm.functions.Function2) boundsEffectValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(boundsKeys, boundsEffect, composer, 0);
            // RouteAllEffect reruns when the style counter, selection, route-visible, traffic or
            // compass flags, active path, look name, route color or layer flag changes.
            Object[] allKeys = new Object[9];
            allKeys[0] = readIntState(styleCounter);
            allKeys[1] = readString(selectionState);
            allKeys[2] = cam.isRouteVisibleState();
            allKeys[3] = cam.isTrafficState();
            allKeys[4] = cam.isCompassVisible();
            androidx.compose.ui.graphics.Color allColorKey = n0.t_2.a(routeColor);
            Boolean allLayerKey = layerEnabled;
            allKeys[5] = scene.activePath;
            allKeys[6] = lookName;
            allKeys[7] = allColorKey;
            allKeys[8] = allLayerKey;
            composer.startReplaceGroup(-256183893);
            // Beyond the keys, a new mapStyle, cam or scene, a changed darkMode, color or layer
            // flag rebuilds the lambda with the current captured values.
            boolean allChanged = composer.changedInstance(mapStyle) | darkBits == 256 | composer.changedInstance(cam) | composer.changed(layerEnabled)
                    | composer.changedInstance(scene) | colorBits == 67108864;
            Object allValue = composer.rememberedValue();
            if (allChanged || allValue == empty) {
                allValue = new RouteAllEffect(mapStyle, darkMode, cam, scene, routeColor, mapState, areaState,
                        layerEnabled, null);
                composer.updateRememberedValue(allValue);
            }
            kotlin.jvm.functions.Function2 allEffect = (kotlin.jvm.functions.Function2) allValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(allKeys, allEffect, composer, 0);
            // UpdateBuildingLayer reruns when the style counter or the cam's route-visible or
            // compass-visible flag changes, and is rebuilt only for a new cam.
            Integer cameraGeneration = readIntState(styleCounter);
            Boolean tiltedKey = cam.isRouteVisibleState();
            Boolean northUpKey = cam.isCompassVisible();
            composer.startReplaceGroup(-256039826);
            boolean cameraChanged = composer.changedInstance(cam);
            Object cameraModeValue = composer.rememberedValue();
            if (cameraChanged || cameraModeValue == empty) {
                cameraModeValue = new UpdateBuildingLayer(cam, mapState, null);
                composer.updateRememberedValue(cameraModeValue);
            }
            kotlin.jvm.functions.Function2 cameraModeEffect = (kotlin.jvm.functions.Function2) cameraModeValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(cameraGeneration, tiltedKey, northUpKey, cameraModeEffect, composer, 0);
            // Objects below are made once and reused on every pass, so the draw loop and callbacks
            // can share and mutate them without new allocations.
            composer.startReplaceGroup(-256026242);
            Object puckValue = composer.rememberedValue();
            if (puckValue == empty) {
                puckValue = new PositionSmoother();
                composer.updateRememberedValue(puckValue);
            }
            PositionSmoother puck = (PositionSmoother) puckValue;
            Object waveValue = A.S_2.h(composer, -256025087);
            if (waveValue == empty) {
                waveValue = new SampleBuffer();
                composer.updateRememberedValue(waveValue);
            }
            SampleBuffer waveState = (SampleBuffer) waveValue;
            Object pixelValue = A.S_2.h(composer, -256023839);
            if (pixelValue == empty) {
                pixelValue = new WaveformBuffer();
                composer.updateRememberedValue(pixelValue);
            }
            WaveformBuffer pixelState = (WaveformBuffer) pixelValue;
            Object rendererValue = A.S_2.h(composer, -256022541);
            if (rendererValue == empty) {
                BitmapShaderHolder created;
                // The shader holder exists only on API 33 and above; on older versions null is
                // remembered, and everything that receives it gets null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    created = new BitmapShaderHolder();
                } else {
                    created = null;
                }
                composer.updateRememberedValue(created);
                rendererValue = created;
            }
            BitmapShaderHolder pixelRenderer = (BitmapShaderHolder) rendererValue;
            Object bufferValue = A.S_2.h(composer, -256019705);
            if (bufferValue == empty) {
                // Fixed 578-slot scratch array shared with the camera loop.
                bufferValue = new double[578];
                composer.updateRememberedValue(bufferValue);
            }
            double[] buffer = (double[]) bufferValue;
            Object screenPointValue = A.S_2.h(composer, -256017232);
            if (screenPointValue == empty) {
                screenPointValue = new PointF();
                composer.updateRememberedValue(screenPointValue);
            }
            PointF screenPoint = (PointF) screenPointValue;
            composer.endReplaceGroup();
            AtomicLong routeSequence = Route.nextId;
            // Each rememberUpdatedState holder keeps the newest argument, letting long-running
            // effects read current values without being relaunched.
            androidx.compose.runtime.MutableState routeState = (androidx.compose.runtime.MutableState) androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(route, composer, 0);
            // With traffic off the jam mode reads "off" whatever jam holds.
            androidx.compose.runtime.MutableState jamState = (androidx.compose.runtime.MutableState) androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(trafficOn ? jam : "off", composer, 0);
            androidx.compose.runtime.MutableState animateState = (androidx.compose.runtime.MutableState) androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(animate, composer, 0);
            androidx.compose.runtime.MutableState safeAreaState = (androidx.compose.runtime.MutableState) androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(safeArea, composer, 0);
            androidx.compose.runtime.MutableState vehicleState = (androidx.compose.runtime.MutableState) androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(vehicle, composer, 0);
            androidx.compose.runtime.MutableState layerEnabledState = (androidx.compose.runtime.MutableState) androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(layerEnabled, composer, 0);
            composer.startReplaceGroup(-256005203);
            Object lastFrameValue = composer.rememberedValue();
            if (lastFrameValue == empty) {
                // Frame bookkeeping for the camera loop and overlay: last frame time 0, frame
                // counter 0, offsets and rotation 0, puck hidden.
                lastFrameValue = androidx.compose.runtime.SnapshotLongStateKt.mutableLongStateOf(0L);
                composer.updateRememberedValue(lastFrameValue);
            }
            androidx.compose.runtime.MutableLongState lastFrame = (androidx.compose.runtime.MutableLongState) lastFrameValue;
            Object frameCounterValue = A.S_2.h(composer, -256003541);
            if (frameCounterValue == empty) {
                frameCounterValue = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(frameCounterValue);
            }
            androidx.compose.runtime.MutableIntState frameCounter = (androidx.compose.runtime.MutableIntState) frameCounterValue;
            Object offsetXValue = A.S_2.h(composer, -256001938);
            if (offsetXValue == empty) {
                offsetXValue = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);
                composer.updateRememberedValue(offsetXValue);
            }
            androidx.compose.runtime.MutableFloatState offsetX = (androidx.compose.runtime.MutableFloatState) offsetXValue;
            Object offsetYValue = A.S_2.h(composer, -256000210);
            if (offsetYValue == empty) {
                offsetYValue = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);
                composer.updateRememberedValue(offsetYValue);
            }
            androidx.compose.runtime.MutableFloatState offsetY = (androidx.compose.runtime.MutableFloatState) offsetYValue;
            Object rotationValue = A.S_2.h(composer, -255998546);
            if (rotationValue == empty) {
                rotationValue = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);
                composer.updateRememberedValue(rotationValue);
            }
            androidx.compose.runtime.MutableFloatState rotation = (androidx.compose.runtime.MutableFloatState) rotationValue;
            Object puckVisibleValue = A.S_2.h(composer, -255996820);
            if (puckVisibleValue == empty) {
                puckVisibleValue = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(puckVisibleValue);
            }
            androidx.compose.runtime.MutableState puckVisible = (androidx.compose.runtime.MutableState) puckVisibleValue;
            Object latLngValue = A.S_2.h(composer, -255995233);
            if (latLngValue == empty) {
                // Reusable LatLng that toScreenPoint-style projections overwrite instead of
                // allocating.
                latLngValue = new LatLng();
                composer.updateRememberedValue(latLngValue);
            }
            LatLng latLng = (LatLng) latLngValue;
            Object quadValue = A.S_2.h(composer, -255994076);
            if (quadValue == empty) {
                quadValue = new float[4];
                composer.updateRememberedValue(quadValue);
            }
            float[] quad = (float[]) quadValue;
            Object anchorValue = A.S_2.h(composer, -255992731);
            if (anchorValue == empty) {
                anchorValue = new double[6];
                composer.updateRememberedValue(anchorValue);
            }
            double[] anchor = (double[]) anchorValue;
            Object lastFixValue = A.S_2.h(composer, -255991250);
            if (lastFixValue == empty) {
                // lastFix starts at -1, below any value set later, and is shared by the anchor,
                // snapshot and camera effects.
                lastFixValue = androidx.compose.runtime.SnapshotLongStateKt.mutableLongStateOf(-1L);
                composer.updateRememberedValue(lastFixValue);
            }
            androidx.compose.runtime.MutableLongState lastFix = (androidx.compose.runtime.MutableLongState) lastFixValue;
            Object recenterValue = A.S_2.h(composer, -255989390);
            if (recenterValue == empty) {
                // Seeded from recenterRequest only on the first pass; later requests reach it
                // through the anchor effect keyed on recenterKey.
                recenterValue = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(recenterRequest);
                composer.updateRememberedValue(recenterValue);
            }
            androidx.compose.runtime.MutableIntState recenterState = (androidx.compose.runtime.MutableIntState) recenterValue;
            composer.endReplaceGroup();
            Integer recenterKey = recenterRequest;
            composer.startReplaceGroup(-255986283);
            // The recenterRequest slot holding 536870912 means a new request; with heading,
            // location, route state or a new puck, cam or anchor it rebuilds the anchor lambda.
            boolean anchorChanged = (dirty1 & 0x70000000) == 536870912 | composer.changedInstance(puck) | composer.changedInstance(cam)
                    | composer.changedInstance(anchor) | composer.changedInstance(location) | composer.changed(routeState);
            anchorChanged = headingBits == 131072 | anchorChanged;
            Object anchorEffectValue = composer.rememberedValue();
            if (anchorChanged || anchorEffectValue == empty) {
                anchorEffectValue = new LocationCompassKt$MapOverlays$34(recenterRequest, puck, cam, anchor, location, heading,
                        recenterState, lastFix, frameCounter, routeState, null);
                composer.updateRememberedValue(anchorEffectValue);
            }
            kotlin.jvm.functions.Function2 anchorEffect = (kotlin.jvm.functions.Function2) anchorEffectValue;
            composer.endReplaceGroup();
            // Relaunches the anchor coroutine on each new location or recenter request.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(location, recenterKey, anchorEffect, composer, 0);
            MapLibreMap satelliteMap = (MapLibreMap) mapState.getValue();
            Boolean satelliteKey = cam.isSatellite();
            composer.startReplaceGroup(-255966566);
            // CameraSnapshotUpdate shares anchor, lastFix and frameCounter with the anchor effect
            // and reruns when the map or the cam's satellite flag changes.
            boolean satelliteChanged = composer.changedInstance(cam) | composer.changedInstance(anchor);
            Object satelliteValue = composer.rememberedValue();
            if (satelliteChanged || satelliteValue == empty) {
                satelliteValue = new CameraSnapshotUpdate(anchor, mapState, cam, lastFix, frameCounter, null);
                composer.updateRememberedValue(satelliteValue);
            }
            kotlin.jvm.functions.Function2 satelliteEffect = (kotlin.jvm.functions.Function2) satelliteValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(satelliteMap, satelliteKey, satelliteEffect, composer, 0);
            androidx.compose.runtime.MutableDoubleState viewport = cam.zoomOffset;
            // Any change in these cam flags, animate, safeArea, jam mode, zoom offset or route
            // signature relaunches CounterIncrementer with frameCounter; signature is null when
            // there is no route.
            Object[] redrawKeys = {cam.isNight(), cam.isRouteVisibleState(), cam.isTraffic(), cam.isTrafficState(),
                    cam.isCompassVisible(), animate, safeArea, readTrafficMode(jamState),
                    viewport.getDoubleValue(), route != null ? route.signature() : null};
            composer.startReplaceGroup(-255951564);
            Object invalidateValue = composer.rememberedValue();
            if (invalidateValue == empty) {
                invalidateValue = new CounterIncrementer(frameCounter, null);
                composer.updateRememberedValue(invalidateValue);
            }
            kotlin.jvm.functions.Function2 invalidateEffect = (kotlin.jvm.functions.Function2) invalidateValue;
            composer.endReplaceGroup();
            androidx.compose.runtime.EffectsKt.LaunchedEffect(redrawKeys, invalidateEffect, composer, 0);
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            composer.startReplaceGroup(-255944277);
            // These tests rebuild the frame lambda, but the effect below is keyed on Unit, so a
            // running loop is never relaunched by them; changes reach it only through the shared
            // holders.
            boolean frameChanged = composer.changedInstance(puck) | composer.changed(routeState) | composer.changedInstance(cam) | composer.changed(jamState)
                    | composer.changed(layerEnabledState) | composer.changedInstance(pixelRenderer) | composer.changedInstance(pixelState)
                    | composer.changedInstance(mapView) | composer.changed(safeAreaState) | composer.changedInstance(screenPoint) | composer.changedInstance(buffer)
                    | composer.changedInstance(waveState) | composer.changed(vehicleState) | composer.changed(animateState) | composer.changedInstance(anchor);
            Object frameValue = composer.rememberedValue();
            if (frameChanged || frameValue == empty) {
                frameValue = (kotlin.jvm.functions.Function2) (s, c) -> MapCameraLoopKt.mapCameraLoop(frameCounter, puck, cam, mapView, anchor, routeState, mapState,
                        jamState, puckVisible, rotation, offsetX, offsetY, pixelRenderer, pixelState, waveState,
                        layerEnabledState, screenPoint, buffer, safeAreaState, highlightIndex, vehicleState,
                        animateState, lastFix, lastFrame, (kotlin.coroutines.Continuation) c);
                composer.updateRememberedValue(frameValue);
            }
            kotlin.jvm.functions.Function2 frameEffect = (kotlin.jvm.functions.Function2) frameValue;
            composer.endReplaceGroup();
            // Starts the camera loop once for the life of this composition, with all the holders
            // set up above.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(unit, frameEffect, composer, 0);
            androidx.compose.runtime.ProvidableCompositionLocal localDensity = androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity();
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
            // Puck size of 124 is used both for the puck's layout size and, converted through the
            // density, by MarkerOffsetAction.
            float puckSize = 124;
            float puckSizePx = Z0.b_2.M(density, puckSize);
            // Builds a layout node with a top-start Box measure policy: created on the first pass
            // and reused afterward, then given its measure policy, locals, key and modifier.
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int compositeKey = androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            androidx.compose.runtime.CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier);
            androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            U.d_2.W(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            U.d_2.W(composer, locals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 setCompositeKey = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key is written only on insertion or when it differs from the one
            // stored.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compositeKey)) {
                r.a_2.f(compositeKey, composer, compositeKey, setCompositeKey);
            }
            U.d_2.W(composer, materialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            androidx.compose.foundation.layout.BoxScope box = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            composer.startReplaceGroup(-893675439);
            // The view factory hands the remembered MapView to AndroidView and is rebuilt only for
            // a new MapView.
            boolean viewChanged = composer.changedInstance(mapView);
            Object viewFactoryValue = composer.rememberedValue();
            if (viewChanged || viewFactoryValue == empty) {
                viewFactoryValue = new MapCallback(7, mapView);
                composer.updateRememberedValue(viewFactoryValue);
            }
            kotlin.jvm.functions.Function1 viewFactory = (kotlin.jvm.functions.Function1) viewFactoryValue;
            composer.endReplaceGroup();
            androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(viewFactory, androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1f), null,
                    composer, 48, 4);
            List captionAttributions = MapStyles2.attributions;
            // The attribution flag is true only while navigating, tracking the camera, with an
            // active path and a vehicle other than "walk".
            String caption = MapStyles2.getAttribution(mapStyle,
                    navigating && cam.isTracking() && activePath != null && !kotlin.jvm.internal.Intrinsics.areEqual(vehicle, "walk"));
            androidx.compose.ui.Modifier captionModifier = androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.statusBarsPadding(box.align(androidx.compose.ui.Modifier.Companion, androidx.compose.ui.Alignment.Companion.getTopCenter()));
            float captionPadding = 16;
            MapWidgets.Caption(caption, androidx.compose.foundation.layout.b_2.j(captionModifier, captionPadding, 150,
                    captionPadding, 0.0F, 8), composer, 0);
            androidx.compose.ui.unit.Density textDensity = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
            // Text and background colors of the attribution badge depend on layerEnabled.
            long textColor = androidx.compose.ui.graphics.ColorKt.Color(layerEnabled ? 3439329279L : 3424262682L);
            long textSize = androidx.compose.ui.unit.TextUnitKt.getSp(10);
            androidx.compose.ui.Modifier attributionModifier = androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.navigationBarsPadding(box.align(androidx.compose.ui.Modifier.Companion, androidx.compose.ui.Alignment.Companion.getBottomStart()));
            // The badge starts 34 beyond the left edge of safeArea after density conversion.
            float startInset = Z0.e_2.a(Z0.b_2.i0(textDensity, safeArea.left)).getValue() + 34;
            // Bottom inset is 0 for an empty safeArea, else the gap from safeArea's bottom to the
            // map's bottom, never negative: height 2000 and bottom 1800 give 200 px before
            // conversion, bottom 2100 gives 0.
            float bottomInset = Z0.b_2.i0(textDensity, safeArea.isEmpty() ? 0 : kotlin.ranges.RangesKt.coerceAtLeast(mapView.getHeight() - safeArea.bottom, 0));
            float corner = 6;
            androidx.compose.ui.Modifier attributionStyle = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.a_2.c(
                    androidx.compose.ui.draw.ClipKt.clip(androidx.compose.foundation.layout.b_2.j(attributionModifier, startInset, 0.0F, 0.0F,
                            bottomInset + corner, 6), I.e_2.a(corner)),
                    androidx.compose.ui.graphics.ColorKt.Color(layerEnabled ? 2567638290L : 2583691263L)), 5, 1);
            // The OpenStreetMap notice is always drawn, on top of the map and above the bottom
            // inset plus the corner radius.
            R.N0_2.b("\u00a9 OpenStreetMap", attributionStyle, textColor, textSize, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131056);
            androidx.compose.ui.Modifier fillModifier = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1f);
            composer.startReplaceGroup(-893646566);
            // The jam slot holding 4 means jam changed; with new cam, puck, latLng or safeArea, or
            // a changed color or vehicle, it rebuilds SkyCanvasDrawer.
            boolean drawChanged = composer.changedInstance(cam) | composer.changedInstance(puck) | composer.changedInstance(latLng) | (dirty1 & 0xe) == 4
                    | composer.changedInstance(safeArea) | colorBits == 67108864 | vehicleBits == 8388608;
            Object drawValue = composer.rememberedValue();
            if (drawChanged || drawValue == empty) {
                drawValue = new SkyCanvasDrawer(cam, puck, jam, safeArea, routeColor, vehicle, lastFrame, mapState, latLng,
                        offsetX, offsetY, puckVisible, rotation);
                composer.updateRememberedValue(drawValue);
            }
            kotlin.jvm.functions.Function1 puckDrawer = (kotlin.jvm.functions.Function1) drawValue;
            composer.endReplaceGroup();
            // The full-size Canvas draws over the map, reading offsets, rotation and visibility
            // that the camera loop writes.
            androidx.compose.foundation.CanvasKt.Canvas(fillModifier, puckDrawer, composer, 6);
            composer.startReplaceGroup(-893596613);
            // No vehicle puck is shown for "walk".
            if (!kotlin.jvm.internal.Intrinsics.areEqual(vehicle, "walk")) {
                Skin kind = VehicleCatalog.findSkinById(vehicle);
                Skin colorKind = VehicleCatalog.findSkinById(vehicle);
                // The tint comes from resolveSavedPrice on the skin and CarMapHost's style map,
                // and may be null.
                Long tint = VehicleCatalog.resolveSavedPrice(colorKind, CarMapHost.getStyleMap());
                composer.startReplaceGroup(-893593640);
                // The tap action is rebuilt only for a new quad, puck or cam.
                boolean tapChanged = composer.changedInstance(quad) | composer.changedInstance(puck) | composer.changedInstance(cam);
                Object tapValue = composer.rememberedValue();
                if (tapChanged || tapValue == empty) {
                    tapValue = new PlaceAction(quad, puck, cam, offsetX, 1);
                    composer.updateRememberedValue(tapValue);
                }
                kotlin.jvm.functions.Function0 puckTap = (kotlin.jvm.functions.Function0) tapValue;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-893588383);
                // A changed puck size in pixels rebuilds the offset lambda, since
                // MarkerOffsetAction captures it by value.
                boolean offsetChanged = composer.changedInstance(cam) | composer.changedInstance(puck) | composer.changedInstance(latLng)
                        | composer.changed(puckSizePx);
                Object offsetValue = composer.rememberedValue();
                if (offsetChanged || offsetValue == empty) {
                    offsetValue = new MarkerOffsetAction(cam, puckSizePx, lastFrame, mapState, puck, latLng);
                    composer.updateRememberedValue(offsetValue);
                }
                kotlin.jvm.functions.Function1 puckOffset = (kotlin.jvm.functions.Function1) offsetValue;
                composer.endReplaceGroup();
                MapWidgets.VehiclePuck(kind, tint, puckTap,
                        androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.OffsetKt.offset(androidx.compose.ui.Modifier.Companion, puckOffset),
                                puckSize),
                        composer, 0);
            }
            composer.endReplaceGroup();
            // Closes the layout node opened above; the restart group still stays open until
            // endRestartGroup.
            composer.endNode();
            gesture = actualGesture;
        }
        // When the composer returns a scope, it receives a HomeContent holding every argument,
        // with the resolved onGesture, so this function can run again with them.
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HomeContent(cam, mapStyle, darkMode, scene, location, heading, animate, vehicle, routeColor,
                    trafficOn, jam, onLongPress, onTapAlt, onTapPin, modifier, safeArea, gesture, route, navigating,
                    recenterRequest, changed, changed1, defaults));
        }
    }
}
