/*
 * Drives the map's per-frame effects. Each invoke call takes a frame timestamp, advances the
 * shared camera smoother, eases a zoom offset and an effect fade level, and derives wave, breathe
 * and pulse amounts from BeatVisualizer. At most once per 33 ms, and only once the style is fully
 * loaded, it pushes those amounts into named style layers. Depending on the mode string, it then
 * draws a 16x16 level grid (as a shader bitmap on the MapView or as GeoJSON cells) or a rippling
 * line along the route ahead. Finally it moves the camera toward the tracked position, blending
 * from saved targets during a 700 ms fly-in, with all state kept in the holders passed to the
 * constructor.
 */
package app.map;

import android.graphics.BitmapShader;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.List;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.sources.Source;

import androidx.compose.runtime.DoubleState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import app.view.ViewUtil;
import androidx.compose.runtime.snapshots.SnapshotKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.DoubleRef;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.ranges.RangesKt;

/**
 * Function1 whose invoke takes a Long frame time and returns a Boolean. It keeps no state beyond
 * the refs and snapshot states handed in, so the same holders carry values from one frame to the
 * next.
 */
public final class AmniEffectController implements Function1 {
    /**
     * Millisecond time of the previous frame. A value of 0 means no frame has run yet, which makes
     * the first dt a fixed 0.016 s.
     */
    public final LongRef frameClock;
    public final PositionSmoother cameraState;
    /**
     * Eased copy of mapState.zoomOffset, moved toward it exponentially at rate 8 per second and
     * added to the camera zoom while tracking.
     */
    public final DoubleRef zoomSmoother;
    public final MapCameraState mapState;
    /**
     * Effect strength eased toward targetFade. Below 0.01 the wave, breathe and pulse amounts are
     * forced to 0.
     */
    public final DoubleRef fadeSmoother;
    /**
     * Time of the last style write pass. Layer and source writes are skipped until more than 33 ms
     * have passed since it.
     */
    public final LongRef throttleClock;
    public final MapView mapView;
    /**
     * Camera values the fly-in blends from: index 0 latitude, 1 longitude, 2 zoom, 3 bearing, 4
     * tilt. A nonzero index 5 enables the blend.
     */
    public final double[] cameraTargets;
    public final MutableState frameState;
    public final MutableState mapLibreMap;
    /**
     * Effect mode string. The code checks it against "off", "breathe", "pulse", "pixels" and
     * "waves".
     */
    public final MutableState modeState;
    /**
     * True while a beat started less than 2500 ms ago.
     */
    public final MutableState activeFlag;
    public final MutableFloatState waveAmplitude;
    public final MutableFloatState breatheAmount;
    public final MutableFloatState pulseAmount;
    /**
     * These three hold the last values written to the hill, glow and building layers. New values
     * are compared with them to skip writes that change less than a small threshold.
     */
    public final DoubleRef hillshadeSmoother;
    public final DoubleRef routeGlowSmoother;
    public final DoubleRef buildingSmoother;
    /**
     * When non-null, pixels mode draws through a bitmap shader render effect on the MapView. When
     * null, it falls back to GeoJSON cells in the "amni-vox" source.
     */
    public final BitmapShaderHolder pixelRenderer;
    /**
     * Holds the 16x16 level grid shared by both pixel paths. A lastUpdate of -1 marks it as reset.
     */
    public final WaveformBuffer pixelState;
    /**
     * Set while the "amni-vox" source holds cells, so they are cleared exactly once when pixel
     * drawing stops.
     */
    public final BooleanRef voxelFlag;
    /**
     * Set while the "amni-wave" source holds a line, so it is cleared exactly once when waves
     * stop.
     */
    public final BooleanRef waveFlag;
    /**
     * Ring of seven ripple slots: start times (-1 when empty), heights, a running count of ripples
     * started, and total holding the previous frame's beat level.
     */
    public final SampleBuffer waveState;
    public final MutableState isDark;
    /**
     * Reused for every screen point of the grid projection, so no PointF is allocated per vertex.
     */
    public final PointF scratchPoint;
    /**
     * Latitude/longitude pairs of the projected 17x17 vertex grid, indexed (row*17+col)*2, so it
     * needs room for 578 doubles.
     */
    public final double[] gridCoords;
    /**
     * Visible map area in view pixels. When it is empty, the whole MapView size is used instead.
     */
    public final MutableState viewportRectState;
    /**
     * Route point index where the wave line ends, or -1 once the wave is cleared.
     */
    public final MutableIntState waveIndexState;
    public final MutableState travelModeState;
    public final MutableState is3dState;
    /**
     * A value of -2 asks the next tracking frame to start a fly-in at that frame's time. A value
     * of 0 or more is the running fly-in's start time, and -1 means no fly-in is running.
     */
    public final MutableLongState flyStartTime;
    /**
     * Incremented on each frame in which something is still changing.
     */
    public final MutableLongState frameCounter;

