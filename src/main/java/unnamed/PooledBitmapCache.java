/*
 * Keeps the bookkeeping of a bitmap pool: which configs may be pooled, a byte budget kept by
 * taking bitmaps from the strategy's removeLast and recycling them, and counters that dump writes
 * to the log. trimToSize is synchronized; the counters and dump are not.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A pool of reusable bitmaps that holds at most maxSize bytes; the least recently used bitmaps are recycled first when it grows past that.
 */
public class PooledBitmapCache {
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

    public final BitmapPoolStrategy strategy = new SizeConfigPoolStrategy();

    /**
     * Configs a pooled bitmap may have: every config but HARDWARE, and null (unknown).
     */
    public final Set<Bitmap.Config> allowedConfigs;

    /**
     * Told of every bitmap that enters or leaves the pool; nothing needs tracking here.
     */
    public final Object tracker = new Object();

    public final int maxSize;

    /**
     * Bytes held now; trimToSize lowers it by each evicted bitmap's byte size.
     */
    public int currentSize;

    public int hits;

    public int misses;

    public int puts;

    public int evictions;

    public PooledBitmapCache(int maxSize) {
        this.maxSize = maxSize;
        Set<Bitmap.Config> configs = new HashSet<>(Arrays.asList(Bitmap.Config.values()));
        // null is added so that a bitmap whose config is unknown still passes the config check.
        configs.add(null);
        // HARDWARE exists only from Android O, so on older versions values() never contains it and
        // the constant must not be referenced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            configs.remove(Bitmap.Config.HARDWARE);
        }
        this.allowedConfigs = configs;
    }

    /**
     * Recycles the least recently used bitmaps until the pool holds at most size bytes.
     */
    public synchronized void trimToSize(int size) {
        while (currentSize > size) {
            Bitmap removed = strategy.removeLast();
            // A null from the strategy means it has nothing left while currentSize is still above
            // the target; resetting to 0 ends the loop instead of spinning forever.
            if (removed == null) {
                currentSize = 0;
                return;
            }
            // For example, trimToSize(0) with three 4 MB bitmaps evicts all three, leaves
            // currentSize at 0 and adds 3 to evictions.
            currentSize -= CommonUtils.getByteSize(removed);
            evictions++;
            removed.recycle();
        }
    }

    public void dump() {
        Log.v("sB", "Hits=" + hits + ", misses=" + misses + ", puts=" + puts + ", evictions=" + evictions
                + ", currentSize=" + currentSize + ", maxSize=" + maxSize + "\nStrategy=" + strategy);
    }
}
