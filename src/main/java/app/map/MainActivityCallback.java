package app.map;

import android.content.Intent;

import com.renvovo.map.MainActivity;

public final class MainActivityCallback implements w2.c_2 {
    public final int mode;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object h(Object value) {
        j2.o_2 unit = j2.o_2.a;
        MainActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                w2.c_2 then = (w2.c_2) value;
                int activityMode = MainActivity.MODE;
                x2.l_2.e(then, "then");
                // The callback is stored before the request, so it is already set whatever the
                // launcher does next. A second request made before then overwrites the first
                // callback.
                activity.permissionCallback = then;
                activity.permissionLauncher.a("android.permission.RECORD_AUDIO");
                return unit;
            default:
                Intent intent = (Intent) value;
                int intentMode = MainActivity.MODE;
                x2.l_2.e(intent, "it");
                // Starts the Intent unchecked. If no activity handles it, startActivity throws
                // ActivityNotFoundException.
                activity.startActivity(intent);
                return unit;
        }
    }
}
