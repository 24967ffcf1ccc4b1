/*
 * Immutable pair of frame dimensions in pixels, both final and set only by the constructor.
 */
package unnamed;

/**
 * The video track format a media probe (ImageLoader made with a DataSourceFactory) reads: the
 * frame width and height in pixels.
 */
public class VideoFormat {
    public final int width;
    public final int height;

    public VideoFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
