// Stands in for R8's merged holder h1.d_2: a material icon getter whose icon the tree does not name; the icon is a
// plain placeholder shape (see icons/MapIcons.kt).
@file:JvmName("d_2")

package h1

import androidx.compose.ui.graphics.vector.ImageVector
import icons.placeholderIcon

private val squareIcon by lazy { placeholderIcon("Stop", 6f, 6f, 18f, 6f, 18f, 18f, 6f, 18f) }

@JvmName("r")
fun stopIcon(): ImageVector = squareIcon
