package app.map;

/**
 * Seven timed sample slots with their weights; unused slots have time -1.
 */
public final class SampleBuffer {
  public int count;
  public float total;
  /**
   * In Java, a literal with a leading 0 is octal, so 0_7 equals 7.
   */
  public final long sampleTimes[] = new long[0_7];
  public final float sampleWeights[] = new float[0_7];

  public SampleBuffer() {
    for (int i = 0; i < 0_7; ++i) this.sampleTimes[i] = -1L;
  }
}
