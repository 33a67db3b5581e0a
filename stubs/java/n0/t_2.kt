// Stands in for R8's name of ui-graphics Color: boxing (box-impl), unboxing (unbox-impl) and the Black/White/Transparent constants, whose real JVM names Java cannot write.
@file:JvmName("t_2")

package n0

import androidx.compose.ui.graphics.Color

@JvmField val b: Long = Color.Black.value.toLong()

@JvmField val c: Long = Color.White.value.toLong()

@JvmField val f: Long = Color.Transparent.value.toLong()

@JvmName("a")
fun box(value: Color): Color? = value

@JvmName("a")
fun unbox(box: Color?): Color = box!!

@JvmName("copyWithAlpha")
fun copyWithAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
