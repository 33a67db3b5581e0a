// Stands in for R8's constructor of ui-graphics drawscope Stroke, whose real constructor (StrokeCap/StrokeJoin parameters) Java cannot call; mask is the $default mask.
@file:JvmName("h_2")

package p0

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

@JvmName("a")
fun a(width: Float, miter: Float, cap: StrokeCap, join: StrokeJoin, mask: Int): Stroke = Stroke(width, if (mask and 2 != 0) Stroke.DefaultMiter else miter, if (mask and 4 != 0) Stroke.DefaultCap else cap, if (mask and 8 != 0) Stroke.DefaultJoin else join)
