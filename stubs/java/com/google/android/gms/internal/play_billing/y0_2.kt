// Stands in for R8's merged holder com.google.android.gms.internal.play_billing.y0_2: material-icons cache fields (private _icon backing fields inlined into app code), which Java cannot reach.
@file:JvmName("y0_2")

package com.google.android.gms.internal.play_billing

import androidx.compose.ui.graphics.vector.ImageVector

@JvmField var b: ImageVector? = null
