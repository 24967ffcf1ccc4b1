/*
 * Keeps reusable bitmaps in insertion order, hands back the smallest one that fits a request, and
 * evicts the oldest when asked.
 */
package unnamed;

import android.graphics.Bitmap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Finds a pooled bitmap by config and byte size: any bitmap of the same config whose memory holds the requested size, up to eight times it, is reconfigured to the requested width and height.
 */
public class SizeConfigPoolStrategy implements BitmapPoolStrategy {
    /**
     * A bigger bitmap than this many times the requested size is not reused.
     */
    private static final int MAX_SIZE_MULTIPLE = 8;

    /**
     * Least recently used first.
     */
    private final LinkedList<Bitmap> bitmaps = new LinkedList<>();

    @Override
    public void put(Bitmap bitmap) {
        bitmaps.addLast(bitmap);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        int size = CommonUtils.computeByteSize(width, height, config);
        Bitmap best = null;
        for (Bitmap bitmap : bitmaps) {
            int available = CommonUtils.getByteSize(bitmap);
            // Keeps the smallest fitting candidate: for a 100-byte request a 400-byte bitmap beats
            // a 700-byte one, and a 900-byte one is skipped as over 800.
            if (bitmap.getConfig() == config && available >= size && available <= size * MAX_SIZE_MULTIPLE
                    && (best == null || available < CommonUtils.getByteSize(best))) {
                best = bitmap;
            }
        }
        if (best == null) {
            return null;
        }
        // Removed before reconfiguring so the returned bitmap leaves the pool and cannot be handed
        // out twice.
        bitmaps.remove(best);
        best.reconfigure(width, height, config);
        return best;
    }

    @Override
    public Bitmap removeLast() {
        // The list's head is the oldest entry, so this evicts the earliest added bitmap; an empty
        // pool yields null.
        return bitmaps.isEmpty() ? null : bitmaps.removeFirst();
    }

    public static String describe(int size, Bitmap.Config config) {
        return "[" + size + "](" + config + ")";
    }

    @Override
    public String toString() {
        return "SizeConfigPoolStrategy{bitmaps=" + bitmaps.size() + "}";
    }
}
