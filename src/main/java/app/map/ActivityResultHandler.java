/*
 * Routes activity results to one of three actions chosen by the id fixed at construction, all
 * acting on the same MainActivity. Id 0 switches NavigationController's "phone" mode on for the
 * activity; id 1 handles a microphone permission reply; every other id reads a speech recognition
 * result into the activity's search state. Id 0 casts the result to Map, id 1 to Boolean and other
 * ids to ActivityResult, so each id must be registered for the matching contract.
 */
package app.map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renvovo.map.MainActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class ActivityResultHandler implements androidx.activity.result.ActivityResultCallback {
    public final int id;
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        MainActivity this_ = activity;
        switch (id) {
            case 0:
                Map it = (Map) result;
                NavigationController navController = NavigationController.INSTANCE;
                navController.setModeActive("phone", true, this_);
                break;
            case 1:
                Boolean boolValue = (Boolean) result;
                Map pairs = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("micAsked", "1"));
                Context prefs = this_;
                // The "micAsked" marker goes into the private "joy" preferences file before the
                // callback runs, whether permission was granted or refused.
                SharedPreferences.Editor editor = prefs.getSharedPreferences("joy", Context.MODE_PRIVATE).edit();
                for (Map.Entry e : (Set<Map.Entry>) pairs.entrySet()) {
                    editor.putString((String) e.getKey(), (String) e.getValue());
                }
                editor.apply();
                kotlin.jvm.functions.Function1 mic = this_.permissionCallback;
                if (mic != null) {
                    mic.invoke(boolValue);
                }
                // Clearing the callback after invoking it means each pending request is answered
                // at most once.
                this_.permissionCallback = null;
                break;
            default:
                androidx.activity.result.ActivityResult r = (androidx.activity.result.ActivityResult) result;
                SearchState searchState = (SearchState) this_.searchState.getValue();
                String str = null;
                Intent data = r.getData();
                if (data != null) {
                    ArrayList<String> extrasList = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    if (extrasList != null) {
                        // Only the first recognition candidate is used, trimmed at both ends.
                        String str2 = kotlin.collections.CollectionsKt.firstOrNull(extrasList);
                        if (str2 != null) {
                            str = kotlin.text.StringsKt.trim(str2).toString();
                        }
                    }
                }
                // A missing intent, missing list or empty list leaves str null, so a recognition
                // without results clears voiceText.
                searchState.voiceText.setValue(str);
                break;
        }
    }
}
