package app.map;

/**
 * One live speed reading of a flow cell, as the flow table's "live" rows give it: the minute it
 * was taken (minutes since the epoch), the speed in km/h, the speed over the free-flow speed in
 * percent, the seconds stopped and the weight the reading counts with (at least 1).
 */
public final class SegmentSample {
    public final int time;
    public final int speed;
    public final int ratio;
    public final int stopSeconds;
    public final int weight;

    public SegmentSample(int time, int speed, int ratio, int stopSeconds, int weight) {
        this.time = time;
        this.speed = speed;
        this.ratio = ratio;
        this.stopSeconds = stopSeconds;
        this.weight = weight;
    }
}
