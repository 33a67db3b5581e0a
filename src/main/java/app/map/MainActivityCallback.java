/*
 * Routes a one-argument callback from the UI to MainActivity: mode 0 requests the RECORD_AUDIO
 * permission, and any other mode starts the given Intent. Both paths return Unit.
 */
package app.map;

import android.content.Intent;

import com.renvovo.map.MainActivity;

public final class MainActivityCallback implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MainActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                kotlin.jvm.functions.Function1 then = (kotlin.jvm.functions.Function1) value;
                int activityMode = MainActivity.MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(then, "then");
                // Stored on the activity before the request is launched; a later call overwrites
                // the callback stored by an earlier one.
                activity.permissionCallback = then;
                activity.permissionLauncher.launch("android.permission.RECORD_AUDIO");
                return unit;
            default:
                // Any non-zero mode takes this path and expects value to be an Intent; the cast
                // fails for anything else.
                Intent intent = (Intent) value;
                int intentMode = MainActivity.MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "it");
                activity.startActivity(intent);
                return unit;
        }
    }
}
