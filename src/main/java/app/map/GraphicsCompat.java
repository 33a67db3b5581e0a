/*
 * Static wrappers around newer Android graphics and text APIs, plus a relief shader. The shader
 * raises each cell of a 16 by 16 grid over the drawn content by a height read from a height-map
 * shader. Before drawing, the caller gives it that map through setHeightMapInput and the drawn
 * size through setSizeUniform. createContentEffect then turns it into a RenderEffect.
 */
package app.map;

import android.graphics.BitmapShader;
import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;
import android.graphics.text.LineBreakConfig;
import android.os.Parcel;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.inputmethod.EditorBoundsInfo;

import org.maplibre.android.geometry.LatLng;

public abstract class GraphicsCompat {
    public static RenderEffect createContentEffect(RuntimeShader shader) {
        // "content" names the shader's input uniform, so the content being filtered is what
        // content.eval reads.
        return RenderEffect.createRuntimeShaderEffect(shader, "content");
    }

    public static RuntimeShader createReliefShader() {
        // Cells are size/16 wide and tall, and the height map is sampled at (column+0.5, row+0.5),
        // one texel per cell. Each pixel tests its own row and the two rows below, lowest first,
        // so a raised cell further down covers the one behind it. With size 1600x1600 a cell is
        // 100 px. A cell with alpha 1 is lifted 77 px and its top is lit by 1.17, or 1.0 within
        // its outer 3% edges and top 2 px. The 77 px below it form a side face shaded from 0.67
        // down to 0.40.
        return new RuntimeShader("\nuniform shader content;\nuniform shader hmap;\nuniform float2 size;\nhalf4 main(float2 p) {\n    float cw = size.x / 16.0;\n    float ch = size.y / 16.0;\n    float c = floor(p.x / cw);\n    float r0 = floor(p.y / ch);\n    float edge = fract(p.x / cw);\n    for (int k = 0; k < 3; k++) {\n        float r = r0 + 2.0 - float(k);\n        if (r <= 15.0) {\n            float v = hmap.eval(float2(c + 0.5, r + 0.5)).a;\n            float h = v * ch * 0.77;\n            float bot = (r + 1.0) * ch;\n            if (p.y >= r * ch - h && p.y < bot - h) {\n                half4 m = content.eval(float2(p.x, p.y + h));\n                float lit = 1.0 + 0.17 * v - ((edge < 0.03 || edge > 0.97 || p.y - (r * ch - h) < 2.0) ? 0.17 : 0.0);\n                return half4(m.rgb * lit, m.a);\n            }\n            if (p.y >= bot - h && p.y < bot) {\n                half4 m = content.eval(float2(p.x, bot - 1.5));\n                float s = 0.67 - 0.27 * (p.y - (bot - h)) / max(h, 1.0);\n                return half4(m.rgb * s, m.a);\n            }\n        }\n    }\n    return content.eval(p);\n}\n");
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics isBoring(CharSequence sequence, TextPaint paint, TextDirectionHeuristic heuristic) {
        // With null metrics BoringLayout creates new ones; the result is null when the text cannot
        // be laid out as one boring line.
        return BoringLayout.isBoring(sequence, paint, heuristic, true, null);
    }

    public static BoringLayout newBoringLayout(CharSequence sequence, TextPaint paint, int width,
            Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics,
            boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The platform constructor takes useFallbackLineSpacing last, after ellipsize and
        // ellipsizedWidth, so the arguments are reordered here.
        return new BoringLayout(sequence, paint, width, alignment, spacingMult, spacingAdd, metrics, includePad,
                ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static Choreographer.VsyncCallback castVsyncCallback(Object callback) {
        // Throws ClassCastException if callback is not a Choreographer.VsyncCallback.
        return (Choreographer.VsyncCallback) callback;
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static Object readLatLng(Parcel parcel, ClassLoader loader) {
        // Uses the class-typed readParcelable overload, so the value read must be a LatLng.
        return parcel.readParcelable(loader, LatLng.class);
    }

    // Filter mode 1 samples the nearest texel
    public static void setNearestFilterMode(BitmapShader shader) {
        shader.setFilterMode(1);
    }

    public static void setSizeUniform(RuntimeShader shader, float width, float height) {
        // Must match the drawn size so the 16-cell grid spans the whole content.
        shader.setFloatUniform("size", width, height);
    }

    public static void setHeightMapInput(RuntimeShader shader, BitmapShader heightMap) {
        // Binds the height map to the shader's "hmap" uniform, whose alpha channel gives each
        // cell's height.
        shader.setInputShader("hmap", heightMap);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }
}
