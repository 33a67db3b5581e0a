package app.map;

import java.util.function.IntConsumer;

/* Kind 0 finishes the owner's session if it is still active with the captured
   generation; kind 1 passes the captured value to an IntConsumer. */
public final class IntRunnable implements Runnable {
    public final int kind;
    public final int value;
    public final Object target;

    public IntRunnable(int value, SpeechSession owner) {
        this.kind = 0;
        this.value = value;
        this.target = owner;
    }

    public IntRunnable(IntConsumer consumer, int value) {
        this.kind = 1;
        this.target = consumer;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                SpeechSession o = (SpeechSession) target;
                // True only when the captured generation still matches and the session is active;
                // a stale runnable does nothing.
                if (!(value != o.generation || !o.active)) {
                    o.finish(android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT, o.partialText);
                }
                break;
            }
            default:
                ((IntConsumer)target).accept(value);
                return;
        }
    }
}
