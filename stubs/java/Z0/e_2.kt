// Stands in for R8's name of ui-unit Dp: boxing (box-impl), whose real JVM name Java cannot write.
@file:JvmName("e_2")

package Z0

import androidx.compose.ui.unit.Dp

@JvmName("a")
fun box(value: Dp): Dp? = value
