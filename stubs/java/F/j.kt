// Stands in for R8's name of foundation-layout Arrangement: spacedBy(Dp), whose real JVM name (spacedBy-0680j_4) Java cannot write.
@file:JvmName("j")

package F

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

@JvmName("g")
fun g(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)
