/*
 * Keeps a rolling 16×16 grid of band levels for drawing a waveform, with the newest row in indices
 * 0–15. Each accepted update shifts older rows back one row, drops the oldest, and fills the new
 * row either from PCM samples or, when incoming is false, from a sine-based pattern scaled by peak
 * and level.
 */
package app.map;

import kotlin.ranges.RangesKt;

public final class WaveformBuffer {
    public final float[] levels = new float[256];
    /**
     * -1 marks that no update has happened yet, so the first call always passes the time check.
     */
    public long lastUpdate;

    public WaveformBuffer() {
        this.lastUpdate = -1L;
    }

    public final boolean updateLevels(float[] pcm, float level, float peak, boolean incoming, long nowMs) {
        // Updates are limited to one per 70 ms. For example, after an update at 1000, a call at
        // 1050 returns false and a call at 1070 is accepted.
        if (lastUpdate >= 0 && nowMs - lastUpdate < 70) {
            return false;
        }
        lastUpdate = nowMs;
        float[] fArr = levels;
        // Shift the history by one row of 16 bands.
        System.arraycopy(fArr, 0, fArr, 16, 240);
        for (int i = 0; i < 16; i++) {
            // Band i covers samples from length*i/16 up to the larger of that start plus one and
            // length*(i+1)/16. For example, 32 samples give band 1 indices 2–3, and a buffer
            // shorter than 16 still gives every band one sample.
            int start1 = (pcm.length * i) / 16;
            int end1 = (pcm.length * i) / 16 + 1;
            int end = (pcm.length * (i + 1)) / 16;
            float currentMax = 0.0f;
            for (int current = start1; current < Math.max(end1, end); current++) {
                float value = 0.35f + (0.65f * Math.abs((float) Math.sin(nowMs * 0.0007f + (i * 0.9f))));
                float previous = peak * 0.7f + 0.3f;
                float normalized;
                if (incoming) {
                    int index = RangesKt.coerceIn(current, 0, pcm.length - 1);
                    normalized = pcm[index] * level;
                } else {
                    // Without live input the level is (0.3 + 0.7*peak) * (0.35 +
                    // 0.65*|sin(t*0.0007 + 0.9*i)|) * level, so neighbouring bands move out of
                    // phase over time.
                    normalized = previous * value * level;
                }
                // Each value is clamped to 0..1, and the band keeps its largest sample.
                float finalValue = RangesKt.coerceIn(normalized, 0.0f, 1.0f);
                currentMax = Math.max(currentMax, finalValue);
            }
            fArr[i] = currentMax;
        }
        return true;
    }
}
