// Stands in for R8's name of ui-geometry Rect: translate(Offset), whose real JVM name (translate-k-4lQ0M) Java cannot write.
@file:JvmName("d_2")

package m0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

@JvmName("h")
fun h(rect: Rect, offset: Offset): Rect = rect.translate(offset)
