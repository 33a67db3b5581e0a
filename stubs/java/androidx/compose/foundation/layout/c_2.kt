// Stands in for R8's name of foundation-layout SizeKt: size, width, heightIn, widthIn, whose real JVM names (*-3ABfNKs, *-VpY3zN4$default) Java cannot write; mask is the $default mask.
@file:JvmName("c_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@JvmName("i")
fun i(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

@JvmName("m")
fun m(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

@JvmName("f")
fun f(modifier: Modifier, min: Dp, max: Dp, mask: Int): Modifier = modifier.heightIn(if (mask and 1 != 0) Dp.Unspecified else min, if (mask and 2 != 0) Dp.Unspecified else max)

@JvmName("n")
fun n(modifier: Modifier, min: Dp, max: Dp, mask: Int): Modifier = modifier.widthIn(if (mask and 1 != 0) Dp.Unspecified else min, if (mask and 2 != 0) Dp.Unspecified else max)
