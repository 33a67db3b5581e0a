/*
 * On each start command, the service sets up a low-importance channel, builds an ongoing
 * navigation notification naming the current destination, and promotes itself to the foreground
 * with it. Any error from that promotion is captured, not thrown, and may lead the service to stop
 * itself. After being killed, the system does not restart it.
 */
package com.renvovo.map;

import android.content.pm.ServiceInfo;
import androidx.core.app.ServiceCompat;
import kotlin.Unit;
import kotlin.ResultKt;
import app.map.NavigationController;
import app.map.Place;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/** Foreground service that keeps navigation running behind an ongoing notification;
 *  stops itself if it cannot enter the foreground. */
public final class NavService extends Service {

    private static final String CHANNEL = "nav";

    private static final int ID = 7;

    /**
     * Returns null, so clients can start this service but cannot bind to it.
     */
    @Override
    public IBinder onBind(Intent i) { return null; }

    @Override
    public int onStartCommand(Intent intent, int flags, int id) {
        // Creating a channel that already exists does not duplicate it, so each start can run this
        // again.
        getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Navigation", NotificationManager.IMPORTANCE_LOW));
        // Tapping the notification opens MainActivity, and SINGLE_TOP reuses that activity when it
        // is already on top.
        PendingIntent tap = PendingIntent.getActivity(this, 0,
                    new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    PendingIntent.FLAG_IMMUTABLE);
        Place p = NavigationController.getCurrentPlace();
        // Uses generic text when there is no current place or it has no name; a place named Home
        // shows "To Home".
        Notification n = new Notification.Builder(this, CHANNEL)
                    .setSmallIcon(R.drawable.arrow)
                    .setContentTitle("Amni-Map is guiding you")
                    .setContentText(p == null || p.name == null ? "Navigation is on" : "To " + p.name)
                    .setContentIntent(tap)
                    .setOngoing(true)
                    .setCategory(Notification.CATEGORY_NAVIGATION)
                    .build();
        Object startup;
        try {
                // The overload with a service type is used from API 29 (Q) and declares location
                // use, while older versions use the plain call; both calls use the same
                // notification id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceCompat.startForeground(this, ID, n, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                else startForeground(ID, n);
                startup = Unit.INSTANCE;
        } catch (Throwable th) {
                startup = ResultKt.createFailure(th);
        }
        // When j2.j.a gives a non-null value for the captured result, the service stops instead of
        // running outside the foreground.
        if (j2.j.a(startup) != null) { stopSelf(); }
        // NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }
}
