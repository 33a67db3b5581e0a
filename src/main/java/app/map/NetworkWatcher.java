/*
 * Forwards ConnectivityManager callbacks to the GeoNames owner by posting tasks to the shared
 * GeoNames.mainHandler. The owner handles capability changes and network loss later, on that
 * handler's thread, not on the callback thread.
 */
package app.map;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import app.common.CapabilitiesTask;
import app.core.LostTask;
import kotlin.jvm.internal.Intrinsics;

// Posts network capability changes and losses to the owner on its handler.
public final class NetworkWatcher extends ConnectivityManager.NetworkCallback {
    public final GeoNames owner;

    public NetworkWatcher(GeoNames geoNames) {
        this.owner = geoNames;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(caps, "caps");
        // The capabilities object passes into a CapabilitiesTask tagged 1, which runs after this
        // callback returns.
        GeoNames owner = this.owner;
        ((Handler) GeoNames.mainHandler.getValue()).post(new CapabilitiesTask(owner, 1, caps));
    }

    @Override
    public final void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        // Loss is posted as a LostTask tagged 4 on the same handler, so it runs in posting order
        // with capability tasks.
        GeoNames owner = this.owner;
        ((Handler) GeoNames.mainHandler.getValue()).post(new LostTask(4, owner));
    }
}
