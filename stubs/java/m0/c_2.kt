// Stands in for R8's name of ui-geometry Offset: boxing (box-impl), unboxing (unbox-impl), x and y of a packed Offset, whose real JVM names Java cannot write.
@file:JvmName("c_2")

package m0

import androidx.compose.ui.geometry.Offset

@JvmName("a")
fun a(value: Offset): Offset? = value

@JvmName("a")
fun a(box: Offset?): Offset = box!!

@JvmName("d")
fun d(offset: Offset): Float = offset.x

@JvmName("e")
fun e(offset: Offset): Float = offset.y
