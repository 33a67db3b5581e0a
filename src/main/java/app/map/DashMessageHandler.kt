/*
 * Checks each message's sender, then switches on msg.what to update the shared DashInput owner and
 * NavigationController. The owner's virtualDisplay, presentation and state fields link the cases:
 * code 10 stores saved state, and code 4 hands that state to the RoutePresentation it builds on
 * the first valid surface. Later surface messages reuse the same display, either resizing it or
 * detaching its surface. Codes 2, 3 and 7 act only when a presentation exists.
 */
package app.map

import android.content.Context
import android.hardware.display.DisplayManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Surface
import com.renvovo.map.DashInput

/**
 * Handles messages sent to [DashInput]: the reply messenger, touch and key
 * forwarding, the dash surface, location fixes, search requests and saved
 * content state.
 */
class DashMessageHandler(private val owner: DashInput) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        // Only this uid or an allowlisted package may drive the dash.
        if (msg.sendingUid != android.os.Process.myUid()) {
            // Packages are looked up only for other uids. If the result is null or has no
            // allowlisted package, the message is dropped but still reported as handled.
            val pkgs = owner.packageManager.getPackagesForUid(msg.sendingUid)
            if (pkgs == null || pkgs.none { it in DashInput.allowedPackages }) {
                return true
            }
        }
        val pres = owner.presentation
        when (msg.what) {
            // A message without replyTo clears the stored messenger.
            1 -> DashInput.activeMessenger = msg.replyTo
            2 -> (msg.obj as? MotionEvent)?.let {
                pres?.let { p -> runCatching { p.window?.decorView?.dispatchTouchEvent(it) } }
                // The event is recycled even when no presentation received it.
                it.recycle()
            }
            3 -> (msg.obj as? KeyEvent)?.let { ev ->
                if (ev.keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back is dispatched on key up only.
                    if (ev.action == KeyEvent.ACTION_UP) pres?.backPressedDispatcher?.onBackPressed()
                } else pres?.let { p -> runCatching { p.window?.decorView?.dispatchKeyEvent(ev) } }
            }
            4 -> msg.data?.let { b ->
                b.classLoader = Surface::class.java.classLoader
                // The bundle's class loader is set beforehand so the Surface parcelable can be
                // unmarshalled.
                val surface = b.getParcelable<Surface>("s")
                val w = b.getInt("w")
                val h = b.getInt("h")
                val dpi = b.getInt("dpi")
                val current = owner.virtualDisplay
                // An invalid surface or a non-positive size detaches the surface but keeps the
                // display for later reuse.
                if (surface == null || !surface.isValid || w <= 0 || h <= 0) {
                    current?.setSurface(null)
                } else if (current == null) {
                    // Densities below DENSITY_LOW are raised to it, so a dpi of 0 becomes 120.
                    val dpiFixed = if (dpi >= DisplayMetrics.DENSITY_LOW) dpi else DisplayMetrics.DENSITY_LOW
                    val created = (owner.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).createVirtualDisplay(
                        "AmniMapDash", w, h, dpiFixed, surface, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION or
                                DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY)
                    runCatching {
                        val p = RoutePresentation(owner, created.display)
                        // Stored state is applied before show().
                        owner.state?.let(p.content::saveState)
                        p.show()
                        owner.presentation = p
                    }.onFailure { Log.w("Amni.Dash", "dash show failed: ${it.message}") }
                    // The display is stored even when the presentation failed. The next valid
                    // surface then takes the resize path, and no presentation is created.
                    owner.virtualDisplay = created
                } else {
                    // The existing display is kept: only resized and given the new surface.
                    val dpiFixed = if (dpi >= DisplayMetrics.DENSITY_LOW) dpi else DisplayMetrics.DENSITY_LOW
                    current.resize(w, h, dpiFixed)
                    current.setSurface(surface)
                }
                // A valid surface marks dash mode active.
                if (surface != null && surface.isValid && w > 0 && h > 0) {
                    NavigationController.setModeActive("dash", true, owner)
                    Log.i("Amni.Dash", "dash ${w}x$h@$dpi")
                }
            }
            7 -> msg.data?.let {
                val presContent = pres?.content ?: return@let
                presContent.query = it.getString("q") ?: ""
                presContent.savedFlag = it.getBoolean("go", false)
                presContent.restoring = it.getBoolean("autoGo", false)
                // Bumping revision tells the presentation's content that the query fields changed.
                presContent.revision.value = (presContent.revision.value as Int) + 1
            }
            10 -> msg.data?.let {
                // A copy is kept so that a presentation created later can restore it.
                owner.state = Bundle(it)
                pres?.content?.saveState(it)
            }
            6 -> (msg.obj as? Location)?.let { loc ->
                runCatching { NavigationController.onLocationChanged(loc) }
            }
        }
        return true
    }
}
