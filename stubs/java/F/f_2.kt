// Stands in for R8's constructor of foundation-layout Arrangement.SpacedAligned (Arrangement.spacedBy(space)), whose real constructor Java cannot call.
package F

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

class f_2(space: Float) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)
