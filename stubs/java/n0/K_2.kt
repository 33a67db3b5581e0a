// Stands in for R8's name of ui-graphics ColorKt: toArgb, whose real JVM name (toArgb-8_81llA) Java cannot write.
@file:JvmName("K_2")

package n0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

@JvmName("E")
fun E(color: Color): Int = color.toArgb()
