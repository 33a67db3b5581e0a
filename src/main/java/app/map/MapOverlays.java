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

public abstract class MapOverlays {

    // Emoji and ARGB color for each marker kind, built-in kinds first, then the route styles.
    public static final LinkedHashMap ICON_COLORS;

    static {
        Map builtIn = k2.x_2.E(new j2.g_2[]{new j2.g_2("dest", new j2.g_2("\uD83C\uDFC1", Long.valueOf(4281895670L))), new j2.g_2("cam", new j2.g_2("\uD83D\uDCF8", Long.valueOf(4294924895L))), new j2.g_2("poi", new j2.g_2("\uD83D\uDCCD", Long.valueOf(4288393727L))), new j2.g_2("home", new j2.g_2("\uD83C\uDFE0", Long.valueOf(4281895670L))), new j2.g_2("work", new j2.g_2("\uD83D\uDCBC", Long.valueOf(4286499071L))), new j2.g_2("closed", new j2.g_2("\uD83D\uDEA7", Long.valueOf(4294916971L))), new j2.g_2("stop", new j2.g_2("\uD83D\uDCCC", Long.valueOf(4294953047L)))});
        Iterable styles = (Iterable) RouteStyles.styles;
        // The initial capacity is never below 16, whatever the number of route styles.
        int capacity = k2.x_2.C(k2.n_2.N(styles));
        if (capacity < 16) {
            capacity = 16;
        }
        Map fromStyles = new LinkedHashMap(capacity);
        Iterator it = styles.iterator();
        while (it.hasNext()) {
            RouteStyle routeStyle = (RouteStyle) it.next();
            // A style whose id repeats an earlier one replaces that entry's value but keeps the
            // entry's original position.
            fromStyles.put(routeStyle.id, new j2.g_2(routeStyle.emoji, routeStyle.color));
        }
        ICON_COLORS = k2.x_2.F(builtIn, fromStyles);
    }

    public static final int readIntState(U.c0_2 intState) {
        return intState.g();
    }

    public static final String readString(U.X_2 state) {
        return (String) state.getValue();
    }

    public static final Polygon readPolygon(U.X_2 state) {
        return (Polygon) state.getValue();
    }

    public static final int readInt(U.X_2 state) {
        // Throws NullPointerException when the state holds null.
        return ((Number) state.getValue()).intValue();
    }

    public static final String readTrafficMode(U.X_2 state) {
        return (String) state.getValue();
    }

    /**
     * Overwrites the passed LatLng with the puck position, then projects it to screen pixels.
     */
    public static final PointF toScreenPoint(LatLng latLng, PuckPosition position, MapLibreMap mapLibreMap) {
        Object result;
        try {
            latLng.setLatitude(position.latitude);
            latLng.setLongitude(position.longitude);
            result = mapLibreMap.getProjection().toScreenLocation(latLng);
        } catch (Throwable error) {
            result = Q1.a_2.q(error);
        }
        // A j2.i_2 result comes back as null, so callers must handle a null point.
        if (result instanceof j2.i_2) {
            return null;
        }
        return (PointF) result;
    }

    /**
     * Returns null while there is no map, while the map has no style, or while the style is still
     * loading. Callers must accept null.
     */
    public static final GeoJsonSource findSource(U.X_2 mapState, String sourceId) {
        MapLibreMap mapLibreMap = (MapLibreMap) mapState.getValue();
        if (mapLibreMap == null) {
            return null;
        }
        Style style = mapLibreMap.getStyle();
        // A style that is not fully loaded is treated as absent.
        if (style != null && !style.isFullyLoaded()) {
            style = null;
        }
        if (style == null) {
            return null;
        }
        return (GeoJsonSource) style.getSourceAs(sourceId);
    }

    /**
     * When the style has an "amni-bld" layer, the new layer is inserted below it, so buildings
     * draw over the new layer. Otherwise the new layer goes on top of every existing layer.
     */
    public static final void addBelowBuildings(Style style, Layer layer) {
        if (style.getLayer("amni-bld") != null) {
            style.addLayerBelow(layer, "amni-bld");
        } else {
            style.addLayer(layer);
        }
    }

    /**
     * Red is read from bits 16-23, green from 8-15 and blue from 0-7 of an ARGB value; the alpha
     * byte is dropped. Each channel is multiplied by factor and written as two uppercase hex
     * digits, giving "#RRGGBB".
     */
    public static final String shadeColor(long color, double factor) {
        long mask = 255;
        return String.format("#%02X%02X%02X", Arrays.copyOf(new Object[]{Integer.valueOf(z2.b_2.m(z2.b_2.E(((double) ((color >> 16) & mask)) * factor), 0, 255)), Integer.valueOf(z2.b_2.m(z2.b_2.E(((double) ((color >> 8) & mask)) * factor), 0, 255)), Integer.valueOf(z2.b_2.m(z2.b_2.E(((double) (color & mask)) * factor), 0, 255))}, 3));
    }

