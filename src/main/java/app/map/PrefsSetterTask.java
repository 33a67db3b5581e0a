/*
 * Acknowledges one of two prompts, chosen by id: it sets a Compose Boolean state and records a "1"
 * flag in the private "joy" preferences file. Id 0 sets the state to false and stores "safetyOk";
 * every other id sets it to true and stores "musicNo".
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class PrefsSetterTask implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final Context context;
    public final androidx.compose.runtime.MutableState state;

    public PrefsSetterTask(Context context, androidx.compose.runtime.MutableState state, int id) {
        this.id = id;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                // The state changes before the write, so the UI reacts without waiting on storage.
                this.state.setValue(Boolean.valueOf(false));
                Map pairs = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("safetyOk", "1"));
                Context prefs = context;
                SharedPreferences.Editor editor = prefs.getSharedPreferences("joy", Context.MODE_PRIVATE).edit();
                for (Map.Entry e : (Set<Map.Entry>) pairs.entrySet()) {
                    editor.putString((String) e.getKey(), (String) e.getValue());
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so invoke returns without blocking.
                editor.apply();
                return kotlin.Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.valueOf(true));
                Map pairs2 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("musicNo", "1"));
                Context prefs2 = context;
                SharedPreferences.Editor editor2 = prefs2.getSharedPreferences("joy", Context.MODE_PRIVATE).edit();
                for (Map.Entry e2 : (Set<Map.Entry>) pairs2.entrySet()) {
                    editor2.putString((String) e2.getKey(), (String) e2.getValue());
                }
                editor2.apply();
                return kotlin.Unit.INSTANCE;
        }
    }
}
