package app.map;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.LoudnessEnhancer;

import java.io.File;

/**
 * Plays the cached say.wav once. A missing context or file, or a failed setup step, ends with
 * audio focus abandoned.
 */
public final class WavPlayer extends p2.i_2 implements w2.e_2 {
    public WavPlayer(int arity, n2.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final n2.d_2 i(Object obj, n2.d_2 completion) {
        return new WavPlayer(2, completion);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        WavPlayer call = (WavPlayer) i((G2.z_2) obj, (n2.d_2) obj2);
        j2.o_2 unit = j2.o_2.a;
        call.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        o2.a_2 coroutinestate = o2.a_2.COROUTINE_SUSPENDED;
        Q1.a_2.E(obj);
        NavigationController controller = NavigationController.instance;
        Context context = NavigationController.appContext;
        j2.o_2 unit = j2.o_2.a;
        if (context != null) {
            File file = new File(context.getCacheDir(), "say.wav");
            // A missing file skips playback and only abandons audio focus.
            if (!file.exists()) {
                file = null;
            }
            if (file != null) {
                // Earlier players are released before a new one is created.
                NavigationController.releasePlayers();
                Object result;
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    // The player is stored before setup, so the stored reference exists even if a
                    // later step throws.
                    NavigationController.mediaPlayer = mediaPlayer;
                    mediaPlayer.setAudioAttributes(NavigationController.audioAttributes);
                    mediaPlayer.setDataSource(file.getPath());
                    // prepare() runs synchronously, and the enhancer reads the audio session id
                    // after it.
                    mediaPlayer.prepare();
                    LoudnessEnhancer loudnessEnhancer = new LoudnessEnhancer(mediaPlayer.getAudioSessionId());
                    // LoudnessEnhancer takes its target gain in millibels. boostMillis is passed
                    // unchanged.
                    loudnessEnhancer.setTargetGain(NavigationController.boostMillis);
                    loudnessEnhancer.setEnabled(true);
                    NavigationController.loudnessEnhancer = loudnessEnhancer;
                    // On success this method returns without abandoning audio focus.
                    mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
                    mediaPlayer.start();
                    result = unit;
                } catch (Throwable th) {
                    result = Q1.a_2.q(th);
                }
                // Any throw, including from start(), releases players and abandons focus, so focus
                // is not kept without playback.
                if (j2.j.a(result) != null) {
                    NavigationController navigationcontroller = NavigationController.instance;
                    NavigationController.releasePlayers();
                    NavigationController.abandonAudioFocus();
                }
                return unit;
            }
        }
        NavigationController.abandonAudioFocus();
        return unit;
    }
}
