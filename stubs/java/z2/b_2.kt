// Stands in for R8's merged holder z2.b_2: material-icons cache fields (private _icon backing fields inlined into app code), which Java cannot reach.
@file:JvmName("b_2")

package z2

import androidx.compose.ui.graphics.vector.ImageVector

@JvmField var c: ImageVector? = null
