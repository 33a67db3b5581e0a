/*
 * Reacts to text-to-speech utterance events. When the "amni-boost" utterance finishes, it launches
 * a WavPlayer coroutine of kind 2 in the navigation scope; when any other utterance finishes or
 * any utterance fails, it releases audio focus. Starting an utterance does nothing.
 */
package app.map;

import android.speech.tts.UtteranceProgressListener;

import kotlin.jvm.internal.Intrinsics;

public final class SpeechListener extends UtteranceProgressListener {
    @Override
    public final void onDone(String utteranceId) {
        if (Intrinsics.areEqual(utteranceId, "amni-boost")) {
            kotlinx.coroutines.BuildersKt.launch(NavigationController.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WavPlayer(2, null));
        } else {
            NavigationController.abandonAudioFocus();
        }
    }

    @Override
    public final void onError(String str) {
        NavigationController.abandonAudioFocus();
    }

    @Override
    public final void onStart(String str) {
    }
}
