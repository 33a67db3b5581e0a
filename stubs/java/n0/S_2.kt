// Stands in for R8's constructor of ui-graphics SolidColor, whose real constructor (Color parameter) Java cannot call.
@file:JvmName("S_2")

package n0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

@JvmName("a")
fun solidColor(value: Color): SolidColor = SolidColor(value)
