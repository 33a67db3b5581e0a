/*
 * Draws a navigation manoeuvre icon into an s by s square: strokes use the line paint, solid
 * shapes the fill paint, and arrowheads go through an ArrowDrawer built on the same canvas, fill
 * and size. The kind picks an arrival flag or a roundabout ring; every other kind draws a U-turn
 * or an angled turn chosen by the modifier.
 */
package app.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class TurnIconDrawer implements Function4 {
    public final String kind;
    public final String modifier;

    public TurnIconDrawer(String kind, String modifier) {
        super();
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object canvas, Object size, Object line, Object fill) {
        // Boxed entry point: the size must arrive as a Float.
        return invoke((Canvas) canvas, ((Float) size).floatValue(), (Paint) line, (Paint) fill);
    }

    public final Unit invoke(Canvas c, float s, Paint l, Paint fill) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(l, "l");
        ArrowDrawer arrowDrawer = new ArrowDrawer(c, fill, s);
        if (Intrinsics.areEqual(this.kind, "arrive")) {
            // Pole at x 0.34s from 0.9s up to 0.12s, with a filled triangle from its top reaching
            // out to x 0.8s.
            float poleX = 0.34f * s;
            c.drawLine(poleX, 0.9f * s, poleX, 0.12f * s, l);
            Path path = new Path();
            path.moveTo(poleX, 0.1f * s);
            path.lineTo(0.8f * s, 0.24f * s);
            path.lineTo(poleX, 0.4f * s);
            path.close();
            c.drawPath(path, fill);
        } else if (Intrinsics.areEqual(this.kind, "roundabout") || Intrinsics.areEqual(this.kind, "rotary")) {
            // Ring of radius 0.18s at the centre; the two stems stop at 0.68s and 0.32s, exactly
            // the ring's edge, and the arrow points up at angle 0.
            c.drawCircle(s * 0.5f, s * 0.5f, 0.18f * s, l);
            c.drawLine(s * 0.5f, s * 0.94f, s * 0.5f, s * 0.68f, l);
            c.drawLine(s * 0.5f, s * 0.32f, s * 0.5f, s * 0.2f, l);
            arrowDrawer.invoke(s * 0.5f, s * 0.2f, 0.0d);
        } else {
            if (Intrinsics.areEqual(this.modifier, "uturn")) {
                Path path2 = new Path();
                path2.moveTo(s * 0.64f, s * 0.9f);
                path2.lineTo(s * 0.64f, s * 0.42f);
                float leftX = 0.36f * s;
                // An arc starting at angle 0 begins at the oval's right point (0.64s, 0.42s),
                // where the path already is; the -180 sweep goes over the top to the left side.
                path2.arcTo(new RectF(leftX, s * 0.28f, s * 0.64f, s * 0.56f), 0.0f, -180.0f);
                path2.lineTo(leftX, s * 0.6f);
                c.drawPath(path2, l);
                // Angle pi points the arrowhead down, since angle 0 points up.
                arrowDrawer.invoke(leftX, s * 0.6f, 3.141592653589793d);
            } else {
                String turnModifier = this.modifier;
                Pair[] turnAngles = new Pair[6];
                turnAngles[0] = new Pair("slight right", Double.valueOf(45.0d));
                turnAngles[1] = new Pair("right", Double.valueOf(90.0d));
                turnAngles[2] = new Pair("sharp right", Double.valueOf(135.0d));
                turnAngles[3] = new Pair("slight left", Double.valueOf(-45.0d));
                turnAngles[4] = new Pair("left", Double.valueOf(-90.0d));
                turnAngles[5] = new Pair("sharp left", Double.valueOf(-135.0d));
                Double degrees = (Double) MapsKt.toMap(turnAngles).get(turnModifier);
                // An unknown or null modifier falls back to 0 degrees, a straight-up arrow; angles
                // run clockwise from up because y grows downwards.
                double angle = Math.toRadians(degrees != null ? degrees.doubleValue() : 0.0d);
                float center = 0.5f * s;
                // The stem shifts opposite the turn by half the tip offset to keep the glyph
                // centred: for right (90 degrees) and s = 100 the stem runs at x 36 from y 92 to
                // 50 and the tip lands at (64, 50).
                float stemX = center - (float) Math.sin(angle) * s * 0.14f;
                float tipX = (float) Math.sin(angle) * s * 0.28f + stemX;
                float tipY = center - (float) Math.cos(angle) * s * 0.28f;
                Path path3 = new Path();
                path3.moveTo(stemX, s * 0.92f);
                path3.lineTo(stemX, center);
                path3.lineTo(tipX, tipY);
                c.drawPath(path3, l);
                arrowDrawer.invoke(tipX, tipY, angle);
            }
        }
        return Unit.INSTANCE;
    }
}
