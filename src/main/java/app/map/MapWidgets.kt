package app.map

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.TextureView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The map screen's own widgets: the speed gauge, the column of camera controls, the settings sheet frame,
 * the attribution caption and the vehicle puck, plus the readers MapScreen uses on its state holders.
 */
object MapWidgets {

    /** True while the stop editor (the panel flag MapScreen hands in) is open. */
    @JvmStatic
    fun isOpen(state: MutableState<*>): Boolean = state.value == true

    /** True while a dropped pin is shown. */
    @JvmStatic
    fun hasPin(state: MutableState<*>): Boolean = state.value != null && state.value != false

    /** The settings page key ("home", "nav", "look" ...), null while the sheet is closed. */
    @JvmStatic
    fun currentPage(state: MutableState<*>): String? = state.value as String?

    /** The action waiting for the confirm dialog; it hears true on confirm and false on cancel. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun pendingAction(state: MutableState<*>): Function1<Any?, Any?>? = state.value as Function1<Any?, Any?>?

    /** Speed in mph in a round gauge; the known limit sits beside it, and the speed turns red above it. */
    @Composable
    @JvmStatic
    fun Speedometer(mph: Int, limit: Int?, modifier: Modifier = Modifier) {
        val palette = mapUiColors()
        val over = limit != null && mph > limit
        Row(
            modifier.semantics(mergeDescendants = true) {
                contentDescription = if (limit != null) "Speed $mph mph, limit $limit" else "Speed $mph mph"
            },
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                Modifier.size(64.dp).clip(CircleShape).background(palette.surface).border(1.dp, palette.line, CircleShape),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("$mph", color = if (over) Color(0xFFFF4D4D) else palette.fg, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Text("mph", color = palette.dim, fontSize = 10.sp)
            }
            if (limit != null) {
                // A round limit sign: white disc with a red ring.
                Box(
                    Modifier.size(44.dp).clip(CircleShape).background(Color.White).border(4.dp, Color(0xFFE53935), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("$limit", color = Color.Black, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }

    /**
     * The camera buttons on the map's end edge: the compass (north up or heading up), 3D tilt, voice mute (while navigating),
     * the report picker (the map layers are in Menu › Map & look), zoom in and out, and Recenter while the camera is not
     * following. zoomLevel is read so that the zoom buttons stop at the range the camera state allows while following
     * (offset -5..3).
     */
    @Composable
    @JvmStatic
    fun MapControls(
        zoomLevel: () -> Any?,
        following: Boolean,
        tilted: Boolean,
        muted: Boolean,
        onNorthUp: () -> Unit,
        onTilt: () -> Unit,
        onFollow: () -> Unit,
        onZoom: (Double) -> Unit,
        onReport: () -> Unit,
        modifier: Modifier,
        navigating: Boolean,
        onRecenter: () -> Unit,
    ) {
        val level = (zoomLevel() as? Number)?.toDouble()
        val canZoomIn = !following || level == null || level < 3.0
        val canZoomOut = !following || level == null || level > -5.0
        Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.End) {
            // Switches between north up and heading up, and follows the position again.
            ControlButton("N", "Compass", selected = false, onClick = onNorthUp)
            ControlButton(if (tilted) "3D" else "2D", if (tilted) "Flat view" else "3D view", selected = tilted, onClick = onTilt)
            if (navigating) {
                ControlButton(
                    if (muted) "\uD83D\uDD07" else "\uD83D\uDD0A",
                    if (muted) "Unmute voice" else "Mute voice",
                    selected = muted,
                ) { NavigationController.setMuted(!muted) }
            }
            ControlButton("\u26A0", "Report", selected = false, onClick = onReport)
            ControlButton("+", "Zoom in", selected = false, enabled = canZoomIn) { onZoom(1.0) }
            ControlButton("\u2212", "Zoom out", selected = false, enabled = canZoomOut) { onZoom(-1.0) }
            if (!following) {
                // While navigating the viewport-aware recenter keeps the route clear of the top bar;
                // otherwise following the position is enough.
                ControlButton("\u25CE", "Recenter", selected = false) {
                    if (navigating) onRecenter() else onFollow()
                }
            }
        }
    }

    /**
     * The settings sheet's frame inside the sheet column MapScreen opens: a header with Back (not on the home
     * page), the title, the page's header actions and Close, then the page content (which scrolls itself). The system back
     * closes one layer per press: a sub-page goes back to home, home closes the sheet.
     */
    @Composable
    @JvmStatic
    fun SettingsSheet(
        title: String,
        onBack: (() -> Unit)?,
        onClose: () -> Unit,
        actions: @Composable () -> Any?,
        content: @Composable ColumnScope.() -> Any?,
    ) {
        val palette = mapUiColors()
        // A host without a back dispatcher (none in the composition) simply gets no back handling.
        if (LocalOnBackPressedDispatcherOwner.current != null) {
            BackHandler(enabled = true) {
                if (onBack != null) onBack() else onClose()
            }
        }
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                if (onBack != null) {
                    HeaderButton("\u2190", "Back", palette.fg, onBack)
                }
                Text(
                    title,
                    Modifier.weight(1f).padding(horizontal = 6.dp),
                    color = palette.fg,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                actions()
                HeaderButton("\u2715", "Close", palette.fg, onClose)
            }
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) { content() }
        }
    }

    /** A small caption line over the map (the data credits of the active look). */
    @Composable
    @JvmStatic
    fun Caption(text: String, modifier: Modifier) {
        if (text.isEmpty()) return
        Text(
            text,
            modifier.clip(CircleShape).background(Color(0x99000000)).padding(horizontal = 10.dp, vertical = 3.dp),
            color = Color(0xCCFFFFFF),
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }

    /**
     * The 3D vehicle on the puck: a transparent TextureView drawn by VehicleRenderer (Filament), which loads
     * the skin's model (kind), applies its paint (tint) and reads the camera values for each frame from
     * viewState (heading offset, pitch, progress, lateral offset; filled by PlaceAction 1). The offset and
     * size come in through modifier from RouteMap.
     */
    @Composable
    @JvmStatic
    fun VehiclePuck(kind: Skin, tint: Long?, viewState: () -> Any?, modifier: Modifier) {
        val context = LocalContext.current
        val textureView = remember(context) { TextureView(context).apply { isOpaque = false } }
        // The renderer draws every frame from the moment it exists, so it is made only once the view has a
        // surface to draw on; its own surface helper then takes over the view's surface listener.
        var surfaceReady by remember(textureView) { mutableStateOf(textureView.isAvailable) }
        if (!surfaceReady) {
            DisposableEffect(textureView) {
                textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                        surfaceReady = true
                    }

                    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
                }
                onDispose { }
            }
        } else {
            val renderer = remember(textureView) { VehicleRenderer(context, textureView, viewState) }
            DisposableEffect(renderer) { MapCallback(11, renderer).invoke(this) as DisposableEffectResult }
            LaunchedEffect(renderer, kind) {
                // As VehicleLoadJob: the skin's model, else the default skin; a failure is only logged.
                runCatching { renderer.loadSkin(kind) || renderer.loadSkin(VehicleCatalog.defaultSkin) }
                    .onFailure { Log.w("NaviApp", "vehicle load " + kind.skinId, it) }
            }
            LaunchedEffect(renderer, tint) { renderer.applyPaint(tint, false) }
        }
        AndroidView(
            factory = { textureView },
            modifier = modifier.semantics { contentDescription = kind.label },
        )
    }

    /**
     * The colour of destructive actions (e.g. "Remove my reports"), a red that reads on the dark and the light
     * palette; returned packed, as the Palette colours are.
     */
    @Composable
    @JvmStatic
    fun dangerColor(): Long {
        val palette = BannerTheme.getLocalColors().current as Palette
        // The palette named LightColors is the one with dark surfaces (dark = true).
        return (if (palette.dark) Color(0xFFFF6B6B) else Color(0xFFD32F2F)).value.toLong()
    }

    @Composable
    private fun ControlButton(
        glyph: String,
        description: String,
        selected: Boolean,
        enabled: Boolean = true,
        onClick: () -> Unit,
    ) {
        val palette = mapUiColors()
        Box(
            Modifier
                .size(46.dp)
                .clip(CircleShape)
                .background(if (selected) palette.accent else palette.surface)
                .border(1.dp, palette.line, CircleShape)
                .semantics {
                    contentDescription = description
                    this.selected = selected
                }
                .clickable(enabled = enabled, onClickLabel = description, role = Role.Button, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                glyph,
                color = if (enabled) (if (selected) palette.onAccent else palette.fg) else palette.dim,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    @Composable
    private fun HeaderButton(glyph: String, description: String, color: Color, onClick: () -> Unit) {
        Box(
            Modifier
                .size(40.dp)
                .clip(CircleShape)
                .semantics { contentDescription = description }
                .clickable(onClickLabel = description, role = Role.Button, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(glyph, color = color, fontSize = 20.sp)
        }
    }
}

/** The colours of the app's Palette (BannerTheme.LocalColors) that the widgets of this package use. */
internal class MapUiColors(
    val surface: Color,
    val fg: Color,
    val dim: Color,
    val line: Color,
    val accent: Color,
    val onAccent: Color,
)

@Composable
internal fun mapUiColors(): MapUiColors {
    val palette = BannerTheme.getLocalColors().current as Palette
    return MapUiColors(
        surface = Color(palette.sheet.toULong()),
        fg = Color(palette.fg.toULong()),
        dim = Color(palette.dim.toULong()),
        line = Color(palette.line.toULong()),
        accent = Color(palette.acc.toULong()),
        onAccent = Color(palette.onAcc.toULong()),
    )
}
