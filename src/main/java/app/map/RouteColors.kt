package app.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import org.maplibre.geojson.Feature

/**
 * The route line's features: RouteColorCoroutine's coloured spans (live, tile and history
 * traffic levels, or one solid colour) turned into line features with their colour in "c".
 */
internal suspend fun computeRouteColors(
    traffic: Boolean,
    route: RouteResult,
    color: Long,
    darkPalette: Boolean,
    tilePixels: Boolean,
): List<Feature> = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    val spans = (RouteColorCoroutine(traffic, route, color, darkPalette, tilePixels, null)
        as suspend CoroutineScope.() -> List<ColorSpan>)(this)
    ColorFormat.buildStyledRoute(route, spans, 0).features() ?: emptyList()
}
