/*
 * Turns Visualizer FFT captures into band levels, onset events, a tempo estimate and a beat phase,
 * all kept in the shared BeatVisualizer.state tracker. Each capture is split into frequency bands,
 * log-compressed, normalized against slowly decaying per-band peaks and smoothed into levels with
 * bass and treble averages. Positive changes across bands form a spectral flux value, and
 * comparing it with a rolling mean and deviation flags onsets. The gaps between recent onsets vote
 * for a tempo between 70 and 180 bpm, and each onset nudges the beat anchor into phase with it.
 * Waveform captures are ignored.
 */
package app.map;

import android.media.audiofx.Visualizer;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;

import java.util.ArrayList;
import java.util.Iterator;

public final class TempoVisualizerListener implements Visualizer.OnDataCaptureListener {
   @Override
   public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
   }

   @Override
   public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
      if (fft != null) {
         RateTracker tracker = BeatVisualizer.state;
         // Visualizer reports sampling rates in milliHertz, so dividing by 1000 gives Hz.
         double sampleRateHz = samplingRate / 1000.0;
         long now = System.nanoTime() / 1000000L;
         // Android packs the FFT as real and imaginary byte pairs, with the DC and Nyquist real
         // parts in bytes 0 and 1. That gives length / 2 bins and is why the loop below starts at
         // bin 1. Captures with fewer than 8 bins are skipped.
         int bins = fft.length / 2;
         if (bins >= 8) {
            float[] bands = tracker.smoothed;
            ArraysKt.fill(bands, 0.0F, 0, bands.length);
            // Bin width is the sample rate over the capture size; for example, 44100 Hz and 1024
            // bytes give about 43.1 Hz per bin.
            double binWidth = sampleRateHz / fft.length;
            int bin = 1;
            int band = 0;
            while (true) {
               int count = 0;
               double sum = 0.0;
               while (true) {
                  int bandCount = tracker.size;
                  // average the FFT magnitudes falling into each band
                  if (bin < bins && band < bandCount) {
                     double freq = bin * binWidth;
                     int next = band + 1;
                     double[] edges = tracker.thresholds;
                     // A bin at or above the current band's upper edge closes that band without
                     // advancing bin, so the same bin is tested again against the next band. An
                     // empty band copies the band below it, or gets 0 for band 0. bandEdges
                     // therefore needs bandCount + 1 entries.
                     if (freq >= edges[next]) {
                        bands[band] = count > 0 ? (float)(sum / count) : band > 0 ? bands[band - 1] : 0.0F;
                        band = next;
                        break;
                     }
                     // Bins below the current band's lower edge are skipped; the magnitude is
                     // sqrt(re² + im²) of the signed bytes.
                     if (freq >= edges[band]) {
                        int index = bin * 2;
                        double re = fft[index];
                        double im = fft[index + 1];
                        sum = Math.sqrt(im * im + re * re) + sum;
                        count++;
                     }
                     bin++;
                     continue;
                  }

                  // When the bins run out, the first unfinished band gets its partial average.
                  // count is reset but sum is not, so every band after it gets 0.
                  while (band < bandCount) {
                     bands[band] = count > 0 ? (float)(sum / count) : 0.0F;
                     band++;
                     count = 0;
                  }

                  // total sums the raw band averages and later decides whether the frame counts as
                  // silent.
                  float total = 0.0F;
                  for (float value : bands) {
                     total += value;
                  }

                  // spectral flux, with the lowest quarter of the bands weighted double
                  double flux = 0.0;
                  for (int i = 0; i < bandCount; i++) {
                     // Each band is compressed as ln(4x + 1). Its peak decays by a factor of 0.996
                     // per frame but never falls below 0.05 or the current level, so normalized
                     // stays within 0 to 1.
                     float level = (float)Math.log(bands[i] * 4.0 + 1.0);
                     float[] peaks = tracker.weights;
                     float normalized = RangesKt.coerceIn(level / (peaks[i] = Math.max(level, Math.max(peaks[i] * 0.996F, 0.05F))), 0.0F,
                           1.0F);
                     float[] previous = tracker.scaled;
                     // Rises are measured on the compressed level, and previous is updated on
                     // every frame, silent ones included.
                     float rise = level - previous[i];
                     if (rise > 0.0F) {
                        flux = rise * (i < bandCount / 4 ? 2.0 : 1.0) + flux;
                     }
                     previous[i] = level;
                     float[] levels = tracker.samples;
                     float current = levels[i];
                     // Smoothing moves 70 percent of the way toward a louder value and 25 percent
                     // toward a quieter one, so levels rise quickly and fall slowly.
                     levels[i] = (normalized - current) * (normalized > current ? 0.7F : 0.25F) + current;
                  }

                  // With 16 bands, bass averages levels 0 to 3 and treble averages levels 10 to
                  // 15.
                  int bassEnd = bandCount / 4;
                  tracker.averageDelta = tracker.averageRange(0, bassEnd);
                  int midEnd = bandCount * 2 / 3;
                  tracker.averageRange(bassEnd, midEnd);
                  tracker.peak = tracker.averageRange(midEnd, bandCount);
                  // Silent frames still update peaks, levels and previous, but they add nothing to
                  // the flux history and leave lastSoundMs unchanged.
                  if (total < 0.02F) {
                     return;
                  }

                  tracker.startTime = now;
                  int fluxCount = tracker.writeIndex;
                  double[] history = tracker.bins;
                  double mean;
                  // Mean and deviation cover only the stored history, min(fluxCount, length)
                  // entries, and are computed before this frame is stored, so the frame is not
                  // part of its own baseline.
                  if (fluxCount == 0) {
                     mean = flux;
                  } else {
                     Iterator iterator = RangesKt.until(0, Math.min(fluxCount, history.length)).iterator();
                     double historySum = 0.0;
                     while (((IntIterator)iterator).hasNext()) {
                        historySum += history[((IntIterator)iterator).nextInt()];
                     }
                     mean = historySum / Math.min(tracker.writeIndex, history.length);
                  }

                  int samples = tracker.writeIndex;
                  double deviation;
                  // With fewer than 4 samples the mean stands in for the deviation, which keeps
                  // the threshold high while the history is short.
                  if (samples < 4) {
                     deviation = mean;
                  } else {
                     Iterator iterator = RangesKt.until(0, Math.min(samples, history.length)).iterator();
                     double squares = 0.0;
                     while (((IntIterator)iterator).hasNext()) {
                        squares += Math.pow(history[((IntIterator)iterator).nextInt()] - mean, 2);
                     }
                     deviation = Math.sqrt(squares / Math.min(tracker.writeIndex, history.length));
                  }

                  int slot = tracker.writeIndex;
                  // fluxHistory is a ring buffer indexed by the running frame count.
                  history[slot % history.length] = flux;
                  // onset: flux clearly above the recent mean
                  if ((tracker.writeIndex = slot + 1) > 6 && flux > deviation * 1.2 + mean + 0.08) {
                     // An onset needs more than 6 stored frames and flux above mean + 1.2 ×
                     // deviation + 0.08; for example, mean 0.5 and deviation 0.2 give a threshold
                     // of 0.82.
                     long lastOnset = tracker.lastTime;
                     // An onset within 240 ms of the previous one is dropped entirely. A negative
                     // lastOnsetMs means no onset has been recorded yet.
                     if (lastOnset >= 0L && now - lastOnset <= 240L) {
                        return;
                     }

                     tracker.lastTime = now;
                     int onsetCount = tracker.sampleCount;
                     long[] onsets = tracker.timestamps;
                     // onsetTimes is a second ring buffer, and tempo is estimated only once it
                     // holds at least 5 onsets.
                     onsets[onsetCount % onsets.length] = now;
                     int recent = Math.min(tracker.sampleCount = onsetCount + 1, onsets.length);
                     if (recent >= 5) {
                        IntRange range = RangesKt.until(0, recent);
                        ArrayList times = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                        Iterator iterator = range.iterator();
                        while (((IntIterator)iterator).hasNext()) {
                           int back = ((IntIterator)iterator).nextInt();
                           // Walking back from the newest onset puts times in newest-first order,
                           // so the later differences fresh[i] − fresh[j] are positive.
                           int index = tracker.sampleCount - 1 - back;
                           times.add(Long.valueOf(onsets[(onsets.length * 4 + index) % onsets.length]));
                        }

                        ArrayList fresh = new ArrayList<>();
                        for (Object time : times) {
                           // Only onsets from the last 8 seconds vote, and at least 5 of them must
                           // remain.
                           if (now - ((Number)time).longValue() < 8000L) {
                              fresh.add(time);
                           }
                        }

                        if (fresh.size() >= 5) {
                           // scores[k] rates a tempo of k + 70 bpm
                           double[] scores = new double[111];
                           int size = fresh.size();
                           int next;
                           for (int i = 0; i < size; i = next) {
                              next = i + 1;
                              // Each onset is paired with up to 8 older ones, and each gap is read
                              // as spanning 1 to 4 beats. Candidates outside 68 to 182 bpm are
                              // dropped.
                              int end = Math.min(fresh.size(), i + 9);
                              for (int j = next; j < end; j++) {
                                 double interval = ((Number)fresh.get(i)).longValue()
                                       - ((Number)fresh.get(j)).longValue();
                                 for (int beats = 1; beats < 5; beats++) {
                                    double multiple = beats;
                                    double bpm = multiple * 60000.0 / interval;
                                    if (!(bpm < 68.0) && !(bpm > 182.0)) {
                                       int whole = (int)bpm;
                                       // A vote spreads over the slots within 8 bpm of the
                                       // candidate as a Gaussian of width 2.5 bpm. It is divided
                                       // by the beat multiple and scaled by a prior that peaks at
                                       // 120 bpm and falls with octave distance. For example, a
                                       // 1000 ms gap gives 120 bpm with weight 1/2 at 2 beats, and
                                       // 180 bpm with about 0.5 / 3 ≈ 0.17 at 3 beats.
                                       int low = Math.max(0, whole - 78);
                                       int high = Math.min(110, whole - 62);
                                       if (low <= high) {
                                          while (true) {
                                             double score = scores[low];
                                             double exponent = 2;
                                             double weight = Math.exp(-Math.pow((low + 70 - bpm) / 2.5, exponent))
                                                   / multiple;
                                             scores[low] = Math.exp(-Math.pow(Math.log(bpm / 120.0)
                                                   / Math.log(2.0), exponent) * 2.0) * weight + score;
                                             if (low == high) {
                                                break;
                                             }
                                             low++;
                                          }
                                       }
                                    }
                                 }
                              }
                           }

                           IntIterator candidates = new IntRange(0, 110).iterator();
                           Object best;
                           if (!candidates.hasNext()) {
                              best = null;
                           } else {
                              best = candidates.next();
                              if (candidates.hasNext()) {
                                 double bestScore = scores[((Number)best).intValue()];
                                 do {
                                    Object candidate = candidates.next();
                                    double score = scores[((Number)candidate).intValue()];
                                    // The strict comparison keeps the first maximum, so a tie
                                    // resolves to the slower tempo.
                                    if (Double.compare(bestScore, score) < 0) {
                                       best = candidate;
                                       bestScore = score;
                                    }
                                 } while (candidates.hasNext());
                              }
                           }

                           Integer bestIndex = (Integer)best;
                           if (bestIndex != null) {
                              int peak = bestIndex;
                              double totalScore = 0.0;
                              for (int i = 0; i < 111; i++) {
                                 totalScore += scores[i];
                              }
                              // Confidence is the share of all votes within two slots of the peak;
                              // the floor of 1e-9 avoids dividing by zero when every score is 0.
                              double norm = RangesKt.coerceAtLeast(totalScore, 1e-09);
                              double estimate = peak + 70;
                              Iterator neighbours = new IntRange(-2, 2).iterator();
                              double near = 0.0;
                              while (((IntIterator)neighbours).hasNext()) {
                                 int k = ((IntIterator)neighbours).nextInt() + peak;
                                 near += k >= 0 && k < 111 ? scores[k] : 0.0;
                              }
                              double share = near / norm;
                              double previousBpm = tracker.lastValue;
                              // An estimate within 8 bpm of a known tempo is blended with it
                              // by linear interpolation at 0.3. A larger jump, or a first estimate,
                              // replaces the tempo directly.
                              if (!(previousBpm <= 0.0) && !(Math.abs(estimate - previousBpm) > 8.0)) {
                                 double oldBpm = tracker.lastValue;
                                 estimate = (estimate - oldBpm) * 0.3 + oldBpm;
                              }
                              tracker.lastValue = estimate;
                              double oldConfidence = tracker.lastSum;
                              // The share is clamped to 0 to 1 and then scaled by 2.2, so the
                              // value blended in can exceed 1.
                              tracker.lastSum = (RangesKt.coerceIn(share, 0.0, 1.0) * 2.2 - tracker.lastSum) * 0.3 + oldConfidence;
                           }
                        }
                     }

                     // keep the beat anchor in phase with the estimated tempo
                     double bpm = tracker.lastValue;
                     double period;
                     if (bpm > 0.0) {
                        // At 120 bpm the period is 500 ms.
                        period = 60000.0 / bpm;
                     } else {
                        period = 0.0;
                     }
                     // Without a tempo, or without an anchor, the current onset becomes the
                     // anchor.
                     if (period <= 0.0) {
                        tracker.lastUpdate = now;
                        return;
                     }
                     long anchor = tracker.lastUpdate;
                     if (anchor < 0L) {
                        tracker.lastUpdate = now;
                        return;
                     }
                     double elapsedBeats = (now - anchor) / period;
                     // offset is how far this onset sits from the nearest predicted beat, in
                     // beats. Within ±0.3 beats the anchor moves by a quarter of that distance;
                     // for example, period 500 ms, anchor 0 and now 1060 give 2.12 beats, an
                     // offset of 0.12 and a shift of 15 ms.
                     double offset = elapsedBeats - kotlin.math.MathKt.roundToInt(elapsedBeats);
                     if (Math.abs(offset) < 0.3) {
                        tracker.lastUpdate += (long)Math.rint(offset * period * 0.25);
                        return;
                     }
                     // An onset far from the predicted beat re-anchors only while confidence is
                     // below 0.35; otherwise the anchor is kept.
                     if (tracker.lastSum < 0.35) {
                        tracker.lastUpdate = now;
                        return;
                     }
                  }
                  return;
               }
            }
         }
      }
   }
}
