// Stands in for R8's names of ui-graphics ImageVector.Builder as material-icons builds it (materialIcon/materialPath): the builder constructor and addPath, whose real JVM names Java cannot write.
@file:JvmName("d_2")

package t0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

@JvmName("a")
fun a(name: String, autoMirror: Boolean): ImageVector.Builder = ImageVector.Builder(name = name, defaultWidth = 24f.dp, defaultHeight = 24f.dp, viewportWidth = 24f, viewportHeight = 24f, autoMirror = autoMirror)

@JvmName("a")
fun a(builder: ImageVector.Builder, pathData: List<PathNode>, fill: Brush): ImageVector.Builder = builder.addPath(pathData, DefaultFillType, "", fill, 1f, null, 1f, 1f, StrokeCap.Butt, StrokeJoin.Bevel, 1f)
