/*
 * Draws a position marker on a Compose canvas, with an animated band of bars along the top when
 * the style is "sky". The position is projected onto the screen through the tracked viewport and
 * the MapLibreMap; without a map, tracking or a projected point, nothing is drawn. Otherwise it
 * draws the band if brightness and camera effects allow, then a filled core circle and an outline
 * ring around the point. The "walk" layout adds two small inner dots. Colors are the long field
 * time, recolored with computed alphas.
 */
package app.map;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import p0.d_2;
import p0.h_2;
import kotlin.jvm.functions.Function1;
import m0.f_2;
import n0.t_2;
import graphics.ColorConverter;
import n0.C_2;
import kotlin.ranges.RangesKt;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

public final class SkyCanvasDrawer implements Function1 {
    public final MutableFloatState glowLevel;
    /**
     * Used as a color: every drawing call passes it, or an alpha copy of it, as the color.
     */
    public final long time;
    public final MapCameraState renderer;
    public final MutableFloatState dayBrightness;
    public final MutableState animateState;
    public final String layout;
    public final MutableLongState phase;
    public final MutableState mapRef;
    public final PositionSmoother viewport;
    public final LatLng position;
    public final MutableFloatState skyBrightness;
    public final String style;
    public final Rect bounds;

    public SkyCanvasDrawer(MapCameraState mapCameraState, PositionSmoother positionSmoother, String str, Rect rect, long j, String str2, MutableLongState longState, MutableState mutableState, LatLng latLng, MutableFloatState floatState, MutableFloatState floatState2, MutableState mutableState2, MutableFloatState floatState3) {
        this.renderer = mapCameraState;
        this.viewport = positionSmoother;
        this.style = str;
        this.bounds = rect;
        this.time = j;
        this.layout = str2;
        this.phase = longState;
        this.mapRef = mutableState;
        this.position = latLng;
        this.skyBrightness = floatState;
        this.dayBrightness = floatState2;
        this.animateState = mutableState2;
        this.glowLevel = floatState3;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope scope = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
        MapCameraState mapCameraState = this.renderer;
        // Reads subscribe the drawing to these states
        mapCameraState.counter.getIntValue();
        MutableLongState phase = this.phase;
        phase.getLongValue();
        MapLibreMap value = (MapLibreMap) this.mapRef.getValue();
        if (value != null) {
            PositionSmoother viewport = this.viewport;
            if (viewport.tracking) {
                PointF screenPoint = MapOverlays.toScreenPoint(this.position, viewport, value);
                if (screenPoint != null) {
                    long center = androidx.compose.ui.geometry.OffsetKt.Offset(screenPoint.x, screenPoint.y);
                    float skyBrightness = this.skyBrightness.getFloatValue();
                    MutableFloatState dayBrightness = this.dayBrightness;
                    // i is 1 when either brightness exceeds 0.002, so a band that has faded out in
                    // both states is not drawn.
                    int i = !(skyBrightness > 0.002F) && !(dayBrightness.getFloatValue() > 0.002F) ? 0 : 1;
                    String style = this.style;
                    boolean isSky = Intrinsics.areEqual(style, "sky");
                    long j = this.time;
                    // The band needs all three conditions: style "sky", some brightness, and
                    // effectsEnabled on the camera state.
                    if (isSky && i != 0 && mapCameraState.effectsEnabled()) {
                        float top = this.bounds.top;
                        // The band height is 22% of the value f_2.b returns for the draw size;
                        // bars below reach at most 55% of it.
                        float bandHeight = 0.22F * f_2.b(d_2.e(scope));
                        androidx.compose.ui.graphics.Color[] colorStops = new androidx.compose.ui.graphics.Color[2];
                        // Top alpha is 0.08 + 0.2×sky + 0.08×day; for example, sky 0.5 and day 1
                        // give 0.26.
                        long topColor = t_2.copyWithAlpha(j, dayBrightness.getFloatValue() * 0.08F + (0.2F * skyBrightness + 0.08F));
                        colorStops[0] = t_2.a(topColor);
                        long fadeColor = t_2.f;
                        colorStops[1] = t_2.a(fadeColor);
                        List list = CollectionsKt.listOf(colorStops);
                        long gradientStart = androidx.compose.ui.geometry.OffsetKt.Offset(0.0F, top);
                        long gradientEnd = androidx.compose.ui.geometry.OffsetKt.Offset(0.0F, top + bandHeight);
                        // The gradient runs vertically from the band top to its bottom edge,
                        // starting at the tinted color and ending at t_2.f.
                        d_2.drawBrushRect(scope, C_2.a(list, gradientStart, gradientEnd, 0),
                                androidx.compose.ui.geometry.OffsetKt.Offset(0.0F, top),
                                SizeKt.Size(f_2.d(d_2.e(scope)), bandHeight), 0.0F, null, 120);
                        RateTracker rateTracker = BeatVisualizer.state;
                        float[] samples = rateTracker.samples;
                        int count = samples.length;
                        // The width from f_2.d is split into one slot per sample; for example, 800
                        // across 16 samples gives slots of 50.
                        float barWidth = f_2.d(d_2.e(scope)) / count;
                        MutableState animateState = this.animateState;
                        // When animating, every bar's hue is pushed by peak×40 degrees, so a
                        // higher peak shifts all bars together.
                        float hueShift = ((Boolean) animateState.getValue()).booleanValue() ? rateTracker.peak * 40.0F : 0.0F;
                        // One bar per sample along the top band
                        for (int i2 = 0; i2 < count; i2++) {
                            float level;
                            // Animated bars use the sampled level scaled by glowLevel. Otherwise a
                            // sine over phase gives each bar a level between 0.35×sky and sky,
                            // offset by 0.9 rad per bar.
                            if ((Boolean) animateState.getValue()) {
                                float sample = samples[i2];
                                level = this.glowLevel.getFloatValue() * sample;
                            } else {
                                level = (Math.abs((float) Math.sin(phase.getLongValue() * 0.004F + i2 * 0.9F)) * 0.65F + 0.35F) * skyBrightness;
                            }
                            // Clamped to 0..1 so that alpha and bar height stay within their
                            // ranges.
                            float f1 = RangesKt.coerceIn(level, 0.0F, 1.0F);
                            float index = i2;
                            // Example: sky 0.5, bar 3 and no shift give 15 + 12 + 210 = 237
                            // degrees; the modulo folds larger sums below 360.
                            float hue = (30.0F * skyBrightness + (4.0F * index + 210.0F) + hueShift) % 360.0F;
                            // Alpha runs from 0.1 at level 0 to 0.35 at level 1.
                            float alpha = 0.25F * f1 + 0.1F;
                            ColorSpace srgb = ColorSpaces.INSTANCE.getSrgb();
                            // Java's % keeps a negative sum negative, which this check rejects by
                            // throwing.
                            if (!(0.0F <= hue) || !(hue <= 360.0F)) {
                                ColorConverter.throwIllegalArgument("HSV (" + hue + ", 0.45, 1.0) must be in range (0..360, 0..1, 0..1)");
                                throw null;
                            }
                            // Each bar starts 0.3 of a slot in and is 0.4 of a slot wide, centered
                            // in its slot; with slots of 50, bar 2 starts at x 115 and is 20 wide.
                            d_2.E(scope,
                                    androidx.compose.ui.graphics.ColorKt.Color(ColorConverter.hsvComponent(hue, 5), ColorConverter.hsvComponent(hue, 3), ColorConverter.hsvComponent(hue, 1), alpha, srgb),
                                    androidx.compose.ui.geometry.OffsetKt.Offset(0.3F * barWidth + index * barWidth, top),
                                    SizeKt.Size(0.4F * barWidth, bandHeight * 0.55F * f1), null, 120);
                        }
                    }
                    // Core alpha is 0.18, plus 0.14×sky for "breathe" and "pulse"; sky 0.5 gives
                    // 0.25.
                    long coreColor = t_2.copyWithAlpha(j,
                            0.18F + (!Intrinsics.areEqual(style, "breathe") && !Intrinsics.areEqual(style, "pulse") ? 0.0F : 0.14F * skyBrightness));
                    float radius = 34;
                    // Only "pulse" grows the core: radius 34 through d_2.M, times 1 + 0.12×sky.
                    d_2.drawCircle(scope, coreColor, d_2.M(scope, radius) * ((Intrinsics.areEqual(style, "pulse") ? 0.12F * skyBrightness : 0.0F) + 1.0F), center, null, 120);
                    // The outline uses alpha 0.55 and the unscaled radius, with a stroke style
                    // from h_2.a built on a width of 2 through d_2.M.
                    d_2.drawCircle(scope, t_2.copyWithAlpha(j, 0.55F), d_2.M(scope, radius), center, h_2.a(d_2.M(scope, 2), 0.0F, 0, 0, 30), 104);
                    // The "walk" layout adds a dot in t_2.c of radius 9, with a base-color dot of
                    // radius 6 drawn over it.
                    if (Intrinsics.areEqual(layout, "walk")) {
                        d_2.drawCircle(scope, t_2.c, d_2.M(scope, 9), center, null, 120);
                        d_2.drawCircle(scope, j, d_2.M(scope, 6), center, null, 120);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
