// Stands in for R8's merged foundation BackgroundKt + ClickableKt: background and clickable, whose real JVM names (background-bw27NRU, clickable-XHw0xAI) Java cannot write; mask is the $default mask.
@file:JvmName("a_2")

package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@JvmName("b")
fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

@JvmName("c")
fun c(modifier: Modifier, color: Color): Modifier = modifier.background(color)

@JvmName("f")
fun f(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier = modifier.clickable(if (mask and 1 != 0) true else enabled, if (mask and 2 != 0) null else onClickLabel, null, onClick)
