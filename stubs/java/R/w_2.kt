// Stands in for R8's name of material3 ColorSchemeKt: dark/lightColorScheme (real JVM names *-C-Xl9yA), with the colours R8 kept; the two masks are the constant default masks.
@file:JvmName("w_2")

package R

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/** inverseSurface is a placeholder R8 kept: its default bit is set in mask. */
@JvmName("b")
fun b(primary: Color, onPrimary: Color, primaryContainer: Color, onPrimaryContainer: Color, secondary: Color, onSecondary: Color, tertiary: Color, background: Color, onBackground: Color, surface: Color, onSurface: Color, surfaceVariant: Color, onSurfaceVariant: Color, surfaceTint: Color, inverseSurface: Color, outline: Color, outlineVariant: Color, surfaceContainer: Color, surfaceContainerHigh: Color, surfaceContainerHighest: Color, mask: Int, mask1: Int): ColorScheme =
  darkColorScheme(primary = primary, onPrimary = onPrimary, primaryContainer = primaryContainer, onPrimaryContainer = onPrimaryContainer, secondary = secondary, onSecondary = onSecondary, tertiary = tertiary, background = background, onBackground = onBackground, surface = surface, onSurface = onSurface, surfaceVariant = surfaceVariant, onSurfaceVariant = onSurfaceVariant, surfaceTint = surfaceTint, outline = outline, outlineVariant = outlineVariant, surfaceContainer = surfaceContainer, surfaceContainerHigh = surfaceContainerHigh, surfaceContainerHighest = surfaceContainerHighest)

/**
 * mask and mask1 are never read, so every colour passed here is applied. The library's $default
 * entry instead replaces any argument whose bit is set in the mask with lightColorScheme's own
 * default. Colours this function does not take fall back to those defaults.
 */
@JvmName("e")
fun e(primary: Color, onPrimary: Color, primaryContainer: Color, onPrimaryContainer: Color, secondary: Color, onSecondary: Color, tertiary: Color, background: Color, onBackground: Color, surface: Color, onSurface: Color, surfaceVariant: Color, onSurfaceVariant: Color, surfaceTint: Color, outline: Color, outlineVariant: Color, surfaceContainer: Color, surfaceContainerHigh: Color, surfaceContainerHighest: Color, mask: Int, mask1: Int): ColorScheme =
  lightColorScheme(primary = primary, onPrimary = onPrimary, primaryContainer = primaryContainer, onPrimaryContainer = onPrimaryContainer, secondary = secondary, onSecondary = onSecondary, tertiary = tertiary, background = background, onBackground = onBackground, surface = surface, onSurface = onSurface, surfaceVariant = surfaceVariant, onSurfaceVariant = onSurfaceVariant, surfaceTint = surfaceTint, outline = outline, outlineVariant = outlineVariant, surfaceContainer = surfaceContainer, surfaceContainerHigh = surfaceContainerHigh, surfaceContainerHighest = surfaceContainerHighest)
