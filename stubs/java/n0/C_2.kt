// Stands in for R8's constructor of ui-graphics LinearGradient (Brush.linearGradient(colors, start, end, tileMode)), whose real JVM name (linearGradient-mHitzGk) Java cannot write.
@file:JvmName("C_2")

package n0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.TileMode

@JvmName("a")
fun a(colors: List<Color>, start: Offset, end: Offset, tileMode: TileMode): LinearGradient = Brush.linearGradient(colors, start, end, tileMode) as LinearGradient
