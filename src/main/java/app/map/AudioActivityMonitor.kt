/*
 * Every 1.5 seconds until the scope is cancelled, checks for media or game playback, publishes it
 * to musicPlaying, and keeps or releases the shared BeatVisualizer. A visualizer is kept only
 * while music plays, the music map mode is not "off", the service runs with "phone" active and
 * record permission is granted.
 */
package app.map

import android.media.AudioAttributes
import android.media.audiofx.Visualizer
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun monitorAudioActivity(scope: CoroutineScope) {
	while (scope.isActive) {
		val am = NavigationController.audioManager
		// Only media or game playback counts as music; other active usages leave musicPlaying false.
		val musicActive = am != null && am.isMusicActive && am.activePlaybackConfigurations.map {
			it.audioAttributes.usage
		}.any { it == AudioAttributes.USAGE_MEDIA || it == AudioAttributes.USAGE_GAME }
		NavigationController.musicPlaying.value = musicActive
		val context = NavigationController.appContext
		if (context != null) {
			if (NavigationController.musicPlaying.value && NavigationController.getMusicMapMode() != "off") {
				val listeningToPhone = ServiceHolder.isRunning() && NavigationController.activeModes.contains("phone")
				if (listeningToPhone && BeatVisualizer.hasRecordPermission(context)) {
					// A visualizer is built only when none exists and no earlier attempt failed,
					// so a failure is not retried while failed stays set.
					if (BeatVisualizer.visualizer == null && !BeatVisualizer.failed) {
						var viz: Visualizer? = null
						try {
							viz = Visualizer(0)
							// Capture size can only change while disabled; it is the largest
							// supported size capped at 1024, and only FFT data is requested.
							viz.setEnabled(false)
							viz.setCaptureSize(Visualizer.getCaptureSizeRange()[1].coerceAtMost(1024)); viz.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED)
							viz.setDataCaptureListener(
								TempoVisualizerListener(), Visualizer.getMaxCaptureRate(), false, true
							)
							viz.setEnabled(true)
							BeatVisualizer.visualizer = viz
						}
						catch (t: Throwable) { viz?.release(); BeatVisualizer.failed = true; Log.w("AmniMap", "visualizer", t); }

					}
				} else BeatVisualizer.release()
			} else BeatVisualizer.release()
		}
		delay(1500)
	}
}
