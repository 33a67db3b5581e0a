package app.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng

/**
 * A composable slot handed to Java as a plain Function2 (Composer, changed): the dialog slots of MapScreen.
 * body is a composable lambda, which the Compose compiler makes a Function2 of that shape.
 */
abstract class MapScreenSlot : Function2<Composer, Int, Unit> {
    protected abstract val body: @Composable () -> Unit

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) =
        (body as Any as Function2<Composer, Int, Unit>).invoke(composer, changed)
}

/**
 * Titles and texts of MapScreen's dialogs: the safety notice ("Eyes on the road"), the microphone question
 * and the remove-favorite confirm, as SettingKeys holds them.
 */
@Suppress("UNCHECKED_CAST")
object DialogTexts {
    @JvmField
    val consentTitle = SettingKeys.eyesOnRoadDialogLambda as Function2<Composer, Int, Unit>

    @JvmField
    val consentText = SettingKeys.destinationWarningLambda as Function2<Composer, Int, Unit>

    @JvmField
    val confirmTitle = SettingKeys.microphoneDialogLambda as Function2<Composer, Int, Unit>

    @JvmField
    val confirmText = SettingKeys.microphonePermissionTextLambda as Function2<Composer, Int, Unit>

    @JvmField
    val pinTitle = SettingKeys.favoritesRemoveDialogLambda as Function2<Composer, Int, Unit>
}

@Composable
private fun DialogBody(text: String) {
    Text(text, color = mapUiColors().dim, fontSize = 17.sp)
}

/** A text button of the dialogs, findable by its text. */
@Composable
private fun DialogAction(text: String, color: Color, filled: Boolean, enabled: Boolean = true, onClick: () -> Unit) {
    val colors = mapUiColors()
    Text(
        text,
        Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (filled) color else Color.Transparent)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = if (filled) colors.onAccent else color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Recenter with the visible map area: the camera follows again, and the position is put in the middle of
 * the part of the map that the panels leave free (viewport, in pixels; the top bar height while navigating
 * is already part of it).
 */
class ViewportAction(
    private val model: MapCameraState,
    private val viewport: MutableState<Any?>,
    private val density: Density,
    @Suppress("UNUSED_PARAMETER") topBarHeight: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        val map = model.map
        val rect = viewport.value as? Rect
        val location = NavigationController.getLocation()
        if (map != null && rect != null && location != null) {
            val metrics = Resources.getSystem().displayMetrics
            val bottom = (metrics.heightPixels - rect.bottom).coerceAtLeast(0)
            val right = (metrics.widthPixels - rect.right).coerceAtLeast(0)
            // A small margin so the puck never sits right against a panel edge.
            val margin = with(density) { 8.dp.toPx() }.toDouble()
            val position = CameraPosition.Builder(map.cameraPosition)
                .target(LatLng(location.latitude, location.longitude))
                .padding(rect.left + margin, rect.top + margin, right + margin, bottom + margin)
                .build()
            map.easeCamera(CameraUpdateFactory.newCameraPosition(position), 600)
        }
        model.setTracking(true)
    }
}

/**
 * The update prompt's parts. Kind 0 (Context): the Update button, which starts the download and shows its
 * progress while it runs. Kind 1 (MapRelease): the release notes.
 */
class PromptContent(private val payload: Any?, private val accent: Long, private val kind: Int) : MapScreenSlot() {
    override val body: @Composable () -> Unit = {
        val accentColor = Color(accent.toULong())
        if (kind == 0) {
            val context = payload as Context
            val installing = UpdateManager.installing.value
            DialogAction(
                if (installing) "Downloading… ${UpdateManager.progress.intValue}%" else "Update",
                accentColor,
                filled = true,
                enabled = !installing,
            ) {
                if (!UpdateManager.isInstalling()) UpdateManager.startUpdate(context)
            }
        } else {
            val release = payload as MapRelease
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                DialogBody(release.notes.ifBlank { "A new version of Amni-Map is ready to install." })
                if (UpdateManager.installing.value) {
                    LinearProgressIndicator(
                        progress = { UpdateManager.progress.intValue / 100f },
                        modifier = Modifier.fillMaxWidth(),
                        color = accentColor,
                    )
                }
            }
        }
    }
}

/** The safety notice's button: Got it (GotItButtonContent) closes it and records joy:safetyOk. */
class ConsentContent(context: Context, accent: Long, consent: MutableState<Any?>) :
    Function2<Any?, Any?, Any?> by GotItButtonContent(context, accent, consent)

/**
 * Confirm buttons. Kind 0 (SearchState, pending action): Continue clears the microphone question and asks
 * for the microphone through the SearchState, which hands the answer to the action. Kind 1 (SavedPlace,
 * Context): Remove deletes the saved place.
 */
class DialogContent(
    private val first: Any?,
    private val second: Any?,
    private val accent: Long,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : MapScreenSlot() {
    override val body: @Composable () -> Unit = {
        val accentColor = Color(accent.toULong())
        if (kind == 0) {
            val gate = first as SearchState

            @Suppress("UNCHECKED_CAST")
            val action = second as (Any?) -> Any?
            DialogAction("Continue", accentColor, filled = true) {
                // The request is closed first; the system's permission dialog then answers the action.
                state.value = null
                gate.suggestions.invoke(action)
            }
        } else {
            val place = first as SavedPlace
            DialogAction("Remove", Color(0xFFE53935), filled = true) {
                NavigationController.removeFavorite(place.id)
                state.value = null
            }
        }
    }
}

/** The microphone question's Not now: clears the request and lets the action hear false. */
class DialogButtons(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val action: (Any?) -> Any?,
    private val pending: MutableState<Any?>,
) : MapScreenSlot() {
    override val body: @Composable () -> Unit = {
        DialogAction("Not now", mapUiColors().dim, filled = false) {
            pending.value = null
            action(false)
        }
    }
}

/**
 * The settings sheet's header actions: without Pro a "Pro" chip that opens the Pro page (not on that page
 * itself); with Pro a badge.
 */
class SettingsHeaderActions(
    private val page: String,
    private val proUnlocked: Boolean,
    private val accent: Long,
    private val settingsPage: MutableState<Any?>,
) : MapScreenSlot() {
    override val body: @Composable () -> Unit = {
        val accentColor = Color(accent.toULong())
        if (proUnlocked) {
            Text(
                "PRO",
                Modifier.clip(RoundedCornerShape(8.dp)).background(accentColor).padding(horizontal = 8.dp, vertical = 3.dp)
                    .semantics { contentDescription = "Pro active" },
                color = mapUiColors().onAccent,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        } else if (page != "pro") {
            DialogAction("Get Pro", accentColor, filled = false) { settingsPage.value = "pro" }
        }
    }
}
