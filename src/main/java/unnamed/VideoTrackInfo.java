/*
 * Adds pixel width and height to TrackInfo; both are 0 until they are set.
 */
package unnamed;

/**
 * A video track, with its size.
 */
public class VideoTrackInfo extends TrackInfo {
    public int width;

    public int height;
}
