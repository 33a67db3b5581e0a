// Stands in for R8's merged holder Q1.a_2 (Compose part): foundation BorderKt border(width, color, shape), whose real JVM name (border-xT4_qwU) Java cannot write.
@file:JvmName("a_2")

package Q1

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@JvmName("j")
fun border(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier = modifier.border(width, color, shape)
