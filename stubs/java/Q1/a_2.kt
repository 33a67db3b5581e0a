// Stands in for R8's merged holder Q1.a_2 (Compose part): foundation BorderKt border(width, color, shape), whose real JVM name (border-xT4_qwU) Java cannot write;
// and an icon getter whose icon the tree does not name: a plain placeholder shape (see icons/MapIcons.kt).
@file:JvmName("a_2")

package Q1

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import icons.placeholderIcon

@JvmName("j")
fun border(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier = modifier.border(width, color, shape)

private val proIcon by lazy { placeholderIcon("Pro", 12f, 2f, 21f, 7f, 21f, 17f, 12f, 22f, 3f, 17f, 3f, 7f) }

@JvmName("s")
fun proIcon(): ImageVector = proIcon
