/*
 * Holds the buffers and running values of a 24-slot sampler: samples, weights, scaled and smoothed
 * arrays of 24, 48 timestamps, 40 bins and 25 thresholds, plus averageRange over a slice of
 * samples.
 */
package app.map;

public final class RateTracker {
    public double averageDelta;
    /**
     * -1 marks these times as not yet set.
     */
    public long lastTime = -1;
    public long lastUpdate = -1;
    public double lastValue;
    // Confidence of the tempo in lastValue (share of onset votes near it); the beat phase is used
    // from 0.35 on.
    public double lastSum;
    public final float[] samples;
    public float level;
    public float peak;
    public long startTime = -1;
    public final int size = 24;
    public final float[] weights;
    public final float[] scaled;
    public final float[] smoothed;
    public int writeIndex;
    public int sampleCount;
    public final long[] timestamps;
    public final double[] bins;
    public final double[] thresholds;

    public RateTracker() {
        this.samples = new float[24];
        float[] ws = new float[24];
        for (int i = 0; i < 24; i++) {
            // Every weight starts at 0.001 rather than zero.
            ws[i] = 0.001f;
        }
        this.weights = ws;
        this.scaled = new float[this.size];
        this.smoothed = new float[this.size];
        this.timestamps = new long[48];
        this.bins = new double[40];
        int bucketCount = this.size + 1;
        double[] buckets = new double[bucketCount];

        // log-spaced thresholds from 40 up to 12000
        for (int i = 0; i < bucketCount; i++) {
            // delta runs from 0 to 1; for example, i = 12 gives 40 × 300^0.5 ≈ 692.8.
            double delta = (double) i / this.size;
            buckets[i] = Math.pow(300.0, delta) * 40.0;
        }
        this.thresholds = buckets;
    }

    /**
     * Mean of samples over [start, end). An empty or reversed range returns 0, because the sum
     * stays 0 and the divisor is at least 1. Indices outside 0..23 throw.
     */
    public final float averageRange(int start, int end) {
        float sum = 0.0f;
        for (int i = start; i < end; i++) {
            sum = sum + this.samples[i];
        }
        return sum / ((float) Math.max(1, end - start));
    }
}
