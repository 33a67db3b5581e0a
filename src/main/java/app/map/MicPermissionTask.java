/*
 * Zero-argument action with two behaviors, picked by constructor argument order. Kind 0 stores and
 * saves the music map mode and, when the mode is not "off", may request microphone permission.
 * Kind 1 only shows the music map toast.
 */
package app.map;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MicPermissionTask implements Function0 {
    public final int kind;
    public final String value;
    public final SearchState launcher;
    public final Context context;
    public final androidx.compose.runtime.MutableState state;

    /**
     * Launcher before context gives kind 1.
     */
    public MicPermissionTask(String value, SearchState launcher, Context context, androidx.compose.runtime.MutableState state) {
        this.kind = 1;
        this.value = value;
        this.launcher = launcher;
        this.context = context;
        this.state = state;}

    /**
     * Context before launcher gives kind 0.
     */
    public MicPermissionTask(String value, Context context, SearchState launcher, androidx.compose.runtime.MutableState state) {
        this.kind = 0;
        this.value = value;
        this.context = context;
        this.launcher = launcher;
        this.state = state;}

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String value = this.value;
        androidx.compose.runtime.MutableState state = this.state;
        Context context = this.context;
        SearchState launcher = this.launcher;
        switch (this.kind) {
        case 0: {
            // The mode is saved before any permission check, so it persists even when no request
            // follows.
            NavigationController.musicMapMode.setValue(value);
            NavigationController.saveSettings();
            if (!value.equals("off")) {
                if (!BeatVisualizer.hasRecordPermission(context)) {
                    // Ask for the microphone only once.
                    String asked = context.getSharedPreferences("joy", Context.MODE_PRIVATE).getString("micAsked", "0");
                    // A missing or null preference counts as "0"; only the stored value "1" skips
                    // the request.
                    if (!(asked != null ? asked : "0").equals("1")) {
                        AppUiUtils.requestMicPermission(context, launcher, state, new LabelFormatter(14));
                    }
                }
            }
            return unit;
        }
        default:
            AppUiUtils.showMusicMapToast(value, launcher, context, state);
            return unit;}}}
