// Stands in for ui-unit IntOffset boxing (box-impl), whose real JVM name Java cannot write.
@file:JvmName("MapOffset")

package density

import androidx.compose.ui.unit.IntOffset

@JvmName("box")
fun box(value: IntOffset): IntOffset? = value
