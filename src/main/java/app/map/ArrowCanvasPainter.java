package app.map;

import com.google.android.gms.internal.play_billing.y0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import m0.d_2;

/**
 * Canvas draw callback. With no box it draws nothing.
 */
public final class ArrowCanvasPainter implements Function1<Object, Object> {
    public final d_2 canvasSize;
    public final long boxColor;

    public ArrowCanvasPainter(m0.d_2 box, long boxColor) {
        this.canvasSize = box;
        this.boxColor = boxColor;
    }

    @Override
    public final Object invoke(Object receiver) {
        p0.d_2 drawScope = (p0.d_2) receiver;
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        d_2 box = this.canvasSize;
        if (box != null) {
            // Shade everything around the box, then outline the box itself
            long shade = n0.K_2.d(2566914048L);
            float w = m0.f_2.d(drawScope.e());
            float top = box.b;
            // The shade is drawn as four rectangles: full width above top, full width from bottom
            // down to the canvas end, and two side pieces starting at top. The outline is drawn
            // last so it sits over the shade.
            p0.d_2.E(drawScope, shade, 0L, k2.A_2.c(w, top), null, 120);
            float bottom = box.d;
            p0.d_2.E(drawScope, shade, y0_2.a(0.0f, bottom), k2.A_2.c(m0.f_2.d(drawScope.e()), m0.f_2.b(drawScope.e()) - bottom), null, 120);
            p0.d_2.E(drawScope, shade, y0_2.a(0.0f, top), k2.A_2.c(box.a, box.b()), null, 120);
            p0.d_2.E(drawScope, shade, y0_2.a(box.c, top), k2.A_2.c(m0.f_2.d(drawScope.e()) - box.c, box.b()), null, 120);
            long topLeft = y0_2.a(box.a, top);
            long size = k2.A_2.c(box.c(), box.b());
            p0.h_2 style = new p0.h_2(drawScope.M(3), 0.0f, 0, 0, 30);
            p0.d_2.E(drawScope, boxColor, topLeft, size, style, 104);
        }
        return Unit.INSTANCE;
    }
}
