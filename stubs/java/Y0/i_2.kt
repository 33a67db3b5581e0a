// Stands in for R8's name of ui-text TextAlign: boxing (box-impl), whose real JVM name Java cannot write.
@file:JvmName("i_2")

package Y0

import androidx.compose.ui.text.style.TextAlign

@JvmName("a")
fun box(value: TextAlign): TextAlign? = value
