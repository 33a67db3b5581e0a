/*
 * Performs one of three actions chosen by taskId when run. A taskId of 0 dismisses the car map, 1
 * also clears CarMapHost.carContext after dismissing, and any other value sends a message with
 * what set to 5 to the current DashInput messenger.
 */
package app.map;

import android.os.Message;
import android.os.Messenger;

import com.renvovo.map.DashInput;

public final class DashMessageTask implements Runnable {
    public final int taskId;

    public DashMessageTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                CarMapHost.dismissCarMap();
                return;
            case 1:
                CarMapHost.dismissCarMap();
                CarMapHost.carContext = null;
                return;
            default:
                try {
                    // The messenger is read once into a local, so the null check and the send see
                    // the same object, and a failed send is wrapped and dropped instead of thrown.
                    Messenger activeMessenger = DashInput.activeMessenger;
                    if (activeMessenger != null) {
                        activeMessenger.send(Message.obtain(null, 5));
                    }
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                }
        }
    }
}
