/*
 * Immutable: both dimensions are set once in the constructor and are only read afterwards.
 */
package unnamed;

/**
 * A video's width and height in pixels.
 */
public final class VideoSize {
    private final int width;
    private final int height;

    public VideoSize(int width, int height) {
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
