// Stands in for R8's merged holder w.a_2: material-icons cache fields (private _icon backing fields inlined into app code), which Java cannot reach.
@file:JvmName("a_2")

package w

import androidx.compose.ui.graphics.vector.ImageVector

@JvmField var a: ImageVector? = null

@JvmField var b: ImageVector? = null

@JvmField var c_3: ImageVector? = null
