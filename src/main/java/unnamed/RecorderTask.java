/*
 * Abstract state for one record button, all in public fields, with the bounds animation left to
 * subclasses.
 */
package unnamed;

/**
 * A record button that probes the microphone before it grows (TaskRunner kind 9): its state (3
 * while probing, 1 when recording is unavailable), its listener, its bounds and the animation to
 * new bounds.
 */
public abstract class RecorderTask {
    public int state;
    public RecorderListener listener;
    public float startX;
    public float startY;
    public float width;
    public float height;

    /**
     * The order is left, right, top, bottom, unlike Rect's left, top, right, bottom.
     */
    public abstract void animateBounds(float left, float right, float top, float bottom);
}
