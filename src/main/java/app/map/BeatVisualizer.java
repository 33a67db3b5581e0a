/*
 * Turns timing kept in a shared RateTracker into a pulse level for drawing while the static
 * visualizer is set. levelAt only reads the tracker, and release frees the platform effect, then
 * resets the tracker's arrays and fields to their empty values. After release, levelAt falls back
 * to a fixed rhythm.
 */
package app.map;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.audiofx.Visualizer;

import java.util.List;
import androidx.core.content.ContextCompat;
import kotlin.collections.ArraysKt;
import kotlin.ResultKt;
import kotlin.ranges.RangesKt;

public final class BeatVisualizer {
   /**
    * Null means no capture is running, and levelAt then uses the fixed rhythm.
    */
   public static Visualizer visualizer;
   public static final RateTracker state = new RateTracker();
   public static boolean failed;

   /**
    * Returns true only when RECORD_AUDIO is granted for this context.
    */
   public static final boolean hasRecordPermission(Context ctx) {
      return ContextCompat.checkSelfPermission(ctx, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
   }

   // Pulse level in [0, 1]; without recent audio data a fixed 112 BPM pulse is used.
   public static final float levelAt(long dt) {
      if (visualizer != null) {
         long startTime = state.startTime;
         // Data counts as recent only when startTime is set (release puts -1 there) and less than
         // 2500 behind dt.
         if (startTime >= 0L && dt - startTime < 2500L) {
            boolean active;
            if (startTime >= 0L && dt - startTime < 2500L) {
               active = true;
            } else {
               active = false;
            }

            if (!active) {
               return 0.0F;
            }

            // Interval 60000 / lastValue, so a lastValue of 120 gives 500, and a lastValue that is
            // zero or negative gives 0, which forces the else branch below.
            double bpm = state.lastValue > 0.0 ? 60000.0 / state.lastValue : 0.0;
            double beat;
            long lastUpdate;
            // When lastSum is at least 0.35, the pulse is locked to a grid: with an interval of
            // 500 and dt 1250 past lastUpdate, phase is 2.5, so beat is 250 into the current
            // period.
            if (state.lastSum >= 0.35 && bpm > 0.0 && (lastUpdate = state.lastUpdate) >= 0L) {
               double phase = (dt - lastUpdate) / bpm;
               beat = (phase - Math.floor(phase)) * bpm;
            } else {
               long lastTime = state.lastTime;
               if (lastTime < 0L) {
                  return 0.0F;
               }

               beat = (double)(dt - lastTime);
            }

            // Decays from 0.85 at beat 0 to about 0.14 at beat 250, then averageDelta * 0.15 is
            // added and the sum clamped to [0, 1].
            double pulse = Math.exp(-beat / 140.0) * 0.85;
            return RangesKt.coerceIn((float)(state.averageDelta * 0.15 + pulse), 0.0F, 1.0F);
         }
      }

      List effects = EffectOptions.choices;
      // Fixed 112 per 60000 rhythm, one cycle about every 535.7: stage 0 gives exactly 1.0, and
      // the result stays within (0, 1], so no clamp is needed.
      double stage = dt * 112.0 / 60000.0 % 1.0;
      return (float)((1.0 - stage) * 0.2 + Math.exp(-stage * 5.0) * 0.8);
   }

   public static final void release() {
      try {
         if (visualizer != null) {
            Visualizer current = visualizer;
            if (current != null) {
               current.setEnabled(false);
            }

            Visualizer released = visualizer;
            if (released != null) {
               released.release();
            }
         }
      } catch (Throwable error) {
         // A failure from disabling or releasing is swallowed so the reset below still runs.
         ResultKt.createFailure(error);
      }

      visualizer = null;
      ArraysKt.fill(state.samples, 0.0F, 0, state.samples.length);
      ArraysKt.fill(state.scaled, 0.0F, 0, state.scaled.length);
      // Weights go back to 0.001, not 0.
      ArraysKt.fill(state.weights, 0.001F, 0, state.weights.length);
      state.averageDelta = 0.0F;
      state.peak = 0.0F;
      state.lastValue = 0.0;
      state.lastSum = 0.0;
      // A value of -1 marks a timestamp as unset, which levelAt checks before using it.
      state.startTime = -1L;
      state.lastTime = -1L;
      state.lastUpdate = -1L;
      state.writeIndex = 0;
      state.sampleCount = 0;
   }
}
