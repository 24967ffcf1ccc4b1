/*
 * Single-field holder; format stays null until it is assigned.
 */
package unnamed;

import android.media.MediaFormat;

/**
 * The format of one track of a media file.
 */
public class TrackInfo {
    public MediaFormat format;
}
