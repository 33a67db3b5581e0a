/*
 * Keeps the routeGeom state in step with the holder's route. With no route it empties three
 * GeoJSON sources and clears the state. Otherwise it computes colour spans on the Default
 * dispatcher and publishes the route with them.
 */
package app.map

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.maplibre.android.maps.Style
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection

@Suppress("FunctionName")
internal suspend fun refreshRouteLayers(
    mapScene: RouteHolder,
    network: MapCameraState,
    currentOverlay: String?,
    mapLibre: MutableState<Style?>,
    routeGeom: MutableState<Pair<RouteResult, List<ColorSpan>>?>,
    timeoutMs: Long,
    heavyDutyBrakes: Boolean,
    smartRepeaterStatus: Boolean,
) {
    val route = mapScene.route
    // The sources are blanked as well as the state, so the map keeps no old route, notch or ahead
    // line.
    if (route == null) {
        MapOverlays.findSource(mapLibre, "amni-route")?.setGeoJson(FeatureCollection.fromFeatures(emptyList()))
        MapOverlays.findSource(mapLibre, "amni-ahead")?.setGeoJson(FeatureCollection.fromFeatures(emptyList()))
        MapOverlays.findSource(mapLibre, "amni-notch")?.setGeoJson(FeatureCollection.fromFeatures(emptyList()))
        routeGeom.value = null
        return
    }
    delay(150)
    // Traffic colouring needs the camera state's traffic flag and stays off in the walk overlay.
    val trafficEnabled = network.isTrafficState && currentOverlay != "walk"
    val routeFeatures = route?.let {
        withContext(Dispatchers.Default) {
            computeRouteColors(trafficEnabled, it, timeoutMs, heavyDutyBrakes, smartRepeaterStatus)
        }
    } ?: emptyList()
    // Route and spans go out in one assignment, so readers never see a route paired with another
    // route's spans.
    routeGeom.value = route to routeFeatures
}
