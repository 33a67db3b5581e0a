package app.map

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.PropertyFactory

/**
 * RouteMap's style effect, keyed by the map and the look: fetches the look's base style (OpenFreeMap
 * liberty, dark or fiord, as MapStyles2 names it) and sets it on the map with MapStyleLoader, which recolours
 * it from the look's Tone and adds the app's sources and layers, then bumps styleCounter. Looks without a base
 * style, and a fetch that fails (offline), get a plain background style in the look's colour.
 */
class Styling(
    private val look: Look,
    private val darkMode: Boolean,
    private val mapState: MutableState<Any?>,
    private val context: Context,
    private val routeColor: Long,
    private val layerEnabled: Boolean,
    private val styleCounter: MutableIntState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { applyStyle() }).startCoroutineUninterceptedOrReturn(completion)

    private suspend fun applyStyle() {
        val map = mapState.value as? MapLibreMap ?: return
        val base = MapStyles2.getBaseStyleName(look, darkMode)
        val json = withContext(Dispatchers.IO) {
            base?.let { fetchStyle("https://tiles.openfreemap.org/styles/$it") } ?: plainStyle()
        }
        map.setStyle(Style.Builder().fromJson(json), MapStyleLoader(context, routeColor, layerEnabled, look, styleCounter))
    }

    private fun fetchStyle(url: String): String? =
        runCatching {
            TileCache.getClient(context).newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        }.onFailure { Log.w("AmniMap", "style $url", it) }.getOrNull()

    private fun plainStyle(): String {
        val tone = MapStyles2.findLookStyle(look)
        val background = when {
            tone != null -> MapStyles2.formatHexColor(tone.bg)
            layerEnabled -> "#101418"
            else -> "#EEF0EC"
        }
        return JSONObject()
            .put("version", 8)
            .put("sources", JSONObject())
            .put(
                "layers",
                JSONArray().put(
                    JSONObject().put("id", "background").put("type", "background")
                        .put("paint", JSONObject().put("background-color", background)),
                ),
            ).toString()
    }
}

/**
 * RouteMap's route restyling, rerun when the look, the dark flag, the route colour, the 3D switches or the
 * active path change: the route glow and the wavy route take the route colour, the alternatives and the
 * shifted-lane lines the colours of a dark or light map.
 */
class RouteAllEffect(
    private val look: Look,
    private val darkMode: Boolean,
    private val cam: MapCameraState,
    @Suppress("UNUSED_PARAMETER") scene: RouteHolder,
    private val routeColor: Long,
    private val mapState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") areaState: MutableState<Any?>,
    private val layerEnabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        restyle()
        return Unit
    }

    private fun restyle() {
        val style = (mapState.value as? MapLibreMap)?.style ?: return
        val argb = Color(routeColor.toULong()).toArgb()
        // A transparent or unset colour falls back to the route blue, as the wavy route does.
        val routeHex = ColorFormat.toHexColor(if (argb == 0 || argb == -14249) 0xFF388AF6.toInt() else argb)
        style.getLayer("amni-route-glow")?.setProperties(PropertyFactory.lineColor(routeHex))
        style.getLayer("amni-wave")?.setProperties(PropertyFactory.lineColor(routeHex))
        style.getLayer("amni-alts-line")?.setProperties(PropertyFactory.lineColor(if (layerEnabled) "#8A9BB0" else "#6B7A8F"))
        style.getLayer("amni-alts-casing")?.setProperties(
            PropertyFactory.lineColor(if (layerEnabled) "#0B0D12" else "#FFFFFF"),
        )
        // The through line of a lane shift is only drawn while the map is tilted (3D perspective).
        style.getLayer("amni-notch-thru")?.setProperties(
            PropertyFactory.visibility(if (cam.isRouteVisibleState()) "visible" else "none"),
        )
    }
}

/**
 * The content of the car's map presentation (ComposePresentation on the car surface): the map alone, driven by
 * the car's camera state CarMapHost.mapRenderer, in the look and vehicle the car settings hold; the car host draws
 * its templates over it.
 */
object PresentationContent {
    @JvmField
    val content: @Composable () -> Unit = { CarMap() }
}

@Composable
private fun CarMap() {
    val night = (LocalConfiguration.current.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
        android.content.res.Configuration.UI_MODE_NIGHT_YES
    val look = MapStyles.find(CarMapHost.uiMode.value)
    val dark = MapStyles2.isLayerEnabled(look, night)
    val routes = NavigationController.getRouteList()
    val active = NavigationController.getRoute()
    val shown = active ?: routes.getOrNull(NavigationController.selectedIndex.intValue) as RouteResult?
    val scene = RouteHolder(shown, routes.mapIndexedNotNull { i, r -> if (r === shown) null else Pair(i, r) }, NavigationController.getRouteState()?.traveled().orEmpty(), emptyList<Any?>(), ArrayList<Any?>())
    val vehicle = if (NavigationController.isWalking()) "walk" else
        VehicleCatalog.resolveSkin(CarMapHost.vehicleType.value, BillingManager.isProActive()).skinId
    val onLongPress = remember { { _: Any?, _: Any? -> Unit } }
    val onTap = remember { { _: Any? -> Unit } }
    val onGesture = remember { { CarMapHost.mapRenderer.setTracking(false) } }
    MapOverlays.RouteMap(
        CarMapHost.mapRenderer, look, dark, scene, NavigationController.getLocation(), NavigationController.getBearing(),
        NavigationController.getRoute() != null, vehicle, Color(look.accuracy).value.toLong(), CarMapHost.showTraffic.value,
        "off", onLongPress, onTap, onTap, Modifier.fillMaxSize(), CarMapHost.safeAreaRect.value, onGesture,
        NavigationController.getRouteState(), NavigationController.isActive(), NavigationController.updateCounter.intValue,
        currentComposer, 0, 0, 0,
    )
}
