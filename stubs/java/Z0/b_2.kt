// Stands in for R8's name of ui-unit Density: toPx, roundToPx and toDp, whose real JVM names (toPx-0680j_4, roundToPx-0680j_4, toDp-u2uoSUM) Java cannot write.
@file:JvmName("b_2")

package Z0

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

@JvmName("M")
fun M(density: Density, dp: Dp): Float = with(density) { dp.toPx() }

@JvmName("g")
fun g(density: Density, dp: Dp): Int = with(density) { dp.roundToPx() }

@JvmName("i0")
fun i0(density: Density, px: Int): Dp = with(density) { px.toDp() }
