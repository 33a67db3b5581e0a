/*
 * Handles a click in the car settings screen by moving to the next look in the list. It publishes
 * the look id to CarMapHost.uiMode, saves it under the "look" key in the "joy" preferences, and
 * invalidates the screen.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;

// Switches to the next map look and stores it in the preferences.
public final class LookCycleAction implements androidx.car.app.model.OnClickListener {
    public final ArrayList looks;
    public final Look current;
    public final SettingsPageScreen screen;

    public LookCycleAction(ArrayList looks, Look current,
                           SettingsPageScreen screen) {
        this.looks = looks; this.current = current; this.screen = screen;
    }

    @Override public final void onClick() {
        int idx = this.looks.indexOf(this.current);
        // The index wraps: with three looks, the last (index 2) moves to index 0. A current look
        // that is not in the list gives -1 and so also picks index 0.
        Look next = (Look) this.looks.get((idx + 1) % this.looks.size());

        String lookId = next.lookId;
        CarMapHost.uiMode.setValue(lookId);

        androidx.car.app.Screen screen = this.screen;
        Context ctx = screen.getCarContext();

        Map out = kotlin.collections.MapsKt.mapOf(
                new Pair<String, String>("look", next.lookId));
        SharedPreferences.Editor edit =
                ctx.getSharedPreferences("joy", Context.MODE_PRIVATE).edit();
        for (Object o : out.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            edit.putString((String) e.getKey(), (String) e.getValue());
        }
        edit.apply();
        screen.invalidate();
    }
}
