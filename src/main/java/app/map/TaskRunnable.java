/*
 * Dispatches on kind, casting first, second and third to what each case needs. Kind 0 copies audio
 * from a car audio record into a file descriptor's output stream. Kind 1 dispatches a host call
 * when the lifecycle allows it, and kind 2 dispatches one and reports the outcome to a done
 * callback. Kinds 5 to 17 hand offline region results to static helpers of the library's callback
 * classes. Kinds 3, 4 and every other value return at once. Objects of the wrong type for a kind
 * make run throw ClassCastException.
 */
package app.map;

import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.car.app.IOnDoneCallback;

import java.io.OutputStream;

import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineManager$createOfflineRegion$1;
import org.maplibre.android.offline.OfflineManager$getOfflineRegion$1;
import org.maplibre.android.offline.OfflineManager$listOfflineRegions$1;
import org.maplibre.android.offline.OfflineManager$mergeOfflineDatabaseFiles$1;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegion$delete$1;
import org.maplibre.android.offline.OfflineRegion$getStatus$1;
import org.maplibre.android.offline.OfflineRegion$invalidate$1;
import org.maplibre.android.offline.OfflineRegion$updateMetadata$1;
import org.maplibre.android.offline.OfflineRegionStatus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.ranges.RangesKt;

/** Runs one of several deferred tasks, selected by {@link #kind}. */
public final class TaskRunnable implements Runnable {
    /**
     * Each kind gives first, second and third their own meaning. Any kind outside 0–17 does
     * nothing.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument order is first, second, third, then kind.
     */
    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.first;
                SpeechSession session = (SpeechSession) this.second;
                androidx.car.app.media.CarAudioRecord audioRecord = (androidx.car.app.media.CarAudioRecord) this.third;
                // The wrapper stream closes the descriptor when it is closed, which ends the pipe
                // for its reader.
                OutputStream autoCloseOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
                try {
                    byte[] buffer = new byte[512];
                    try {
                        // Copy audio to the pipe while the session stays active.
                        while (session.active) {
                            // Reads at most 512 bytes per pass; only the bytes actually read are
                            // written.
                            int read = audioRecord.read(buffer, 0, 512);
                            // A negative count ends the copy; a count of 0 writes nothing and
                            // reads again.
                            if (read < 0) {
                                break;
                            }
                            if (read > 0) {
                                autoCloseOutputStream.write(buffer, 0, read);
                            }
                        }
                    } catch (Throwable error) {
                        // Any failure while reading or writing is wrapped and dropped, so the
                        // stream is still closed and recording is still stopped below.
                        ResultKt.createFailure(error);
                    }
                } catch (Throwable failure) {
                    // closeFinally closes the stream and attaches any close error to this failure
                    // as suppressed before the failure propagates.
                    try {
                        throw failure;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(autoCloseOutputStream, failure);
                    }
                }
                kotlin.io.CloseableKt.closeFinally(autoCloseOutputStream, null);
                try {
                    // Recording stops only after the pipe is closed; a failure here is dropped.
                    audioRecord.stopRecording();
                } catch (Throwable error) {
                    ResultKt.createFailure(error);
                }
                return;
            }
            case 1: {
                androidx.car.app.utils.RemoteUtils.HostCall call = (androidx.car.app.utils.RemoteUtils.HostCall) this.second;
                androidx.lifecycle.Lifecycle lifecycle = (androidx.lifecycle.Lifecycle) this.first;
                try {
                    if (false) {
                        throw (androidx.car.app.serialization.BundlerException) null;
                    }
                    // The call runs only when a lifecycle exists and is at least CREATED;
                    // otherwise it is logged and dropped.
                    if (lifecycle != null && lifecycle.getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
                        call.dispatch();
                    } else {
                        Log.w("CarApp.Dispatch", "Lifecycle is not at least created when dispatching " + call);
                    }
                } catch (androidx.car.app.serialization.BundlerException exception) {
                    // third holds the name used in this message.
                    Log.e("CarApp.Dispatch", "Serialization failure in ".concat((String) this.third), exception);
                }
                return;
            }
            case 2: {
                IOnDoneCallback callback = (IOnDoneCallback) this.first;
                String callName = (String) this.second;
                androidx.car.app.utils.RemoteUtils.HostCall call = (androidx.car.app.utils.RemoteUtils.HostCall) this.third;
                try {
                    if (false) {
                        throw (androidx.car.app.serialization.BundlerException) null;
                    }
                    // The value returned by dispatch is sent to the host as a success under
                    // callName.
                    androidx.car.app.utils.RemoteUtils.sendSuccessResponseToHost(callback, callName, call.dispatch());
                } catch (RuntimeException exception) {
                    // A runtime failure is reported to the host and then rethrown wrapped; a
                    // serialization failure is only reported.
                    androidx.car.app.utils.RemoteUtils.sendFailureResponseToHost(callback, callName, exception);
                    throw new RuntimeException(exception);
                } catch (androidx.car.app.serialization.BundlerException exception) {
                    androidx.car.app.utils.RemoteUtils.sendFailureResponseToHost(callback, callName, exception);
                }
                return;
            }
            case 3:
            case 4:
                // Fragment transition callbacks of the fragment library; nothing here creates
                // these kinds.
                return;
            // Kinds 5 to 16 each pass the object in first, the callback in second and the payload
            // in third to a static helper; only the payload type differs between them: String,
            // OfflineRegion, OfflineRegion array or OfflineRegionStatus.
            case 5: {
                String error = (String) this.third;
                OfflineManager$createOfflineRegion$1.a((OfflineManager) this.first,
                        (OfflineManager.CreateOfflineRegionCallback) this.second, error);
                return;
            }
            case 6: {
                OfflineRegion region = (OfflineRegion) this.third;
                OfflineManager$createOfflineRegion$1.b((OfflineManager) this.first,
                        (OfflineManager.CreateOfflineRegionCallback) this.second, region);
                return;
            }
            case 7: {
                OfflineRegion region = (OfflineRegion) this.third;
                OfflineManager$getOfflineRegion$1.a((OfflineManager) this.first,
                        (OfflineManager.GetOfflineRegionCallback) this.second, region);
                return;
            }
            case 8: {
                String error = (String) this.third;
                OfflineManager$getOfflineRegion$1.c((OfflineManager) this.first,
                        (OfflineManager.GetOfflineRegionCallback) this.second, error);
                return;
            }
            case 9: {
                OfflineRegion[] regions = (OfflineRegion[]) this.third;
                OfflineManager$listOfflineRegions$1.a((OfflineManager) this.first,
                        (OfflineManager.ListOfflineRegionsCallback) this.second, regions);
                return;
            }
            case 10: {
                String error = (String) this.third;
                OfflineManager$listOfflineRegions$1.b((OfflineManager) this.first,
                        (OfflineManager.ListOfflineRegionsCallback) this.second, error);
                return;
            }
            case 11: {
                String error = (String) this.third;
                OfflineManager$mergeOfflineDatabaseFiles$1.b((OfflineManager) this.first,
                        (OfflineManager.MergeOfflineRegionsCallback) this.second, error);
                return;
            }
            case 12: {
                OfflineRegion[] regions = (OfflineRegion[]) this.third;
                OfflineManager$mergeOfflineDatabaseFiles$1.a((OfflineManager) this.first,
                        (OfflineManager.MergeOfflineRegionsCallback) this.second, regions);
                return;
            }
            case 13: {
                String error = (String) this.third;
                OfflineRegion$delete$1.b((OfflineRegion) this.first, (OfflineRegion.OfflineRegionDeleteCallback) this.second, error);
                return;
            }
            case 14: {
                String error = (String) this.third;
                OfflineRegion$getStatus$1.a((OfflineRegion) this.first, (OfflineRegion.OfflineRegionStatusCallback) this.second, error);
                return;
            }
            case 15: {
                OfflineRegionStatus status = (OfflineRegionStatus) this.third;
                OfflineRegion$getStatus$1.b((OfflineRegion) this.first, (OfflineRegion.OfflineRegionStatusCallback) this.second, status);
                return;
            }
            case 16: {
                String error = (String) this.third;
                OfflineRegion$invalidate$1.a((OfflineRegion) this.first, (OfflineRegion.OfflineRegionInvalidateCallback) this.second,
                        error);
                return;
            }
            case 17: {
                // Kind 17 swaps the layout: the byte array comes from second and the callback from
                // third.
                OfflineRegion.OfflineRegionUpdateMetadataCallback callback = (OfflineRegion.OfflineRegionUpdateMetadataCallback) this.third;
                OfflineRegion$updateMetadata$1.a((OfflineRegion) this.first, (byte[]) this.second, callback);
                return;
            }
            default:
                // The emoji library's font loading task; nothing here creates this kind.
                return;
        }
    }
}
