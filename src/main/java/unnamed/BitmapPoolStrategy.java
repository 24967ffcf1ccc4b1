/*
 * Storage rules behind a bitmap pool: put files a bitmap, and get looks one up by size and config.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * How a bitmap pool files and finds its bitmaps.
 */
public interface BitmapPoolStrategy {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    /**
     * Takes the least recently used bitmap out of the pool, or returns null when it is empty.
     */
    Bitmap removeLast();
}
