/*
 * Draws one of five small icons onto a Canvas, picked by kind, inside a square whose side is the
 * size argument; every coordinate is a fraction of that size, so icons scale with it. invoke takes
 * the canvas, the size as a Float, an outline paint and a filled paint, in that order, and returns
 * Unit. Kind 0 draws a filled star, 1 a ring with six spokes, 2 a ring with a diagonal handle, 3 a
 * ring around a filled dot, and any other kind a rounded bar over a half arc and a stem.
 */
package app.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class MapIconDrawer implements Function4 {
    public final int kind;

    public MapIconDrawer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object sizeParam, Object obj3, Object obj4) {
        final float size = (Float) sizeParam;
        final Paint paintOutline = (Paint) obj3;
        final Paint paintFilled = (Paint) obj4;
        Unit unit = Unit.INSTANCE;
        Canvas canvas = (Canvas) obj;

        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(canvas, "c");
                Intrinsics.checkNotNullParameter(paintOutline, "<unused var>");
                Path path = new Path();
                float outerRadius = size * 0.38f;
                float innerRadius = size * 0.17f;
                float center = size * 0.5f;
                float vCenter = size * 0.52f;

                // Five-pointed star: alternate outer and inner radius every 36 degrees.
                for (int idx = 0; idx < 10; ++idx) {
                    // Ten vertices 36 degrees apart start at -90, which points up because Canvas y
                    // grows downward; even indices take the outer radius, odd ones the inner. For
                    // size 100 the first vertex is (50, 14) and the second, at -54 degrees and
                    // radius 17, is about (60, 38).
                    double angleDeg = (-90.0 + idx * 36.0);
                    double angleRad = Math.toRadians(angleDeg);
                    float r = (idx % 2 == 0) ? outerRadius : innerRadius;
                    float px = (float) (center + r * Math.cos(angleRad));
                    float py = (float) (vCenter + r * Math.sin(angleRad));
                    if (idx == 0) path.moveTo(px, py);
                    else path.lineTo(px, py);
                }

                path.close();
                canvas.drawPath(path, paintFilled);
                return unit;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(canvas, "c");
                Intrinsics.checkNotNullParameter(paintOutline, "l");
                float c = size * 0.5f;
                canvas.drawCircle(c, c, size * 0.18f, paintOutline);

                for (int spoke = 0; spoke < 6; ++spoke) {
                    // Spokes every 60 degrees run from 0.24 to 0.38 of size out from the centre,
                    // leaving a gap outside the 0.18 ring.
                    double angleRad = Math.toRadians(spoke * 60.0);
                    float ax1 = (float) (Math.cos(angleRad) * size * 0.24f + c);
                    float ay1 = (float) (Math.sin(angleRad) * size * 0.24f + c);
                    float ax2 = (float) (Math.cos(angleRad) * size * 0.38f + c);
                    float ay2 = (float) (Math.sin(angleRad) * size * 0.38f + c);
                    canvas.drawLine(ax1, ay1, ax2, ay2, paintOutline);
                }

                return unit;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(canvas, "c");
                Intrinsics.checkNotNullParameter(paintOutline, "l");
                float c = size * 0.42f;
                canvas.drawCircle(c, c, size * 0.22f, paintOutline);
                canvas.drawLine(size * 0.58f, size * 0.58f, size * 0.8f, size * 0.8f, paintOutline);
                return unit;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(canvas, "c");
                Intrinsics.checkNotNullParameter(paintOutline, "l");
                float c = size * 0.5f;
                canvas.drawCircle(c, c, size * 0.26f, paintOutline);
                // The outline ring is drawn first, then a filled dot of 0.09 size over its centre.
                canvas.drawCircle(c, c, size * 0.09f, paintFilled);
                return unit;
            }
            default: {
                Intrinsics.checkNotNullParameter(canvas, "c");
                Intrinsics.checkNotNullParameter(paintOutline, "l");
                float left = size * 0.38f;
                float top = size * 0.14f;
                float right = size * 0.62f;
                float bottom = size * 0.58f;
                canvas.drawRoundRect(new RectF(left, top, right, bottom), size * 0.12f, size * 0.12f, paintFilled);
                float arcLeft = size * 0.26f;
                float arcTop = size * 0.3f;
                float arcRight = size * 0.74f;
                float arcBottom = size * 0.7f;
                // A sweep from 0 through 180 degrees runs clockwise on Canvas, so this traces the
                // lower half of the oval, below the bar.
                canvas.drawArc(new RectF(arcLeft, arcTop, arcRight, arcBottom), 0.0f, 180.0f, false, paintOutline);
                canvas.drawLine(size * 0.5f, size * 0.7f, size * 0.5f, size * 0.84f, paintOutline);
                return unit;
            }
        }
    }
}
