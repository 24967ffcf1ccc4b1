/*
 * Single-method lookup returning a Cursor, which the caller closes after reading.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Finds the stored thumbnail of a video.
 */
public interface VideoThumbnailQuery {
    Cursor queryThumbnail(Uri uri);
}
