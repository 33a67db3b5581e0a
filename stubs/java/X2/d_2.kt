// Stands in for R8's merged holder X2.d_2: material-icons cache fields (private _icon backing fields inlined into app code), which Java cannot reach.
@file:JvmName("d_2")

package X2

import androidx.compose.ui.graphics.vector.ImageVector

@JvmField var b: ImageVector? = null
