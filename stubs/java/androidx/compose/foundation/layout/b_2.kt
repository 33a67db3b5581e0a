// Stands in for R8's merged foundation-layout PaddingKt + OffsetKt: the padding overloads, whose real JVM names (padding-*) Java cannot write; mask is the $default mask.
@file:JvmName("b_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@JvmName("f")
fun f(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

@JvmName("g")
fun g(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)

@JvmName("h")
fun h(modifier: Modifier, horizontal: Dp, vertical: Dp, mask: Int): Modifier = modifier.padding(if (mask and 1 != 0) 0.dp else horizontal, if (mask and 2 != 0) 0.dp else vertical)

@JvmName("j")
fun j(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int): Modifier = modifier.padding(if (mask and 1 != 0) 0.dp else start, if (mask and 2 != 0) 0.dp else top, if (mask and 4 != 0) 0.dp else end, if (mask and 8 != 0) 0.dp else bottom)
