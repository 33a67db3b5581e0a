/*
 * When a MediaPlayer finishes playing, it releases the controller's players and then gives up
 * audio focus.
 */
package app.map;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override public void onCompletion(MediaPlayer mp) {
        NavigationController.releasePlayers();
        NavigationController.abandonAudioFocus();
    }
}
