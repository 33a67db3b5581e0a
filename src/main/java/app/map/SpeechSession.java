/*
 * Runs one dictation session over a queue of recognizer modes and falls back to the next mode when
 * an attempt fails. start2 resets state, builds the queue from what the device supports and calls
 * startNext, which creates a recognizer with a RecognitionCallback for the current generation,
 * optionally pipes car microphone audio into it and posts two delayed checks. The callbacks either
 * end the session through finish, which reports to partner at most once per session, or call
 * startNext again; stop cancels everything without reporting. Fields are shared between these
 * methods without locking; only recording is volatile.
 */
package app.map;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

import app.tasks.DeferredAction;

/* Speech dictation session, optionally fed with car microphone audio. */
public final class SpeechSession {

    public final Context context;

    /** Receives each partial transcript. */
    public final kotlin.jvm.functions.Function1 listener;

    /**
     * Receives the final text, or null, and a result code from finish, at most once per active
     * session.
     */
    public final kotlin.jvm.functions.Function2 partner;

    /**
     * Receives a state label such as "starting", "listening", "thinking" or "idle" and a level
     * from 0 to 1.
     */
    public final kotlin.jvm.functions.Function2 stage;

    /**
     * Bound to the main looper; the delayed checks run there, and finish and stop remove every
     * callback still pending on it.
     */
    public final Handler handler;

    // Bumped on every start/stop. Every callback captures it; a callback whose id isn't the current
    // one belongs to a cancelled/previous request and is dropped, so a stale error/partial can never
    // end a newer request.
    public int generation;

    /**
     * True from start2 until finish or stop; finish does nothing while it is false, which keeps a
     * second ending from reporting twice.
     */
    public boolean active;

    /**
     * Volatile, so a write here is seen by other threads without locking; the car audio thread is
     * handed this session.
     */
    public volatile boolean recording;

    // Latest partial transcript and whether this attempt heard any speech or result.
    public String partialText;

    public boolean hasResult;

    /**
     * elapsedRealtime at the start of the current attempt, used by onError for its 1500 ms check.
     */
    public long startTime;

    // Remaining fallback modes for the current session, tried in order after a failed attempt.
    public kotlin.collections.ArrayDeque modeQueue;

    /**
     * The recognizer for the current attempt; null between attempts and after finish or stop.
     */
    public SpeechRecognizer recognizer;

    /**
     * Car context passed to start2; when it is null, no car audio pipe is set up.
     */
    public androidx.car.app.CarContext carAppInfo;

    // Read end of the car audio pipe for the current attempt, closed when the attempt is torn down.
    private ParcelFileDescriptor audioReadEnd;

