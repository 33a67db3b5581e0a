// Stands in for R8's name of ui-geometry Offset: boxing (box-impl), unboxing (unbox-impl), x and y of a packed Offset, whose real JVM names Java cannot write.
@file:JvmName("c_2")

package m0

import androidx.compose.ui.geometry.Offset

@JvmName("a")
fun box(value: Offset): Offset? = value

@JvmName("a")
fun unbox(box: Offset?): Offset = box!!

@JvmName("d")
fun x(offset: Offset): Float = offset.x

@JvmName("e")
fun y(offset: Offset): Float = offset.y
