// Stands in for R8's name of foundation-layout BoxWithConstraintsScope: maxWidth/maxHeight, whose real JVM names (get*-D9Ej5fM) Java cannot write.
@file:JvmName("s_2")

package F

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp

@JvmName("b")
fun b(scope: BoxWithConstraintsScope): Dp = scope.maxHeight

@JvmName("c")
fun c(scope: BoxWithConstraintsScope): Dp = scope.maxWidth
