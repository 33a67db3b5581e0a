// Stands in for R8's name of ui SemanticsPropertiesKt: the role setter, whose real JVM name (setRole-kuIjeqM) Java cannot write.
@file:JvmName("r_2")

package L0

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

@JvmName("e")
fun e(receiver: SemanticsPropertyReceiver, role: Role) { receiver.role = role }
