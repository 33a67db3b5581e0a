/*
 * Handles car settings-screen clicks for three kinds. Kind 0 pushes a settings page, and kind 1
 * calls setCompassVisible with the negated isTraffic value, turns tracking on and saves a "north"
 * flag. Any other kind steps through the voice guidance modes. Kinds 1 and 2 end by invalidating
 * the screen.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleAction implements androidx.car.app.model.OnClickListener {
    public final int kind;
    public final SettingsPageScreen screen;
    public ToggleAction(SettingsPageScreen screen, int kind) { this.kind = kind; this.screen = screen; }
    @Override public final void onClick() {
        androidx.car.app.Screen screen = this.screen;
        switch (kind) {
            case 0 ->  { openSettings(screen); }
            case 1 ->  { toggleNorthUp(screen); }
            default -> { cycleVoice(screen); }
        }
    }

    private void openSettings(androidx.car.app.Screen screen) {
        androidx.car.app.ScreenManager c = screen.getScreenManager();
        androidx.car.app.CarContext context = screen.getCarContext();
        // A new SettingsPageScreen with argument 4 is pushed onto the screen stack, above this
        // one.
        c.push(new SettingsPageScreen(context, 4));
    }

    private void toggleNorthUp(androidx.car.app.Screen screen) {
        MapCameraState mapRenderer = CarMapHost.mapRenderer;
        mapRenderer.setCompassVisible(!mapRenderer.isTraffic());
        mapRenderer.setTracking(true);
        androidx.car.app.Screen y = screen;
        Context context = y.getCarContext();
        // isTraffic is read again after the setters, and its value is saved as the string "1" or
        // "0" under "north" in the "joy" preferences.
        String isTraffic = mapRenderer.isTraffic() ? "1" : "0";
        Map out = kotlin.collections.MapsKt.mapOf(new Pair<String, String>("north", isTraffic));
        SharedPreferences.Editor edit = context.getSharedPreferences("joy", Context.MODE_PRIVATE).edit();
        Iterable<Map.Entry> reused = out.entrySet();
        for (Object o : reused) {
            Map.Entry e = (Map.Entry) o;
            edit.putString((String) e.getKey(), (String) e.getValue());
        }
        edit.apply();
        // invalidate asks the car host for a fresh template, so the change is shown.
        y.invalidate();
    }

    /**
     * While muted, guidance is unmuted and the mode becomes "all". Otherwise mode "all"
     * becomes "alerts", and any other mode mutes guidance.
     */
    private void cycleVoice(androidx.car.app.Screen screen) {
        NavigationController c = NavigationController.INSTANCE;
        if (c.isMuted()) {
            c.setMuted(false);
            VoiceSet vs = c.getVoiceSettings();
            VoiceSet updated = VoiceSet.copy$default(vs, "all", null, 0.0f, 0.0f, 0, 30);
            c.voiceSettingsState.setValue(updated);
        } else {
            VoiceSet vs = c.getVoiceSettings();
            String mode = vs.mode;
            // areEqual also accepts a null mode, which counts as not "all" and so mutes.
            boolean all = Intrinsics.areEqual(mode, "all");
            if (!all) {
                c.setMuted(true);
            } else {
                VoiceSet vs2 = c.getVoiceSettings();
                VoiceSet updated = VoiceSet.copy$default(vs2, "alerts", null, 0.0f, 0.0f, 0, 30);
                c.voiceSettingsState.setValue(updated);
            }
        }
        // Settings are saved after every branch, including the mute-only one.
        c.saveSettings();
        screen.invalidate();
    }
}