    public AmniEffectController(LongRef frameClock, PositionSmoother cameraState, DoubleRef zoomSmoother, MapCameraState mapState,
                         DoubleRef fadeSmoother, LongRef throttleClock, MapView mapView, double[] cameraTargets,
                         MutableState frameState, MutableState mapLibreMap, MutableState modeState,
                         MutableState activeFlag, MutableFloatState waveAmplitude, MutableFloatState breatheAmount,
                         MutableFloatState pulseAmount, DoubleRef hillshadeSmoother, DoubleRef routeGlowSmoother,
                         DoubleRef buildingSmoother, BitmapShaderHolder pixelRenderer, WaveformBuffer pixelState,
                         BooleanRef voxelFlag, BooleanRef waveFlag, SampleBuffer waveState,
                         MutableState isDark, PointF scratchPoint, double[] gridCoords,
                         MutableState viewportRectState, MutableIntState waveIndexState, MutableState travelModeState,
                         MutableState is3dState, MutableLongState flyStartTime, MutableLongState frameCounter) {
        this.frameClock = frameClock;
        this.cameraState = cameraState;
        this.zoomSmoother = zoomSmoother;
        this.mapState = mapState;
        this.fadeSmoother = fadeSmoother;
        this.throttleClock = throttleClock;
        this.mapView = mapView;
        this.cameraTargets = cameraTargets;
        this.frameState = frameState;
        this.mapLibreMap = mapLibreMap;
        this.modeState = modeState;
        this.activeFlag = activeFlag;
        this.waveAmplitude = waveAmplitude;
        this.breatheAmount = breatheAmount;
        this.pulseAmount = pulseAmount;
        this.hillshadeSmoother = hillshadeSmoother;
        this.routeGlowSmoother = routeGlowSmoother;
        this.buildingSmoother = buildingSmoother;
        this.pixelRenderer = pixelRenderer;
        this.pixelState = pixelState;
        this.voxelFlag = voxelFlag;
        this.waveFlag = waveFlag;
        this.waveState = waveState;
        this.isDark = isDark;
        this.scratchPoint = scratchPoint;
        this.gridCoords = gridCoords;
        this.viewportRectState = viewportRectState;
        this.waveIndexState = waveIndexState;
        this.travelModeState = travelModeState;
        this.is3dState = is3dState;
        this.flyStartTime = flyStartTime;
        this.frameCounter = frameCounter;
    }

