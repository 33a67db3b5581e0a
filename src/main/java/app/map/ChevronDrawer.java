/*
 * Draws a line across the middle of a square whose side is the float argument. When built with
 * crossed true it adds a second, vertical line, which gives a plus sign.
 */
package app.map;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class ChevronDrawer implements kotlin.jvm.functions.Function4 {
    public final /* synthetic */ boolean $crossed;

    public ChevronDrawer(boolean z) {
        this.$crossed = z;
    }

    @Override // Function4
    public final Object invoke(Object obj, Object comparable, Object obj2, Object obj3) {
        Canvas canvas = (Canvas) obj;
        float floatValue = ((Float) comparable).floatValue();
        Paint paint = (Paint) obj2;
        Paint paint2 = (Paint) obj3;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "c");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paint, "l");
        // Both lines run from 26% to 74% of the side through its centre; with side 100 the
        // horizontal one goes from (26, 50) to (74, 50).
        canvas.drawLine(0.26f * floatValue, 0.5f * floatValue, 0.74f * floatValue, floatValue * 0.5f, paint);
        if (this.$crossed) {
            float f = 0.5f * floatValue;
            canvas.drawLine(f, 0.26f * floatValue, f, floatValue * 0.74f, paint);
        }
        return kotlin.Unit.INSTANCE;
    }
}