    public SpeechSession(Context ctx, kotlin.jvm.functions.Function1 listener, kotlin.jvm.functions.Function2 partner, kotlin.jvm.functions.Function2 stage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stage, "stage");
        this.context = ctx;
        this.listener = listener;
        this.partner = partner;
        this.stage = stage;
        this.handler = new Handler(Looper.getMainLooper());
        this.modeQueue = new kotlin.collections.ArrayDeque();
    }

    /**
     * Bumping generation makes every callback of the current attempt stale, and clearing the
     * handler drops the pending delayed checks; an exception from destroy is swallowed.
     */
    public final void finish(int code, String text) {
        if (this.active) {
            this.active = false;
            this.generation++;
            this.recording = false;
            this.handler.removeCallbacksAndMessages(null);

            try {
                SpeechRecognizer current = this.recognizer;
                if (current != null) {
                    current.destroy();
                }
            } catch (Throwable t) {
                kotlin.ResultKt.createFailure(t);
            }

            this.releaseAudioReadEnd();
            this.recognizer = null;
            this.stage.invoke("idle", 0.0F);
            kotlin.jvm.functions.Function2 target = this.partner;
            String finalText;
            // Null or blank text is reported as null with the given code, while non-blank text
            // always wins with code 0: finish(ERROR_NO_MATCH, " ") reports (null, ERROR_NO_MATCH),
            // and finish(ERROR_NO_MATCH, "hi") reports ("hi", 0).
            if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
                finalText = text;
            } else {
                finalText = null;
            }

            int finalCode;
            if (text != null && !kotlin.text.StringsKt.isBlank(text)) {
                finalCode = 0;
            } else {
                finalCode = code;
            }

            target.invoke(finalText, finalCode);
        }
    }

    /**
     * Tears down the current attempt and starts the next queued mode; code is the failed attempt's
     * error, reported only when no mode is left. Creation or start failures call this again with
     * ERROR_CLIENT, and because each call either removes a mode or finishes, the chain stops after
     * at most one call per queued mode.
     */
    public final void startNext(int code) {
        this.recording = false;

        try {
            SpeechRecognizer current = this.recognizer;
            if (current != null) {
                current.destroy();
            }
        } catch (Throwable t) {
            kotlin.ResultKt.createFailure(t);
        }

        this.releaseAudioReadEnd();
        ParcelFileDescriptor audioSource = null;
        this.recognizer = null;
        kotlin.collections.ArrayDeque queue = this.modeQueue;
        String mode;
        if (queue.isEmpty()) {
            mode = null;
        } else {
            mode = (String) queue.removeFirst();
        }

        if (mode == null) {
            // A partial transcript from any earlier attempt is still delivered as success, because
            // only start2 clears partialText.
            String partial = this.partialText;
            this.finish(partial != null ? 0 : code, partial);
        } else {
            // The listener captures this new id, so from here on callbacks from the torn-down
            // recognizer are ignored.
            int id = this.generation + 1;
            this.generation = id;
            this.hasResult = false;
            this.startTime = SystemClock.elapsedRealtime();
            this.stage.invoke(mode.equals("device") ? "starting-local" : "starting", 0.0F);

            Object created;
            try {
                // On-device recognizers need Android 12 (API 31); on older versions this branch
                // creates a regular recognizer.
                if (mode.equals("device") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    created = SpeechRecognizer.createOnDeviceSpeechRecognizer(this.context);
                } else {
                    created = SpeechRecognizer.createSpeechRecognizer(this.context);
                }
            } catch (Throwable t) {
                created = kotlin.ResultKt.createFailure(t);
            }

            SpeechRecognizer newRecognizer = (SpeechRecognizer) (created instanceof kotlin.Result.Failure ? null : created);
            if (newRecognizer == null) {
                this.startNext(SpeechRecognizer.ERROR_CLIENT);
            } else {
                this.recognizer = newRecognizer;
                final kotlin.jvm.internal.Ref.BooleanRef ready = new kotlin.jvm.internal.Ref.BooleanRef();
                newRecognizer.setRecognitionListener(new RecognitionCallback(id, this, ready, mode));
                // The second argument is false only for the service mode.
                Intent intent = TileMath.createSpeechIntent(1, !mode.equals("service"));

                // On car hosts with API level 5+ and Android 13+, pipe the car microphone into the recognizer.
                androidx.car.app.CarContext car = this.carAppInfo;
                if (car != null) {
                    int apiLevel = car.getCarAppApiLevel();
                    // Car audio needs Car App API level 5 and Android 13 (API 33); otherwise the
                    // recognizer keeps its default audio source.
                    if (apiLevel < androidx.car.app.versioning.CarAppApiLevels.LEVEL_5 || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        car = null;
                    }
                    if (car != null) {
                        Object readEnd;
                        androidx.car.app.media.CarAudioRecord record = null;
                        ParcelFileDescriptor[] pipe = null;
                        try {
                            record = androidx.car.app.media.CarAudioRecord.create(car);
                            // The read end goes to the recognizer and the write end, together with
                            // the recording, to a new thread; recording is set to true only after
                            // startRecording succeeds.
                            pipe = ParcelFileDescriptor.createPipe();
                            readEnd = pipe[0];
                            ParcelFileDescriptor writeEnd = pipe[1];
                            record.startRecording();
                            this.recording = true;
                            new Thread(new TaskRunnable(writeEnd, this, record, 0)).start();
                        } catch (Throwable t) {
                            readEnd = kotlin.ResultKt.createFailure(t);
                            this.recording = false;
                            if (pipe != null) {
                                closeQuietly(pipe[0]);
                                closeQuietly(pipe[1]);
                            }
                            if (record != null) {
                                try {
                                    record.stopRecording();
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                        ParcelFileDescriptor source = (ParcelFileDescriptor) (readEnd instanceof kotlin.Result.Failure ? null : readEnd);
                        if (source != null) {
                            audioSource = source;
                            // Kept so that releaseAudioReadEnd closes it when this attempt is torn
                            // down.
                            this.audioReadEnd = source;
                        }
                    }
                }

                if (audioSource != null) {
                    // Describes the piped stream to the recognizer: one channel of 16-bit PCM at
                    // 16000 Hz.
                    intent.putExtra("android.speech.extra.AUDIO_SOURCE", audioSource)
                            .putExtra("android.speech.extra.AUDIO_SOURCE_CHANNEL_COUNT", 1)
                            .putExtra("android.speech.extra.AUDIO_SOURCE_ENCODING", android.media.AudioFormat.ENCODING_PCM_16BIT)
                            .putExtra("android.speech.extra.AUDIO_SOURCE_SAMPLING_RATE", 16000);
                }

                Object started;
                try {
                    newRecognizer.startListening(intent);
                    started = kotlin.Unit.INSTANCE;
                } catch (Throwable t) {
                    started = kotlin.ResultKt.createFailure(t);
                }

                if (started instanceof kotlin.Result.Failure) {
                    this.startNext(SpeechRecognizer.ERROR_CLIENT);
                } else {
                    // Both checks carry this attempt's id: one after 3500 ms with the ready flag,
                    // the other after 14000 ms with the recognizer.
                    this.handler.postDelayed(new DeferredAction(id, this, ready, 1), 3500L);
                    this.handler.postDelayed(new DeferredAction(id, this, newRecognizer, 2), 14000L);
                }
            }
        }
    }

    /**
     * stop cancels any running attempt first. With on-device and general recognition both
     * available the queue is device, offline, service; with neither it is empty, and startNext
     * ends at once with finish(-100, null), reporting (null, -100).
     */
    public final void start2(androidx.car.app.CarContext car) {
        this.stop();
        this.carAppInfo = car;
        this.partialText = null;
        Context ctx = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        boolean onDevice;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Object onDeviceResult;
            try {
                onDeviceResult = SpeechRecognizer.isOnDeviceRecognitionAvailable(ctx);
            } catch (Throwable t) {
                onDeviceResult = kotlin.ResultKt.createFailure(t);
            }

            Boolean fallback = Boolean.FALSE;
            onDevice = (Boolean) (onDeviceResult instanceof kotlin.Result.Failure ? fallback : onDeviceResult);
        } else {
            onDevice = false;
        }

        Object availableResult;
        try {
            availableResult = SpeechRecognizer.isRecognitionAvailable(ctx);
        } catch (Throwable t) {
            availableResult = kotlin.ResultKt.createFailure(t);
        }

        Boolean fallback = Boolean.FALSE;
        boolean available = (Boolean) (availableResult instanceof kotlin.Result.Failure ? fallback : availableResult);

        ArrayList modes = (ArrayList) kotlin.collections.ArraysKt.filterNotNull(new String[]{onDevice ? "device" : null, available ? "offline" : null,
                available ? "service" : null});
        // Fill the fallback queue with the available modes, in order.
        kotlin.collections.ArrayDeque queue = new kotlin.collections.ArrayDeque(modes);
        this.modeQueue = queue;
        this.active = true;
        this.startNext(-100);
    }

    /**
     * Cancels without calling stage or partner and clears active, so any later finish reports
     * nothing. An exception from cancel or destroy is swallowed, and one from cancel skips
     * destroy.
     */
    public final void stop() {
        this.generation++;
        this.recording = false;
        this.handler.removeCallbacksAndMessages(null);

        try {
            SpeechRecognizer current = this.recognizer;
            if (current != null) {
                current.cancel();
            }

            current = this.recognizer;
            if (current != null) {
                current.destroy();
            }
        } catch (Throwable t) {
            kotlin.ResultKt.createFailure(t);
        }

        this.releaseAudioReadEnd();
        this.recognizer = null;
        this.active = false;
    }

    /**
     * The field is cleared before closing, so a second call finds null and does nothing.
     */
    private void releaseAudioReadEnd() {
        ParcelFileDescriptor fd = this.audioReadEnd;
        this.audioReadEnd = null;
        closeQuietly(fd);
    }

    /**
     * Null is ignored, and an IOException from close is discarded.
     */
    private static void closeQuietly(ParcelFileDescriptor fd) {
        if (fd != null) {
            try {
                fd.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
