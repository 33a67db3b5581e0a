package app.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The route line's coloured spans from RouteColorCoroutine (live, tile and history traffic
 * levels, or one solid colour); ColorFormat.buildStyledRoute turns them into line features.
 */
internal suspend fun computeRouteColors(
    traffic: Boolean,
    route: RouteResult,
    color: Long,
    darkPalette: Boolean,
    tilePixels: Boolean,
): List<ColorSpan> = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    (RouteColorCoroutine(traffic, route, color, darkPalette, tilePixels, null)
        as suspend CoroutineScope.() -> List<ColorSpan>)(this)
}
