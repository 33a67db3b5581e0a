/*
 * Plays say.wav from the app cache directory through a new MediaPlayer with a LoudnessEnhancer
 * attached, storing both in NavigationController's static fields. Playback keeps going after the
 * coroutine returns, and its end is handled by PlaybackCompletionListener. When there is no
 * context or no file, audio focus is abandoned without playing. When setup throws, the players are
 * released and focus is abandoned.
 */
package app.map;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.LoudnessEnhancer;

import java.io.File;

public final class WavPlayer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public WavPlayer(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // The new instance always gets arity 2, whatever arity this one was given.
        return new WavPlayer(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WavPlayer call = (WavPlayer) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The result of invokeSuspend is discarded, and the call always answers Unit.
        call.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutinestate = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = NavigationController.appContext;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (context != null) {
            File file = new File(context.getCacheDir(), "say.wav");
            if (!file.exists()) {
                file = null;
            }
            if (file != null) {
                // This runs before NavigationController.mediaPlayer is overwritten with the new
                // player.
                NavigationController.releasePlayers();
                Object result;
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    // The player is stored before setup, so if any later step throws, the error
                    // path's releasePlayers call already sees this player.
                    NavigationController.mediaPlayer = mediaPlayer;
                    mediaPlayer.setAudioAttributes(NavigationController.audioAttributes);
                    mediaPlayer.setDataSource(file.getPath());
                    // prepare is synchronous and blocks the running thread until the file is
                    // ready.
                    mediaPlayer.prepare();
                    LoudnessEnhancer loudnessEnhancer = new LoudnessEnhancer(mediaPlayer.getAudioSessionId());
                    // LoudnessEnhancer takes its target gain in millibels. boostMillibels is passed
                    // unchanged.
                    loudnessEnhancer.setTargetGain(NavigationController.boostMillibels);
                    loudnessEnhancer.setEnabled(true);
                    NavigationController.loudnessEnhancer = loudnessEnhancer;
                    // The listener is set before start, so even a very short clip still reaches
                    // it.
                    mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
                    mediaPlayer.start();
                    result = unit;
                } catch (Throwable th) {
                    result = kotlin.ResultKt.createFailure(th);
                }
                if (j2.j.a(result) != null) {
                    // Whatever setup managed to store is released and focus is given up, so a
                    // half-built player is not left in the static fields.
                    NavigationController.releasePlayers();
                    NavigationController.abandonAudioFocus();
                }
                return unit;
            }
        }
        // This is reached only when there is no context or no file, so focus is given up without
        // anything being played.
        NavigationController.abandonAudioFocus();
        return unit;
    }
}
