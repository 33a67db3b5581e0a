// Stands in for R8's name of foundation RoundedCornerShapeKt: RoundedCornerShape(Dp), whose real JVM name (RoundedCornerShape-0680j_4) Java cannot write.
@file:JvmName("e_2")

package I

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

@JvmName("a")
fun a(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
