// Stands in for R8's name of ui-geometry Size: width and height of a packed Size, whose real JVM names (getWidth-impl, getHeight-impl) Java cannot write.
@file:JvmName("f_2")

package m0

import androidx.compose.ui.geometry.Size

@JvmName("b")
fun height(size: Size): Float = size.height

@JvmName("d")
fun width(size: Size): Float = size.width
