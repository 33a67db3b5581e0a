// Stands in for R8's merged holder com.google.android.gms.internal.play_billing.y0_2: material-icons cache fields (private _icon backing fields inlined into app code), which Java cannot reach;
// and an icon getter whose icon the tree does not name: a plain placeholder shape (see icons/MapIcons.kt).
@file:JvmName("y0_2")

package com.google.android.gms.internal.play_billing

import androidx.compose.ui.graphics.vector.ImageVector
import icons.placeholderIcon

@JvmField var b: ImageVector? = null

private val reportIcon by lazy { placeholderIcon("Report", 12f, 3f, 22f, 21f, 2f, 21f) }

@JvmName("p")
fun reportIcon(): ImageVector = reportIcon
