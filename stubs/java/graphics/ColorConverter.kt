// Stands in for ui-graphics internals that R8 inlined from Color.hsv(hue, 0.45, 1.0): the HSV component (private hsvToRgbComponent) and the range error (internal throwIllegalArgumentException).
@file:JvmName("ColorConverter")

package graphics

import androidx.compose.ui.graphics.Color

/** Component n of Color.hsv(hue, 0.45, 1.0): 5 red, 3 green, 1 blue. */
@JvmName("hsvComponent")
fun hsvComponent(hue: Float, n: Int): Float = Color.hsv(hue, 0.45f, 1f).let { when (n) { 5 -> it.red; 3 -> it.green; else -> it.blue } }

@JvmName("throwIllegalArgument")
fun throwIllegalArgument(message: String): Unit = throw IllegalArgumentException(message)
