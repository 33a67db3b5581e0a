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
    public final w2.c_2 listener;

    public final w2.e_2 partner;

    public final w2.e_2 stage;

    public final Handler handler;

    // Bumped on every start/stop. Every callback captures it; a callback whose id isn't the current
    // one belongs to a cancelled/previous request and is dropped, so a stale error/partial can never
    // end a newer request.
    public int generation;

    public boolean active;

    public volatile boolean recording;

    // Latest partial transcript and whether this attempt heard any speech or result.
    public String partialText;

    public boolean hasResult;

    public long startTime;

    // Remaining fallback modes for the current session, tried in order after a failed attempt.
    public k2.j modeQueue;

    public SpeechRecognizer recognizer;

    public androidx.car.app.o_2 carAppInfo;

    public SpeechSession(Context ctx, w2.c_2 listener, w2.e_2 partner, w2.e_2 stage) {
        x2.l_2.e(ctx, "ctx");
        x2.l_2.e(stage, "stage");
        this.context = ctx;
        this.listener = listener;
        this.partner = partner;
        this.stage = stage;
        this.handler = new Handler(Looper.getMainLooper());
        this.modeQueue = new k2.j();
    }

    /**
     * Acts only while active, and clears active first, so one session reports to partner once.
     * Non-blank text forces code 0. Blank or null text is sent as null with the given code.
     */
    public final void finish(int code, String text) {
        if (this.active) {
            this.active = false;
            // Bumping generation makes callbacks still queued for this recognizer drop themselves.
            this.generation++;
            this.recording = false;
            // Removes both delayed actions posted by startNext.
            this.handler.removeCallbacksAndMessages(null);

            try {
                SpeechRecognizer current = this.recognizer;
                if (current != null) {
                    current.destroy();
                }
            } catch (Throwable t) {
                // Destroy failures are swallowed so the stage reset and partner report still run.
                Q1.a_2.q(t);
            }

            this.recognizer = null;
            this.stage.g("idle", 0.0F);
            w2.e_2 target = this.partner;
            String finalText;
            if (text != null && !F2.h_2.a0(text)) {
                finalText = text;
            } else {
                finalText = null;
            }

            int finalCode;
            if (text != null && !F2.h_2.a0(text)) {
                finalCode = 0;
            } else {
                finalCode = code;
            }

            target.g(finalText, finalCode);
        }
    }

    /**
     * Tears down the current recognizer and tries the next queued mode. An empty queue finishes
     * with the partial text (code 0) or with the given code.
     */
    public final void startNext(int code) {
        this.recording = false;

        try {
            SpeechRecognizer current = this.recognizer;
            if (current != null) {
                current.destroy();
            }
        } catch (Throwable t) {
            Q1.a_2.q(t);
        }

        ParcelFileDescriptor audioSource = null;
        this.recognizer = null;
        k2.j queue = this.modeQueue;
        String mode;
        if (queue.isEmpty()) {
            mode = null;
        } else {
            mode = (String) queue.removeFirst();
        }

        if (mode == null) {
            String partial = this.partialText;
            this.finish(partial != null ? 0 : code, partial);
        } else {
            // The new generation is taken before the listener is built, so callbacks from the
            // recognizer just destroyed are ignored.
            int id = this.generation + 1;
            this.generation = id;
            // hasResult and startTime reset on every attempt. partialText does not, so a
            // transcript from a failed attempt survives into the next one.
            this.hasResult = false;
            this.startTime = SystemClock.elapsedRealtime();
            this.stage.g(mode.equals("device") ? "starting-local" : "starting", 0.0F);

            Object created;
            try {
                // The on-device recognizer needs API 31. Below that, "device" mode uses the
                // default recognizer.
                if (mode.equals("device") && Build.VERSION.SDK_INT >= 31) {
                    created = SpeechRecognizer.createOnDeviceSpeechRecognizer(this.context);
                } else {
                    created = SpeechRecognizer.createSpeechRecognizer(this.context);
                }
            } catch (Throwable t) {
                created = Q1.a_2.q(t);
            }

            SpeechRecognizer newRecognizer = (SpeechRecognizer) (created instanceof j2.i_2 ? null : created);
            if (newRecognizer == null) {
                // Creation failure moves on with code 5. Each retry consumes a queued mode, so
                // recursion depth is bounded by the queue length.
                this.startNext(5);
            } else {
                this.recognizer = newRecognizer;
                final x2.s_2 ready = new x2.s_2();
                newRecognizer.setRecognitionListener(new RecognitionCallback(id, this, ready, mode));
                // Only "service" mode passes false as the second argument.
                Intent intent = SpeechIntents.createSpeechIntent(1, !mode.equals("service"));

                // On car hosts with API level 5+ and Android 13+, pipe the car microphone into the recognizer.
                androidx.car.app.o_2 car = this.carAppInfo;
                if (car != null) {
                    int apiLevel = car.e;
                    if (apiLevel == 0) {
                        // An unset API level throws out of startNext to the caller instead of
                        // moving on to the next mode.
                        throw new IllegalStateException("Car App API level hasn't been established yet");
                    }
                    if (apiLevel < 5 || Build.VERSION.SDK_INT < 33) {
                        car = null;
                    }
                    if (car != null) {
                        Object readEnd;
                        try {
                            androidx.car.app.media.b_2 record = androidx.car.app.media.b_2.create(car);
                            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
                            readEnd = pipe[0];
                            ParcelFileDescriptor writeEnd = pipe[1];
                            record.startRecording();
                            this.recording = true;
                            // recording is set before the pipe thread starts. The write end goes
                            // to AudioPipeTask, and this method keeps only the read end.
                            new Thread(new AudioPipeTask(writeEnd, this, record, 0)).start();
                        } catch (Throwable t) {
                            readEnd = Q1.a_2.q(t);
                        }
                        // If any pipe or recording step fails, no audio source is attached and the
                        // recognizer uses its own input.
                        ParcelFileDescriptor source = (ParcelFileDescriptor) (readEnd instanceof j2.i_2 ? null : readEnd);
                        if (source != null) {
                            audioSource = source;
                        }
                    }
                }

                if (audioSource != null) {
                    // Mono, encoding 2 (AudioFormat.ENCODING_PCM_16BIT), 16000 Hz.
                    intent.putExtra("android.speech.extra.AUDIO_SOURCE", audioSource)
                            .putExtra("android.speech.extra.AUDIO_SOURCE_CHANNEL_COUNT", 1)
                            .putExtra("android.speech.extra.AUDIO_SOURCE_ENCODING", 2)
                            .putExtra("android.speech.extra.AUDIO_SOURCE_SAMPLING_RATE", 16000);
                }

                Object started;
                try {
                    newRecognizer.startListening(intent);
                    started = j2.o_2.a;
                } catch (Throwable t) {
                    started = Q1.a_2.q(t);
                }

                if (started instanceof j2.i_2) {
                    // A failed startListening also moves on to the next mode with code 5.
                    this.startNext(5);
                } else {
                    // Both actions carry id. A retry does not remove actions posted by an earlier
                    // attempt, so those stay queued with the older id.
                    this.handler.postDelayed(new DeferredAction(id, this, ready, 1), 3500L);
                    this.handler.postDelayed(new DeferredAction(id, this, newRecognizer, 2), 14000L);
                }
            }
        }
    }

    /**
     * Stops any running session, then queues modes in order: "device" when on-device recognition
     * is available, then "offline" and "service" when recognition is available. A failed
     * availability query counts as unavailable.
     */
    public final void start2(androidx.car.app.o_2 car) {
        this.stop();
        this.carAppInfo = car;
        this.partialText = null;
        Context ctx = this.context;
        x2.l_2.e(ctx, "ctx");
        boolean onDevice;
        if (Build.VERSION.SDK_INT >= 31) {
            Object onDeviceResult;
            try {
                onDeviceResult = SpeechRecognizer.isOnDeviceRecognitionAvailable(ctx);
            } catch (Throwable t) {
                onDeviceResult = Q1.a_2.q(t);
            }

            Boolean fallback = Boolean.FALSE;
            onDevice = (Boolean) (onDeviceResult instanceof j2.i_2 ? fallback : onDeviceResult);
        } else {
            onDevice = false;
        }

        Object availableResult;
        try {
            availableResult = SpeechRecognizer.isRecognitionAvailable(ctx);
        } catch (Throwable t) {
            availableResult = Q1.a_2.q(t);
        }

        Boolean fallback = Boolean.FALSE;
        boolean available = (Boolean) (availableResult instanceof j2.i_2 ? fallback : availableResult);

        ArrayList modes = k2.k_2.Y(new String[]{onDevice ? "device" : null, available ? "offline" : null,
                available ? "service" : null});
        // Fill the fallback queue with the available modes, in order.
        k2.j queue = new k2.j(0);
        Object[] elements = modes.toArray(new Object[0]);
        queue.f = elements;
        queue.g = elements.length;
        // With no modes the queue uses the shared k2.j.h array.
        if (elements.length == 0) {
            queue.f = k2.j.h;
        }
        this.modeQueue = queue;
        this.active = true;
        // -100 is the code reported if nothing can be started and no partial text exists.
        this.startNext(-100);
    }

    /**
     * Unlike finish, this neither resets the stage nor notifies partner. It cancels before
     * destroying and bumps generation so late callbacks are dropped.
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
            Q1.a_2.q(t);
        }

        this.recognizer = null;
        this.active = false;
    }
}
