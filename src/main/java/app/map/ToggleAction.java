package app.map;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 opens settings, 1 toggles north-up, and any other value cycles the voice mode.
 */
public final class ToggleAction implements androidx.car.app.model.C_2 {
    public final int kind;
    public final SettingsPageScreen screen;
    public ToggleAction(SettingsPageScreen screen, int kind) { this.kind = kind; this.screen = screen; }
    @Override public final void onClick() {
        androidx.car.app.y_2 screen = this.screen;
        switch (kind) {
            case 0 ->  { openSettings(screen); }
            case 1 ->  { toggleNorthUp(screen); }
            default -> { cycleVoice(screen); }
        }
    }

    private void openSettings(androidx.car.app.y_2 screen) {
        androidx.car.app.A_2 c = screen.c();
        androidx.car.app.o_2 context = screen.e;
        c.e(new SettingsPageScreen(context, 4));
    }

    private void toggleNorthUp(androidx.car.app.y_2 screen) {
        MapCameraState mapRenderer = CarMapHost.mapRenderer;
        mapRenderer.setCompassVisible(!mapRenderer.isTraffic());
        mapRenderer.setTracking(true);
        androidx.car.app.y_2 y = screen;
        Context context = y.e;
        // Read after the update, so the stored flag reflects the state after this click; it is
        // kept as the text "1" or "0".
        String isTraffic = mapRenderer.isTraffic() ? "1" : "0";
        Map out = k2.x_2.D(new Pair<String, String>("north", isTraffic));
        SharedPreferences.Editor edit = context.getSharedPreferences("joy", 0).edit();
        Iterable<Map.Entry> reused = out.entrySet();
        for (Object o : reused) {
            Map.Entry e = (Map.Entry) o;
            edit.putString((String) e.getKey(), (String) e.getValue());
        }
        edit.apply();
        y.d();
    }

    /**
     * While TTS is enabled, speaking goes off and the mode becomes "all". Otherwise mode "all"
     * becomes "alerts", and any other mode turns speaking back on.
     */
    private void cycleVoice(androidx.car.app.y_2 screen) {
        NavigationController c = NavigationController.instance;
        if (c.isTtsEnabled()) {
            c.setSpeaking(false);
            VoiceSet vs = c.getVoiceSettings();
            VoiceSet updated = VoiceSet.copy(vs, "all", null, 0.0f, 0.0f, 0, 30);
            c.alertsEnabled.setValue(updated);
        } else {
            VoiceSet vs = c.getVoiceSettings();
            String mode = vs.mode;
            boolean all = Intrinsics.areEqual(mode, "all");
            if (!all) {
                c.setSpeaking(true);
            } else {
                VoiceSet vs2 = c.getVoiceSettings();
                VoiceSet updated = VoiceSet.copy(vs2, "alerts", null, 0.0f, 0.0f, 0, 30);
                c.alertsEnabled.setValue(updated);
            }
        }
        // Every branch saves before the screen call.
        c.saveSettings();
        screen.d();
    }
}
