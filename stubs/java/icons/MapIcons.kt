// Stands in for material icon getters whose icons the tree does not name (their path data is not in it): each is a
// plain placeholder, one solid shape, built with the real ImageVector builder. icons.MapIcons.compass is one of them.
@file:JvmName("MapIcons")

package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** A 24 dp icon of one solid polygon through the given viewport points (x, y pairs). */
internal fun placeholderIcon(name: String, vararg xy: Float): ImageVector {
    val nodes = ArrayList<PathNode>()
    nodes.add(PathNode.MoveTo(xy[0], xy[1]))
    for (i in 2 until xy.size step 2) nodes.add(PathNode.LineTo(xy[i], xy[i + 1]))
    nodes.add(PathNode.Close)
    return ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).addPath(nodes, fill = SolidColor(Color.Black)).build()
}

private val compassIcon by lazy { placeholderIcon("Compass", 12f, 2f, 18f, 12f, 12f, 22f, 6f, 12f) }

fun compass(): ImageVector = compassIcon