    /**
     * Runs one frame. The value is a frame timestamp, divided by 1,000,000 to give the
     * milliseconds every threshold below assumes. It returns true while the camera moves, while a
     * tracking fly-in or zoom ease is unfinished, or while an effect fade is wanted or still
     * visible.
     */
    @Override
    public final Object invoke(Object value) {
        long now = ((Long) value).longValue() / 1000000L;
        long lastFrame = frameClock.element;
        // dt is in seconds, clamped to 0..0.1 so a long pause cannot make one easing step too
        // large. With rate 8, one step then closes at most 1-exp(-0.8), about 55% of the gap.
        double dt = lastFrame == 0L ? 0.016 : kotlin.ranges.RangesKt.coerceIn((now - lastFrame) / 1000.0, 0.0, 0.1);
        frameClock.element = now;
        LinkedHashMap styleColors = MapOverlays.ICON_COLORS;
        Route initialFrame = (Route) frameState.getValue();
        RouteGeometry route = initialFrame != null ? initialFrame.summary : null;
        // The route summary, or null, must reach cameraState before advance(now). The result of
        // advance, kept as moving, feeds both the frame counter and the return value.
        cameraState.setRoute(route);
        boolean moving = cameraState.advance(now);
        MapLibreMap liveMap = (MapLibreMap) mapLibreMap.getValue();
        MutableDoubleState zoomState = mapState.zoomOffset;
        // Exponential ease: each frame closes 1-exp(-8*dt) of the remaining gap. At dt 0.016 that
        // is about 12%.
        double smoothedZoom = zoomSmoother.element + (zoomState.getDoubleValue() - zoomSmoother.element)
                        * (1.0 - Math.exp((-dt) * 8.0));
        zoomSmoother.element = smoothedZoom;
        double targetFade;
        // Mode "off" targets zero fade, so every effect fades out.
        if ("off".equals((String) modeState.getValue())) {
            targetFade = 0.0;
        } else {
            List visualModes = EffectOptions.choices;
            double progress = cameraState.targetProgress;
            Route frame = (Route) frameState.getValue();
            RouteProgress recalc = frame != null ? frame.stops : null;
            Double distance = recalc != null ? recalc.remainMeters : null;
            // Near the end the fade target is 0. With progress 10, the limit is max(150, 80) = 150
            // m of remaining distance. Otherwise, progress of 7 or less gives 1, 25 or more gives
            // 0.3, and 16 gives 1-0.5*0.7 = 0.65.
            double destinationFade = distance != null && distance.doubleValue() < Math.max(150.0, progress * 8.0)
                    ? 0.0F
                    : (float) (1.0 - kotlin.ranges.RangesKt.coerceIn((progress - 7.0) / 18.0, 0.0, 1.0) * 0.7);
            targetFade = destinationFade;
        }
        // The fade drops at rate 4 and rises at rate 1.5 per second, so effects fall away faster
        // than they return.
        fadeSmoother.element = fadeSmoother.element
                + (targetFade - fadeSmoother.element)
                        * (1.0 - Math.exp((-dt) * (targetFade < fadeSmoother.element ? 4.0 : 1.5)));
        long beatStart;
        // A beat is active only when a visualizer exists and its start time is set and under 2500
        // ms old. The assignment inside the condition runs only after the null check passes.
        boolean beatActive = BeatVisualizer.visualizer != null
                && (beatStart = BeatVisualizer.state.startTime) >= 0L
                && now - beatStart < 2500L;
        activeFlag.setValue(Boolean.valueOf(beatActive));
        // Pulse uses the raw beat level while a beat is active and 60% of breathe otherwise.
        // Breathe and pulse are both scaled by the fade.
        waveAmplitude.setFloatValue(fadeSmoother.element < 0.01 ? 0.0F : (float) fadeSmoother.element);
        breatheAmount.setFloatValue(fadeSmoother.element < 0.01 ? 0.0F : BeatVisualizer.levelAt(now) * (float) fadeSmoother.element);
        pulseAmount.setFloatValue(fadeSmoother.element < 0.01 ? 0.0F
                : (((Boolean) activeFlag.getValue()).booleanValue() ? BeatVisualizer.state.level : breatheAmount.getFloatValue() * 0.6F)
                        * (float) fadeSmoother.element);
        // The throttle clock advances only when a write pass actually runs. A style that is still
        // loading is therefore retried on the next frame rather than 33 ms later.
        if (liveMap != null && now - throttleClock.element > 33L) {
            Style readyStyle = liveMap.getStyle();
            Style styleReady = readyStyle != null && readyStyle.isFullyLoaded() ? readyStyle : null;
            if (styleReady != null) {
                throttleClock.element = now;
                // Only breathe mode lifts the hillshade and buildings. For example, breathe 0.5
                // and pulse 0.5 give 0.5*0.6+0.5*0.4 = 0.5, so light-mode hillshade becomes
                // 0.42+0.07 = 0.49.
                double pulse = "breathe".equals((String) modeState.getValue())
                        ? breatheAmount.getFloatValue() * 0.6 + pulseAmount.getFloatValue() * 0.4
                        : 0.0;
                double hillshade = (((Boolean) isDark.getValue()).booleanValue() ? 0.32 : 0.42) + pulse * 0.14;
                // The building height scale is 0, which flattens extrusions, unless both the
                // route-visible and compass-visible states hold.
                double building = mapState.isRouteVisibleState() && mapState.isCompassVisible() ? 1.0 + pulse * 0.06 : 0.0;
                // Glow exists only in pulse mode. It is clamped to 0..0.8 when written as line
                // opacity.
                double routeGlow = "pulse".equals((String) modeState.getValue())
                        ? fadeSmoother.element * 0.12 + breatheAmount.getFloatValue() * 0.55 + pulseAmount.getFloatValue() * 0.15
                        : 0.0;
                // Changes under 0.002 (0.004 for glow) are skipped, and the stored value updates
                // only on a write. Small drifts therefore build up until they cross the threshold.
                if (Math.abs(hillshade - hillshadeSmoother.element) > 0.002) {
                    hillshadeSmoother.element = hillshade;
                    Layer hillLayer = styleReady.getLayer("amni-hill");
                    if (hillLayer != null) {
                        hillLayer.setProperties(PropertyFactory.hillshadeExaggeration((float) hillshade));
                    }
                }
                if (Math.abs(routeGlow - routeGlowSmoother.element) > 0.004) {
                    routeGlowSmoother.element = routeGlow;
                    Layer glowLayer = styleReady.getLayer("amni-route-glow");
                    if (glowLayer != null) {
                        glowLayer.setProperties(PropertyFactory.lineOpacity(kotlin.ranges.RangesKt.coerceIn((float) routeGlow, 0.0F, 0.8F)));
                    }
                }
                // The height expression multiplies each feature's render_height, or 8 when that is
                // missing, by the scale.
                if (Math.abs(building - buildingSmoother.element) > 0.002 && buildingSmoother.element >= 0.0) {
                    Layer bld = styleReady.getLayer("amni-bld");
                    if (bld != null) {
                        bld.setProperties(PropertyFactory.fillExtrusionHeight(Expression.product(Expression.coalesce(Expression.get("render_height"), Expression.literal(8)), Expression.literal((float) building))));
                    }
                }
                if (Math.abs(building - buildingSmoother.element) > 0.002) {
                    buildingSmoother.element = building;
                }
                // Spectrum effects need a fade above 0.01 and a tracking camera.
                boolean spectrumGlobal = fadeSmoother.element > 0.01 && cameraState.tracking;
                if (spectrumGlobal && "pixels".equals((String) modeState.getValue()) && pixelRenderer != null) {
                    // updateLevels decides whether the grid has new levels. Only then is the
                    // bitmap rebuilt and the render effect replaced.
                    if (pixelState.updateLevels(BeatVisualizer.state.samples, waveAmplitude.getFloatValue(), breatheAmount.getFloatValue(), (Boolean) activeFlag.getValue(), now)) {
                        BitmapShaderHolder renderer = pixelRenderer;
                        MapView view = this.mapView;
                        WaveformBuffer state = pixelState;
                        float[] levels = state.levels;
                        // The buffer is cleared before writing and rewound afterward, so
                        // copyPixelsFromBuffer reads from its start.
                        ByteBuffer buffer = renderer.pixelBuffer;
                        ((Buffer) buffer).clear();
                        // Writes the 16x16 levels flipped vertically, padding each row to the bitmap stride.
                        for (int row = 0; row < 16; row = row + 1) {
                            for (int col = 0; col < 16; col = col + 1) {
                                // Each level becomes one byte from 0 to 255 after truncation; for
                                // example, 0.5 gives 127.
                                float scaled = kotlin.ranges.RangesKt.coerceIn(levels[(15 - row) * 16 + col], 0.0F, 1.0F) * 255.0F;
                                buffer.put((byte) scaled);
                            }
                            // Each row is padded with rowBytes-16 zero bytes so the data matches
                            // the bitmap's row stride. A stride of 16 adds no padding.
                            int rowBytes = renderer.bitmap.getRowBytes();
                            for (int x = 0; x < rowBytes - 16; x = x + 1) {
                                buffer.put((byte) 0);
                            }
                        }
                        ((Buffer) buffer).rewind();
                        renderer.bitmap.copyPixelsFromBuffer(buffer);
                        // Through GraphicsCompat, the shader gets the view size and the bitmap as
                        // a clamped, nearest-filtered input before becoming the MapView's render
                        // effect. dirty records that an effect is installed.
                        GraphicsCompat.setSizeUniform(renderer.shader, view.getWidth(), view.getHeight());
                        BitmapShader textureShader = new BitmapShader(renderer.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        GraphicsCompat.setNearestFilterMode(textureShader);
                        GraphicsCompat.setHeightMapInput(renderer.shader, textureShader);
                        view.setRenderEffect(GraphicsCompat.createContentEffect(renderer.shader));
                        renderer.dirty = true;
                    }
                } else {
                    // Outside pixel shader drawing, the render effect is removed once, the levels
                    // are zeroed and lastUpdate is set to -1. A later return to pixel mode
                    // therefore starts from an empty grid.
                    if (pixelRenderer != null && pixelRenderer.dirty) {
                        BitmapShaderHolder renderer = pixelRenderer;
                        MapView view = this.mapView;
                        WaveformBuffer state = pixelState;
                        if (renderer.dirty) {
                            ViewUtil.clearRenderEffect(view);
                        }
                        renderer.dirty = false;
                        ArraysKt.fill(state.levels, 0.0F, 0, state.levels.length);
                        state.lastUpdate = -1L;
                    }
                }
                // Without a shader renderer, pixels mode builds GeoJSON cells for the "amni-vox"
                // source instead.
                if (spectrumGlobal && "pixels".equals((String) modeState.getValue()) && pixelRenderer == null) {
                    Source voxelSource = styleReady.getSource("amni-vox");
                    GeoJsonSource source = voxelSource instanceof GeoJsonSource ? (GeoJsonSource) voxelSource : null;
                    if (source != null && pixelState.updateLevels(BeatVisualizer.state.samples, waveAmplitude.getFloatValue(), breatheAmount.getFloatValue(), (Boolean) activeFlag.getValue(), now)) {
                        voxelFlag.element = true;
                        Rect liveViewport = (Rect) viewportRectState.getValue();
                        Rect rectViewport = !liveViewport.isEmpty() ? liveViewport : null;
                        if (rectViewport == null) {
                            rectViewport = new Rect(0, 0, this.mapView.getWidth(), this.mapView.getHeight());
                        }
                        // Projects a 17x17 grid of screen points across the viewport.
                        for (int vertexRow = 0; vertexRow < 17; vertexRow = vertexRow + 1) {
                            for (int vertexColumn = 0; vertexColumn < 17; vertexColumn = vertexColumn + 1) {
                                // Vertex spacing is a sixteenth of the viewport, so 17 vertices
                                // reach from edge to edge. A 1080-px-wide rect, for example, gives
                                // 67.5 px steps.
                                float screenX = rectViewport.left + rectViewport.width() * vertexColumn / 16.0F;
                                float screenY = rectViewport.top + rectViewport.height() * vertexRow / 16.0F;
                                this.scratchPoint.set(screenX, screenY);
                                // Each projected vertex is stored as a latitude/longitude pair, so
                                // each cell can read its four corners from the array.
                                LatLng geographic = liveMap.getProjection().fromScreenLocation(this.scratchPoint);
                                this.gridCoords[(vertexRow * 17 + vertexColumn) * 2] = geographic.getLatitude();
                                this.gridCoords[(vertexRow * 17 + vertexColumn) * 2 + 1] = geographic.getLongitude();
                            }
                        }
                        // When the route is visible, cells nearly fill their footprint (0.84) and
                        // rise with level. Otherwise they are flat at 0.04 of the cell size, and
                        // their footprint grows with level from 0.2 to 0.9.
                        boolean notchVoxelActive = mapState.isRouteVisibleState();
                        double[] progressGrid = this.gridCoords;
                        float[] voxelLevels = pixelState.levels;
                        StringBuilder geometry = new StringBuilder(64000);
                        geometry.append("{\"type\":\"FeatureCollection\",\"features\":[");
                        double[] footprint = new double[8];
                        for (int rowIndex = 0; rowIndex < 16; rowIndex = rowIndex + 1) {
                            for (int colIndex = 0; colIndex < 16; colIndex = colIndex + 1) {
                                // The row is flipped the same way as on the bitmap path, reading
                                // levels[(15-row)*16+col].
                                float voxelLevel = kotlin.ranges.RangesKt.coerceIn(voxelLevels[(15 - rowIndex) * 16 + colIndex], 0.0F, 1.0F);
                                // Corners run top-left, top-right, bottom-right, bottom-left in
                                // the 17-wide vertex grid. Cell (0,0), for example, uses vertices
                                // 0, 1, 18 and 17.
                                int[] corners = {rowIndex * 17 + colIndex, rowIndex * 17 + colIndex + 1, (rowIndex + 1) * 17 + colIndex + 1, (rowIndex + 1) * 17 + colIndex};
                                for (int corner = 0; corner < 4; corner = corner + 1) {
                                    footprint[corner * 2] = progressGrid[corners[corner] * 2];
                                    footprint[corner * 2 + 1] = progressGrid[corners[corner] * 2 + 1];
                                }
                                double centerDegrees = (footprint[0] + footprint[2] + footprint[4] + footprint[6]) / 4.0;
                                double centerLongitude = (footprint[1] + footprint[3] + footprint[5] + footprint[7]) / 4.0;
                                // cellMeters is the length of the cell's top edge, using 111320 m
                                // per degree and scaling longitude by the cosine of the center
                                // latitude.
                                double lngMeters = (footprint[3] - footprint[1]) * 111320.0 * Math.cos(Math.toRadians(centerDegrees));
                                double latMeters = (footprint[2] - footprint[0]) * 111320.0;
                                double cellMeters = Math.hypot(lngMeters, latMeters);
                                double fill = notchVoxelActive ? 0.84 : voxelLevel * 0.7 + 0.2;
                                // With the route visible, level 0.5 and a 20 m cell, the height is
                                // (0.85+0.02)*20 = 17.4 m.
                                double voxelHeight = (notchVoxelActive ? voxelLevel * 1.7 + 0.02 : 0.04) * cellMeters;
                                // A comma precedes every feature except the one for cell (0,0).
                                if (rowIndex + colIndex > 0) {
                                    geometry.append(',');
                                }
                                geometry.append("{\"type\":\"Feature\",\"properties\":{\"h\":");
                                // The height is rounded to 0.1 m and carried as the property h.
                                geometry.append(Math.round(voxelHeight * 10.0) / 10.0);
                                geometry.append("},\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[");
                                // The ring repeats corner 0 as its fifth point to close the
                                // polygon. Each corner is pulled toward the cell center by fill.
                                for (int ringPoint = 0; ringPoint < 5; ringPoint = ringPoint + 1) {
                                    int cornerIndex = ringPoint % 4;
                                    if (ringPoint > 0) {
                                        geometry.append(',');
                                    }
                                    double pointLongitude = (footprint[cornerIndex * 2 + 1] - centerLongitude) * fill + centerLongitude;
                                    double pointLatitude = (footprint[cornerIndex * 2] - centerDegrees) * fill + centerDegrees;
                                    geometry.append('[');
                                    // Coordinates are rounded to 7 decimals and written longitude
                                    // first, as GeoJSON requires.
                                    geometry.append(Math.round(pointLongitude * 10000000.0) / 10000000.0);
                                    geometry.append(',');
                                    geometry.append(Math.round(pointLatitude * 10000000.0) / 10000000.0);
                                    geometry.append(']');
                                }
                                geometry.append("]]}}");
                            }
                        }
                        geometry.append("]}");
                        String progressGeoJson = geometry.toString();
                        // Each update replaces the whole collection with 256 features.
                        source.setGeoJson(progressGeoJson);
                    }
                } else if ((!spectrumGlobal || !"pixels".equals((String) modeState.getValue()) || pixelRenderer != null) && voxelFlag.element) {
                    voxelFlag.element = false;
                    ArraysKt.fill(pixelState.levels, 0.0F, 0, pixelState.levels.length);
                    pixelState.lastUpdate = -1L;
                    Source voxelSource = styleReady.getSource("amni-vox");
                    GeoJsonSource source = voxelSource instanceof GeoJsonSource ? (GeoJsonSource) voxelSource : null;
                    if (source != null) {
                        source.setGeoJson("{\"type\":\"FeatureCollection\",\"features\":[]}");
                    }
                }
                Route currentFrame = (Route) frameState.getValue();
                // Waves need a route, a following camera and a positive route length.
                RouteGeometry mimicRoute = currentFrame != null && cameraState.following && currentFrame.summary.totalDistance() > 0.0 ? currentFrame.summary : null;
                if (!spectrumGlobal || !"waves".equals((String) modeState.getValue()) || mimicRoute == null) {
                    // Clearing runs once: every ripple slot is emptied to -1, the count and
                    // previous level are zeroed, the index becomes -1, and the source is emptied.
                    if (waveFlag.element) {
                        waveFlag.element = false;
                        ArraysKt.fill(waveState.sampleTimes, -1L, 0, waveState.sampleTimes.length);
                        waveState.count = 0;
                        waveState.total = 0.0F;
                        waveIndexState.setIntValue(-1);
                        Source waveSource = styleReady.getSource("amni-wave");
                        GeoJsonSource source = waveSource instanceof GeoJsonSource ? (GeoJsonSource) waveSource : null;
                        if (source != null) {
                            source.setGeoJson("{\"type\":\"FeatureCollection\",\"features\":[]}");
                        }
                    }
                } else {
                    Source waveSource = styleReady.getSource("amni-wave");
                    GeoJsonSource source = waveSource instanceof GeoJsonSource ? (GeoJsonSource) waveSource : null;
                    if (source != null) {
                        // scaleMeters doubles for each zoom level below 17, so zoom 15 gives 4.
                        // Clamped to 0.5..8, it sets a look-ahead of 220 m per unit, here 880 m.
                        double scaleMeters = Math.pow(2.0, 17.0 - liveMap.getCameraPosition().zoom);
                        // The end index is one past the segment holding the look-ahead point,
                        // capped at the last route point.
                        int lookaheadIndex = mimicRoute.segmentIndexAt(cameraState.targetAlong + 220.0 * kotlin.ranges.RangesKt.coerceIn(scaleMeters, 0.5, 8.0)) + 1;
                        int lastIndex = Math.max(0, mimicRoute.points.size() - 1);
                        if (lookaheadIndex > lastIndex) {
                            lookaheadIndex = lastIndex;
                        }
                        float rhythmLevel = BeatVisualizer.levelAt(now);
                        float beatLevel = BeatVisualizer.state.level;
                        // A beat crossing 0.6 starts a new ripple in the ring of seven slots.
                        boolean impact = rhythmLevel > 0.6F && waveState.total <= 0.6F;
                        // Storing this frame's level means a new ripple needs the level to fall to
                        // 0.6 or below before it can cross again.
                        waveState.total = rhythmLevel;
                        float[] waveHeights = waveState.sampleWeights;
                        long[] waveTimes = waveState.sampleTimes;
                        if (impact) {
                            SampleBuffer state = waveState;
                            int index = state.count;
                            // count only grows, so index % 7 overwrites the oldest slot. Heights
                            // run from 0.6 to 1.0 depending on the beat level.
                            state.count = index + 1;
                            waveHeights[index % 7] = 0.6F + 0.4F * kotlin.ranges.RangesKt.coerceIn(beatLevel, 0.0F, 1.0F);
                            waveTimes[index % 7] = now;
                        }
                        waveFlag.element = true;
                        // The wave ends at that point's cumulative distance, or at the total
                        // length when the index lies outside the array.
                        double rangeEnd = lookaheadIndex >= 0 && lookaheadIndex < mimicRoute.cumulativeDistances.length ? mimicRoute.cumulativeDistances[lookaheadIndex] : mimicRoute.totalDistance();
                        float rhythm = pulseAmount.getFloatValue();
                        float amplitude = waveAmplitude.getFloatValue();
                        // With no amplitude, or no route left ahead, the source gets an empty
                        // collection.
                        if (amplitude <= 0.0F || rangeEnd <= cameraState.targetAlong) {
                            source.setGeoJson("{\"type\":\"FeatureCollection\",\"features\":[]}");
                        } else {
                            double waveScale = kotlin.ranges.RangesKt.coerceIn(scaleMeters, 0.5, 8.0);
                            // waveRange is the shaping span: at most 220*scale meters, and never
                            // beyond rangeEnd.
                            double waveRange = kotlin.ranges.RangesKt.coerceAtMost(kotlin.ranges.RangesKt.coerceIn(scaleMeters, 0.5, 8.0) * 220.0, rangeEnd - cameraState.targetAlong);
                            StringBuilder waveGeometry = new StringBuilder(7000);
                            waveGeometry.append("{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{},\"geometry\":{\"type\":\"LineString\",\"coordinates\":[");
                            // Samples are taken every 2.5*scale meters, capped at 777 steps. At
                            // scale 4 the steps are 10 m, so 880 m ahead gives 88 steps and 89
                            // points, because the loop includes its end.
                            double stepMeters = 2.5 * waveScale;
                            int pointCount = (int) Math.ceil((rangeEnd - cameraState.targetAlong) / stepMeters);
                            if (pointCount > 777) {
                                pointCount = 777;
                            }
                            for (int pointIndex = 0; pointIndex <= pointCount; pointIndex = pointIndex + 1) {
                                // The last sample is clamped to rangeEnd, so the line stops
                                // exactly there.
                                double aheadDistance = Math.min(pointIndex * stepMeters, rangeEnd - cameraState.targetAlong);
                                double worldDistance = cameraState.targetAlong + aheadDistance;
                                // Two route points 2 m apart give the local direction. Index 0
                                // holds latitude and index 1 longitude, as the cosine step shows.
                                mimicRoute.interpolateInto(worldDistance, AppUiUtils.getPointA());
                                mimicRoute.interpolateInto(worldDistance + 2.0, AppUiUtils.getPointB());
                                double meterPerDegreeLng = 111320.0 * Math.cos(Math.toRadians(AppUiUtils.getPointA()[0]));
                                double meterPerDegreeLat = 111320.0;
                                double deltaX = (AppUiUtils.getPointB()[1] - AppUiUtils.getPointA()[1]) * meterPerDegreeLng;
                                double deltaY = (AppUiUtils.getPointB()[0] - AppUiUtils.getPointA()[0]) * meterPerDegreeLat;
                                // When the two points coincide, the direction length falls back to
                                // 1, so the division below never divides by zero.
                                Double normal = Math.hypot(deltaX, deltaY) > 0.0000001 ? Math.hypot(deltaX, deltaY) : null;
                                double normalLength = normal != null ? normal.doubleValue() : 1.0;
                                double waveOffsetMeters;
                                // Points at or beyond waveRange get no offset.
                                if (aheadDistance >= waveRange) {
                                    waveOffsetMeters = 0.0;
                                } else {
                                    double spread = 0.0;
                                    for (int waveSlot = 0; waveSlot < 7; waveSlot = waveSlot + 1) {
                                        long impactTime = waveTimes[waveSlot];
                                        // Each ripple up to 1700 ms old moves forward
                                        // 1.2*waveRange over its life. Its oscillation has
                                        // wavelength 2π*7*scale, its height fades linearly with
                                        // age, and a Gaussian of width 27*scale around its front
                                        // confines it.
                                        long age = now - impactTime;
                                        if (impactTime >= 0L && 0L <= age && age < 1700L) {
                                            double ageProgress = age / 1700.0;
                                            float height = waveHeights[waveSlot];
                                            double phase = (aheadDistance - ageProgress * waveRange * 1.2) / (7.0 * waveScale);
                                            double crest = height * (1.0 - ageProgress) * Math.sin(phase);
                                            double spatialFalloff = Math.exp(-Math.pow((aheadDistance - ageProgress * waveRange * 1.2) / (27.0 * waveScale), 2));
                                            spread = spread + crest * spatialFalloff;
                                        }
                                    }
                                    // A steady travelling sine, scaled by half the pulse amount
                                    // and zero at both ends of the range, adds motion on top of
                                    // the ripples.
                                    double rangeShape = Math.sin(Math.PI * aheadDistance / waveRange) * (rhythm * 0.5);
                                    double plasticStrain = Math.sin((double) now * 0.011 - aheadDistance / (17.0 * waveScale)) * rangeShape;
                                    // The offset in meters is tapered by sin^0.7, so it is zero at
                                    // both ends of the range. At mid-range, spread 0.5, scale 1
                                    // and amplitude 1 give 0.5*17 = 8.5 m.
                                    waveOffsetMeters = (spread + plasticStrain) * 17.0 * waveScale * amplitude * Math.pow(Math.sin(Math.PI * aheadDistance / waveRange), 0.7);
                                }
                                if (pointIndex > 0) {
                                    waveGeometry.append(',');
                                }
                                // Offsets the point along the route normal.
                                double longitude = AppUiUtils.getPointA()[1] + (-deltaY) / normalLength * waveOffsetMeters / meterPerDegreeLng;
                                // The normal is the direction rotated by 90° (-dy, dx), converted
                                // from meters back to degrees by the same per-degree factors.
                                double latitude = AppUiUtils.getPointA()[0] + deltaX / normalLength * waveOffsetMeters / meterPerDegreeLat;
                                waveGeometry.append('[');
                                waveGeometry.append(Math.round(longitude * 10000000.0) / 10000000.0);
                                waveGeometry.append(',');
                                waveGeometry.append(Math.round(latitude * 10000000.0) / 10000000.0);
                                waveGeometry.append(']');
                            }
                            waveGeometry.append("]}}]}");
                            String waveGeoJson = waveGeometry.toString();
                            source.setGeoJson(waveGeoJson);
                        }
                        // The end index is written only when it changes.
                        if (lookaheadIndex != waveIndexState.getIntValue()) {
                            waveIndexState.setIntValue(lookaheadIndex);
                        }
                    }
                }
            }
        }
        // The camera is driven only when the map state is tracking, the map exists and the
        // smoother is tracking.
        boolean recovering = mapState.isTracking() && liveMap != null && cameraState.tracking;
        if (recovering && liveMap != null) {
            Rect inputViewport = (Rect) viewportRectState.getValue();
            if (inputViewport.isEmpty()) {
                inputViewport = null;
            }
            Rect rectViewport = inputViewport != null ? inputViewport : new Rect(0, 0, this.mapView.getWidth(), this.mapView.getHeight());
            boolean walkingMode = "walk".equals((String) travelModeState.getValue());
            boolean threeD = ((Boolean) is3dState.getValue()).booleanValue();
            // Zoom is 17.8 when walking, the smoother's zoom in 3D, and 15.8 otherwise, plus the
            // eased offset.
            double flyZoom = (walkingMode ? 17.8 : threeD ? cameraState.zoom : 15.8) + zoomSmoother.element;
            double flyBearing = mapState.isTraffic() ? 0.0 : cameraState.secondaryBearing;
            // Pitch is 0 unless the route is visible; then it is 30 walking, 58 in 3D, and 52
            // otherwise. Bearing is 0 in traffic state.
            double flyPitch = !mapState.isRouteVisibleState() ? 0.0 : walkingMode ? 30.0 : threeD ? 58.0 : 52.0;
            // A pending fly-in (-2) takes this frame as its start.
            if (flyStartTime.getLongValue() == -2L) {
                flyStartTime.setLongValue(now);
            }
            double flyProgress;
            // Blending needs a running fly-in and a nonzero cameraTargets[5]. Otherwise
            // flyProgress is 1 and the camera goes straight to the target.
            if (flyStartTime.getLongValue() >= 0L && cameraTargets[5] != 0.0) {
                // At 350 ms the linear value 0.5 stays 0.5 after smoothstep. At 175 ms, 0.25
                // becomes (3-0.5)*0.0625 = 0.15625.
                double linearProgress = kotlin.ranges.RangesKt.coerceIn((now - flyStartTime.getLongValue()) / 700.0, 0.0, 1.0);
                // Smoothstep easing over 700 ms.
                flyProgress = (3 - 2 * linearProgress) * (linearProgress * linearProgress);
            } else {
                flyProgress = 1.0;
            }
            // Reaching 1 sets -1, so the fly-in no longer counts as unfinished.
            if (flyProgress >= 1.0) {
                flyStartTime.setLongValue(-1L);
            }
            // Outside traffic state with the route visible, the top padding adds 35% of the
            // viewport height, which places the target lower on screen.
            double routeInset = mapState.isTraffic() || !mapState.isRouteVisibleState() ? 0.0 : rectViewport.height() * 0.35;
            // Each camera value blends linearly from cameraTargets by flyProgress. The bearing
            // difference is wrapped to -180..180, so going from 350 to 10 gives +20 rather than
            // -340. Right and bottom padding are clamped at 0.
            CameraPosition.Builder cameraBuilder = new CameraPosition.Builder()
                    .target(new LatLng(
                            (cameraState.latitude - cameraTargets[0]) * flyProgress + cameraTargets[0],
                            (cameraState.longitude - cameraTargets[1]) * flyProgress + cameraTargets[1]))
                    .zoom((flyZoom - cameraTargets[2]) * flyProgress + cameraTargets[2])
                    // Turns the bearing the short way round.
                    .bearing(((((float) flyBearing - (float) cameraTargets[3] + 540.0F) % 360.0F + 360.0F) % 360.0F - 180.0F)
                            * flyProgress + cameraTargets[3])
                    .tilt((flyPitch - cameraTargets[4]) * flyProgress + cameraTargets[4])
                    .padding(rectViewport.left, rectViewport.top + routeInset, kotlin.ranges.RangesKt.coerceAtLeast(this.mapView.getWidth() - rectViewport.right, 0.0), kotlin.ranges.RangesKt.coerceAtLeast(this.mapView.getHeight() - rectViewport.bottom, 0.0));
            // moveCamera sets the position directly, without animation, on every tracking frame.
            liveMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraBuilder.build()));
        }
        MutableDoubleState latestZoomState = mapState.zoomOffset;
        // The counter advances while the camera moves, a fly-in is running, the fade is visible,
        // or the zoom ease is more than 0.001 away.
        if (moving || flyStartTime.getLongValue() != -1L || fadeSmoother.element > 0.001
                    || Math.abs(latestZoomState.getDoubleValue() - zoomSmoother.element) > 0.001) {
            frameCounter.setLongValue(frameCounter.getLongValue() + 1L);
        }
        // Fly-in and zoom ease keep frames coming only while tracking. A positive fade target
        // keeps them coming even before the fade becomes visible.
        return Boolean.valueOf(moving
                || recovering && (flyStartTime.getLongValue() != -1L
                        || Math.abs(latestZoomState.getDoubleValue() - zoomSmoother.element) > 0.001)
                || targetFade > 0.0 || fadeSmoother.element > 0.001);
    }

}
