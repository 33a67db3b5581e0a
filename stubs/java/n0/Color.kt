// Stands in for ui-graphics Color's static value-class helpers equals-impl0 and toString-impl, whose real JVM names Java cannot write.
@file:JvmName("Color")

package n0

import androidx.compose.ui.graphics.Color

@JvmName("d")
fun d(first: Color, second: Color): Boolean = first == second

@JvmName("j")
fun j(color: Color): String = color.toString()
