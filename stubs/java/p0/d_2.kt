// Stands in for R8's name of ui-graphics DrawScope: the drawing calls and Density/size members whose real JVM names (drawRect-n-J9OG0, drawLine-NGM6Ib0, drawOval-n-J9OG0, drawPath-LG529CI, toPx-0680j_4, getSize-NH-jbRc) Java cannot write; mask is the $default mask of the real call.
@file:JvmName("d_2")

package p0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** drawRect(color, topLeft, size, style): size defaults to the rest of the scope from topLeft. */
@JvmName("E")
fun E(scope: DrawScope, color: Color, topLeft: Offset, size: Size, style: DrawStyle?, mask: Int) {
  val origin = if (mask and 2 != 0) Offset.Zero else topLeft
  scope.drawRect(color, origin, if (mask and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else size, style = if (mask and 16 != 0) Fill else style!!)
}

@JvmName("j")
fun j(scope: DrawScope, color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap, mask: Int) = scope.drawLine(color, start, end, if (mask and 8 != 0) Stroke.HairlineWidth else strokeWidth, if (mask and 16 != 0) Stroke.DefaultCap else cap)

@JvmName("M")
fun M(scope: DrawScope, dp: Dp): Float = with(scope) { dp.toPx() }

@JvmName("e")
fun e(scope: DrawScope): Size = scope.size

@JvmName("G")
fun G(scope: DrawScope, color: Color, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode) = scope.drawOval(color, topLeft, size, alpha, style, colorFilter, blendMode)

@JvmName("k")
fun k(scope: DrawScope, path: Path, color: Color, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode) = scope.drawPath(path, color, alpha, style, colorFilter, blendMode)

/** drawRect(brush, topLeft, size, alpha, style). */
@JvmName("drawBrushRect")
fun drawBrushRect(scope: DrawScope, brush: Brush, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle?, mask: Int) = scope.drawRect(brush, topLeft, size, if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0) Fill else style!!)

/** drawCircle(color, radius, center, style). */
@JvmName("drawCircle")
fun drawCircle(scope: DrawScope, color: Color, radius: Float, center: Offset, style: DrawStyle?, mask: Int) = scope.drawCircle(color, radius, center, style = if (mask and 16 != 0) Fill else style!!)
