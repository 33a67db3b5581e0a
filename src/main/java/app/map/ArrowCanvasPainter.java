/*
 * Canvas draw lambda that shades the area outside an optional rectangle and then outlines that
 * rectangle in boxColor. When the box is null nothing is drawn, and the lambda still returns Unit.
 */
package app.map;

import androidx.compose.ui.geometry.OffsetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.geometry.Rect;

public final class ArrowCanvasPainter implements Function1<Object, Object> {
    /**
     * The rectangle to highlight, in the draw scope's own coordinates. A null value makes invoke a
     * no-op.
     */
    public final Rect canvasSize;
    public final long boxColor;

    public ArrowCanvasPainter(androidx.compose.ui.geometry.Rect box, long boxColor) {
        this.canvasSize = box;
        this.boxColor = boxColor;
    }

    @Override
    public final Object invoke(Object receiver) {
        androidx.compose.ui.graphics.drawscope.DrawScope drawScope = (androidx.compose.ui.graphics.drawscope.DrawScope) receiver;
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        Rect box = this.canvasSize;
        if (box != null) {
            // Shade everything around the box, then outline the box itself
            long shade = androidx.compose.ui.graphics.ColorKt.Color(2566914048L);
            // w is the full band width used for the top band. The calls that follow read the same
            // value again from the scope.
            float w = m0.f_2.d(p0.d_2.e(drawScope));
            float top = box.getTop();
            // The four shade calls tile the area outside the box without overlap. There is a
            // full-width band from 0 down to top, a full-width band from bottom to the far edge,
            // and two strips of box height to the left and right. For width 1000 and a box from x
            // 200 to 700, the left strip is 200 wide at x 0, and the right strip starts at 700 and
            // is 300 wide.
            p0.d_2.E(drawScope, shade, 0L, androidx.compose.ui.geometry.SizeKt.Size(w, top), null, 120);
            float bottom = box.getBottom();
            p0.d_2.E(drawScope, shade, androidx.compose.ui.geometry.OffsetKt.Offset(0.0f, bottom), androidx.compose.ui.geometry.SizeKt.Size(m0.f_2.d(p0.d_2.e(drawScope)), m0.f_2.b(p0.d_2.e(drawScope)) - bottom), null, 120);
            p0.d_2.E(drawScope, shade, androidx.compose.ui.geometry.OffsetKt.Offset(0.0f, top), androidx.compose.ui.geometry.SizeKt.Size(box.getLeft(), box.getHeight()), null, 120);
            p0.d_2.E(drawScope, shade, androidx.compose.ui.geometry.OffsetKt.Offset(box.getRight(), top), androidx.compose.ui.geometry.SizeKt.Size(m0.f_2.d(p0.d_2.e(drawScope)) - box.getRight(), box.getHeight()), null, 120);
            long topLeft = androidx.compose.ui.geometry.OffsetKt.Offset(box.getLeft(), top);
            long size = androidx.compose.ui.geometry.SizeKt.Size(box.getWidth(), box.getHeight());
            androidx.compose.ui.graphics.drawscope.Stroke style = p0.h_2.a(p0.d_2.M(drawScope, 3), 0.0f, 0, 0, 30);
            // This last call uses boxColor instead of the shade, and it passes the Stroke built
            // just above where the shade calls pass null.
            p0.d_2.E(drawScope, boxColor, topLeft, size, style, 104);
        }
        return Unit.INSTANCE;
    }
}
