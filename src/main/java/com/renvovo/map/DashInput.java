package com.renvovo.map;

import kotlin.Lazy;
import kotlin.ResultKt;
import app.map.ActionCallable;
import app.map.NavigationController;
import app.map.RoutePresentation;
import kotlin.ranges.RangesKt;

import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;

import java.util.Collections;
import java.util.Set;

/**
 * The dash side: a bound service that shows a presentation on a virtual display
 * and tears both down when the client unbinds or the service is destroyed.
 */
public final class DashInput extends android.app.Service {

    public static final Set allowedPackages = Collections.singleton("com.amni.drive");

    /** Messenger of the current client; cleared on teardown. */
    public static volatile Messenger activeMessenger = null;

    public final Lazy messengerLazy = kotlin.LazyKt.lazy(new ActionCallable(1, this));

    public RoutePresentation presentation;
    public VirtualDisplay virtualDisplay;
    public Bundle state;

    /** Dismisses the presentation, releases the virtual display and clears the dash mode. */
    public final void releaseResources() {
        try {
            RoutePresentation p = presentation;
            if (p != null) p.dismiss();
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
        // Nulled even when dismiss threw, so a second teardown (unbind then destroy) skips it.
        presentation = null;
        // A separate try block means a failing dismiss still lets the display be released and the
        // mode cleared.
        try {
            VirtualDisplay d = virtualDisplay;
            if (d != null) d.release();
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
        virtualDisplay = null;
        // This static field is shared, so it clears the client for every instance.
        activeMessenger = null;
        NavigationController.INSTANCE.setModeActive("dash", false, this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // The messenger is created on the first bind and then reused for later binds.
        return ((Messenger) messengerLazy.getValue()).getBinder();
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        releaseResources();
        // Returning false means onRebind is never called, and each later bind goes through onBind
        // again.
        return false;
    }

    @Override
    public final void onDestroy() {
        // This is safe to repeat after onUnbind, because every field was nulled there.
        releaseResources();
        super.onDestroy();
    }
}
