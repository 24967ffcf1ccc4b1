/*
 * Abstract holder of public ramp fields that a subclass reads in getValueAt; times are long, the
 * ramp-down length is int, and values are float.
 */
package unnamed;

/**
 * The ramp of a ScrollController: its start, stop and last-step times, the value at stop, the
 * ramp-down length, the step per millisecond and the ramp value at a given time.
 */
public abstract class ScrollAnimator {
    public long startTime;
    public long stopTime;
    public long deltaTime;
    public float stopValue;
    public int rampDownDuration;
    public float deltaY;

    public abstract float getValueAt(long currentTime);
}
