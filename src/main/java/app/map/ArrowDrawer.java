/*
 * Fills a triangle on the captured canvas with the captured paint, centred on (x, y) and turned by
 * an angle in radians, with every offset scaled by size.
 */
package app.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class ArrowDrawer implements kotlin.jvm.functions.Function3 {
    public final /* synthetic */ Canvas $canvas;
    public final /* synthetic */ Paint $paint;
    public final /* synthetic */ float $size;

    public ArrowDrawer(Canvas canvas, Paint paint, float f) {
        this.$canvas = canvas;
        this.$paint = paint;
        this.$size = f;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        float x = ((Float) obj).floatValue();
        float y = ((Float) obj2).floatValue();
        double angle = ((Double) obj3).doubleValue();
        Path path = new Path();
        // The tip sits 0.16·size along (sin, −cos); with angle 0 and size 100 it lands at (x,
        // y−16).
        path.moveTo(((float) Math.sin(angle)) * this.$size * 0.16f + x, y - (((float) Math.cos(angle)) * this.$size * 0.16f));
        // The base corners sit ±0.14·size along (cos, sin); with angle 0 and size 100 they are
        // (x+14, y) and (x−14, y).
        path.lineTo((((float) Math.cos(angle)) * this.$size * 0.14f) + x, (((float) Math.sin(angle)) * this.$size * 0.14f) + y);
        path.lineTo(x - (((float) Math.cos(angle)) * this.$size * 0.14f), y - (((float) Math.sin(angle)) * this.$size * 0.14f));
        path.close();
        this.$canvas.drawPath(path, this.$paint);
        return kotlin.Unit.INSTANCE;
    }
}
