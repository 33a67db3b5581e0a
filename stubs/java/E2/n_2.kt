// Stands in for R8's merged holder E2.n_2: material-icons cache fields (private _icon backing fields inlined into app code), which Java cannot reach.
@file:JvmName("n_2")

package E2

import androidx.compose.ui.graphics.vector.ImageVector

@JvmField var b: ImageVector? = null

@JvmField var c: ImageVector? = null
