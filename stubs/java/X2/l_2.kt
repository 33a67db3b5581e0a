// Stands in for R8's merged holder X2.l_2: material-icons cache fields (private _icon backing fields inlined into app code), which Java cannot reach.
@file:JvmName("l_2")

package X2

import androidx.compose.ui.graphics.vector.ImageVector

@JvmField var f: ImageVector? = null