    // Scatters heptagon tree footprints on a jittered grid inside each ring, clipped to bounds (south, west, north, east).
    public static ArrayList scatterTrees(List rings, double[] bounds, boolean dark, Tone tone) {
        // At most 270 features are returned in total. The limit is checked at the ring, row and
        // column level, so scanning stops as soon as the limit is reached.
        ArrayList features = new ArrayList();
        String[] palette = new String[3];
        Long baseColor;
        if (tone == null) {
            baseColor = null;
        } else {
            long color = tone.color;
            // A tone whose color is 0 counts as no tone and falls back to the fixed palette.
            baseColor = color == 0 ? null : Long.valueOf(color);
        }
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
            long base = baseColor.longValue();
            // The three shades are the tone itself, the tone with each channel times 1.18, and the
            // tone with each channel times 0.84.
            palette[0] = shadeColor(base, 1.0d);
            palette[1] = shadeColor(base, 1.18d);
            palette[2] = shadeColor(base, 0.84d);
        }
        Iterator ringIterator = rings.iterator();
        while (ringIterator.hasNext()) {
            List ring = (List) ringIterator.next();
            // Rings with fewer than four points are skipped. Once 270 features exist, no further
            // ring is scanned.
            if (ring.size() >= 4 && features.size() < 270) {
                // The ring's own box is intersected with bounds, which are ordered south, west,
                // north, east. Only that overlap is gridded.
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
                // Skips a ring whose box does not overlap bounds, including a box that has
                // collapsed to a line.
                if (!(south >= north) && !(west >= east)) {
                    // This is meters per degree of longitude at the box's middle latitude: 111320
                    // m per degree scaled by the cosine. Where the value is 111320, cellLongitude
                    // is 27 / 111320 ≈ 0.000242544 degrees, one 27 m cell.
                    double metersPerDegree = 111320.0d * z2.b_2.e(Math.cos(Math.toRadians((south + north) * 0.5d)), 0.2d);
                    double cellLongitude = 27.0d / metersPerDegree;
                    // The row step 2.4254401724757457E-4 equals 27 / 111320, so rows are 27 m
                    // apart in latitude, the same size as the longitude cells. The grid is
                    // anchored at latitude and longitude zero, not at the ring. A given cell
                    // therefore gets the same tree however the bounds or the rings shift.
                    long lastRow = (long) (north / 2.4254401724757457E-4d);
                    long row = (long) (south / 2.4254401724757457E-4d);
                    while (row <= lastRow && features.size() < 270) {
                        long lastColumn = (long) (east / cellLongitude);
                        long column = (long) (west / cellLongitude);
                        while (column <= lastColumn && features.size() < 270) {
                            // The hash depends only on row and column, so repeated calls place
                            // identical trees. Bits 0-7 jitter the row, 8-15 the column, 4-6 pick
                            // the color, 16-18 the radius and 19-21 the height.
                            int hash = (int) ((row * 73856093) ^ (column * 19349663));
                            // The jitter spans -0.325 to +0.325 of a cell: (0/255 - 0.5) * 0.65 =
                            // -0.325 and (255/255 - 0.5) * 0.65 = 0.325.
                            double rowJitter = ((((hash & 255) / 255.0d) - 0.5d) * 0.65d) + row;
                            double latitude = 2.4254401724757457E-4d * rowJitter;
                            double columnJitter = (((((hash >>> 8) & 255) / 255.0d) - 0.5d) * 0.65d) + column;
                            double longitude = columnJitter * cellLongitude;
                            // Jitter can push a tree outside the clipped box, so the box is tested
                            // again before the polygon test.
                            if (south <= latitude && latitude <= north && west <= longitude && longitude <= east) {
                                // Even-odd point-in-polygon test
                                int previous = ring.size() - 1;
                                int count = ring.size();
                                boolean inside = false;
                                for (int index = 0; index < count; index++) {
                                    double latitude1 = ((Point) ring.get(index)).latitude();
                                    double longitude1 = ((Point) ring.get(index)).longitude();
                                    double latitude2 = ((Point) ring.get(previous)).latitude();
                                    double longitude2 = ((Point) ring.get(previous)).longitude();
                                    // Only an edge whose two end latitudes lie on opposite sides
                                    // of the point's latitude can cross the eastward ray from the
                                    // point.
                                    if ((latitude1 > latitude) != (latitude2 > latitude)) {
                                        double cross = (latitude - latitude1) * (longitude2 - longitude1);
                                        double span = latitude2 - latitude1;
                                        // Keeps the division finite when the two end latitudes are
                                        // nearly equal.
                                        if (Math.abs(span) < 1.0E-12d) {
                                            span = 1.0E-12d;
                                        }
                                        // The crossing longitude comes from linear interpolation
                                        // along the edge. A crossing east of the point flips the
                                        // inside flag.
                                        if (longitude < cross / span + longitude1) {
                                            inside = !inside;
                                        }
                                    }
                                    previous = index;
                                }
                                if (inside) {
                                    // Steps 0..7 give radii from 3.4 to 5.85 m (7 * 0.35 = 2.45).
                                    // Heights run from 7.7 to 12.95 m (7 * 0.75 = 5.25).
                                    double radiusSteps = ((double) ((hash >>> 16) & 7)) * 0.35d;
                                    double radius = 3.4d + radiusSteps;
                                    double heightSteps = ((double) ((hash >>> 19) & 7)) * 0.75d;
                                    double height = 7.7d + heightSteps;
                                    // Latitude and longitude use separate meters-per-degree
                                    // values, so the heptagon stays round on the ground instead of
                                    // being stretched east-west.
                                    double radiusLatitude = radius / 111320.0d;
                                    double radiusLongitude = radius / metersPerDegree;
                                    C2.b_2 corners = new C2.d_2(0, 7, 1);
                                    ArrayList vertices = new ArrayList(k2.n_2.N(corners));
                                    Iterator cornerIterator = corners.iterator();
                                    while (((C2.c_2) cornerIterator).g) {
                                        // 0.8975979010256552 is 2π / 7, one seventh of a turn. An
                                        // index of 7 wraps to angle 0 through % 7, which repeats
                                        // the first corner and closes the ring.
                                        double angle = ((double) (((C2.c_2) cornerIterator).a() % 7)) * 0.8975979010256552d;
                                        vertices.add(Point.fromLngLat((Math.cos(angle) * radiusLongitude) + longitude, (Math.sin(angle) * radiusLatitude) + latitude));
                                    }
                                    Feature feature = Feature.fromGeometry(Polygon.fromLngLats(h1.d_2.v(vertices)));
                                    // Bits 4-6 give 0..7, and % 3 maps these to 0,1,2,0,1,2,0,1.
                                    // The first two shades each appear 3/8 of the time and the
                                    // third 2/8.
                                    feature.addStringProperty("c", palette[((hash >>> 4) & 7) % palette.length]);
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
        return features;
    }

    /**
     * The width equals the given value at zoom 15, 0.45 times it at zoom 10 and 2.4 times it at
     * zoom 19, linear in between, holding the end values outside that range. For width 4 this
     * gives 1.8 at zoom 10, 2.9 at 12.5, 4 at 15 and 9.6 at 19.
     */
    public static final Expression zoomScaled(float width) {
        return Expression.interpolate(Expression.linear(), Expression.zoom(), Expression.stop(10, Float.valueOf(width * 0.45f)), Expression.stop(15, Float.valueOf(width)), Expression.stop(19, Float.valueOf(width * 2.4f)));
    }

    public static final void RouteMap(CameraState cam, MapStyle mapStyle, boolean darkMode, RouteHolder scene,
            Location location, Float heading, boolean animate, String vehicle, long routeColor, boolean trafficOn,
            String jam, w2.e_2 onLongPress, w2.c_2 onTapAlt, w2.c_2 onTapPin, g0.o_2 modifier, Rect safeArea,
            w2.a_2 onGesture, Route route, boolean navigating, int recenterRequest, U.p_2 composer, int changed,
            int changed1, int defaults) {
        x2.l_2.e(cam, "cam");
        x2.l_2.e(scene, "scene");
        x2.l_2.e(vehicle, "vehicle");
        x2.l_2.e(jam, "jam");
        x2.l_2.e(onLongPress, "onLongPress");
        x2.l_2.e(onTapAlt, "onTapAlt");
        x2.l_2.e(onTapPin, "onTapPin");
        composer.X(-2085770117);
        int dirty;
        // Each parameter owns a 3-bit slot. Slot 0 uses mask 6 with values 2 or 4, slot 1 uses
        // mask 0x30 with values 16 or 32, and so on up to bit 30. When the caller's bits for a
        // slot are clear, the argument is probed: a true result stores the higher value, a false
        // result the lower.
        if ((changed & 6) == 0) {
            dirty = (composer.i(cam) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.i(mapStyle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(darkMode) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.i(scene) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.i(location) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.g(heading) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.h(animate) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.g(vehicle) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.f(routeColor) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.h(trafficOn) ? 536870912 : 268435456;
        }
        int dirty1;
        // dirty1 uses the same slot layout for the next ten parameters, jam through
        // recenterRequest.
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.g(jam) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.i(onLongPress) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.i(onTapAlt) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.i(onTapPin) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.g(modifier) ? 16384 : 8192;
        }
        if ((0x30000 & changed1) == 0) {
            dirty1 |= composer.i(safeArea) ? 131072 : 65536;
        }
        // A defaulted onGesture sets both bits of its slot (0x180000). It is never probed, and it
        // still passes the skip test, because that test checks only the lower bit.
        int defaultGesture = defaults & 0x10000;
        if (defaultGesture != 0) {
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x180000) == 0) {
            dirty1 |= composer.i(onGesture) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            // Bit 0x1000000 of changed1 chooses which of two composer calls probes route.
            dirty1 |= ((changed1 & 0x1000000) == 0 ? composer.g(route) : composer.i(route)) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1 |= composer.h(navigating) ? 67108864 : 33554432;
        }
        if ((changed1 & 0x30000000) == 0) {
            dirty1 |= composer.e(recenterRequest) ? 536870912 : 268435456;
        }
        w2.a_2 gesture;
        // Skip when no argument changed and the composer allows it
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x12492493) == 306783378 && composer.C()) {
            composer.Q();
            gesture = onGesture;
        } else {
            composer.S();
            U.S_2 empty = U.l_2.a;
            w2.a_2 actualGesture;
            if ((changed & 1) != 0 && !composer.A()) {
                composer.Q();
                actualGesture = onGesture;
            } else if (defaultGesture != 0) {
                composer.V(-256495316);
                Object defaultValue = composer.L();
                if (defaultValue == empty) {
                    defaultValue = new IndexedAction(17);
                    composer.e0(defaultValue);
                }
                actualGesture = (w2.a_2) defaultValue;
                composer.t();
            } else {
                actualGesture = onGesture;
            }
            composer.r();
            Context context = (Context) composer.l(AndroidCompositionLocals_androidKt.b);
            composer.V(-256490919);
            Object mapViewValue = composer.L();
            if (mapViewValue == empty) {
                MapLibre.getInstance(context);
                // MapLibre.getInstance runs first because a MapView cannot be constructed before
                // MapLibre is initialised. textureMode is on for API 33 and up, the same condition
                // under which a PixelRenderer is created further down.
                MapView created = new MapView(context,
                        MapLibreMapOptions.createFromAttributes(context).textureMode(Build.VERSION.SDK_INT >= 33));
                mapViewValue = created;
                // onCreate receives null because a view created here has no saved instance state.
                created.onCreate(null);
                composer.e0(mapViewValue);
            }
            MapView mapView = (MapView) mapViewValue;
            Object mapStateValue = A.S_2.h(composer, -256484935);
            if (mapStateValue == empty) {
                // mapState starts as null, so findSource and every effect reading mapState see no
                // map until one is stored.
                mapStateValue = U.d_2.P(null);
                composer.e0(mapStateValue);
            }
            U.X_2 mapState = (U.X_2) mapStateValue;
            Object styleCounterValue = A.S_2.h(composer, -256482837);
            if (styleCounterValue == empty) {
                // styleCounter is a key of every overlay effect from the markers through the
                // camera mode, so a change to it reruns all of them together.
                styleCounterValue = U.d_2.L(0);
                composer.e0(styleCounterValue);
            }
            U.c0_2 styleCounter = (U.c0_2) styleCounterValue;
            Object selectionValue = A.S_2.h(composer, -256481143);
            if (selectionValue == empty) {
                selectionValue = U.d_2.P("");
                composer.e0(selectionValue);
            }
            U.X_2 selectionState = (U.X_2) selectionValue;
            Object areaValue = A.S_2.h(composer, -256479467);
            if (areaValue == empty) {
                areaValue = U.d_2.P(null);
                composer.e0(areaValue);
            }
            U.X_2 areaState = (U.X_2) areaValue;
            composer.t();
            androidx.lifecycle.q_2 lifecycle = ((androidx.lifecycle.x_2) composer.l(w1.b_2.a())).getLifecycle();
            composer.V(-256474702);
            boolean lifecycleChanged = composer.i(mapView) | composer.i(lifecycle);
            Object bindingValue = composer.L();
            if (lifecycleChanged || bindingValue == empty) {
                // Rebuilt whenever mapView or lifecycle changes, so the binding always pairs the
                // current view with the current lifecycle.
                bindingValue = new LifecycleBinding(lifecycle, 1, mapView);
                composer.e0(bindingValue);
            }
            w2.c_2 lifecycleEffect = (w2.c_2) bindingValue;
            composer.t();
            U.d_2.d(lifecycle, lifecycleEffect, composer);
            composer.V(-256455667);
            // The setup effect is rebuilt when composer.i reports mapView, context, cam or
            // location. It is also rebuilt when onLongPress, onTapPin, onTapAlt, onGesture or
            // heading hold the higher value in their slot.
            boolean setupChanged = composer.i(mapView) | composer.i(context) | composer.i(cam) | (dirty1 & 0x70) == 32
                    | (dirty1 & 0x1c00) == 2048 | (dirty1 & 0x380) == 256 | (0x380000 & dirty1) == 1048576
                    | composer.i(location);
            int headingBits = dirty & 0x70000;
            setupChanged = setupChanged | headingBits == 131072;
            Object setupValue = composer.L();
            if (setupChanged || setupValue == empty) {
                setupValue = new MapSetupEffect(mapView, context, location, cam, heading, selectionState, onLongPress,
                        onTapPin, onTapAlt, actualGesture, mapState, null);
                composer.e0(setupValue);
            }
            w2.e_2 setupEffect = (w2.e_2) setupValue;
            composer.t();
            U.d_2.e(composer, mapView, setupEffect);
            List attributions = MapStyles2.attributions;
            String lookName = MapStyles2.resolveLookName(mapStyle, darkMode);
            boolean layerEnabled = MapStyles2.isLayerEnabled(mapStyle, darkMode);
            MapLibreMap currentMap = (MapLibreMap) mapState.getValue();
            composer.V(-256387102);
            boolean styleChanged = composer.i(mapStyle);
            int darkBits = dirty & 0x380;
            styleChanged = styleChanged | darkBits == 256 | composer.i(context);
            int colorBits = dirty & 0xe000000;
            styleChanged = styleChanged | colorBits == 67108864 | composer.h(layerEnabled);
            Object stylingValue = composer.L();
            if (styleChanged || stylingValue == empty) {
                stylingValue = new Styling(mapStyle, darkMode, mapState, context, routeColor, layerEnabled, styleCounter,
                        null);
                composer.e0(stylingValue);
            }
            w2.e_2 stylingEffect = (w2.e_2) stylingValue;
            composer.t();
            U.d_2.g(currentMap, lookName, stylingEffect, composer);
            Integer markersGeneration = readIntState(styleCounter);
            List markers = scene.markers();
            composer.V(-256375741);
            boolean markersSceneChanged = composer.i(scene);
            Object markersValue = composer.L();
            if (markersSceneChanged || markersValue == empty) {
                markersValue = new MarkersEffect(scene, mapState, null);
                composer.e0(markersValue);
            }
            w2.e_2 markersEffect = (w2.e_2) markersValue;
            composer.t();
            U.d_2.g(markersGeneration, markers, markersEffect, composer);
            Integer alternativesGeneration = readIntState(styleCounter);
            List alternatives = scene.alternatives();
            composer.V(-256369456);
            boolean alternativesSceneChanged = composer.i(scene);
            Object alternativesValue = composer.L();
            if (alternativesSceneChanged || alternativesValue == empty) {
                alternativesValue = new AlternativesEffect(scene, mapState, null);
                composer.e0(alternativesValue);
            }
            w2.e_2 alternativesEffect = (w2.e_2) alternativesValue;
            composer.t();
            U.d_2.g(alternativesGeneration, alternatives, alternativesEffect, composer);
            Integer incidentsGeneration = readIntState(styleCounter);
            List incidents = scene.incidents();
            composer.V(-256363865);
            boolean incidentsSceneChanged = composer.i(scene);
            Object incidentsValue = composer.L();
            if (incidentsSceneChanged || incidentsValue == empty) {
                incidentsValue = new IncidentsEffect(scene, mapState, null);
                composer.e0(incidentsValue);
            }
            w2.e_2 incidentsEffect = (w2.e_2) incidentsValue;
            composer.t();
            U.d_2.g(incidentsGeneration, incidents, incidentsEffect, composer);
            Integer stopsGeneration = readIntState(styleCounter);
            List stops = scene.stops();
            composer.V(-256358473);
            boolean stopsSceneChanged = composer.i(scene);
            Object stopsValue = composer.L();
            if (stopsSceneChanged || stopsValue == empty) {
                stopsValue = new StopsEffect(scene, mapState, null);
                composer.e0(stopsValue);
            }
            w2.e_2 stopsEffect = (w2.e_2) stopsValue;
            composer.t();
            U.d_2.g(stopsGeneration, stops, stopsEffect, composer);
            TileMath2 tiles = TileMath2.INSTANCE;
            U.X_2 tileRevision = U.d_2.w(TileMath2.revision(), composer);
            composer.V(-256348725);
            Object highlightedValue = composer.L();
            if (highlightedValue == empty) {
                highlightedValue = U.d_2.P(null);
                composer.e0(highlightedValue);
            }
            U.X_2 highlighted = (U.X_2) highlightedValue;
            Object highlightIndexValue = A.S_2.h(composer, -256346036);
            if (highlightIndexValue == empty) {
                highlightIndexValue = U.d_2.L(-1);
                composer.e0(highlightIndexValue);
            }
            U.c0_2 highlightIndex = (U.c0_2) highlightIndexValue;
            composer.t();
            // Progress only counts while the highlighted path is the route's own path
            int progressIndex;
            if (route != null) {
                j2.g_2 current = (j2.g_2) highlighted.getValue();
                RoutePath currentPath = current != null ? (RoutePath) current.e : null;
                // The paths are compared by reference, not by content.
                RouteProgress progress = route.path == currentPath ? route.progress : null;
                progressIndex = progress != null ? progress.index : 0;
            } else {
                progressIndex = 0;
            }
            double progressFraction;
            if (route != null) {
                j2.g_2 current = (j2.g_2) highlighted.getValue();
                RoutePath currentPath = current != null ? (RoutePath) current.e : null;
                RouteProgress progress = route.path == currentPath ? route.progress : null;
                progressFraction = progress != null ? progress.fraction() : 0.0;
            } else {
                progressFraction = 0.0;
            }
            Object[] progressKeys = {readIntState(styleCounter), (j2.g_2) highlighted.getValue(), progressIndex,
                    highlightIndex.g()};
            composer.V(-256337747);
            boolean progressIndexChanged = composer.e(progressIndex);
            Object progressIndexValue = composer.L();
            if (progressIndexChanged || progressIndexValue == empty) {
                progressIndexValue = new ProgressIndexEffect(mapState, highlighted, progressIndex, highlightIndex, null);
                composer.e0(progressIndexValue);
            }
            w2.e_2 progressIndexEffect = (w2.e_2) progressIndexValue;
            composer.t();
            U.d_2.h(progressKeys, progressIndexEffect, composer);
            Integer alongGeneration = readIntState(styleCounter);
            j2.g_2 alongHighlighted = (j2.g_2) highlighted.getValue();
            Double fractionKey = progressFraction;
            composer.V(-256331997);
            boolean fractionChanged = composer.c(progressFraction);
            Object alongValue = composer.L();
            if (fractionChanged || alongValue == empty) {
                alongValue = new AlongEffect(mapState, highlighted, progressFraction, null);
                composer.e0(alongValue);
            }
            w2.e_2 alongEffect = (w2.e_2) alongValue;
            composer.t();
            U.d_2.f(alongGeneration, alongHighlighted, fractionKey, alongEffect, composer);
            Integer highlightGeneration = readIntState(styleCounter);
            j2.g_2 highlightPair = (j2.g_2) highlighted.getValue();
            Integer highlightIndexKey = highlightIndex.g();
            composer.V(-256326664);
            Object highlightValue = composer.L();
            if (highlightValue == empty) {
                // Created only once. It captures only remembered holders, which keep their
                // identity across recompositions, so a new instance would capture the same
                // objects.
                highlightValue = new HighlightEffect(highlighted, mapState, highlightIndex, null);
                composer.e0(highlightValue);
            }
            w2.e_2 highlightEffect = (w2.e_2) highlightValue;
            composer.t();
            U.d_2.f(highlightGeneration, highlightPair, highlightIndexKey, highlightEffect, composer);
            Object[] routeKeys = new Object[8];
            routeKeys[0] = readIntState(styleCounter);
            n0.t_2 routeColorKey = n0.t_2.a(routeColor);
            Integer tileRevisionKey = readInt(tileRevision);
            Boolean layerEnabledKey = layerEnabled;
            Boolean followingKey = cam.isFollowing();
            Boolean navigatingKey = navigating;
            routeKeys[1] = scene.activePath;
            routeKeys[2] = routeColorKey;
            routeKeys[3] = tileRevisionKey;
            routeKeys[4] = layerEnabledKey;
            routeKeys[5] = vehicle;
            routeKeys[6] = followingKey;
            routeKeys[7] = navigatingKey;
            composer.V(-256319276);
            boolean routeChanged = composer.i(scene) | composer.i(cam);
            int vehicleBits = dirty & 0x1c00000;
            routeChanged = routeChanged | vehicleBits == 8388608 | colorBits == 67108864 | composer.h(layerEnabled);
            int navigatingBits = dirty1 & 0xe000000;
            routeChanged = routeChanged | navigatingBits == 67108864;
            Object routeValue = composer.L();
            if (routeChanged || routeValue == empty) {
                routeValue = new RouteEffect(scene, cam, vehicle, mapState, highlighted, routeColor, layerEnabled,
                        navigating, null);
                composer.e0(routeValue);
            }
            w2.e_2 routeEffect = (w2.e_2) routeValue;
            composer.t();
            U.d_2.h(routeKeys, routeEffect, composer);
            int cacheGeneration = readIntState(styleCounter);
            composer.V(-256288547);
            boolean cacheGenerationChanged = composer.e(cacheGeneration);
            Object cacheValue = composer.L();
            // A new cache replaces the old one whenever styleCounter changes, so entries made for
            // an earlier style are never reused. The new map also counts as a change in
            // markerChanged and rebuilds MarkerEffect.
            if (cacheGenerationChanged || cacheValue == empty) {
                cacheValue = new HashMap<>();
                composer.e0(cacheValue);
            }
            HashMap markerCache = (HashMap) cacheValue;
            composer.t();
            Object[] markerKeys = {readIntState(styleCounter), cam.isTilted(), cam.showTraffic(), cam.showBuildings(),
                    cam.showPois(), readPolygon(areaState)};
            composer.V(-256282657);
            boolean markerChanged = composer.i(cam) | composer.i(mapStyle) | darkBits == 256 | composer.i(markerCache);
            Object markerValue = composer.L();
            if (markerChanged || markerValue == empty) {
                markerValue = new MarkerEffect(cam, mapState, areaState, mapStyle, darkMode, markerCache, null);
                composer.e0(markerValue);
            }
            w2.e_2 markerEffect = (w2.e_2) markerValue;
            composer.t();
            U.d_2.h(markerKeys, markerEffect, composer);
            RoutePath activePath = scene.activePath;
            List activePoints = activePath != null ? activePath.points : null;
            composer.V(-256235400);
            boolean pointsChanged = composer.g(activePoints);
            Object boundsValue = composer.L();
            if (pointsChanged || boundsValue == empty) {
                // Route bounds padded by 0.02 degrees: west, south, east, north
                float[] padded = null;
                if (activePath != null) {
                    List pathPoints = activePath.points;
                    // The box stays null when there is no active path or the path has fewer than
                    // two points, and that null is remembered just like a real box.
                    if (pathPoints.size() > 1) {
                        double minLongitude = ((RoutePoint) pathPoints.get(0)).longitude;
                        for (Object point : pathPoints) {
                            minLongitude = Math.min(minLongitude, ((RoutePoint) point).longitude);
                        }
                        double minLatitude = ((RoutePoint) pathPoints.get(0)).latitude;
                        for (Object point : pathPoints) {
                            minLatitude = Math.min(minLatitude, ((RoutePoint) point).latitude);
                        }
                        double maxLongitude = ((RoutePoint) pathPoints.get(0)).longitude;
                        for (Object point : pathPoints) {
                            maxLongitude = Math.max(maxLongitude, ((RoutePoint) point).longitude);
                        }
                        double maxLatitude = ((RoutePoint) pathPoints.get(0)).latitude;
                        for (Object point : pathPoints) {
                            maxLatitude = Math.max(maxLatitude, ((RoutePoint) point).latitude);
                        }
                        // Longitudes 10.0 to 10.5 with latitudes 50.0 to 50.2 give {9.98, 49.98,
                        // 10.52, 50.22}. The values are narrowed to float, which keeps about seven
                        // significant digits.
                        padded = new float[]{(float) (minLongitude - 0.02), (float) (minLatitude - 0.02),
                                (float) (maxLongitude + 0.02), (float) (maxLatitude + 0.02)};
                    }
                }
                composer.e0(padded);
                boundsValue = padded;
            }
            float[] routeBounds = (float[]) boundsValue;
            composer.t();
            Object[] boundsKeys = {readIntState(styleCounter), cam.isFollowing(), routeBounds, vehicle, navigating};
            composer.V(-256223767);
            boolean boundsChanged = composer.i(routeBounds) | composer.i(cam) | navigatingBits == 67108864
                    | vehicleBits == 8388608 | composer.h(layerEnabled);
            Object boundsEffectValue = composer.L();
            if (boundsChanged || boundsEffectValue == empty) {
                boundsEffectValue = new BoundsEffect(routeBounds, mapState, cam, navigating, vehicle, layerEnabled,
                        null);
                composer.e0(boundsEffectValue);
            }
            w2.e_2 boundsEffect = (w2.e_2) boundsEffectValue;
            composer.t();
            U.d_2.h(boundsKeys, boundsEffect, composer);
            Object[] allKeys = new Object[9];
            allKeys[0] = readIntState(styleCounter);
            allKeys[1] = readString(selectionState);
            allKeys[2] = cam.isTilted();
            allKeys[3] = cam.showTraffic();
            allKeys[4] = cam.showBuildings();
            n0.t_2 allColorKey = n0.t_2.a(routeColor);
            Boolean allLayerKey = layerEnabled;
            allKeys[5] = scene.activePath;
            allKeys[6] = lookName;
            allKeys[7] = allColorKey;
            allKeys[8] = allLayerKey;
            composer.V(-256183893);
            boolean allChanged = composer.i(mapStyle) | darkBits == 256 | composer.i(cam) | composer.h(layerEnabled)
                    | composer.i(scene) | colorBits == 67108864;
            Object allValue = composer.L();
            if (allChanged || allValue == empty) {
                allValue = new RouteAllEffect(mapStyle, darkMode, cam, scene, routeColor, mapState, areaState,
                        layerEnabled, null);
                composer.e0(allValue);
            }
            w2.e_2 allEffect = (w2.e_2) allValue;
            composer.t();
            U.d_2.h(allKeys, allEffect, composer);
            Integer cameraGeneration = readIntState(styleCounter);
            Boolean tiltedKey = cam.isTilted();
            Boolean northUpKey = cam.isNorthUp();
            composer.V(-256039826);
            boolean cameraChanged = composer.i(cam);
            Object cameraModeValue = composer.L();
            if (cameraChanged || cameraModeValue == empty) {
                cameraModeValue = new CameraModeEffect(cam, mapState, null);
                composer.e0(cameraModeValue);
            }
            w2.e_2 cameraModeEffect = (w2.e_2) cameraModeValue;
            composer.t();
            U.d_2.f(cameraGeneration, tiltedKey, northUpKey, cameraModeEffect, composer);
            composer.V(-256026242);
            Object puckValue = composer.L();
            if (puckValue == empty) {
                puckValue = new PuckPosition();
                composer.e0(puckValue);
            }
            PuckPosition puck = (PuckPosition) puckValue;
            Object waveValue = A.S_2.h(composer, -256025087);
            if (waveValue == empty) {
                waveValue = new WaveState();
                composer.e0(waveValue);
            }
            WaveState waveState = (WaveState) waveValue;
            Object pixelValue = A.S_2.h(composer, -256023839);
            if (pixelValue == empty) {
                pixelValue = new PixelState();
                composer.e0(pixelValue);
            }
            PixelState pixelState = (PixelState) pixelValue;
            Object rendererValue = A.S_2.h(composer, -256022541);
            if (rendererValue == empty) {
                PixelRenderer created;
                // Below API 33 no renderer is created and pixelRenderer stays null, matching
                // textureMode on the MapView.
                if (Build.VERSION.SDK_INT >= 33) {
                    created = new PixelRenderer();
                } else {
                    created = null;
                }
                composer.e0(created);
                rendererValue = created;
            }
            PixelRenderer pixelRenderer = (PixelRenderer) rendererValue;
            Object bufferValue = A.S_2.h(composer, -256019705);
            if (bufferValue == empty) {
                bufferValue = new double[578];
                composer.e0(bufferValue);
            }
            double[] buffer = (double[]) bufferValue;
            Object screenPointValue = A.S_2.h(composer, -256017232);
            if (screenPointValue == empty) {
                screenPointValue = new PointF();
                composer.e0(screenPointValue);
            }
            PointF screenPoint = (PointF) screenPointValue;
            composer.t();
            AtomicLong routeSequence = Route.sequence;
            U.X_2 routeState = U.d_2.S(route, composer);
            // With trafficOn false, jam is ignored and "off" is stored instead.
            U.X_2 jamState = U.d_2.S(trafficOn ? jam : "off", composer);
            U.X_2 animateState = U.d_2.S(animate, composer);
            U.X_2 safeAreaState = U.d_2.S(safeArea, composer);
            U.X_2 vehicleState = U.d_2.S(vehicle, composer);
            U.X_2 layerEnabledState = U.d_2.S(layerEnabled, composer);
            composer.V(-256005203);
            Object lastFrameValue = composer.L();
            if (lastFrameValue == empty) {
                lastFrameValue = U.d_2.M(0L);
                composer.e0(lastFrameValue);
            }
            U.d0_2 lastFrame = (U.d0_2) lastFrameValue;
            Object frameCounterValue = A.S_2.h(composer, -256003541);
            if (frameCounterValue == empty) {
                frameCounterValue = U.d_2.L(0);
                composer.e0(frameCounterValue);
            }
            U.c0_2 frameCounter = (U.c0_2) frameCounterValue;
            Object offsetXValue = A.S_2.h(composer, -256001938);
            if (offsetXValue == empty) {
                offsetXValue = U.d_2.K(0.0F);
                composer.e0(offsetXValue);
            }
            U.b0_2 offsetX = (U.b0_2) offsetXValue;
            Object offsetYValue = A.S_2.h(composer, -256000210);
            if (offsetYValue == empty) {
                offsetYValue = U.d_2.K(0.0F);
                composer.e0(offsetYValue);
            }
            U.b0_2 offsetY = (U.b0_2) offsetYValue;
            Object rotationValue = A.S_2.h(composer, -255998546);
            if (rotationValue == empty) {
                rotationValue = U.d_2.K(0.0F);
                composer.e0(rotationValue);
            }
            U.b0_2 rotation = (U.b0_2) rotationValue;
            Object puckVisibleValue = A.S_2.h(composer, -255996820);
            if (puckVisibleValue == empty) {
                puckVisibleValue = U.d_2.P(Boolean.FALSE);
                composer.e0(puckVisibleValue);
            }
            U.X_2 puckVisible = (U.X_2) puckVisibleValue;
            Object latLngValue = A.S_2.h(composer, -255995233);
            if (latLngValue == empty) {
                latLngValue = new LatLng();
                composer.e0(latLngValue);
            }
            LatLng latLng = (LatLng) latLngValue;
            Object quadValue = A.S_2.h(composer, -255994076);
            if (quadValue == empty) {
                quadValue = new float[4];
                composer.e0(quadValue);
            }
            float[] quad = (float[]) quadValue;
            Object anchorValue = A.S_2.h(composer, -255992731);
            if (anchorValue == empty) {
                anchorValue = new double[6];
                composer.e0(anchorValue);
            }
            double[] anchor = (double[]) anchorValue;
            Object lastFixValue = A.S_2.h(composer, -255991250);
            if (lastFixValue == empty) {
                lastFixValue = U.d_2.M(-1L);
                composer.e0(lastFixValue);
            }
            U.d0_2 lastFix = (U.d0_2) lastFixValue;
            Object recenterValue = A.S_2.h(composer, -255989390);
            if (recenterValue == empty) {
                // Seeded with the first recenterRequest seen. This function never writes the
                // holder again.
                recenterValue = U.d_2.L(recenterRequest);
                composer.e0(recenterValue);
            }
            U.c0_2 recenterState = (U.c0_2) recenterValue;
            composer.t();
            Integer recenterKey = recenterRequest;
            composer.V(-255986283);
            boolean anchorChanged = (dirty1 & 0x70000000) == 536870912 | composer.i(puck) | composer.i(cam)
                    | composer.i(anchor) | composer.i(location) | composer.g(routeState);
            anchorChanged = headingBits == 131072 | anchorChanged;
            Object anchorEffectValue = composer.L();
            if (anchorChanged || anchorEffectValue == empty) {
                anchorEffectValue = new AnchorEffect(recenterRequest, puck, cam, anchor, location, heading,
                        recenterState, lastFix, frameCounter, routeState, null);
                composer.e0(anchorEffectValue);
            }
            w2.e_2 anchorEffect = (w2.e_2) anchorEffectValue;
            composer.t();
            U.d_2.g(location, recenterKey, anchorEffect, composer);
            MapLibreMap satelliteMap = (MapLibreMap) mapState.getValue();
            Boolean satelliteKey = cam.isSatellite();
            composer.V(-255966566);
            boolean satelliteChanged = composer.i(cam) | composer.i(anchor);
            Object satelliteValue = composer.L();
            if (satelliteChanged || satelliteValue == empty) {
                satelliteValue = new SatelliteEffect(anchor, mapState, cam, lastFix, frameCounter, null);
                composer.e0(satelliteValue);
            }
            w2.e_2 satelliteEffect = (w2.e_2) satelliteValue;
            composer.t();
            U.d_2.g(satelliteMap, satelliteKey, satelliteEffect, composer);
            U.a0_2 viewport = cam.viewport;
            Object[] redrawKeys = {cam.isNight(), cam.isTilted(), cam.isNorthUp(), cam.showTraffic(),
                    cam.showBuildings(), animate, safeArea, readTrafficMode(jamState),
                    ((U.C0_2) e0.o_2.t(viewport.f, viewport)).c, route != null ? route.signature() : null};
            composer.V(-255951564);
            Object invalidateValue = composer.L();
            if (invalidateValue == empty) {
                // Created once, so only redrawKeys decide when this effect reruns.
                invalidateValue = new InvalidateEffect(frameCounter, null);
                composer.e0(invalidateValue);
            }
            w2.e_2 invalidateEffect = (w2.e_2) invalidateValue;
            composer.t();
            U.d_2.h(redrawKeys, invalidateEffect, composer);
            j2.o_2 unit = j2.o_2.a;
            composer.V(-255944277);
            boolean frameChanged = composer.i(puck) | composer.g(routeState) | composer.i(cam) | composer.g(jamState)
                    | composer.g(layerEnabledState) | composer.i(pixelRenderer) | composer.i(pixelState)
                    | composer.i(mapView) | composer.g(safeAreaState) | composer.i(screenPoint) | composer.i(buffer)
                    | composer.i(waveState) | composer.g(vehicleState) | composer.g(animateState) | composer.i(anchor);
            Object frameValue = composer.L();
            if (frameChanged || frameValue == empty) {
                frameValue = new RouteMapEffect(frameCounter, puck, cam, mapView, anchor, routeState, mapState,
                        jamState, puckVisible, rotation, offsetX, offsetY, pixelRenderer, pixelState, waveState,
                        layerEnabledState, screenPoint, buffer, safeAreaState, highlightIndex, vehicleState,
                        animateState, lastFix, lastFrame, null);
                composer.e0(frameValue);
            }
            w2.e_2 frameEffect = (w2.e_2) frameValue;
            composer.t();
            U.d_2.e(composer, unit, frameEffect);
            U.R0_2 localDensity = F0.v0_2.f;
            Z0.b_2 density = (Z0.b_2) composer.l(localDensity);
            float puckSize = 124;
            float puckSizePx = density.M(puckSize);
            C0.J_2 measurePolicy = F.n_2.e(g0.b_2.e, false);
            int compositeKey = U.d_2.G(composer);
            U.i0_2 locals = composer.y();
            g0.o_2 materialized = g0.a_2.d(composer, modifier);
            E0.k_2.a.getClass();
            E0.i_2 nodeFactory = E0.j.a();
            composer.Y();
            if (composer.B()) {
                composer.m(nodeFactory);
            } else {
                composer.h0();
            }
            U.d_2.W(composer, measurePolicy, E0.j.c());
            U.d_2.W(composer, locals, E0.j.e());
            E0.h_2 setCompositeKey = E0.j.b();
            if (composer.B() || !x2.l_2.a(composer.L(), compositeKey)) {
                r.a_2.f(compositeKey, composer, compositeKey, setCompositeKey);
            }
            U.d_2.W(composer, materialized, E0.j.d());
            androidx.compose.foundation.layout.a_2 box = androidx.compose.foundation.layout.a_2.a;
            composer.V(-893675439);
            boolean viewChanged = composer.i(mapView);
            Object viewFactoryValue = composer.L();
            if (viewChanged || viewFactoryValue == empty) {
                viewFactoryValue = new IndexedViewFactory(7, mapView);
                composer.e0(viewFactoryValue);
            }
            w2.c_2 viewFactory = (w2.c_2) viewFactoryValue;
            composer.t();
            androidx.compose.ui.viewinterop.a_2.a(viewFactory, androidx.compose.foundation.layout.c_2.b(), null,
                    composer, 48);
            List captionAttributions = MapStyles2.attributions;
            String caption = MapStyles2.resolveCaption(mapStyle,
                    navigating && cam.isFollowing() && activePath != null && !x2.l_2.a(vehicle, "walk"));
            g0.o_2 captionModifier = F.c_2.j(box.a(g0.b_2.f));
            float captionPadding = 16;
            MapWidgets.Caption(caption, androidx.compose.foundation.layout.b_2.j(captionModifier, captionPadding, 150,
                    captionPadding, 0.0F, 8), composer, 0);
            Z0.b_2 textDensity = (Z0.b_2) composer.l(localDensity);
            long textColor = n0.K_2.d(layerEnabled ? 3439329279L : 3424262682L);
            long textSize = E2.n_2.o(10);
            g0.o_2 attributionModifier = F.c_2.i(box.a(g0.b_2.k));
            // The start inset is safeArea.left converted through textDensity, plus 34.
            float startInset = Z0.e_2.a(textDensity.i0(safeArea.left)).e + 34;
            // The bottom inset follows the gap between safeArea.bottom and the bottom edge of the
            // map view. An empty safeArea gives 0, and the corner size of 6 is added on top.
            float bottomInset = textDensity.i0(safeArea.isEmpty() ? 0 : z2.b_2.g(mapView.getHeight() - safeArea.bottom));
            float corner = 6;
            g0.o_2 attributionStyle = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.a_2.c(
                    a.a_2.k(androidx.compose.foundation.layout.b_2.j(attributionModifier, startInset, 0.0F, 0.0F,
                            bottomInset + corner, 6), I.e_2.a(corner)),
                    n0.K_2.d(layerEnabled ? 2567638290L : 2583691263L)), 5, 1);
            R.N0_2.b("\u00a9 OpenStreetMap", attributionStyle, textColor, textSize, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131056);
            g0.o_2 fillModifier = androidx.compose.foundation.layout.c_2.b();
            composer.V(-893646566);
            boolean drawChanged = composer.i(cam) | composer.i(puck) | composer.i(latLng) | (dirty1 & 0xe) == 4
                    | composer.i(safeArea) | colorBits == 67108864 | vehicleBits == 8388608;
            Object drawValue = composer.L();
            if (drawChanged || drawValue == empty) {
                drawValue = new PuckDrawer(cam, puck, jam, safeArea, routeColor, vehicle, lastFrame, mapState, latLng,
                        offsetX, offsetY, puckVisible, rotation);
                composer.e0(drawValue);
            }
            w2.c_2 puckDrawer = (w2.c_2) drawValue;
            composer.t();
            X2.d_2.a(fillModifier, puckDrawer, composer, 6);
            composer.V(-893596613);
            // The vehicle puck is not drawn when the vehicle is "walk".
            if (!x2.l_2.a(vehicle, "walk")) {
                VehicleKind kind = Vehicles.kindOf(vehicle);
                VehicleKind colorKind = Vehicles.kindOf(vehicle);
                UserPrefs prefs = UserPrefs.INSTANCE;
                Long tint = Vehicles.colorOf(colorKind, UserPrefs.vehicleColors());
                composer.V(-893593640);
                boolean tapChanged = composer.i(quad) | composer.i(puck) | composer.i(cam);
                Object tapValue = composer.L();
                if (tapChanged || tapValue == empty) {
                    tapValue = new PuckTapAction(quad, puck, cam, offsetX, 1);
                    composer.e0(tapValue);
                }
                w2.a_2 puckTap = (w2.a_2) tapValue;
                composer.t();
                composer.V(-893588383);
                boolean offsetChanged = composer.i(cam) | composer.i(puck) | composer.i(latLng)
                        | composer.d(puckSizePx);
                Object offsetValue = composer.L();
                if (offsetChanged || offsetValue == empty) {
                    offsetValue = new PuckOffset(cam, puckSizePx, lastFrame, mapState, puck, latLng);
                    composer.e0(offsetValue);
                }
                w2.c_2 puckOffset = (w2.c_2) offsetValue;
                composer.t();
                MapWidgets.VehiclePuck(kind, tint, puckTap,
                        androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.b_2.d(puckOffset),
                                puckSize),
                        composer, 0);
            }
            composer.t();
            composer.s();
            gesture = actualGesture;
        }
        U.m0_2 scope = composer.u();
        if (scope != null) {
            // gesture is onGesture when the body was skipped, and the resolved gesture otherwise.
            scope.f(new RouteMapRestart(cam, mapStyle, darkMode, scene, location, heading, animate, vehicle, routeColor,
                    trafficOn, jam, onLongPress, onTapAlt, onTapPin, modifier, safeArea, gesture, route, navigating,
                    recenterRequest, changed, changed1, defaults));
        }
    }
}
