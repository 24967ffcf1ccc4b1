/*
 * An immutable pair of dimensions, set once in the constructor; nothing rejects zero or negative
 * values.
 */
package unnamed;

/**
 * A width and height in pixels, e.g. the size of a video frame.
 */
public class FrameSize {
    private final int width;
    private final int height;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
